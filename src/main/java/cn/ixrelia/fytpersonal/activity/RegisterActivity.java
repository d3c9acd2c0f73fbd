/*
 * Drives phone-number registration. The user requests an SMS code, the typed code is exchanged for
 * a pin token, and the token registers the account. The new account is then logged in and its
 * profile fetched before the main tab screen opens. Each step is an asynchronous HTTP call whose
 * success branch starts the next one, so the order send code → verify → register → login → fetch
 * account is fixed by the callback chain, and a failed step means later requests are never sent.
 * pinInfo carries state from sending to verifying, while the form fields are re-read at each step.
 * A Handler-posted runnable drives a 60-second countdown on the code button, and a bot check opens
 * a captcha dialog that calls back to resend the code.
 */
package cn.ixrelia.fytpersonal.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixrelia.creprice.basic.json.JsonUtil;
import cn.ixrelia.creprice.basic.entity.ErrorInfo;
import cn.ixrelia.creprice.basic.entity.PinInfo;
import cn.ixrelia.creprice.basic.entity.Pin_Verify_Info;
import cn.ixrelia.creprice.basic.entity.Protocol;
import cn.ixrelia.creprice.basic.entity.ProtocolState;
import com.ixlezo.entity.UserInfo;
import cn.ixrelia.creprice.basic.net.Network;
import cn.ixrelia.creprice.basic.util.DeviceInfoUtil;
import cn.ixrelia.creprice.basic.util.FocusUtil;
import cn.ixrelia.creprice.basic.util.LocalStorage;
import cn.ixrelia.creprice.basic.util.PageTracker;
import cn.ixrelia.creprice.basic.util.ToastUtil;
import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.creprice.trend.activity.TrendBasicActivity;
import cn.ixrelia.creprice.trend.widget.ProgressView;
import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.presenter.ProtocolPresenter;
import cn.ixrelia.fytpersonal.presenter.contract.ProtocolChecker;
import cn.ixrelia.fytpersonal.presenter.contract.LoginResultListener;
import cn.ixrelia.fytpersonal.view.CaptchaDialog;
import com.lib.user.XieYiActivity;

