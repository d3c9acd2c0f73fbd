/*
 * Keeps the app's version info and the signed-in account current each time the service is started.
 * onStartCommand first runs fetchVersionInfo, which reads the update list from ACache or downloads
 * and parses it, then passes it to promptUpdate to store a build that is not older than the
 * installed one. If an account is logged in, it then calls refreshUserInfo, which merges fresh
 * account data into the stored user. A 401 reply triggers autoLogin, and a successful login calls
 * refreshUserInfo(false) again, so the two methods can call each other in turn. All replies arrive
 * asynchronously through HttpClient callbacks.
 */
package cn.ixrelia.fytpersonal.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.ixrelia.creprice.basic.analytics.EventTracker;
import cn.ixrelia.creprice.basic.parser.BaseXmlParser;
import cn.ixrelia.creprice.basic.json.JsonUtil;
import cn.ixrelia.creprice.basic.entity.ACache;
import cn.ixrelia.creprice.basic.entity.ErrorInfo;
import com.ixlezo.entity.UserInfo;
import com.ixlezo.entity.VersionInfo;
import cn.ixrelia.creprice.basic.net.Network;
import cn.ixrelia.creprice.basic.util.DeviceInfoUtil;
import cn.ixrelia.creprice.basic.util.LocalStorage;
import cn.ixrelia.creprice.basic.util.TrackingUtil;
import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.fytpersonal.tmp.VersionCheckParser;

