package com.seltarel;

import android.content.Context;

import com.ixlezo.appcontext.AppContextHolder;
import com.ixlezo.entity.ACache;
import com.ixlezo.entity.UserInfo;
import com.ixlezo.entity.VipInfo;
import com.ixlezo.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in account, on top of UserSession's stored user ("sp_userInfo"): the callers' names
 * for reading, saving and clearing it, the memberships in vipInfos, and callbacks told when a
 * user is saved or the stored user is reloaded.
 */
public class AccountManager extends UserSession {

	private static AccountManager instance;
	public List<UserCallback> callbacks = new ArrayList<UserCallback>();
	/** The cache of the current user, opened when a user is saved. */
	public ACache userCache;

	/**
	 * Told about the account; each caller overrides the step it waits for.
	 */
	public interface UserCallback {
		default void onLoginSuccess() {
		}

		default void onSuccess() {
		}

		default void onUserInfoChanged() {
		}

		default void onComplete() {
		}

		default void onFinished() {
		}
	}

	public static AccountManager getInstance() {
		UserSession.getInstance();
		if (instance == null) {
			synchronized (AccountManager.class) {
				if (instance == null) {
					instance = new AccountManager();
				}
			}
		}
		return instance;
	}

	public static AccountManager getInstance(Context context) {
		// Initializes the session with the context before the shared instance is returned.
		UserSession.initInstance(context);
		return getInstance();
	}

	public static AccountManager with(Context context) {
		return getInstance(context);
	}

	public static AccountManager getDefault() {
		return getInstance();
	}

	public UserInfo getUserInfo() {
		return getCurrentUser();
	}

	public UserInfo getUser() {
		return getCurrentUser();
	}

	public String getUserToken() {
		return getCurrentUser().getUserToken();
	}

	public String getUserId() {
		return getCurrentUser().getUserId();
	}

	public boolean isLogin() {
		return isLoggedIn();
	}

	/** Accounts signed in through WeChat or Weibo carry an open id. */
	public boolean isThirdPartyLogin() {
		String openId = getCurrentUser().getOpenId();
		// An empty open id counts as a normal login.
		return openId != null && openId.length() > 0;
	}

	@Override
	public void saveUserInfo(UserInfo userInfo) {
		super.saveUserInfo(userInfo);
		// Saving null, as logout does, leaves userCache unchanged and tells no callback.
		if (userInfo != null) {
			// Picks up the cache that ACache holds at the moment the user is saved.
			userCache = ACache.cache;
			notifyCallbacks();
		}
	}

	public void saveUser(UserInfo userInfo) {
		saveUserInfo(userInfo);
	}

	public void setUserInfo(UserInfo userInfo) {
		saveUserInfo(userInfo);
	}

	/** Forgets the stored user without the logout steps, before another user is saved. */
	public void clearUserInfo() {
		// Clears both the memory copy and the stored preference, and tells no callback.
		currentUser = null;
		PreferenceUtils.putObject(AppContextHolder.context, "sp_userInfo", null);
	}

	public void clearUser() {
		clearUserInfo();
	}

	/** Ends the web pages' session (their cookies); the stored user stays. */
	public void clearSession() {
		// There is no completion callback, so the cookies may still be present when this returns.
		android.webkit.CookieManager.getInstance().removeAllCookies(null);
	}

	public void logout() {
		// Logout only saves null, so waiting callbacks are not told and the web cookies stay.
		saveUserInfo(null);
	}

	public void addCallback(UserCallback callback) {
		callbacks.add(callback);
		// When already logged in, this callback and every other waiting one is told at once and
		// removed. Otherwise it waits for the next save or refresh.
		if (isLoggedIn()) {
			notifyCallbacks();
		}
	}

	public void addUserCallback(UserCallback callback) {
		addCallback(callback);
	}

	/** Reloads the stored user and tells the waiting callbacks. */
	public void refreshUserInfo() {
		refreshLogin();
		notifyCallbacks();
	}

	public void refreshUserInfo(UserCallback callback) {
		refreshLogin();
		// Only this callback is told, and it is not added to the list. Callbacks already waiting
		// stay untold.
		tell(callback);
	}

	public void refreshUserData(UserCallback callback) {
		refreshUserInfo(callback);
	}

	public void syncUserData(UserCallback callback) {
		refreshUserInfo(callback);
	}

	public void refreshUser() {
		refreshUserInfo();
	}

	/** A membership for the given city (vip_17 / vip_19). */
	public boolean isCityVip(String cityCode) {
		if (vipInfos == null || cityCode == null) {
			return false;
		}
		for (VipInfo info : vipInfos) {
			// The membership type matches regardless of case, but the city code must match
			// exactly.
			if (("vip_17".equalsIgnoreCase(info.getmUser_type()) || "vip_19".equalsIgnoreCase(info.getmUser_type()))
					&& cityCode.equals(info.getmCity_code())) {
				return true;
			}
		}
		return false;
	}

	/** Access to a city's data (for any product type and housing flag): a membership for that city or a nationwide one. */
	public boolean hasCityAccess(String cityCode, String productType, int housingFlag) {
		return isCountryVip() || isCityVip(cityCode);
	}

	/** A nationwide membership (vip_18 / vip_20). */
	public boolean isCountryVip() {
		if (vipInfos == null) {
			return false;
		}
		for (VipInfo info : vipInfos) {
			if ("vip_18".equalsIgnoreCase(info.getmUser_type()) || "vip_20".equalsIgnoreCase(info.getmUser_type())) {
				return true;
			}
		}
		return false;
	}

	/** Tells every waiting callback once, then lets them go. */
	private void notifyCallbacks() {
		// Copies the list and clears it first, so a callback that adds itself again waits for the
		// next notification instead of changing the list during the loop.
		List<UserCallback> waiting = new ArrayList<UserCallback>(callbacks);
		callbacks.clear();
		for (UserCallback callback : waiting) {
			tell(callback);
		}
	}

	private void tell(UserCallback callback) {
		if (callback == null) {
			return;
		}
		callback.onUserInfoChanged();
		// onUserInfoChanged, onComplete and onFinished always run. The two login steps run only
		// while logged in, and between them.
		if (isLoggedIn()) {
			callback.onLoginSuccess();
			callback.onSuccess();
		}
		callback.onComplete();
		callback.onFinished();
	}
}
