/*
 * Screen for sending feedback. It takes a feedback text and a contact field, then posts them with
 * the stored user credentials and device details through Network. The server's reply code is
 * turned into a toast. initView binds the views, and onClick routes the back and send buttons.
 * requestData checks the input and sends the request, and its callback passes the reply to
 * dealData and stops the progress view.
 */
package com.belvetra.housekeeper.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.basic.BasicActivity;
import com.aldelix.fytperson.entity.UserInfo;
import com.aldelix.fytperson.manager.AccountManager;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.util.Util;
import com.aldelix.fytperson.view.ProgressView;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.loopj.android.http.RequestParams;

public class FeedbackActivity extends BasicActivity{

	private LinearLayout	ll_send;
	private EditText			et_content;
	private EditText			et_contact;
	private ProgressView					mLoadingView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.acticity_feedback);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		
		ll_send = (LinearLayout) findViewById(R.id.ll_send);
		// The activity itself handles clicks on the send button.
		ll_send.setOnClickListener(this);
		
		et_content = (EditText) findViewById(R.id.et_content);
		et_contact = (EditText) findViewById(R.id.et_contact);
		
		mLoadingView = (ProgressView) findViewById(R.id.account_login_id_login_progress);
	}
	
	@Override
	public void onClick(View v) {
		// Any exception in click handling is printed and logged, then swallowed.
		try {
			super.onClick(v);
			switch (v.getId()) {			
			case R.id.ll_back:
				finish();
				break;
			case R.id.ll_send:
				// Without a network only a toast is shown and no request is made.
				if (!Util.checkNetwork(this)) {
					ToastUtil.show(R.string.no_active_network);
				}else {
					requestData();
				}
				break;
			default:
				break;		
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	private void requestData() {
		try {
			
			// Empty feedback stops here with a toast, before the progress view or any request.
			if ((et_content.getText().toString()==null)||(et_content.getText().toString().length() == 0)) {
				ToastUtil.show(R.string.pleaseEnterFeedbackContent);
				return;
			}
			// The keyboard is hidden and progress shown only when the progress view exists in this
			// layout.
			if (mLoadingView != null) {
				hideSoftInput(et_content.getWindowToken());
				mLoadingView.startProgress("正在提交...");
			}
			
			// The user id and password are sent with each request.
			UserInfo userInfo = AccountManager.getInstance(FeedbackActivity.this).getUserInfo();
			RequestParams params = new RequestParams();
			params.put("key", Util.getAppKey());
			params.put("matchrand", "YOUR_MATCHRAND");
			params.put("uid", userInfo.getUid());
			params.put("pwd", userInfo.getPwd());
			params.put("client", getString(R.string.app_name));
			params.put("versionname", "android");
			params.put("sn", Util.getAppID(FeedbackActivity.this));
			params.put("version", Util.getVersionName(FeedbackActivity.this));
			
			params.put("remark", et_content.getText().toString());
			// The contact field is sent as typed, even when empty.
			params.put("contact", et_contact.getText().toString());
			params.put("telmodel", android.os.Build.MODEL);
			params.put("telosmodel", android.os.Build.VERSION.RELEASE);
			
			Network.getData(params, Network.RequestID.client_feedback, new Network.IDataListener() {
				@Override
				public void onAchieved(Object obj) {
					// The reply is handled before the progress view is stopped.
					dealData(obj);
					mLoadingView.stopProgress();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
			// If building the request fails, the progress view is stopped so it does not keep
			// spinning.
			mLoadingView.stopProgress();
		}
	}
	
	/**
	 * The reply is expected in the form code=text. Only a split into exactly two parts is checked,
	 * and code 0 means success: a toast, then the activity closes. The other listed codes pick
	 * their own message, and any other reply keeps the failure message.
	 */
	protected void dealData(Object obj) {
		String msg = "提交失败";
		
		String result = (String) obj;
		if (null != result) {
			result = result.trim();
			// For example "0=ok" splits into "0" and "ok", while "0=" gives one part because split
			// drops trailing empty strings, so it shows the failure message.
			String[] items = result.split("\\=");
			if (items != null) {
				if (items.length == 2) {
					if (items[0].equalsIgnoreCase("0")) {
						msg = "提交成功";
						ToastUtil.show(msg);
						finish();
					}else if (items[0].equalsIgnoreCase("3041")) {
						msg = "用户名或密码错误";
					}else if (items[0].equalsIgnoreCase("3050")) {
						msg = "添加的反馈已经存在";
					}else if (items[0].equalsIgnoreCase("4000")) {
						msg = "添加反馈失败";
					}else if (items[0].equalsIgnoreCase("3044")) {
						msg = "登陆异常，如有问题，请致电 400-000-0000";
					}
				}
			}			
		}
		
		ToastUtil.show(msg);
	}
	
	private void hideSoftInput(IBinder token) {
		// The keyboard is hidden only when the field has a window token.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
}