import com.seltarel.AccountManager;
import com.mivenia.module.net.UrlParams;
import com.mivenia.module.net.HttpClient;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainService extends Service {
	
	/**
	 * Logs in again with the stored user id and password plus this device's id and name. Any
	 * exception while building the request is caught and printed, such as a NullPointerException
	 * when no user is stored.
	 */
	private void autoLogin() {
		try {
			// Captured as final so the callback can copy the stored password onto the new record,
			// and can save the credentials on a device error.
			final UserInfo user = AccountManager.getInstance(this).getUserInfo();
			Map<String,Object> params = UrlParams.createParams(Util.getAppKey());
			params.put("uid", user.getUserId());
			params.put("pwd", user.getPassword());
			params.put("deviceId", DeviceInfoUtil.getDeviceId(getApplicationContext()));
			params.put("deviceName", DeviceInfoUtil.getDeviceName(getApplicationContext()));
			
			String url = Network.getUrl(Network.RequestID.user_login);
			HttpRequest request = new HttpRequest(url, params, 0);
			
			HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
				@Override
				public void onResponse(int statusCode, String responseString) {
					if (statusCode == 200) {
						UserInfo user1 = (UserInfo) JsonUtil.fromJson(responseString);
						// A reply counts as success only if it parses to a UserInfo whose status
						// is "OK", ignoring case; otherwise the stored account is left as it was.
						if ((user1 == null) || user1.getStatus() == null || !"OK".equalsIgnoreCase(user1.getStatus())) {
							return;
						}
						// The stored password is carried onto the new record before it is saved,
						// and the full profile is then reloaded with refreshUserInfo(false).
						user1.setPassword(user.getPassword());
						AccountManager.getInstance(MainService.this).saveUserInfo(user1);
						EventTracker.trackEvent("action_login");
						refreshUserInfo(false);
					} else {
						ErrorInfo errorInfo = (ErrorInfo) JsonUtil.fromJsonError(responseString);
						
						// Only a 409 "abnormalDevice" error keeps the id and password in
						// LocalStorage; every non-200 reply still clears the saved user and any
						// registered account callbacks.
						if (errorInfo != null && errorInfo.getCode() == 409 && "abnormalDevice".equalsIgnoreCase(errorInfo.getMessage())) {
							LocalStorage.saveString(getApplicationContext(), "uid", user.getUserId());
							LocalStorage.saveString(getApplicationContext(), "pwd", user.getPassword());
						}
						AccountManager.getInstance(MainService.this).saveUserInfo(null);
						if (AccountManager.getInstance(MainService.this).callbacks != null) {
							AccountManager.getInstance(MainService.this).callbacks.clear();
						}
					}
				}
				
				// Transport failures are ignored and leave the account unchanged.
				@Override
				public void onFailure(int statusCode, String responseString) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null, so clients cannot bind; the service runs only through start requests.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	/**
	 * Looks only at the first entry and saves it when its build number is at least the installed
	 * version code: with build "42", an installed 41 or 42 saves it and 43 does not. An empty list
	 * does nothing, and a non-numeric build throws NumberFormatException to the caller.
	 */
	void promptUpdate(final ArrayList<VersionInfo> versionList) {
		if (versionList.size() > 0) {
			final VersionInfo info = versionList.get(0);
			if (Integer.valueOf(info.build) >= Util.getVersionCode(this)) {
				LocalStorage.saveVersionInfo(this, info);
			}
		}
	}
	
	/**
	 * Fetches account details using the stored user's token. With updatePwd true, a successful
	 * reply is parsed but nothing is saved; with false, the stored record is replaced. A 401
	 * "authorizationRequired" error starts autoLogin.
	 */
	void refreshUserInfo(final boolean updatePwd) {
		Map<String,Object> params = UrlParams.createParams(Util.getAppKey());
		params.put("userToken", AccountManager.getInstance(this).getUserInfo().getUserToken());
		
		String url = Network.getUrl(Network.RequestID.account_info);
		HttpRequest request = new HttpRequest(url, params, 0);
		HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
			

			@Override
			public void onResponse(int statusCode, String responseString) {
				if (statusCode == 200) {
					UserInfo userInfo = (UserInfo) JsonUtil.fromJson(responseString);
					if (userInfo == null) {
						return;
					}
					if (updatePwd) {
						return;
					}
					
					// The token, verified flag, status and password are taken from the stored
					// record, not from the account_info reply, before the merged record replaces
					// it.
					UserInfo mUserInfo2 = AccountManager.getInstance(MainService.this).getUserInfo();
					userInfo.setUserToken(mUserInfo2.getUserToken());
					userInfo.setIsVerified(mUserInfo2.getIsVerified());
					userInfo.setStatus(mUserInfo2.getStatus());
					userInfo.setPassword(mUserInfo2.getPassword());
					AccountManager.getInstance(MainService.this).clearUserInfo();
					AccountManager.getInstance(MainService.this).saveUserInfo(userInfo);
					// Registers a UserCallback whose onUserInfoChanged does nothing, on the
					// AccountManager from getDefault rather than getInstance.
					AccountManager.getDefault().addCallback(new AccountManager.UserCallback() {
						
						@Override
						public void onUserInfoChanged() {
							
						}
					});
				} else {
					ErrorInfo errorInfo = (ErrorInfo) JsonUtil.fromJsonError(responseString);
					if (errorInfo != null && errorInfo.getCode() == 401 && "authorizationRequired".equalsIgnoreCase(errorInfo.getMessage())) {
						autoLogin();
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, String responseString) {
			}
		});
	}
	
	/**
	 * The update descriptor address serves as both the request URL and the cache key, so cached
	 * and downloaded results share one entry.
	 */
	public void fetchVersionInfo() {
		try {
			// When a cache exists, a cached list skips the download; a miss is reported through
			// TrackingUtil before fetching. Without a cache the download always runs.
			if (ACache.cache != null) {
				@SuppressWarnings("unchecked")
				ArrayList<VersionInfo> versions = (ArrayList<VersionInfo>) ACache.cache.getAsObject("http://update.example:8081/update/zgfj_android.xml");
				if (versions != null) {
					promptUpdate(versions);
					return;
				}else {
					TrackingUtil.trackRequest("http://update.example:8081/update/zgfj_android.xml");
				}
			}
			String url = "http://update.example:8081/update/zgfj_android.xml";
			HashMap<String, Object> params = new HashMap<String,Object>(); 

			HttpRequest request = new HttpRequest(url, params, 0);
			HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
				
				@Override
				public void onResponse(int statusCode, String responseString) {
					if (statusCode == 200) {
						// Only a 200 reply is parsed; other statuses and failures are ignored, so
						// no update info is stored for them.
						new VersionCheckParser().startParser(responseString, new BaseXmlParser.ParseCallback<VersionInfo>() {
							@Override
							public void onParsed(ArrayList<VersionInfo> datas) {
								try {
									if (ACache.cache != null) {
										// Caches the parsed list under the same key with 1800 as
										// its ACache lifetime, then hands it to promptUpdate.
										// Exceptions here, such as a non-numeric build, are caught
										// and printed.
										ACache.cache.put("http://update.example:8081/update/zgfj_android.xml", datas, 1800);
									}
									promptUpdate(datas);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							
							@Override
							public void onFailure() {
							}
						});
					}
				}
				
				@Override
				public void onFailure(int statusCode, String responseString) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Always checks for updates. For a logged-in user with an empty stored password it first calls
	 * refreshUserInfo(true), then calls refreshUserInfo(false) in every logged-in case, so two
	 * account requests can be queued.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		fetchVersionInfo();
		
		if (AccountManager.getInstance(this).isLogin()) {
			if (Util.isEmptyValue(AccountManager.getInstance(this).getUserInfo().getPassword())) {
				refreshUserInfo(true);
			}
			refreshUserInfo(false);
		}
		// Returns whatever start mode the base Service reports.
		return super.onStartCommand(intent, flags, startId);
	} 
}
