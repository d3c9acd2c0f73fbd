/*
 * Runs a phone-based password reset screen: on opening it reads the phone number passed as the
 * "tel" extra and requests an SMS code at once. When the update button is tapped it verifies the
 * entered code, resets the password with the returned token, logs in with the new password and
 * refreshes the stored account before closing. Each step starts the next from inside the previous
 * network callback, so the chain goes on only while each reply succeeds. The pinInfo field links
 * the two halves: the code request sets it and verification reads it. A handler-driven countdown
 * keeps the code button disabled between requests, and progressView stays shown across the chain
 * until a failure or finish.
 */
package com.lib.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlezo.broadcast.BroadcastHelper;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.PinInfo;
import com.ixlezo.entity.Pin_Verify_Info;
import com.ixlezo.entity.UserInfo;
import com.ixlezo.net.Network;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.lib.R;
import com.lib.activity.BasicActivity;
import com.lib.helper.ToastUtils;
import com.lib.view.ProgressView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the callback of the picture-captcha dialog that opens when the code request is
 * answered with 403 botDetected.
 */
public class ResetPwdActivity extends BasicActivity implements PicCodeDialog.PicCodeCallback {
    private ProgressView progressView;
    private TextView codeButton;
    private TextView updateButton;
    private TextView tipView;
    private TextView codeTitle;
    private PinInfo pinInfo;
    private EditText codeInput;
    private EditText newPwdInput;
    private String phone;
    /**
     * Seconds left before another code may be requested; reset to 60 on each successful send.
     */
    private int countdown = 60; //验证码倒计时变量
    /**
     * Created with the activity on the main thread, so the posted countdown runs there and may
     * update the button.
     */
    private Handler handler = new Handler();
    /**
     * Each run lowers countdown by one and reposts itself a second later while it stays positive.
     * Started at 60 with a one-second delay, the button shows 59, 58 and so on down to 1, and the
     * run that reaches 0 restores the label and re-enables the button about 60 seconds after the
     * send.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown > 0) {
                // Disabling again on each tick keeps the button locked for the whole countdown.
                codeButton.setClickable(false);
                String countdownText = "重新获取验证码(" + countdown + ")";
                codeButton.setText(countdownText);
                handler.postDelayed(this, 1000); // 每秒更新一次
            } else {
                codeButton.setText("获取验证码");
                codeButton.setClickable(true);
            }
        }
    };


    /**
     * 验证输入格式是否合法
     */
    private boolean validateInput(String value, String regex, String emptyError, String formatError) {
        // The empty check comes first, so a null or empty value shows emptyError rather than
        // formatError; String.matches needs the whole value to fit, so a partial match fails.
        if (!TextUtils.isEmpty(value)) {
            if (value.matches(regex)) {
                return true;
            } else {
                tipView.setText(formatError);
                return false;
            }
        } else {
            tipView.setText(emptyError);
            return false;
        }
    }


