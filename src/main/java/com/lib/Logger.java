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

	/** Logs content under the name of who's class (who may be the class itself). */
	public static void v(Object who, String content) {
		if (enabled) {
			Log.v(tagOf(who), content);
		}
	}

	public static void d(Object who, String content) {
		if (enabled) {
			Log.d(tagOf(who), content);
		}
	}

	private static String tagOf(Object who) {
		if (who == null) return "Logger";
		return who instanceof Class ? ((Class<?>) who).getSimpleName() : who.getClass().getSimpleName();
	}
}
