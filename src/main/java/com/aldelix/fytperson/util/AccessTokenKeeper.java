/*
 * Saves a Weibo OAuth2 token's uid, access token and expiry time into the "com_weibo_sdk_android"
 * preferences; a null context or token is ignored and nothing is written.
 */
package com.aldelix.fytperson.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/** Keeps the Weibo sign-in token in the app's preferences. */
public class AccessTokenKeeper {
	private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		if (context == null || token == null) {
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND).edit();
		editor.putString("uid", token.getUid());
		editor.putString("access_token", token.getToken());
		editor.putLong("expires_in", token.getExpiresTime());
		// commit writes synchronously, so the values are stored when the method returns.
		editor.commit();
	}
}