    /**
     * 验证 PIN 验证码
     */
    private void verifyPinCode() {
        // pinInfo is set only by a successful code request, so tapping update before that, or
        // after a reply without a pin id, stops here with no network call.
        if (pinInfo == null || Util.isBlankOrZero(pinInfo.getPinId()) ) {
            ToastUtils.showToastText("请先获取正确的验证码信息");
            return;
        }
        if (progressView != null) {
            // The keyboard is hidden only when a progress view exists to show.
            hideKeyboard(newPwdInput.getWindowToken());
            progressView.show(getResources().getString(R.string.string_register));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        params.put("pinId", pinInfo.getPinId());
        // The typed code is sent as is; the blank check in resetPassword runs only after the
        // server accepts it.
        params.put("pinCode", codeInput.getText().toString());

        Network.post(Network.RequestID.verify_phone_pin, params, new Network.Callback() {
            @Override
            public void onResult(int statusCode, Object result) {
                if (statusCode >= 200 && statusCode <= 299) {
                    // This local Pin_Verify_Info shadows the pinInfo field, which stays unchanged.
                    Pin_Verify_Info pinInfo = (Pin_Verify_Info) result;
                    if (pinInfo == null || Util.isBlankOrZero(pinInfo.getPinToken())) {
                        ToastUtils.showToastText("请输入正确的验证码");
                        progressView.hide();
                    } else {
                        // Progress stays shown, since resetPassword takes over from here.
                        resetPassword(pinInfo);
                    }
                } else {
                    ToastUtils.showToastText("请输入正确的验证码");
                    progressView.hide();
                }
            }
        });
    }

    /**
     * 重置密码
     */
    private void resetPassword(Pin_Verify_Info pinInfo) {
        String code = codeInput.getText().toString();
        String password = newPwdInput.getText().toString();

        if (Util.isBlankOrZero(code) ){
            ToastUtils.showToastText("请输入验证码");
            progressView.hide();
            return;
        }
        // Passwords must be 6 to 16 ASCII letters or digits: "abc123" passes, while "abc12" and
        // "abc_123" fail. Progress is hidden because verifyPinCode left it showing.
        if (!validateInput(password, "^[a-zA-Z0-9]{6,16}$", "密码不能为空", "请输入6~16位密码")) {
            progressView.hide();
            return;
        }
        if (progressView != null) {
            hideKeyboard(newPwdInput.getWindowToken());
            // Replaces the registering message with the wait message for the rest of the chain.
            progressView.show(getResources().getString(R.string.string_wait));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        params.put("password", password);
        params.put("pinToken", pinInfo.getPinToken());

        Network.post(Network.RequestID.password_reset_phone, params, new Network.Callback() {
            @Override
            public void onResult(int statusCode, Object result) {
                // Only exactly 200 counts as success here, unlike the 2xx range accepted by the
                // code requests.
                if (statusCode == 200) {
                    // Logs in with the "tel" extra as login name and the password that was just
                    // set.
                    loginUser(getIntent().getStringExtra("tel"), password);
                } else {
                    ErrorInfo error = (ErrorInfo) result;
                    if (error != null) {
                        ToastUtils.showToastText(error.getDetail());
                    }
                    progressView.hide();
                }
            }
        });
    }



    /**
     * Sends an SMS code for the reset after checking that the number is 11 digits starting with 1
     * and then 3 to 9, e.g. 13812345678 passes and 12812345678 fails.
     */
    private void sendPinCode(String phone) {
        try {
            if (!validateInput(phone, "^1[3-9]\\d{9}$", "手机号码不能为空", "请输入正确的手机号码")) {
                return;
            }
            // The button is locked before the request so repeated taps cannot send twice while
            // waiting; a failure or the countdown's end unlocks it.
            codeButton.setClickable(false);
            hideKeyboard(codeInput.getWindowToken());
            Map<String, Object> params = new HashMap<>();
            params.put("apiKey", Util.getApiKey());
            params.put("action", "pwdreset");
            params.put("phone", phone);

            if (progressView != null) {
                progressView.show(getResources().getString(R.string.string_getcode));
            }

            Network.get(Network.RequestID.send_phone_pin, params, new Network.Callback() {
                @Override
                public void onResult(int statusCode, Object result) {
                    if (statusCode >= 200 && statusCode <= 299) {
                        // Stored even when null; verifyPinCode then refuses to continue.
                        pinInfo = (PinInfo) result;
                        if (pinInfo != null) {
                            ToastUtils.showToastText("获取验证码成功");
                        }
                        // The label is set at once because the runnable's first run comes a second
                        // later.
                        countdown = 60;
                        codeButton.setText("重新获取验证码(" + countdown + ")");
                        handler.postDelayed(countdownRunnable, 1000);
                    }
                    else {
                        ErrorInfo errorInfo = (ErrorInfo) result;
                        // The message is compared only after its non-blank check, so each branch
                        // needs both the status and the exact message.
                        if (statusCode == 403 && errorInfo != null  && Util.isNotBlankOrZero(errorInfo.getMessage()) && errorInfo.getMessage().equals("botDetected")) {
                            // 需要图形验证码
                            JSONObject detailInfo = errorInfo.getDetailInfo();
                            if (detailInfo != null) {
                                try {
                                    // getString throws when captchaState is missing, which the
                                    // catch below only prints, and no dialog is shown.
                                    String captchaState = detailInfo.getString("captchaState");
                                    if (Util.isNotBlankOrZero(captchaState)) {
                                        // The captcha dialog is shown only when captchaState is
                                        // non-blank.
                                        PicCodeDialog dialog = new PicCodeDialog(ResetPwdActivity.this, captchaState);
                                        dialog.setCallback(ResetPwdActivity.this);
                                        dialog.show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (statusCode == 429 && errorInfo != null  && Util.isNotBlankOrZero(errorInfo.getMessage()) && errorInfo.getMessage().equals("rateLimitExceeded")) {
                            //过于频繁
                            ToastUtils.showToastText("发短信过于频繁，请24小时后再尝试");
                        } else if (statusCode == 409 && errorInfo != null  && Util.isNotBlankOrZero(errorInfo.getMessage()) && errorInfo.getMessage().equals("actionFailed")) {
                            //太频繁
                            ToastUtils.showToastText("发送太频繁，请稍后再试");
                        } else {
                            //其他未知短信错误
                            if (errorInfo != null && Util.isNotBlankOrZero(errorInfo.getMessage())) {
                                ToastUtils.showToastText("获取验证码失败，请稍后再试(" + errorInfo.getMessage() + ")");
                            } else {
                                ToastUtils.showToastText("获取验证码失败，请稍后再试");
                            }
                        }
                        // 验证码发送失败，移除再次的倒计时并恢复按钮状态
                        handler.removeCallbacks(countdownRunnable);
                        // Every failure branch, the captcha one included, ends with the button
                        // re-enabled so the user can retry.
                        codeButton.setText(getResources().getString(R.string.string_register_get_sms));
                        codeButton.setClickable(true);
                    }

                    // Progress is hidden on both success and failure of the code request.
                    progressView.hide();
                }
            });

        } catch (Exception e) {
            // A failure while building or sending the request is printed and only the progress
            // view is hidden.
            e.printStackTrace();
            progressView.hide();
        }
    }

    private void hideKeyboard(IBinder windowToken) {
        // A null token means the view has no window, so there is no keyboard to hide.
        if (windowToken != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Logs in with the new password, stores the user in the session and then loads the account
     * details; progress stays shown on success.
     */
    private void loginUser(String loginName, String password) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("apiKey", Util.getApiKey());
            params.put("uid", loginName);
            params.put("pwd", password);


            Network.get(Network.RequestID.user_login, params, new Network.Callback() {
                @Override
                public void onResult(int statusCode, Object result) {

                    if (statusCode == 200) {
                        UserInfo userInfo = (UserInfo) result;
                        if (userInfo == null || userInfo.getStatus() == null) {
                            ToastUtils.showToastText("登录失败");
                            progressView.hide();
                            return;
                        }

                        // A 200 reply still fails unless its status equals OK, ignoring case.
                        if (!userInfo.getStatus().equalsIgnoreCase("OK")) {
                            progressView.hide();
                            ToastUtils.showToastText("登录失败");
                            return;
                        }

                        // The password is set on the user before it is saved to the session.
                        userInfo.setPassword(password);
                        UserSession.initInstance(ResetPwdActivity.this).saveUserInfo(userInfo);
                        // Other screens are told of the login before the account details are
                        // fetched.
                        BroadcastHelper.sendAction("action_login");
                        fetchAccountInfo();
                    } else {
                        ErrorInfo errorInfo = (ErrorInfo) result;
                        if (errorInfo != null) {
                            ToastUtils.showToastText(errorInfo.getDetail());
                        }
                        progressView.hide();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progressView.hide();
        }
    }

    /**
     * 获取账户信息
     */
    void fetchAccountInfo() {
        Map<String, Object> _params = new HashMap<>();
        _params.put("apiKey", Util.getApiKey());
        // Reads the token from the session user that loginUser just saved.
        _params.put("userToken", UserSession.initInstance(this).getCurrentUser().getUserToken());

        Network.get(Network.RequestID.account_info, _params, new Network.Callback() {
            @Override
            public void onResult(int statusCode, Object result) {
                if (statusCode == 200) {
                    UserInfo userInfo = (UserInfo) result;
                    if (userInfo == null) {
                        ToastUtils.showToastText("登录失败");
                        progressView.hide();
                        return;
                    }
                    // The account reply replaces the stored user, so the token, verified flag,
                    // status and password are carried over from the user saved at login.
                    UserInfo oldUserInfo = UserSession.initInstance(ResetPwdActivity.this).getCurrentUser();
                    userInfo.setUserToken(oldUserInfo.getUserToken());
                    userInfo.setIsVerified(oldUserInfo.getIsVerified());
                    userInfo.setStatus(oldUserInfo.getStatus());
                    userInfo.setPassword(oldUserInfo.getPassword());

                    // The session login is refreshed before the merged user is saved, then the
                    // screen closes.
                    UserSession.initInstance(ResetPwdActivity.this).refreshLogin();
                    UserSession.initInstance(ResetPwdActivity.this).saveUserInfo(userInfo);
                    finish();

                } else {
                    ErrorInfo errorInfo = (ErrorInfo) result;
                    if (errorInfo != null) {
                        ToastUtils.showToastText(errorInfo.getDetail());
                        // Token checks run on failure with this activity as the context.
                        errorInfo.checkToken(ResetPwdActivity.this);
                    }
                    progressView.hide();
                }
            }
        });
    }

    public void initViews() {
        try {
            phone = getIntent().getStringExtra("tel");
            codeTitle = findViewById(R.id.tv_code_title);
            codeButton = (TextView) findViewById(R.id.tv_code);
            tipView = findViewById(R.id.tv_tip);
            updateButton = (TextView) findViewById(R.id.tv_update);
            codeButton.setOnClickListener(this);
            updateButton.setOnClickListener(this);
            // The title names the number before the send is confirmed.
            codeTitle.setText("验证码已发送至“" + phone + "”");

            newPwdInput = findViewById(R.id.et_newpwd);
            codeInput = findViewById(R.id.et_code);
            // Must be assigned before the automatic click below, because sendPinCode shows this
            // progress view.
            progressView = findViewById(R.id.account_login_id_login_progress);
            // 自动触发获取验证码
            codeButton.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both action buttons check connectivity first; with no network a toast appears and nothing is
     * sent. Exceptions are printed and swallowed.
     */
    @Override
    public void onClick(View view) {
        try {
            super.onClick(view);
            if (view.getId() == R.id.ll_back) {
                finish();
            } else if (view.getId() == R.id.tv_code) { // 获取验证码
                if (!Util.isNetworkAvailable(this)) {
                    ToastUtils.showToastRes(R.string.no_active_network);
                    return;
                }
                // Reads the "tel" extra again rather than the phone field; both come from the same
                // intent.
                sendPinCode(getIntent().getStringExtra("tel"));
            } else if (view.getId() == R.id.tv_update) { // 重置密码
                if (!Util.isNetworkAvailable(this)) {
                    ToastUtils.showToastRes(R.string.no_active_network);
                    return;
                }
                verifyPinCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The layout is inflated before initViews looks up its views; any exception during
            // setup is printed and not rethrown.
            setContentView(R.layout.acticity_resetpwd);
            super.onCreate(savedInstanceState);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
