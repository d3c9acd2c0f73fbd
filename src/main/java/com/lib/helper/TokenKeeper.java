/*
 * Writes a Weibo access token's user id, token text and expiry time into a private preferences
 * file under three fixed keys, which any reader of the same file must also use.
 */
package com.lib.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/** Keeps the Weibo sign-in token of the user in the app's preferences. */
public class TokenKeeper {

	private static final String PREFERENCES_NAME = "com_weibo_sdk_android";
	private static final String KEY_UID = "uid";
	private static final String KEY_ACCESS_TOKEN = "access_token";
	private static final String KEY_EXPIRES_IN = "expires_in";

	public static void saveToken(Context context, Oauth2AccessToken token) {
		// A null context or token writes nothing and leaves any saved token as it was.
		if (context == null || token == null) {
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(KEY_UID, token.getUid());
		editor.putString(KEY_ACCESS_TOKEN, token.getToken());
		editor.putLong(KEY_EXPIRES_IN, token.getExpiresTime());
		// apply changes the stored values in memory at once and writes them to disk in the
		// background.
		editor.apply();
	}
}
