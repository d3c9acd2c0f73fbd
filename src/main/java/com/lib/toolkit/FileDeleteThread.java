/*
 * Deletes every path in its array through GeneralToolkit.deleteFiles on its own thread; setPath
 * replaces the array.
 */
package com.lib.toolkit;

public class FileDeleteThread extends Thread {
	public String[] path = null;

	public FileDeleteThread(String[] filePath) {
		this.path = filePath;
	}
	
	@Override
	public void run() {
		GeneralToolkit.deleteFiles(path);
	}
	
	public void setPath(String... paths) {
		this.path = paths;
	}
}
