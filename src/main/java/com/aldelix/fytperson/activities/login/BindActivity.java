/*
 * Links a third-party account, identified by the "opensource" and "access_code" intent extras, to
 * an app account and then logs in with that account. The bind button sends the typed user name and
 * the MD5 of the typed password. Skip sends the guest credentials kept by AccountManager, and
 * auto-registers a guest first when no guest password is stored (requestTryData, then dealTryData,
 * then doBind). A successful bind runs doLogin, and a successful login reply is stored by
 * updataView, which then finishes with result 104. Each network callback stops the progress view
 * its request started.
 */
package com.aldelix.fytperson.activities.login;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.basic.BasicActivity;
import com.aldelix.fytperson.entity.ResultInfo;
import com.aldelix.fytperson.entity.UserInfo;
import com.aldelix.fytperson.entity.UserYkInfo;
import com.aldelix.fytperson.manager.AccountManager;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.util.Util;
import com.aldelix.fytperson.view.ProgressView;
import com.lib.util.LC;
import com.lib.util.StringUtils;
import com.lib.util.ToastUtil;
import com.loopj.android.http.RequestParams;

/**
 * 
 * @TODO: 第三方账号绑定界面.
 *
 */
public class BindActivity extends BasicActivity
{
	private Button btn_bind; // 绑定按钮
	private LinearLayout ll_skip; 
	private EditText et_name, et_password; // 用户名，密码
	private ProgressView mLoadingView;
	/**
	 * Source tag of the third-party account, read from the launching intent and sent unchanged as
	 * "opensource" in the bind request.
	 */
	private String opensource;
	/**
	 * Third-party token from the launching intent; getStringExtra gives null when the extra is
	 * absent, and that null is sent as is.
	 */
	private String access_code;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		try 
		{
			setContentView(R.layout.acticity_bind);
			super.onCreate(savedInstanceState);
			initView();
		}catch (Exception e)
		{
			e.printStackTrace();
			LC.e(e);
		}
	}
	@Override
	public void initView() 
	{
		try 
		{
			 ll_skip = (LinearLayout) findViewById(R.id.ll_skip);
			 btn_bind = (Button) findViewById(R.id.btn_bind);
			 // Both clickable views report to this activity, and onClick dispatches on the view
			 // id.
			 ll_skip.setOnClickListener(this);
			 btn_bind.setOnClickListener(this);
			 et_name = (EditText)findViewById(R.id.et_name);
			 et_password = (EditText)findViewById(R.id.et_password);
			 opensource=getIntent().getStringExtra("opensource");
			 access_code=getIntent().getStringExtra("access_code");
			 mLoadingView = (ProgressView) findViewById(R.id.account_login_id_login_progress);
		}catch (Exception e)
		{
			e.printStackTrace();
			LC.e(e);
		}
	}
	/**
	 * 
	 * @TODO: 登陆逻辑.
	 *
	 */
	void doLogin(boolean isskip)
	{
		String uname = et_name.getText().toString().trim();
		// Typed passwords are MD5-hashed before sending; in skip mode both values are replaced by
		// the stored guest uid and password, which are sent as stored without hashing again.
		String pwd =  StringUtils.MD5(et_password.getText().toString().trim());
		if (isskip)
		{
			uname=AccountManager.getInstance(this).getUserYkInfo().getUid();
			pwd=AccountManager.getInstance(this).getUserYkInfo().getPwd();
		}
		requestData(uname, pwd);
	}
	/**
	 * 
	 * @TODO: 处理登录结果.
	 *
	 */
	protected void updataView(Object obj)
	{
		UserInfo userInfo = (UserInfo) obj;
		// A missing reply or a reply without a status shows the fixed failure toast and leaves all
		// stored account data untouched.
		if(userInfo == null || userInfo.getStatus() == null)
		{
			ToastUtil.show(this, "\u767b\u5f55\u5931\u8d25");
			return;
		}
		if(userInfo.getStatus().equals("success"))
		{
			AccountManager.getInstance(this).setUserInfo(userInfo);
			// Clearing the guest record after a real login means a later skip will find no guest
			// password and auto-register again.
			AccountManager.getInstance(this).setUserYkInfo(null);
			setResult(104);
			finish();
		} else 
		{
			String
			tip = "\u767b\u5f55\u5931\u8d25";
			// A non-empty dataInfo from the server replaces the default failure text.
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
			// Stops the spinner when building or sending the request throws, since no callback
			// will stop it then.
			mLoadingView.stopProgress();
		}
	}
	/**
	 * 
	 * @TODO: 请求绑定数据
	 *
	 * @param token
	 * @param source
	 * @param isskip
	 */
	private void doBind(String token,final String source, final boolean isskip)
	{
		String uname,pwd;
		// Skip mode reads the stored guest record without checking it; the typed path validates
		// first, e.g. an empty name shows a toast and returns before any spinner or request.
		if (isskip)
		{
			uname=AccountManager.getInstance(this).getUserYkInfo().getUid();
			pwd=AccountManager.getInstance(this).getUserYkInfo().getPwd();
		}else
		{
			uname = et_name.getText().toString().trim();
			String password = et_password.getText().toString().trim();
			if(uname.equals("")) 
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
			pwd =  StringUtils.MD5(password);
		}
		if(mLoadingView != null) 
		{
			// The spinner starts only after validation has passed, so a rejected input never
			// leaves it running.
			hideSoftInput(et_name.getWindowToken());
			mLoadingView.startProgress(getResources().getString(R.string.string_binding));
		}
		RequestParams params=new RequestParams();
		params.put("apiKey", "YOUR_API_KEY");
		params.put("opensource", source);
		params.put("access_code", token);
		params.put("uid", uname);
		// The bind endpoint takes the password as "passwd", while the login request uses "pwd".
		params.put("passwd", pwd);
		Network.getData(params, Network.RequestID.access_ubind,new Network.IDataListener() {
			
			@Override
			public void onAchieved(Object obj) 
			{
				try
				{
					ResultInfo resultInfo=(ResultInfo) obj;
					if (resultInfo!=null&&resultInfo.getStatus().equals("success")) 
					{
						// On success the login reuses the same isskip flag, so it uses the same
						// credential source as the bind; the spinner restarted by neither call is
						// stopped just below and again in the login callback.
						doLogin(isskip);
					}else 
					{
						ToastUtil.show(BindActivity.this, "\u7ed1\u5b9a\u5931\u8d25");
					}
					mLoadingView.stopProgress();
				} catch (Exception e) 
				{
					e.printStackTrace();
					LC.e(e);
					mLoadingView.stopProgress();
				}
			}
		});
	}
	/**
	 *
	 * @TODO: 隐藏虚拟键盘
	 *
	 * @param token
	 */
	private void hideSoftInput(IBinder token) 
	{
		// The window token is null when the view is not attached, and then nothing is hidden.
		if (token != null) 
		{
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	protected void dealTryData(Object obj)
	{
		try
		{	
			UserInfo userInfo = (UserInfo) obj;
			if(userInfo == null || userInfo.getStatus() == null)
			{
				ToastUtil.show(this, "\u6ce8\u518c\u5931\u8d25");
				return;
			}
			if(userInfo.getStatus().equals("success"))
			{
				AccountManager.getInstance(this).setUserInfo(userInfo);
				// The guest record must be stored before doBind, because doBind with skip=true
				// reads uid and password back from AccountManager.
				AccountManager.getInstance(this).setUserYkInfo(new UserYkInfo(userInfo.getUid(), userInfo.getPwd()));
				doBind(access_code, opensource, true);
			} else 
			{
				String
				tip = "\u6ce8\u518c\u5931\u8d25";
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
	private void requestTryData()
	{
		try
		{
			if(mLoadingView != null) 
			{
				hideSoftInput(et_name.getWindowToken());
				mLoadingView.startProgress(getResources().getString(R.string.string_binding));
			}
			RequestParams params = new RequestParams();
			params.put("apiKey", "YOUR_API_KEY");
			Network.getData(params,  Network.RequestID.autoreg,new Network.IDataListener() 
			{
				@Override
				public void onAchieved(Object obj) 
				{
					// The spinner is stopped before dealTryData, because dealTryData can go on to
					// doBind, which starts it again.
					mLoadingView.stopProgress();
					dealTryData(obj);
				}
			});
		} catch (Exception e)
		{
			e.printStackTrace();
			LC.e(e);
			mLoadingView.stopProgress();
		}	
	}
	@Override
	public void onClick(View v)
	{
		try
		{
			super.onClick(v);
			switch (v.getId()) 
			{
			case R.id.ll_back:
				finish();
				break;
			case R.id.ll_skip:
				if(!Util.checkNetwork(this))
				{
					ToastUtil.show(this, R.string.no_active_network);
					break;
				}
				// A stored guest password means a guest already exists, so binding goes straight
				// ahead; otherwise a guest is auto-registered first and the bind follows from
				// dealTryData.
				if (Util.isEmpty(AccountManager.getInstance(this).getUserYkInfo().getPwd())) 
				{
					requestTryData();
				}else 
				{
					doBind(access_code, opensource, true);
				}
				break;
			case R.id.btn_bind:
				if(!Util.checkNetwork(this))
				{
					ToastUtil.show(this, R.string.no_active_network);
					break;
				}
				doBind(access_code, opensource, false);
				break;
			default:
				break;
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			LC.e(e);
			// Any exception in the handlers also stops the spinner so the screen stays usable.
			mLoadingView.stopProgress();
		}
	}
}
