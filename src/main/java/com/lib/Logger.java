package com.lib;

import android.util.Log;

public class Logger {
	/**
	 * Public and mutable, so any caller can switch debug logging on or off.
	 */
	public static boolean enabled = true;

	public static void log(String tag, String content) {
		if (enabled) {
			Log.d(tag, content);
		}
	}
}
