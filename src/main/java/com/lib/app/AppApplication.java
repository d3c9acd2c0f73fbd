/*
 * Application subclass that publishes itself through a static field, keeps a list of activities
 * that callers add and remove, and offers lookup and removal on a string-keyed in-memory map. On
 * startup it sets a VM policy, runs the superclass startup, registers itself with
 * AppContextHolder, then initialises the map SDK and crash reporting. Any exception in that
 * sequence is printed and swallowed, so the steps after it are skipped.
 */
package com.lib.app;

import android.app.Activity;
import android.os.Build;
import android.os.StrictMode;

import com.baidu.mapapi.SDKInitializer;
import com.ixlezo.appcontext.AppContextHolder;
import com.tencent.bugly.crashreport.CrashReport;

import androidx.multidex.MultiDexApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppApplication extends MultiDexApplication {

	/**
	 * Assigned only in onCreate, so it stays null until the platform has created the application.
	 */
	public static AppApplication instance;
	public List<Activity> activityStack = new ArrayList<Activity>();

	private HashMap<String, Object> memoryData;

	public AppApplication() {
		memoryData = new HashMap<String, Object>();
	}

	/**
	 * A null key returns null without touching the map; removeMemoryData passes null straight to
	 * HashMap.remove, which accepts it.
	 */
	public Object getMemoryData(String key) {
		if (key == null) return null;
		return memoryData.get(key);
	}

	public Object removeMemoryData(String key) {
		return memoryData.remove(key);
	}

	public void addActivity(Activity activity) {

		if (activityStack == null) {
			activityStack = new ArrayList<Activity>();
		}

		activityStack.add(activity);

		getApplicationContext();
	}

	public void removeActivity(Activity activity) {
		if (activityStack != null) {
			// An activity that is not in the list is ignored by List.remove, so removing twice
			// does no harm.
			if (activityStack.isEmpty() == false) {
				activityStack.remove(activity);
			}
		}
	}

	@Override
	public void onCreate() {
		try {
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				/*
				 * 严苛模式(StrictMode)是一个开发者工具，它可以侦测各种事件，亦可自订制。主要用来侦测主线程上不应执行的事，以及VM事件。
				 * 内定会自动侦测上面列举的部份事件，若要侦测其他事件，必须明确使用自订政策来启用。
				 */
				StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
				StrictMode.setVmPolicy(builder.build());
				builder.detectFileUriExposure();
			}
			
			
			super.onCreate();

			AppContextHolder.setContext(this);

			instance = this;
			// 在使用 SDK 各组间之前初始化 context 信息，传入 ApplicationContext
			SDKInitializer.initialize(this);

			// 初始化Bugly,APP_ID为Bugly分配的注册号
			CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
