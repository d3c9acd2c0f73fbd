/*
 * Application subclass that owns the shared DataContainer, built as a field with this application
 * as its context, and a ControllersMananger, created in onCreate() together with the static
 * instance that getInstance() returns. exit() runs the exit listener and the prepareToExit() hook,
 * then starts a thread that saves all data and kills the process. finishAll() finishes every
 * tracked activity and kills the process.
 */
package com.aldelix.fytperson.core;

import android.app.Activity;
import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.aldelix.fytperson.core.Data.DataContainer;
import com.aldelix.fytperson.core.controller.ControllersMananger;
import com.aldelix.fytperson.util.Util;
import com.flurry.android.FlurryAgent;
import com.fytlib.R;
import com.lib.Logger;
import com.lib.util.LC;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FytpersonApplication extends Application
{
	public static Activity activity = null;
	public static boolean enableTestCode = true;
	
	public interface ExitActionListener{
		
		public void onExit();
		
	}
	
	//set listener when exit
	private ExitActionListener exitListener = null;
	
	public void setExitActionListener(ExitActionListener listener){
		
		this.exitListener = listener;
		
	}
	
	private List<Activity> mainActivity = new ArrayList<Activity>();
	
	public DataContainer data = new DataContainer(this);
	
	public ControllersMananger controllerManager = null;
	
	private static FytpersonApplication application = null;
	
	@Override
    public void onCreate() {
        super.onCreate();

        // The map SDK and the analytics session are started before the instance and the controller
        // manager are set up.
        SDKInitializer.initialize(this);
        
        FlurryAgent.onStartSession(this, getString(R.string.keyflurry));
        
        initOnCreate();
    }

	private boolean isExitting = false;
	private boolean isExitRightNow = false;
	
	private void initOnCreate(){
		
		application = this;
		controllerManager = new ControllersMananger();
		
	}
	
	/**
	 * Returns null until onCreate() has run.
	 */
	public static FytpersonApplication getInstance(){
		
		return application;
		
	}
	
	public boolean exitting(){
		
		return this.isExitting;		
	}
	
	public void exit(){
		
		// A call made after exitRightNow() has set the flag is only logged and returns.
		if(isExitting){
			
			Logger.v(this, "system was exitting, can not call function exit() again!");
			return;
			
		}
		
		if(exitListener != null){
			
			exitListener.onExit();
			
		}
		
		prepareToExit();
		
		new Thread(){

			@Override
			public void run() {
				
				exitRightNow();
				
			}
			
		}.start();
		
	}
	
	protected void prepareToExit(){
		
	}
	
	/**
	 * The flags are set before saving, so exitting() and isExitNow() already return true while
	 * data is written. Killing the process means no code after this call runs.
	 */
	public void exitRightNow(){

		this.isExitting = true;
		
		this.isExitRightNow = true;
		
		//save system info ..
		data.saveAll();
		
		FlurryAgent.onEndSession(this);
		
		android.os.Process.killProcess(android.os.Process.myPid());
		
	}
	
	public boolean isExitNow(){
		
		return this.isExitRightNow;
		
	}

	public List<Activity> MainActivity() {
		return mainActivity;
	}
	
	/**
	 * Keeps the most recently added activity in the static activity field and appends it to the
	 * list that finishAll() closes.
	 */
	public void addActivity(Activity act){
		if (mainActivity == null) {
			mainActivity = new ArrayList<Activity>();
		}
		activity = act;
		mainActivity.add(act);
		getApplicationContext();
	}
	/**
	 * Marks the next launch as a first start, notifies the analytics library and finishes each
	 * activity. A failure in one activity is logged and the loop continues; the list is then
	 * cleared and the process killed.
	 */
	public void finishAll() {

		try {
			Util.isFirstStart =true;
			MobclickAgent.onKillProcess(this);
			
			for (Activity act : mainActivity) {
				try {
					act.finish();
				} catch (Exception e) {
					e.printStackTrace();
					LC.e(e);
				}
			}

			mainActivity.clear();

			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

}
