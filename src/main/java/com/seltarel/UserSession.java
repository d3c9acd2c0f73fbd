/*
 * Keeps the current user in three places: one shared instance, a static currentUser cache, and a
 * stored copy in preferences under "sp_userInfo". Reads fall back from the cache to preferences
 * and then to a blank UserInfo, so getCurrentUser never returns null. saveUserInfo is the write
 * path. It updates the cache and preferences, and for two client cities it also sets or clears the
 * push alias. getInstance or initInstance must run first so that appContext is set before any
 * preference or system-service call.
 */
package com.seltarel;

import android.app.NotificationManager;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.ixlezo.appcontext.AppContextHolder;
import com.ixlezo.entity.ACache;
import com.ixlezo.entity.UserInfo;
import com.ixlezo.entity.VipInfo;
import com.ixlezo.util.Constants;
import com.ixlezo.util.PreferenceUtils;
import com.ixlezo.util.Util;

import java.util.ArrayList;

public class UserSession {
	private static Context appContext;
	public static UserInfo currentUser;
	private static UserSession instance;
	public ArrayList<VipInfo> vipInfos;

	public static UserSession getInstance() {
		// Overwritten on every call, even once the instance exists, with the holder's current
		// context.
		appContext = AppContextHolder.context;
		if (instance == null) {
			synchronized (UserSession.class) {
				if (instance == null) {
					instance = new UserSession();
				}
			}
		}
		return instance;
	}
	public static UserSession initInstance(Context context) {
		// Stores the application context, not the passed one, in the static field that getInstance
		// also writes.
		appContext = context.getApplicationContext();
		if (instance == null) {
			synchronized (UserSession.class) {
				if (instance == null) {
					instance = new UserSession();
				}
			}
		}
		return instance;
	}

	public String getUserId2() {
		return getCurrentUser().getUserId();
	}

	public UserInfo getCurrentUser() {
		// Preferences are read only while the cache is empty. After that the cached object is used
		// until isLoggedIn or saveUserInfo replaces it.
		if (currentUser == null) {
			currentUser = (UserInfo) PreferenceUtils.getObject(appContext, "sp_userInfo");
		}
		if (currentUser == null) {
			currentUser = new UserInfo();
		}
		return currentUser;
	}

	public String getUserToken2() {
		return getCurrentUser().getUserToken();
	}

	public boolean isLoggedIn() {
		// Unlike getCurrentUser, this rereads preferences on every call, so the latest stored user
		// replaces the cached one.
		currentUser = (UserInfo) PreferenceUtils.getObject(appContext, "sp_userInfo");
		if (currentUser == null) {
			currentUser = getCurrentUser();
		}
		// The status must equal "OK" ignoring case, e.g. "ok" counts as logged in. A null status
		// counts as logged out.
		return currentUser != null && currentUser.getStatus() != null
				&& "OK".equalsIgnoreCase(currentUser.getStatus());
	}

	public void refreshLogin() {
		try {
			getCurrentUser();
			if (!isLoggedIn()) {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isNotLoggedIn() {
		return !isLoggedIn();
	}

	public void saveUserInfo(UserInfo userInfo) {
		// A null user means logging out. For the two client cities the alias is set to an empty
		// string and all notifications are cancelled. Both currentUser and the stored preference
		// then become null.
		if (userInfo == null) {
			if (Util.getClientCity() == Constants.client_city.ixrelia
					|| Util.getClientCity() == Constants.client_city.creprice) {
				JPushInterface.setAlias(appContext, 0, "");
				((NotificationManager) appContext.getSystemService(
						Context.NOTIFICATION_SERVICE)).cancelAll();
			}
		} else {
			if (Util.getClientCity() == Constants.client_city.ixrelia
					|| Util.getClientCity() == Constants.client_city.creprice) {
				// The alias is the id of the user being saved.
				if ("OK".equalsIgnoreCase(userInfo.getStatus())) {
					JPushInterface.setAlias(appContext, 0, userInfo.getUserId());
				}
			}
			// The cache is set up per user id for any non-null user, whatever the status.
			ACache.init(appContext, userInfo.getUserId());
		}
		currentUser = userInfo;
		// Storing null here makes later reads find nothing and fall back to a blank user, so
		// isLoggedIn reports false.
		PreferenceUtils.putObject(appContext, "sp_userInfo", userInfo);
	}
}
