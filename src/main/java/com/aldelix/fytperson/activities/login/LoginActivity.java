/*
 * Login screen with four routes: user name and password, guest auto-registration, Weibo
 * authorization and WeChat authorization. Password login validates the input, MD5-hashes the
 * password and sends it through requestData; updataView then stores the returned user, clears the
 * guest record, loads VIP data and finishes. A valid Weibo token goes to doOpenLogin, which either
 * logs in with the account the server returns or opens BindActivity with the source and token when
 * no account is linked. Guest mode goes through requestTryData and dealTryData, storing a guest
 * record and finishing with result 104.
 */
package com.aldelix.fytperson.activities.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.basic.BasicActivity;
import com.aldelix.fytperson.entity.UserInfo;
import com.aldelix.fytperson.entity.UserYkInfo;
import com.aldelix.fytperson.manager.AccountManager;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.util.AccessTokenKeeper;
import com.aldelix.fytperson.util.Util;
import com.aldelix.fytperson.view.ProgressView;
import com.lib.util.LC;
import com.lib.util.StringUtils;
import com.lib.user.RegisterActivity;
import com.lib.user.UpdateUserInfoActivity;
import com.lib.util.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.widget.LoginButton;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * @TODO: 登陆界面.
 *
 */
public class LoginActivity extends BasicActivity
{
	private Button btn_login; //登陆
	private TextView et_username, et_password; //用户名，密码
	private ImageView iv_weixin; // 微信登陆
	private LoginButton iv_weibo; //微博登陆
	private ProgressView mLoadingView; 
	private LinearLayout ll_forget_password, ll_register; // 忘记密码，注册
	private RelativeLayout  rl_bottom;
	private IWXAPI api; // 微信登陆
	private TextView tv_try;// 游客模式
	/**
	 * userName keeps the last name typed for a login attempt so the forgot-password screen can be
	 * pre-filled; it stays empty until doLogin runs.
	 */
	private String    userName = "",
			password = "";
	private AuthInfo mAuthInfo;	//微博登陆
	private SsoHandler mSsoHandler; //微博登陆
	/**
	 * Created at field initialisation so the listener already exists when onCreate hands it to the
	 * Weibo button.
	 */
	private AuthListener mLoginListener = new AuthListener(); //微博登陆
	private Oauth2AccessToken mAccessToken; //微博登陆
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_login);
		super.onCreate(savedInstanceState);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);
		et_username = (TextView) findViewById(R.id.et_username);
		et_password = (TextView) findViewById(R.id.et_password);
		//微信登录,微博登录
		iv_weixin = (ImageView) findViewById(R.id.iv_weixin);
		iv_weibo = (LoginButton) findViewById(R.id.iv_weibo);
		iv_weibo.setBackgroundResource(R.drawable.weibo);
		// The Weibo auth info carries the app key, the redirect URL and the comma-separated
		// permission scopes requested during authorization.
		this.mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
				"https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		// The button starts Weibo authorization itself and reports the outcome to mLoginListener.
		iv_weibo.setWeiboAuthInfo(this.mAuthInfo, mLoginListener);
		iv_weibo.setExternalOnClickListener(mButtonClickListener);
		iv_weixin.setOnClickListener(this);
		mLoadingView = (ProgressView) findViewById(R.id.account_login_id_login_progress);
		ll_forget_password = (LinearLayout) findViewById(R.id.ll_forget_password);
		ll_forget_password.setOnClickListener(this);
		ll_register = (LinearLayout) findViewById(R.id.ll_register);
		ll_register.setOnClickListener(this);
		tv_try = (TextView) findViewById(R.id.tv_try);
		tv_try.setOnClickListener(this);
		// INVISIBLE hides the guest entry but keeps its layout space, and its click listener stays
		// registered.
		tv_try.setVisibility(View.INVISIBLE);
		rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
		// The WeChat API object is created here, but it is registered with the app id only when
		// the WeChat button is tapped.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// ll_back is not declared here; it comes from BasicActivity and is shown so the back entry
		// in onClick can be reached.
		ll_back.setVisibility(View.VISIBLE);
		ll_register.setVisibility(View.VISIBLE);
		ll_forget_password.setVisibility(View.VISIBLE);
		rl_bottom.setVisibility(View.VISIBLE);
	}
	private View.OnClickListener mButtonClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (v instanceof Button)
			{
			}
		}
	};
	/**
	 * 
	 * 
	 * @TODO: 登录方法,处理用户名密码是否为空.
	 *
	 */
	void doLogin()
	{
		userName = et_username.getText().toString().trim();
		password = et_password.getText().toString().trim();
		// Both fields are checked after trimming, e.g. a password of only spaces becomes "" and
		// shows the empty-password toast with no request sent.
		if(userName.equals("")) 
		{
			Toast.makeText(this,getResources().getString(R.string.string_value_username_is_empty), 
					Toast.LENGTH_SHORT).show();
			return;
		}
		if(password.equals("")) 
		{
			Toast.makeText(this,getResources().getString(R.string.string_value_password_is_empty), 
					Toast.LENGTH_SHORT).show();
			return;
		}
		String pwd = StringUtils.MD5(password);
		// The request is sent before the spinner starts; the login callback stops it.
		requestData(userName, pwd);
		if(mLoadingView != null) 
		{
			hideSoftInput(et_username.getWindowToken());
			mLoadingView.startProgress(getResources().getString(R.string.string_login_start));
		}
	}
	/**
	 * 
	 * 
	 * @TODO: 隐藏软键盘.
	 *
	 * @param token
	 */
	private void hideSoftInput(IBinder token) 
	{
		if (token != null) 
		{
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	/**
	 * 
	 * @TODO: 处理登录结果.
	 *
	 * @param obj
	 */
	protected void updataView(Object obj)
	{
		UserInfo userInfo = (UserInfo) obj;
		if(userInfo == null || userInfo.getStatus() == null)
		{
			ToastUtil.show(this, "\u767b\u5f55\u5931\u8d25");
			return;
		}
		if(userInfo.getStatus().equals("success"))
		{
			AccountManager.getInstance(this).setUserInfo(userInfo);
			// As in BindActivity, the guest record is cleared once a real account logs in, and VIP
			// data is loaded for the new user before closing.
			AccountManager.getInstance(this).setUserYkInfo(null);
			AccountManager.getInstance(this).loadVipInfo();
			finish();

		} else 
		{
			String
			tip = "\u767b\u5f55\u5931\u8d25";
			if(!TextUtils.isEmpty(userInfo.getDataInfo()))
			{
				tip = userInfo.getDataInfo();
			}
			Toast.makeText(this, tip, Toast.LENGTH_LONG).show();;
			return;
		}
	}
	/**
	 * 
	 * @TODO: 自动注册数据初始化.
	 *
	 * @param obj
	 */
	protected void dealTryData(Object obj)
	{
		try
		{	
			UserInfo userInfo = (UserInfo) obj;
			if(userInfo == null || userInfo.getStatus() == null)
			{
				ToastUtil.show(this, "\u81ea\u52a8\u6ce8\u518c\u5931\u8d25");
				return;
			}
			if(userInfo.getStatus().equals("success"))
			{
				// Both records are cleared before the new ones are set, so no earlier user or
				// guest data is left when the new guest is stored.
				AccountManager.getInstance(this).setUserInfo(null);
				AccountManager.getInstance(this).setUserYkInfo(null);
				AccountManager.getInstance(this).setUserInfo(userInfo);
				// The returned uid and password become the guest record that later guest checks
				// here and BindActivity's skip path read back.
				AccountManager.getInstance(this).setUserYkInfo(new UserYkInfo(userInfo.getUid(), userInfo.getPwd()));
				// Result code 104 tells the caller that a guest account was created, unlike the
				// password login, which sets no result.
				setResult(104);
				finish();
			} else 
			{
				String
				tip = "\u81ea\u52a8\u6ce8\u518c\u5931\u8d25";
				if(!TextUtils.isEmpty(userInfo.getDataInfo()))
				{
					tip = userInfo.getDataInfo();
				}
				Toast.makeText(this, tip, Toast.LENGTH_LONG).show();;
				return;
			}	
		} catch (Exception e)
		{
			e.printStackTrace();
			LC.e(e);
		}
	}
	/**
	 * 
	 * @TODO: 游客模式. 
	 *
	 */
	private void doTry()
	{
		try 
		{
			// The request goes out first, and the spinner is then shown with the auto-registration
			// text until the callback stops it.
			requestTryData();
			if(mLoadingView != null) 
			{
				hideSoftInput(et_username.getWindowToken());
				mLoadingView.startProgress(getResources().getString(R.string.string_autoreg_start));
			}		
		}catch (Exception e)
		{
			e.printStackTrace();
			LC.e(e);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (iv_weibo != null) 
		{
			// Every activity result is passed on to the Weibo button, which holds the auth info
			// and listener set in onCreate.
			iv_weibo.onActivityResult(requestCode, resultCode, data);
		}
	}
	private class AuthListener implements WeiboAuthListener 
	{
		@Override
		public void onComplete(Bundle values)
		{
			Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
			// A missing or expired token is ignored, so the user stays on this screen with no
			// message.
			if (accessToken != null && accessToken.isSessionValid()) 
			{
				String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
					.format(new Date(accessToken.getExpiresTime()));
				String format = getString(R.string.weibosdk_demo_token_to_string_format_1);
				// The token is saved through AccessTokenKeeper before the server lookup; "wb" is
				// the source tag sent with it.
				AccessTokenKeeper.writeAccessToken(getApplicationContext(), accessToken);
				LC.a("accessToken.getToken()");
				doOpenLogin(accessToken.getToken(), "wb");
			}
		}
		@Override
		public void onWeiboException(WeiboException e)
		{
			// Authorization errors show the SDK's own message.
			Toast.makeText(LoginActivity.this, 
					e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onCancel() 
		{
			Toast.makeText(LoginActivity.this, 
					R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_SHORT).show();
		}
	}
	private void requestTryData()
	{
		try
		{
			RequestParams params = new RequestParams();
			params.put("apiKey", "YOUR_API_KEY");
			Network.getData(params,  Network.RequestID.autoreg,new Network.IDataListener() 
			{
				@Override
				public void onAchieved(Object obj) 
				{
					// dealTryData may finish the activity; the spinner is stopped afterwards in
					// either case.
					dealTryData(obj);
					mLoadingView.stopProgress();
				}
			});
		} catch (Exception e)
		{
			e.printStackTrace();
			LC.e(e);
			mLoadingView.stopProgress();
		}	
	}
	/**
	 * 
	 * @TODO: 第三方登录,未绑定账号时跳转绑定界面.
	 *
	 * @param access_code
	 * @param source
	 */
	void doOpenLogin(final String access_code,final String source)
	{
		RequestParams params=new RequestParams();
		params.put("apiKey", "YOUR_API_KEY");
		params.put("opensource", source);
		params.put("access_code", access_code);
		Network.getData(params, Network.RequestID.access_login,new Network.IDataListener() {
			
			@Override
			public void onAchieved(Object obj) 
			{
				UserInfo userInfo=(UserInfo)obj;
				// A reply missing either uid or password counts as "no linked account": the user
				// is sent to BindActivity with the same source and token, and this screen closes.
				if (userInfo==null ||Util.isEmpty(userInfo.getUid()) || Util.isEmpty(userInfo.getPwd()))
				{
					Intent intent=new Intent(LoginActivity.this, BindActivity.class);
					intent.putExtra("opensource", source);
					intent.putExtra("access_code", access_code);
					startActivity(intent);
					finish();
				}else {
					// The returned password is sent as received, without MD5, because it comes
					// from the server rather than from typed input.
					requestData(userInfo.getUid(), userInfo.getPwd());

				}
			}
		});
	}
	/**
	 * 
	 * @TODO: 请求登陆数据.
	 *
	 * @param mUid
	 * @param pwd
	 */
	private void requestData(String mUid, String pwd)
	{
		try 
		{
			RequestParams params = new RequestParams();
			params.put("apiKey", "YOUR_API_KEY");
			params.put("uid", mUid);
			params.put("pwd", pwd);
			params.put("os", "android");
			Network.getData(params, Network.RequestID.login, new Network.IDataListener() 
			{
				@Override
				public void onAchieved(Object obj) 
				{
					updataView(obj);
					mLoadingView.stopProgress();
				}
			});
		}catch (Exception e)
		{
			e.printStackTrace();
			LC.e(e);
			mLoadingView.stopProgress();
		}
	}
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		try 
		{
			switch (v.getId()) 
			{
			case R.id.ll_back:
				finish();
				
				break;
			case R.id.ll_register:
				NextActivity(RegisterActivity.class);
				break;
			case R.id.ll_forget_password:
				Intent intent=new Intent(this, UpdateUserInfoActivity.class);
				// updateflag 5 and the last typed user name are passed to the user-info screen;
				// the name is "" if no login was tried yet.
				intent.putExtra("updateflag", 5);
				intent.putExtra("uname", userName);
				startActivity(intent);
				break;
			case R.id.btn_login:
				if(!Util.checkNetwork(this))
				{
					ToastUtil.show(this, R.string.no_active_network);
					break;
				}
				doLogin();
				break;
			case R.id.tv_try:// 游客登录
				if(!Util.checkNetwork(this))
				{
					ToastUtil.show(R.string.no_active_network);
					break;
				}else if(!Util.isEmpty(AccountManager.getInstance(
						this).getUserYkInfo().getUid())
						|| !Util.isEmpty(AccountManager.getInstance(
								this).getUserInfo().getUid()))
				{
					break;
				}
				else 
				{
					doTry();
				}
				break;
			case R.id.iv_weixin:// 微信登陆,判断是否安装客户端
				// The installed check comes before the network check, so without WeChat the
				// install hint is shown even when offline.
				if(!api.isWXAppInstalled()) 
				{
					ToastUtil.show(this, "\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
					break;
				} 
				else if(!Util.checkNetwork(this))
				{
					ToastUtil.show(this, R.string.no_active_network);
					break;
				}
				// Util.weixinFlag is set to 1 before the request is sent; the scope asks for user
				// info, and the state string is echoed back in the authorization reply.
				Util.weixinFlag = 1;
				api.registerApp("YOUR_WECHAT_APP_ID");
				SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				req.state = "wechat_sdk_demo";
				api.sendReq(req);
				// The screen closes 5000 ms after the request is sent, whatever the outcome of the
				// WeChat authorization.
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						finish();
					}
				}, 5000);
				break;
			}
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