import com.seltarel.AccountManager;
import com.mivenia.module.net.UrlParams;
import com.mivenia.module.net.HttpClient;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResponseCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends TrendBasicActivity implements CaptchaDialog.CaptchaListener,LoginResultListener {
	private ProgressView progressView;
	private TextView tabOne;
	private TextView tabTwo;
	private EditText etPinCode;
	private TextView tvErrorTip;
	private TextView btnGetPinCode;
	private EditText etPhone;
	private EditText etPassword;
	/**
	 * Set by a successful send; verifyPinCode refuses to run while this is null or has no pin id,
	 * so a code must be requested first, and each new send replaces it so only the latest pin id
	 * is verified.
	 */
	private PinInfo pinInfo;
    private CheckBox cbAgree;
    /**
     * Created in onCreate and used only after login, in fetchAccountInfo.
     */
    private ProtocolChecker protocolManager;
	/**
	 * Reset to 60 on each successful send and decremented once per second by countdownRunnable.
	 */
	private int countdownSeconds = 60; // 初始倒计时时间（秒）
	/**
	 * Created while the activity is constructed on the UI thread, so posted runnables may touch
	 * views; onDestroy clears its queue.
	 */
	private Handler handler = new Handler(); // Handler用于在UI线程中更新UI
	/**
	 * Assigned in the instance initializer block below, so it exists before any send response
	 * posts it.
	 */
	private Runnable countdownRunnable;

	private TextView tvUserAgreementLink;
	private TextView tvPrivacyLink;
	
	public void initViews() {
		try {
			progressView = (ProgressView) this.findViewById(R.id.progressView);

			tabOne = (TextView)this.findViewById(R.id.tab1);
    		tabOne.setOnClickListener(this);
    		tabTwo = (TextView)this.findViewById(R.id.tab2);
    		tabTwo.setOnClickListener(this);
    		
    		etPinCode = (EditText) this.findViewById(R.id.etPinCode);
    		tvErrorTip = (TextView) this.findViewById(R.id.tvErrorTip);
    		tvErrorTip.setOnClickListener(this);

    		btnGetPinCode = (TextView)this.findViewById(R.id.btnGetPinCode);
    		btnGetPinCode.setOnClickListener(this);	


    		etPhone = (EditText) this.findViewById(R.id.etPhone);
    		etPassword = (EditText) this.findViewById(R.id.etPassword);
    		
			// Leaving the phone field asks the server whether the number can be used; only error
			// responses produce feedback.
			etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						checkPhoneExists();
					}
				}
			});

			tvUserAgreementLink = (TextView) this.findViewById(R.id.tvUserAgreementLink);
			tvUserAgreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 添加下划线
			tvUserAgreementLink.setOnClickListener(this);

			tvPrivacyLink = (TextView) this.findViewById(R.id.tvPrivacyLink);
			tvPrivacyLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 添加下划线
			tvPrivacyLink.setOnClickListener(this);

			cbAgree = (CheckBox) findViewById(R.id.cbAgree);
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
    
    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
    	try {
    		super.onClick(v);
    	    switch (v.getId()) {
    	    case R.id.back:
    	    case R.id.backOne:
    	    	finish();
    			break;
    		// tvErrorTip acts as the submit control: checks run in the order network, phone,
    		// password, non-empty code, agreement box; the first failure shows a toast and stops,
    		// and verification starts only when all pass.
    		case R.id.tvErrorTip: {
    			// 判断是否有网络
                if( !Util.isNetworkAvailable(this) ) {
                    ToastUtil.showRes(R.string.network_error);
                    return;
                }

				String phoneNum = etPhone.getText().toString();
    			// 检查手机号码
    			boolean pass = validateInput(
    				phoneNum,
    				"^1[3-9]\\d{9}$",
    				"手机号码不能为空",
    				"请输入正确的手机号码"
    			);

                if (!pass) {
					FocusUtil.requestFocus(tvErrorTip);
                    return;
                }

				// Same rule registerUser applies: 6 to 16 ASCII letters or digits, so "abc123"
				// passes while "abc12" (too short) or "abc_123" (underscore) fail.
				phoneNum = etPassword.getText().toString();
				pass = validateInput(
					phoneNum,
					"^[a-zA-Z0-9]{6,16}$",
					"用户密码不能为空",
					"请输入6~16位密码"

				);

				if (!pass) {
					return;
				}

                String pinCode = etPinCode.getText().toString();
                // Only emptiness is checked here; whether the code is right is decided by the
                // server in verifyPinCode.
                if (Util.isEmptyValue(pinCode)) {
                    ToastUtil.showText("请输入正确的验证码");
					FocusUtil.requestFocus(tvErrorTip);
                    return;
                }

				if(!cbAgree.isChecked()) {
					ToastUtil.showText("请阅读并接受《用户服务协议》、《隐私政策》");
					FocusUtil.requestFocus(tvErrorTip);
					return;
				}
    			verifyPinCode();
    		}	
    			break;
    		// The phone number is validated inside sendPinCode, so the captcha resend path gets
    		// the same check.
    		case R.id.btnGetPinCode: {
    			// 判断是否有网络
                if( !Util.isNetworkAvailable(this) ) {
                    ToastUtil.showRes(R.string.network_error);
                    return;
                }
    			String phoneNum = etPhone.getText().toString();
    			// 校验手机号码
                sendPinCode(phoneNum);
    		}
    			break;
    		// Only the look of the two tabs changes; no field records which tab is selected.
    		case R.id.tab1:
    			tabOne.setBackgroundResource(R.drawable.shape_tab_right_b);
    			tabOne.setTextColor(getResources().getColor(R.color.trend_theme_color));
    			tabTwo.setBackgroundResource(0);
    			tabTwo.setTextColor(getResources().getColor(R.color.content_black_color));
    			break;
    		case R.id.tab2:
    			tabOne.setBackgroundResource(0);
    			tabOne.setTextColor(getResources().getColor(R.color.content_black_color));
    			tabTwo.setBackgroundResource(R.drawable.shape_tab_left_b);
    			tabTwo.setTextColor(getResources().getColor(R.color.trend_theme_color));
    			break;
			case R.id.tvUserAgreementLink:{
				startActivity(new Intent(this, UserAgreementActivity.class));
				break;
			}
			case R.id.tvPrivacyLink:{
				// The privacy page reuses XieYiActivity, chosen by the "privacy" value of the
				// protocolType extra.
				startActivity(new Intent(this, XieYiActivity.class).putExtra("protocolType", "privacy"));
				break;
			}
    		}
    	} catch( Exception e ) {
    		e.printStackTrace();
    	}
    	
    	
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The content view is set first so every findViewById in initViews finds the layout's
            // views.
            setContentView(R.layout.aty_register);
            super.onCreate(savedInstanceState);
            initViews();
			// Automatic page tracking is off; onResume and onPause report this page's start and
			// end by hand.
			PageTracker.setAutoTrack(false);
			protocolManager = new ProtocolPresenter();
        } catch( Exception e ) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();

		// Clearing the queue stops countdownRunnable from touching the button after the activity
		// is destroyed.
		handler.removeCallbacksAndMessages(null);// 移除任何延迟的消息
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPageEnd( "注册页" );
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageStart("注册页");
    }

	// 发送短信验证码接口
    private void sendPinCode(String phoneNum) {
		try {
			// 检查手机号码
			boolean pass = validateInput(
				phoneNum,
				"^1[3-9]\\d{9}$",
				"手机号码不能为空",
				"请输入正确的手机号码"
			);

			if (!pass) {
				return;
			}			

			// The button is disabled before the request so repeated taps cannot send duplicates;
			// it is re-enabled by the error branch, onFailure, or the end of the countdown.
			btnGetPinCode.setClickable(false);
			hideKeyboard(etPassword.getWindowToken());

			Map<String, Object> params = UrlParams.createParams(Util.getAppKey());
			params.put("type", "sms");
			params.put("action", "register");
			params.put("phone", phoneNum);

			if (progressView != null) {
				progressView.showMessage(getResources().getString(cn.ixrelia.creprice.trend.R.string.registering));
			}

			String url = Network.getUrl(Network.RequestID.send_phone_pin);
			HttpRequest request = new HttpRequest(url, params, 0);
			HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
				@Override
				public void onResponse(int code, String result) {
					// Any 2xx counts as sent; the countdown starts even if parsing gave a null
					// pinInfo, in which case only the success toast is skipped and verifyPinCode
					// will later refuse.
					if (code >= 200 && code <= 299) {
						pinInfo = (PinInfo) JsonUtil.parsePinInfo(result);
						if(pinInfo != null){
							ToastUtil.showText("获取验证码成功");
						}
						countdownSeconds = 60;// 初始倒计时时间（秒）
						btnGetPinCode.setText("重新获取验证码(" + countdownSeconds + ")");
						// Trace: the label shows 60, the first tick one second later shows 59, and
						// the 60th tick brings the count to 0 and restores the label and
						// clickability.
						handler.postDelayed(countdownRunnable, 1000); // 1秒后开始倒计时
					} else {
						ErrorInfo errorInfo = (ErrorInfo) JsonUtil.parseErrorInfo(result);
						// A 403 whose message is "botDetected" opens a captcha dialog built from
						// the captchaState in the detail info; the dialog reports back through
						// onRequestPinCode, which sends again. No dialog is shown if the activity
						// is finishing.
						if( code == 403 
							&& errorInfo != null
							&& Util.isNotEmptyValue(errorInfo.getMessage()) 
							&& "botDetected".equals(errorInfo.getMessage())) {
							// 需要人机验证时弹出验证码对话框
							JSONObject detailInfo = errorInfo.getDetailInfo();
							if (detailInfo != null) {
							    String captchaState;
								try {
									captchaState = detailInfo.getString("captchaState");
									if(Util.isNotEmptyValue(captchaState) 
									&& !RegisterActivity.this.isFinishing() ) {
										CaptchaDialog dialog = new CaptchaDialog(RegisterActivity.this, captchaState);
										dialog.setCaptchaListener(RegisterActivity.this);
										dialog.show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						} else if (code == 429  
							&& errorInfo != null
							&& Util.isNotEmptyValue(errorInfo.getMessage())
							&& "rateLimitExceeded".equals(errorInfo.getMessage())
						) {
							ToastUtil.showText("发短信过于频繁，请24小时后再尝试");
						} else if(code == 409
							&& errorInfo != null
							&& Util.isNotEmptyValue(errorInfo.getMessage()) 
							&& "actionFailed".equals(errorInfo.getMessage())
						) {
							ToastUtil.showText("发送太频繁，请稍后再试");
						} else {
							ToastUtil.showText("获取验证码失败，请稍后再试");
						}
						
						// Each non-2xx answer stops any running countdown and restores the button
						// so the user can retry.
						handler.removeCallbacks(countdownRunnable);
						btnGetPinCode.setText(getResources().getString(R.string.get_again));
						btnGetPinCode.setClickable(true);
					}
					progressView.hide();
				}
	
				@Override
				public void onFailure(int i, String s) {
					ToastUtil.showRes(R.string.network_error);
					btnGetPinCode.setClickable(true);
					progressView.hide();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			progressView.hide();
		}
	}

	// 验证短信接口
	private void verifyPinCode() {
		try {
			if (
				pinInfo == null 
				|| Util.isEmptyValue(pinInfo.getPinId())
				){
				ToastUtil.showText("请先获取正确的验证码信息");
				return;
			}
			if (progressView != null) {
				hideKeyboard(etPassword.getWindowToken());
				progressView.showMessage(getResources().getString(cn.ixrelia.creprice.trend.R.string.verify_ing));
			}
			Map<String, Object> params = UrlParams.createParams(Util.getAppKey());
			// The pin id from the last send is paired with the typed code; success must carry a
			// non-empty pinToken.
			params.put("pinId", pinInfo.getPinId());
			params.put("pinCode", etPinCode.getText().toString());
			String url = Network.getUrl(Network.RequestID.verify_phone_pin);
			HttpRequest request = new HttpRequest(url, params, 1);
			HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
				@Override
				public void onResponse(int code, String result) {
					if (code >= 200 && code <= 299) {
						Pin_Verify_Info verifyInfo = (Pin_Verify_Info) JsonUtil.parsePinVerifyInfo(result);
						// A 2xx reply without a token is treated the same as a wrong code.
						if (verifyInfo == null || Util.isEmptyValue(verifyInfo.getPinToken())) {
							ToastUtil.showText("请输入正确的验证码");
							progressView.hide();
						} else {
							// The progress view stays up here; registerUser or the later steps
							// hide it.
							registerUser(verifyInfo);
						}
					} else {
						ToastUtil.showText("请输入正确的验证码");
						progressView.hide();
					}
				}
	
				@Override
				public void onFailure(int i, String s) {
					ToastUtil.showRes(R.string.network_error);
					progressView.hide();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    // 注册用户接口
    private void registerUser(Pin_Verify_Info pinVerifyInfo) {
		try {
			Map<String, Object> params = UrlParams.createParams(Util.getAppKey());
			
			// Phone and password are validated again because the fields may have been edited while
			// the code was being verified.
			String phoneNum = etPhone.getText().toString();
			boolean pass = validateInput(
				phoneNum,
				"^1[3-9]\\d{9}$",
				"手机号码不能为空",
				"请输入正确的手机号码"
			);

			if (!pass) {
				return;
			}

			params.put("phone", phoneNum);

			String pwd = etPassword.getText().toString();
			pass = validateInput(
				pwd,
				"^[a-zA-Z0-9]{6,16}$",
				"密码不能为空",
				"请输入6~16位密码"
			);

			if (!pass) {
				return;
			}

			params.put("password", pwd);
			// The pin token from verification is what ties this registration to the verified
			// phone.
			params.put("phonePinToken", pinVerifyInfo.getPinToken());
	
			String url = Network.getUrl(Network.RequestID.user_register);
			HttpRequest request = new HttpRequest(url, params, 1);
			HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
				@Override
				public void onResponse(int code, String result) {
					// Only exactly 200 counts as success here, unlike the 2xx range used for
					// sending and verifying, so a 201 would take the error branch.
					if (code == 200) {
						UserInfo user = (UserInfo) JsonUtil.parseUserInfo(result);
						if (user == null || Util.isEmptyValue(user.getUserId())) {
							ToastUtil.showText("注册失败");
							progressView.hide();
						} else {
							// The new user id and the typed password are used to log in straight
							// away.
							autoLogin(user.getUserId());// 注册成功后登录
						}
					} else {
						ErrorInfo err = (ErrorInfo) JsonUtil.parseErrorInfo(result);// 后台返回的注册错误码
						// The server's detail text is shown only when non-empty; otherwise the
						// progress view just closes.
						if (err != null && !TextUtils.isEmpty(err.getDetail())) {
							ToastUtil.showText(err.getDetail());
						}
						progressView.hide();
					}
				}
	
				@Override
				public void onFailure(int code, String result) {
					ToastUtil.showRes(R.string.network_error);
					progressView.hide();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			progressView.hide();
		}
    }

    // 隐藏软键盘
    private void hideKeyboard(IBinder windowToken) {
		// The token is null while the view is not attached to a window, and then there is nothing
		// to hide.
		if (windowToken != null) {
			try {
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

    // 登录用户接口
	private void autoLogin(String uid) {
		try {
			Map<String, Object> params = UrlParams.createParams(Util.getAppKey());

			params.put("uid", uid);

			String password = etPassword.getText().toString();
			params.put("pwd", password);

			params.put("deviceId", DeviceInfoUtil.getDeviceId(getApplicationContext()));
			params.put("deviceName", DeviceInfoUtil.getDeviceName(getApplicationContext()));
			String url = Network.getUrl(Network.RequestID.user_login);
			HttpRequest request = new HttpRequest(url, params, 0);
			HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
				@Override
				public void onResponse(int code, String result) {
					// Login succeeds only if the body parses, has a non-null status, and that
					// status equals "OK" ignoring case; any other value shows "登录失败".
					if (code == 200) {
						UserInfo user = (UserInfo) JsonUtil.parseUserInfo(result);
						if (user == null) {
							ToastUtil.showText("登录失败");
							progressView.hide();
							return;
						}
						if (user.getStatus() == null) {
							ToastUtil.showText("登录失败");
							progressView.hide();
							return;
						}
						if (!"OK".equalsIgnoreCase(user.getStatus())) {
							progressView.hide();
							ToastUtil.showText("登录失败");
							return;
						}
						// The typed password is stored with the saved user; fetchAccountInfo later
						// copies it from this record into the refreshed profile.
						user.setPassword(etPassword.getText().toString());
						AccountManager.getInstance(RegisterActivity.this).saveUserInfo(user);
						// Must follow saveUserInfo, since fetchAccountInfo reads the user token
						// from the record saved here.
						fetchAccountInfo();
					} else {
						ErrorInfo err = (ErrorInfo) JsonUtil.parseErrorInfo(result);// 后台返回的登录错误码
						if (err != null) {
							ToastUtil.showText(err.getDetail());
						}
						progressView.hide();
					}
				}
	
				@Override
				public void onFailure(int code, String result) {
					ToastUtil.showRes(R.string.network_error);
					progressView.hide();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			progressView.hide();
		}
    }

    // 验证手机号是否存在
    private void checkPhoneExists() {
    	String phoneNum = etPhone.getText().toString();
    	Map<String, Object> params = UrlParams.createParams(Util.getAppKey());

		boolean pass = validateInput(
			phoneNum,
			"^1[3-9]\\d{9}$",
			"手机号码不能为空",
			"请输入正确的手机号码"
		);

		if (!pass) {
			return;
		}

		// The number is sent only after it passes the same format check used elsewhere, so an
		// empty or malformed number never reaches the server.
		params.put("verifyStr", phoneNum);
		params.put("type", "2");

		String url = Network.getUrl(Network.RequestID.verify_user);
		HttpRequest request = new HttpRequest(url, params, 0);
		// Only a non-200 reply with a detail message produces a toast; a 200 reply and a transport
		// failure change nothing on screen.
		HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
			@Override
			public void onResponse(int code, String result) {
				progressView.hide();
				if (code != 200) {
					ErrorInfo err = (ErrorInfo) JsonUtil.parseErrorInfo(result);
					if (err != null && err.getDetail() != null) {
						ToastUtil.showText(err.getDetail());
					}
				}
			}

			@Override
			public void onFailure(int code, String result) {
			}
		});
	}

    // 验证输入内容
    private boolean validateInput(String inputText, String regexPattern, String emptyTip, String invalidTip) {
		// An empty or null input shows emptyTip, and a non-matching one shows invalidTip, so each
		// failure shows exactly one toast. For the phone rule, 11 digits beginning with 13 match,
		// while 11 digits beginning with 12 fail the [3-9] check.
		if (!TextUtils.isEmpty(inputText)) {
			if (!inputText.matches(regexPattern)) {
				ToastUtil.showText(invalidTip);
				return false;
			}
		} else {
			ToastUtil.showText(emptyTip);
			return false;
		}
		return true;
    }

    // 获取验证码倒计时
    {
		// The runnable decrements first and then checks, so starting from 60 it reposts itself 59
		// times and ends on the 60th run.
		countdownRunnable = new Runnable() {
			@Override
			public void run() {
				countdownSeconds--;
				// While seconds remain, the button is kept unclickable and relabelled; at 0 the
				// label returns to "获取验证码" and taps are allowed again.
				if (countdownSeconds > 0) {
					btnGetPinCode.setClickable(false);
					String msg = "重新获取验证码(" + countdownSeconds + ")";
					btnGetPinCode.setText(msg);
					// 继续延迟1秒后再次执行
					handler.postDelayed(this, 1000);
				} else {
					// 倒计时结束
					btnGetPinCode.setText("获取验证码");
					btnGetPinCode.setClickable(true);
				}
			}
		};
	}

	@Override
	public void onRequestPinCode() {
		// 获取验证码接口
		String phoneNum = etPhone.getText().toString();
		// The captcha dialog's callback resends using whatever is in the phone field now, passing
		// through the same validation in sendPinCode.
		sendPinCode(phoneNum);
	}

	/**
	 * These protocol callbacks are empty, so the result of checkProtocol has no effect on this
	 * screen.
	 */
	@Override
	public void onProtocolStateChanged(ProtocolState ProState) {
		
	}

	@Override
	public void onProtocolLoaded(Protocol protocol) {
		
	}

	@Override
	public void onAgreementAccepted() {
		
	}

	@Override
	public void onProtocolError(String message) {
		
	}

	// 获取账户信息
    void fetchAccountInfo()
    {
		Map<String, Object> params = UrlParams.createParams(Util.getAppKey());
		// The user token comes from the record autoLogin just saved.
		params.put("userToken", AccountManager.getInstance(this).getUserInfo().getUserToken());

		String url = Network.getUrl(Network.RequestID.account_info);
		HttpRequest request = new HttpRequest(url, params, 0);
		HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
			@Override
			public void onResponse(int code, String result) {
				if (code == 200) {
					UserInfo user  = (UserInfo) JsonUtil.parseUserInfo(result);
					if (user == null) {
						ToastUtil.showText("登录失败");
						progressView.hide();
						return;
					}
					// The token, verification flag, status and password are carried over from the
					// login record into the fresh profile, and then the stored record is replaced
					// by it.
					UserInfo old = AccountManager.getInstance(RegisterActivity.this).getUserInfo();
					user.setUserToken(old.getUserToken());
					user.setIsVerified(old.getIsVerified());
					user.setStatus(old.getStatus());
					user.setPassword(old.getPassword());

					AccountManager.getInstance(RegisterActivity.this).clearUserInfo();
					AccountManager.getInstance(RegisterActivity.this).saveUserInfo(user);
					// Other components can listen for this action to learn that a user has logged
					// in.
					RegisterActivity.this.sendBroadcast(new Intent("cn.ixrelia.fytpersonal.action.login"));
					// The protocol check is made with the stored "protocol_no" value, with this
					// activity as its listener.
					protocolManager.checkProtocol(
					
					RegisterActivity.this,
					old.getUserToken(),
					LocalStorage.loadString(RegisterActivity.this, "protocol_no"),
					RegisterActivity.this
				);
					// The main screen opens only after syncUserData completes; the "from" extra
					// marks the entry as a registration, and finish removes this page from the
					// back stack.
					AccountManager.getDefault().syncUserData(new AccountManager.UserCallback() {
						@Override
						public void onComplete() {
							progressView.hide();
							ToastUtil.showText("注册成功");
							Intent in = new Intent();
							in.putExtra("from", "register");
							in.setClass(RegisterActivity.this, MainTabActivity.class);
							startActivity(in);
							overridePendingTransition(
									android.R.anim.fade_in,
									android.R.anim.fade_out);
							finish();
						}
					});
				} else {
					ErrorInfo err = (ErrorInfo) JsonUtil.parseErrorInfo(result);
					if (err != null && err.getDetail() != null) {
						ToastUtil.showText(err.getDetail());
					}
					progressView.hide();
				}
			}
	
			@Override
			public void onFailure(int code, String result) {
			}
		});
	}
}
