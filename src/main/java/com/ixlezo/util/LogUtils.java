/*
 * Writes to Android's log under fixed tags: logError at error level, logInfo at info level, and
 * the rest at debug level under the message, network or plain ixlezo tag.
 */
package com.ixlezo.util;

import android.util.Log;

/**
 * Log shortcuts, one tag per kind of message.
 */
public class LogUtils {

	public static void logError(String msg) {
		// String.valueOf turns a null msg into the text "null", so a null message is still logged.
		Log.e("ixlezo_error", String.valueOf(msg));
	}

	public static void logMessage(String msg) {
		Log.d("ixlezo_message", String.valueOf(msg));
	}

	public static void logInfo(String msg) {
		Log.i("ixlezo_info", String.valueOf(msg));
	}

	public static void logNetwork(String msg) {
		Log.d("ixlezo_network", String.valueOf(msg));
	}

	public static void logInt(int value) {
		Log.d("ixlezo_message", String.valueOf(value));
	}

	public static void log(String msg) {
		Log.d("ixlezo", String.valueOf(msg));
	}

	public static void d(String msg) {
		Log.d("ixlezo", String.valueOf(msg));
	}

	public static void print(Object value) {
		Log.d("ixlezo", String.valueOf(value));
	}
}
