package com.lib.util;

import android.util.Log;

/**
 * Log shortcuts used across the library: i/a/z for messages, n for request urls (with their
 * parameters), e for errors.
 */
public class LC {

	private static final String TAG = "LC";

	public static void i(String msg) {
		// String.valueOf turns a null message into "null". All methods log under tag "LC".
		Log.i(TAG, String.valueOf(msg));
	}

	public static void a(String msg) {
		// a logs at debug level and z at verbose.
		Log.d(TAG, String.valueOf(msg));
	}

	public static void z(String msg) {
		Log.v(TAG, String.valueOf(msg));
	}

	public static void n(String url) {
		Log.d(TAG, "url: " + url);
	}

	public static void n(String url, Object params) {
		// params appear as their toString after "?". Null params add nothing.
		Log.d(TAG, "url: " + url + (params == null ? "" : "?" + params));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void e(Throwable e) {
		Log.e(TAG, String.valueOf(e), e);
	}
}
