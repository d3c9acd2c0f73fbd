package com.aldelix.fytperson.manager;

import android.content.Context;

import com.aldelix.fytperson.entity.UserInfo;
import com.aldelix.fytperson.entity.UserYkInfo;
import com.aldelix.fytperson.entity.VipInfo;
import com.aldelix.fytperson.util.SharedPreferencesUtil;

import java.util.ArrayList;

/**
 * The signed-in user of the old app, kept in memory and stored ("user"), and the guest account the
 * app registered by itself ("user_yk"). Signed in means the stored user has status "success"; a
 * user signed in by hand (not the guest) has no guest record.
 */
public class AccountManager {

	private static AccountManager mInstance;
	private static Context context;
	private UserInfo userInfo;
	private UserYkInfo userYkInfo;
	public ArrayList<VipInfo> mVIPInfo;

	public static synchronized AccountManager getInstance(Context c) {
		// Replaced by the application context on every call, so the singleton does not hold an
		// Activity.
		context = c.getApplicationContext();
		if (mInstance == null) {
			mInstance = new AccountManager();
		}
		return mInstance;
	}

	public boolean isLogin() {
		UserInfo user = getUserInfo();
		// A null status counts as signed out.
		return user.getStatus() != null && user.getStatus().equals("success");
	}

	public boolean notLogin() {
		return !isLogin();
	}

	/** Signed in with an own account rather than the guest one. */
	public boolean isUserLogin() {
		// Checks the stored guest record, not the cached field.
		return isLogin() && SharedPreferencesUtil.getObj(context, "user_yk") == null;
	}

	/** Never null: an empty user when nobody is signed in. */
	public UserInfo getUserInfo() {
		// The stored user is read once and then cached. If none is stored, or it cannot be read,
		// an empty user is used; it lives in memory only and is not stored.
		if (userInfo == null) {
			userInfo = (UserInfo) SharedPreferencesUtil.getObj(context, "user");
		}
		if (userInfo == null) {
			userInfo = new UserInfo();
		}
		return userInfo;
	}

	/** null signs out. */
	public void setUserInfo(UserInfo info) {
		userInfo = info;
		SharedPreferencesUtil.setObj(context, "user", info);
	}

	/** Never null: an empty record when there is no guest account. */
	public UserYkInfo getUserYkInfo() {
		if (userYkInfo == null) {
			userYkInfo = (UserYkInfo) SharedPreferencesUtil.getObj(context, "user_yk");
		}
		// The fallback is a new object on each call and is neither cached nor stored.
		return userYkInfo == null ? new UserYkInfo() : userYkInfo;
	}

	public void setUserYkInfo(UserYkInfo info) {
		userYkInfo = info;
		SharedPreferencesUtil.setObj(context, "user_yk", info);
	}

	/** The paid services of the signed-in user, as stored last ("vips"); none when signed out. */
	@SuppressWarnings("unchecked")
	public void loadVipInfo() {
		if (!isLogin()) {
			// Signed out clears the list, so no services of an earlier user remain.
			mVIPInfo = null;
			return;
		}
		// null when nothing is stored under "vips".
		mVIPInfo = (ArrayList<VipInfo>) SharedPreferencesUtil.getObj(context, "vips");
	}
}
