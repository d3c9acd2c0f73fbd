/*
 * Receives WeChat SDK responses and turns a returned authorization code into a login or an account
 * binding, chosen by the global Util.counter (1 means login, 2 means bind, 3 means finish only).
 * onResp passes the code to loginWithOpenId, which calls login_open. Depending on the returned
 * token and open ID, it opens BindActivity, calls bindOpenAccount, or saves the user and calls
 * fetchAccountInfo. Each path ends by finishing the activity, either directly or from a network
 * callback.
 */
package cn.ixrelia.fytpersonal.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.ixlezo.broadcast.BroadcastHelper;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.UserInfo;
import com.ixlezo.net.Network;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.lib.activity.BasicActivity;
import com.lib.helper.ToastUtils;
import com.lib.user.BindActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends BasicActivity implements IWXAPIEventHandler {

	private IWXAPI api;

	private void bindOpenAccount(String openId,String openSource){
		Map<String, Object> argsMap = new HashMap<String, Object>();
		argsMap.put("apiKey", Util.getApiKey());
		// A blank open ID is left out of the request rather than sent empty.
		if(Util.isNotBlankOrZero(openId)){
			argsMap.put("openId", openId);
		}
		argsMap.put("openSource", openSource);
		argsMap.put("userToken", UserSession.initInstance(WXEntryActivity.this)
				.getCurrentUser().getUserToken());

		Network.get(Network.RequestID.bind_open, argsMap,
				new Network.Callback() {
					@Override
					public void onResult(int statusCode,
							Object returnObject) {
						try {
							if (statusCode == 200) {
								// After a successful binding, the stored account is refreshed
								// through the same path as a login.
								fetchAccountInfo();								
							} else {
								ErrorInfo errorInfo = (ErrorInfo) returnObject;
								if (errorInfo != null) {
									ToastUtils.showToastText(errorInfo.getDetail());
								}
								finish();
							}
						} catch (Exception e) {
							e.printStackTrace();
							finish();
						}
					}
				});
	}
	
	/**
	 * 微信或微博登录
	 */
	void loginWithOpenId(String code,final String openSource) {
		Map<String, Object> argsMap = new HashMap<String, Object>();
		argsMap.put("apiKey", Util.getApiKey());
		argsMap.put("openSource", openSource);
		// Weibo sends its code as accessCode; every other source sends it as authorizeCode.
		if(openSource.equalsIgnoreCase("WB")){
			argsMap.put("accessCode", code);
		}else{
			argsMap.put("authorizeCode",code);
		}
		

		Network.get(Network.RequestID.login_open, argsMap,
				new Network.Callback() {
					@Override
					public void onResult(int statusCode,
							Object returnObject) {
						if (statusCode == 200) {
							UserInfo userInfo = (UserInfo) returnObject;
							if (userInfo == null || userInfo.getStatus() == null) {
								ToastUtils.showToastText("登录失败");
								finish();
								return;
							}
							
							if (!userInfo.getStatus().equalsIgnoreCase("OK")) {
								ToastUtils.showToastText("登录失败");
								finish();
								return;
							}
							
							// No token but an open ID means the WeChat account is not yet linked:
							// in login mode the user goes to BindActivity, and in bind mode it is
							// linked to the current user.
							if(Util.isBlankOrZero(userInfo.getUserToken())&&Util.isNotBlankOrZero(userInfo.getOpenId())){
								if(Util.counter==1){
									Intent intent=new Intent(WXEntryActivity.this, BindActivity.class);
									intent.putExtra("openId",userInfo.getOpenId());
									intent.putExtra("openSource","WX");
									startActivity(intent);
									finish();
								}else if(Util.counter==2){
									bindOpenAccount(userInfo.getOpenId(),openSource);
									return;
								}											
							} else if(Util.counter==1){
								UserSession.initInstance(
										WXEntryActivity.this)
										.saveUserInfo(userInfo);								
								fetchAccountInfo();
							}
							else if(Util.counter==2){
								if(Util.isNotBlankOrZero(userInfo.getUserToken())){
									ToastUtils.showToastText("当前微信账号已绑定其他账号");
									finish();
								}else{
									bindOpenAccount(userInfo.getOpenId(),openSource);
								}
								
							}
						} else {
							ErrorInfo errorInfo = (ErrorInfo) returnObject;
							if (errorInfo != null) {
								ToastUtils.showToastText(errorInfo.getDetail());
							}
							finish();
						}
					}
				});
	}

	/**
	 * 获取账号信息
	 */
	void fetchAccountInfo(){
		Map<String, Object> argsMap = new HashMap<String, Object>();
		argsMap.put("apiKey", Util.getApiKey());
		// Uses the token of the user already saved in the session, so in login mode saveUserInfo
		// must run first.
		argsMap.put("userToken", UserSession.initInstance(WXEntryActivity.this)
				.getCurrentUser().getUserToken());

		Network.get(Network.RequestID.account_info, argsMap, new Network.Callback() {
			@Override
			public void onResult(int statusCode, Object returnObject) {
				if (statusCode == 200) {
					UserInfo userInfo = (UserInfo) returnObject;
					if (userInfo == null) {
						ToastUtils.showToastText("登录失败");
						finish();
						return;
					}
					
					BroadcastHelper.sendAction("action_login");//登录完成了，广播消息
					BroadcastHelper.sendAction("action_re_get_orders");
					
					UserInfo currentUser = UserSession.initInstance(WXEntryActivity.this).getCurrentUser();
					// The account_info result is merged with the session's token, verification
					// flag and status, so the saved record keeps them.
					userInfo.setUserToken(currentUser.getUserToken());
					userInfo.setIsVerified(currentUser.getIsVerified());
					userInfo.setStatus(currentUser.getStatus());
					UserSession.initInstance(WXEntryActivity.this).refreshLogin();
					
					UserSession.initInstance(
							WXEntryActivity.this).saveUserInfo(userInfo);
					finish();					
				} else {
					ErrorInfo errorInfo = (ErrorInfo) returnObject;
					if (errorInfo != null) {
						ToastUtils.showToastText(errorInfo.getDetail());
					}
					finish();
				}
			}
		});		
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before any content is set, so this comes before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, Util.getWechatAppId(), false);
		api.registerApp(Util.getWechatAppId());

		api.handleIntent(getIntent(), this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent consistent with the response being handled
		// when the activity is reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		req.getType();
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// In mode 3 a successful response needs no login, so the activity just closes.
			if (Util.counter == 3)
			{
				finish();
				break;
			}
			// The cast assumes that in modes 1 and 2 the response comes from a SendAuth request.
			String code = ((SendAuth.Resp) resp).code;
			if(Util.counter==1) {
				loginWithOpenId(code, "WX");
			} else if (Util.counter == 2) {
				loginWithOpenId(code, "WX");
			}
			break;
		// Cancellation, denial and any other error all close the activity without a message.
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			finish();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			finish();
			break;
		default:
			finish();
			break;
		}
	}
}
