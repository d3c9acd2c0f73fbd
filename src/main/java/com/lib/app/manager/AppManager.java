package com.lib.app.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * The activities of the app that are alive, in the order they were created.
 */
public class AppManager {

	/**
	 * This is public and static: BasicActivity adds each screen in onCreate and removes it in
	 * onDestroy.
	 */
	public static Stack<Activity> activityStack = new Stack<Activity>();

	public static void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/** Closes every screen of the app. */
	public void exitApp() {
		// The loop runs over a copy, so removals made while screens finish can't disturb it.
		for (Activity activity : new java.util.ArrayList<Activity>(activityStack)) {
			activity.finish();
		}
		activityStack.clear();
	}
}
