/*
 * Application subclass that, on creation, installs CrashHandler, publishes itself through the
 * static instance field and calls SDKInitializer.initialize for the map SDK. It also holds a
 * public list of Activity objects and a private String-keyed map of in-memory objects that can be
 * read or removed by key. Any exception thrown during onCreate is printed and passed to LC.e
 * instead of being rethrown.
 */
package com.lib.app;

import android.app.Activity;
import androidx.multidex.MultiDexApplication;

import com.baidu.mapapi.SDKInitializer;
import com.lib.crash.CrashHandler;
import com.lib.util.LC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainApplication extends MultiDexApplication{

	public static MainApplication instance;
	
	public List<Activity> mainActivity = new ArrayList<Activity>();


	private HashMap<String, Object> memoryData = new HashMap<String, Object>();
	
    public MainApplication() {
        super();
    }
    
    @Override
    public void onCreate() {
    	try {
    		// The steps run in order, so a throw here skips super.onCreate, the instance
    		// assignment and the SDK setup, which leaves instance null.
    		CrashHandler.getInstance().init(this);
        	super.onCreate();
        	instance = this;
        	SDKInitializer.initialize(this);
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
    	
    }
    

    
    /**
     * A null key returns null without touching the map; a key that is not present also gives null,
     * so callers cannot tell the two cases apart.
     */
    public Object getMemoryData(String key){
    	if(key == null) return null;
    	return memoryData.get(key);
    }
    
    public Object removeMemoryData(String key) {
    	return memoryData.remove(key);
    }
    
    /**
     * The list is rebuilt if the public field was set to null. Duplicates are kept, and
     * removeActivity drops only the first equal entry.
     */
    public void addActivity(Activity paramActivity){
    	if(mainActivity == null)
    		mainActivity = new ArrayList<Activity>();
    	mainActivity.add(paramActivity);
    	getApplicationContext();
    }
    
    public void removeActivity(Activity paramActivity){
    	if((this.mainActivity == null) || (this.mainActivity.isEmpty()))
    		return;
    	mainActivity.remove(paramActivity);
    }
}
