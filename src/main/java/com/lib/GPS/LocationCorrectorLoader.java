/*
 * Loads one location corrector from an asset file on an AsyncTask and reports the result to a
 * listener. load checks its arguments, joins folder and file name, sets the running flag and
 * executes the task. doInBackground builds the corrector off the main thread, and onPostExecute
 * passes it to the listener on the main thread. cancel only clears the flag: the task keeps going,
 * but it skips loading or skips the callback.
 */
package com.lib.GPS;

import android.content.Context;
import android.os.AsyncTask;

/**
 * 异步偏移修正器加载器
 *
 */
public class LocationCorrectorLoader extends AsyncTask<String, String, LocationCorrector> {
	/**
	 * 数据加载监听
	 *
	 */
	public interface LoadListener {
		public void OnLoadSuccess(LocationCorrector data); 
		public void OnLoadFailed();
	}
	
	public void setLoadListener(LoadListener listener) {
		this.listener = listener;
	}
	

	private boolean running = false;
	private Context context = null;
	public String path;
	public String id;
	private LoadListener listener = null;
	public boolean load(Context context, String floder, String fileName, String id) {
		if(context==null)
			throw new NullPointerException("can not create LocationCorrectorLoader , param context is null!");
		if(fileName==null||fileName.length()==0)
			throw new NullPointerException("can not create LocationCorrectorLoader , param fileName is null!");
		if(id==null||id.length()==0)
			throw new NullPointerException("can not create LocationCorrectorLoader , param id is null!");
		this.context = context.getApplicationContext();
		this.id = id;
		
		if(floder!=null)
		{
			path = floder;
			// A "/" is added only when the folder does not already end with one: "gps" and
			// "bj.dat" give "gps/bj.dat". An empty folder adds no slash, so the path is just the
			// file name.
			if(floder.lastIndexOf("/")!=floder.length()-1)
				path += "/";
	    	path += fileName;
		}
		else
			path = fileName;
		
		running = true;
		execute("");
		return true;
	}
	
	public void cancel() {
		running = false;
	}
	
	public boolean isRunning() {
		return running;
	}
	
	@Override
	protected LocationCorrector doInBackground(String... params) {
		LocationCorrector data = null;
		
	    // If cancel ran before this point, nothing is loaded and null is returned.
	    if(running!=false) {
	    	try {
	    		data = new LocationCorrector();
	    		
	    		data.loadFromAssets(context, path);
	    		data.setId(id);
	    	}
	    	catch(Exception e) {
	    		e.printStackTrace();
	    		data = null;
	    	}
	    }
		
	    return data;
	}
	
	@Override
    protected void onPostExecute(LocationCorrector data) {
		// After cancel neither callback fires. OnLoadFailed is reached only when loading threw an
		// exception and data was set to null.
		if(running!=false&&listener!=null)
		{
			if(data!=null)
				listener.OnLoadSuccess(data);
			else{
				listener.OnLoadFailed();
			}
		}
    }
	
}
