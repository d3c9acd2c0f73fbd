package com.aldelix.lib.choose.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Places a phone call to an agent, publisher or sales office. Callers check the CALL_PHONE
 * permission first and may pass the application context, so the intent starts a new task.
 */
public class PhoneCaller {

	public static void call(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		// Needed when the context is not an activity, as when callers pass the application
		// context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * callPhone and dial both place the call at once through call().
	 */
	public static void callPhone(Context context, String phone) {
		call(context, phone);
	}

	public static void dial(Context context, String phone) {
		call(context, phone);
	}
}
