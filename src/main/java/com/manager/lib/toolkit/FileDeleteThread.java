/*
 * Runs GeneralToolkit.deleteFiles on a worker thread, using whatever path array is set when run
 * executes.
 */
package com.manager.lib.toolkit;

import com.lib.toolkit.GeneralToolkit;

public class FileDeleteThread extends Thread
{
	public String[] path = null;

	public FileDeleteThread(String[] path)
	{
		this.path = path;
	}

	@Override
	public void run()
	{
		GeneralToolkit.deleteFiles(path);
	}

	public void setPath(String... path)
	{
		this.path = path;
	}
}
