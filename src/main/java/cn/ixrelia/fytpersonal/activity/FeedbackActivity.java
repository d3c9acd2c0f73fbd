/*
 * Collects feedback text and a contact entry and submits them to the server. Neither field may be
 * empty. A valid submission hides the keyboard and shows a progress view. It then sends the text
 * with the user id, app key and device details through Network.getData under client_feedback. The
 * reply string goes to dealData, which maps its code to a message and closes the screen on
 * success.
 */
package cn.ixrelia.fytpersonal.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ixrelia.fytpersonal.R;

import com.lib.account.AccountManager;
import com.lib.activity.BasicActivity;
import com.ixlezo.entity.UserInfo;
import com.lib.net.Network;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.lib.util.Util;
import com.lib.view.ProgressView;
import com.loopj.android.http.RequestParams;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BasicActivity {
	private LinearLayout ll_send;
	private EditText et_content, et_contact;
	private ProgressView mLoadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.acticity_feedback);
		super.onCreate(savedInstanceState);

		initView();
	}

	public void initView() {
		ll_send = (LinearLayout) findViewById(R.id.ll_send);
		ll_send.setOnClickListener(this);

		et_content = (EditText) findViewById(R.id.et_content);
		et_contact = (EditText) findViewById(R.id.et_contact);
		mLoadingView = (ProgressView) findViewById(R.id.account_login_id_login_progress);

	}

	@Override
	public void onClick(View v) {
		try {
			super.onClick(v);

			int id = v.getId();
			if (id == R.id.ll_back) {
				finish();
			} else if (id == R.id.ll_send) {
				if (!Util.checkNetwork(this)) {
					ToastUtil.show(R.string.no_active_network);
					return;
				}
				requestData();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	private void requestData() {
		try {
			// Empty fields stop the submission with a toast; since nothing is trimmed,
			// whitespace-only text still passes.
			if(et_content.getText().toString() == null || et_content.getText().toString().length() ==0){
				ToastUtil.show(R.string.pleaseEnterFeedbackContent);
				return;
			}
			if(et_contact.getText().toString() == null || et_contact.getText().toString().length() ==0){
				ToastUtil.show("请填写一种联系方式");
				return;
			}
			// The keyboard is hidden and progress shown only when the progress view exists in the
			// layout.
			if (mLoadingView != null) {
				hideSoftInput(et_content.getWindowToken());
				mLoadingView.startProgress("正在提交...");
			}
			// The user id sent below comes from the account stored by AccountManager.
			UserInfo user = AccountManager.getInstance(FeedbackActivity.this).getUserInfo();

			RequestParams requestParams = new RequestParams();
			requestParams.put("key", Util.getAppKey());
			requestParams.put("matchrand", "YOUR_MATCHRAND");
			requestParams.put("uid", user.getUserId());
			requestParams.put("client", getString(R.string.app_name));
			requestParams.put("versionname", "android");
			requestParams.put("sn", Util.getAppID(FeedbackActivity.this));
			requestParams.put("version", Util.getVersionName(FeedbackActivity.this));// 版本号
			requestParams.put("remark", et_content.getText().toString());
			requestParams.put("contact", et_contact.getText().toString());
			requestParams.put("telmodel", android.os.Build.MODEL);
			requestParams.put("telosmodel", android.os.Build.VERSION.RELEASE);

			Network.getData(requestParams, Network.RequestID.client_feedback, new Network.IDataListener() {

				@Override
				public void onAchieved(Object data) {
					// The reply is processed first, then the progress indicator is stopped.
					dealData(data);
					mLoadingView.stopProgress();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
			// An exception while building or sending the request also ends the progress display.
			mLoadingView.stopProgress();
		}
	}

	protected void dealData(Object data) {
		String result = "提交失败";
		String dataStr = (String) data;

		if (dataStr != null) {
			// The reply is expected as "code=text"; only a split into exactly two parts is
			// inspected, so "0=ok" succeeds while "0" or "0=a=b" keeps the default failure
			// message.
			String[] resultArr = dataStr.trim().split("\\=");
			if (resultArr != null) {
				if (resultArr.length == 2) {
					if (resultArr[0].equalsIgnoreCase("0")) {// 成功
						result = "提交成功";
						ToastUtil.show("提交成功");
						// On code 0 the activity finishes; the toast at the end of the method
						// still runs with the result text.
						FeedbackActivity.this.finish();
					} else if (resultArr[0].equalsIgnoreCase("3041")) {
						result = "用户名或密码错误";
					} else if (resultArr[0].equalsIgnoreCase("3050")) {
						result = "添加的反馈已经存在";
					} else if (resultArr[0].equalsIgnoreCase("4000")) {
						result = "添加反馈失败";
					} else if (resultArr[0].equalsIgnoreCase("3044")) {
						result = "登陆异常，如有问题，请致电 400-000-0000";
					}
				}
			}
		}

		// A null reply or an unlisted code shows "提交失败".
		ToastUtil.show(result);
	}

	// 隐藏软键盘
	private void hideSoftInput(IBinder token) {
		// A view without a window token is skipped, and no input manager call is made.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
