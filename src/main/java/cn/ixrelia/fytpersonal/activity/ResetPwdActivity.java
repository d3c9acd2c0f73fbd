/*
 * Drives a password reset by SMS code for the phone number in the starting intent's "tel" extra,
 * then signs the user in with the new password. Opening the screen clicks the get-code button,
 * which validates the number and requests a code. A bot-detection reply opens a captcha dialog
 * whose success asks again, and a successful reply starts a 60-second countdown on the button.
 * Submitting chains asynchronous calls: verify the code to get a pin token, reset the password
 * with that token, log in, fetch account info, then open the main tab screen. One progress view
 * stays shown across that chain, and each failure branch hides it.
 */
package cn.ixrelia.fytpersonal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixrelia.creprice.basic.entity.ErrorInfo;
import cn.ixrelia.creprice.basic.entity.PinInfo;
import cn.ixrelia.creprice.basic.entity.Pin_Verify_Info;
import com.ixlezo.entity.UserInfo;
import cn.ixrelia.creprice.basic.net.Network;
import cn.ixrelia.creprice.basic.parse.ResponseParser;
import cn.ixrelia.creprice.basic.util.DeviceInfoUtil;
import cn.ixrelia.creprice.basic.util.PageTracker;
import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.creprice.basic.util.ToastUtil;
import cn.ixrelia.creprice.trend.activity.TrendBasicActivity;
import cn.ixrelia.creprice.trend.widget.ProgressView;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.view.CaptchaDialog;

import com.seltarel.AccountManager;
import com.mivenia.module.net.UrlParams;
import com.mivenia.module.net.HttpClient;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResponseCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信验证码重置密码
 */
public class ResetPwdActivity extends TrendBasicActivity implements CaptchaDialog.CaptchaListener {

    /**
     * Number from the "tel" extra, used here only for the sent-to label; the code request and
     * login paths read the extra again.
     */
    private String phone;//电话号码
    private TextView sentToLabel;//提示信息
    private TextView getCodeButton;
    private TextView submitButton;
    private ProgressView progressView;

    private EditText passwordInput;//新密码
    private EditText pinInput;//验证码
    /**
     * Seconds left before the get-code button is clickable again; reset to 60 on each successful
     * code request and decremented once per countdownTask tick.
     */
    private int countdown = 60;
    /**
     * Each successful code request overwrites this with the parsed result, which may be null;
     * verifyPinCode refuses to run until it holds a non-empty pin id.
     */
    private PinInfo pinInfo;//验证码信息

    /**
     * Created while the activity is constructed on the main thread, so posted ticks run there and
     * may touch views; onDestroy clears everything queued on it.
     */
    private Handler uiHandler = new Handler();

    /**
     * Ticks once a second and reschedules itself. Example: starting at 60, the first tick shows 59
     * and reposts; the 60th tick drops the count to 0, restores the plain label and makes the
     * button clickable, so the wait is about 60 seconds.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if(--countdown > 0){
                getCodeButton.setClickable(false);
                String text = "重新获取验证码(" + countdown + ")";
                getCodeButton.setText(text);
                uiHandler.postDelayed(this, 1000);
            }else {
                getCodeButton.setText("获取验证码");
                getCodeButton.setClickable(true);
            }
        }
    };
    /**
     * A null token, as from a view not attached to a window, is skipped; HIDE_NOT_ALWAYS leaves
     * alone a keyboard the user opened explicitly.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * 登录
     */
    private void login(final String uid, final String pwd){
        // Runs with the phone number and the new password after a successful reset. On success the
        // progress view stays up because loadAccountInfo continues the chain; every failure branch
        // hides it. An exception while building the request is printed and only hides the progress
        // view.
        try{
            Map<String, Object> requestParams = UrlParams.createParams(Util.getAppKey());
            requestParams.put("uid", uid);
            requestParams.put("pwd", pwd);
            requestParams.put("deviceId", DeviceInfoUtil.getDeviceId(getApplicationContext()));
            requestParams.put("deviceName", DeviceInfoUtil.getDeviceName(getApplicationContext()));

            String url = Network.getUrl(Network.RequestID.user_login);
            HttpRequest httpRequest = new HttpRequest(url, requestParams, 0);

            HttpClient.getInstance().enqueue(httpRequest.buildRequest(), new ResponseCallback() {
                @Override
                public void onFailure(int statusCode, String response) {
                    ToastUtil.show("网络异常，请稍后再试");
                    progressView.hide();
                }

                @Override
                public void onResponse(int statusCode, String response) {
                    // Only an exact 200 counts as success here, unlike the 2xx range the code
                    // requests accept; other codes show the server's error detail when it parses.
                    if (statusCode == 200) {
                        UserInfo User = (UserInfo) ResponseParser.parseUserInfo(response);
                        // A parsed user with status OK, in any letter case, is a successful login;
                        // a missing user, a missing status or any other status shows a
                        // login-failure toast.
                        if ((null != User) && (null != User.getStatus())) {
                            if ("OK".equalsIgnoreCase(User.getStatus())) {

                                // The password is kept on the saved record; loadAccountInfo later
                                // copies it, with the token, verified flag and status, from this
                                // record onto the freshly fetched user.
                                User.setPassword(pwd);
                                AccountManager.getInstance(ResetPwdActivity.this).saveUserInfo(User);
                                loadAccountInfo();
                            } else {
                                progressView.hide();
                                ToastUtil.show("登录失败");
                            }
                        } else {
                            ToastUtil.show("登录失败");
                            progressView.hide();
                        }
                    } else {
                        ErrorInfo errorInfo = (ErrorInfo) ResponseParser.parseErrorInfo(response);
                        if(errorInfo != null){
                            ToastUtil.show(errorInfo.getDetail());
                        }
                        progressView.hide();
                    }
                }

            });
        }catch (Exception e) {
            e.printStackTrace();
            progressView.hide();
        }
    }

    private void requestPinCode(String phone) {
        try {
            // Accepts exactly 11 digits starting with 1 whose second digit is 3 to 9. A number
            // whose second digit is 2, or a 10-digit number, shows the invalid toast; null or
            // empty shows the empty toast. Either way nothing is sent and the button stays
            // clickable.
            if (!validateField(phone, "^1[3-9]\\d{9}$",  "手机号码不能为空", "请输入正确的手机号码")) {
                return;
            }
            // Disabled before the request so repeated taps cannot send again; failure branches
            // re-enable it, and on success the countdown does so when it ends.
            getCodeButton.setClickable(false);
            hideKeyboard(pinInput.getWindowToken());
            Map<String, Object> requestParams = UrlParams.createParams(Util.getAppKey());
            requestParams.put("type", "sms");// pin code distribute type,字符串类型。
            requestParams.put("action", "pwdreset");
            requestParams.put("phone", phone);

            if (progressView != null) {
                progressView.show(getResources().getString(R.string.wait_while));
            }

            String url = Network.getUrl(Network.RequestID.send_phone_pin);
            HttpRequest httpRequest = new HttpRequest(url, requestParams, 0);
            HttpClient.getInstance().enqueue(httpRequest.buildRequest(), new ResponseCallback() {

                @Override
                public void onFailure(int statusCode, String response) {
                    ToastUtil.show("获取验证码失败，请稍后再试");
                    getCodeButton.setClickable(true);
                    progressView.hide();
                }

                @Override
                public void onResponse(int statusCode, String response) {
                    // Any 2xx starts the countdown even if the body did not parse into PinInfo; in
                    // that case pinInfo becomes null and submitting later asks for a code first.
                    if (statusCode >= 200 && statusCode <= 299) {
                        pinInfo = (PinInfo) ResponseParser.parsePinInfo(response);
                        if (pinInfo != null) {
                            ToastUtil.show("获取验证码成功");
                        }
                        // Shows the full value at once because countdownTask decrements before
                        // displaying and its first run comes a second later.
                        countdown = 60;
                        getCodeButton.setText("重新获取验证码(" + countdown + ")");
                        uiHandler.postDelayed(countdownTask, 1000);
                    } else {
                        ErrorInfo errorInfo = (ErrorInfo) ResponseParser.parseErrorInfo(response);
                        // Each special case needs the status code and message together: 403 with
                        // botDetected asks for a captcha, 429 with rateLimitExceeded and 409 with
                        // actionFailed show their own toasts, and anything else shows the generic
                        // failure.
                        if (statusCode == 403 && errorInfo != null && Util.isNotEmptyValue(errorInfo.getMessage()) && "botDetected".equals(errorInfo.getMessage())) {
                            //设备检测未通过，需完成人机验证
                            JSONObject detailInfo = errorInfo.getDetailInfo();
                            if(detailInfo != null){
                                try{
                                    // getString throws JSONException when the key is absent; that
                                    // is caught below and no dialog appears, as with an empty
                                    // state. When the user passes the captcha, onCaptchaVerified
                                    // requests the code again.
                                    String captchaState = detailInfo.getString("captchaState");

                                    if(Util.isNotEmptyValue(captchaState)){
                                        CaptchaDialog dialog = new CaptchaDialog(ResetPwdActivity.this, captchaState);
                                        dialog.setCaptchaListener(ResetPwdActivity.this);
                                        dialog.show();
                                    }

                                }catch (JSONException e){
                                    e.printStackTrace();
                                }
                            }
                        }else if(statusCode == 429 && errorInfo != null && Util.isNotEmptyValue(errorInfo.getMessage()) && "rateLimitExceeded".equals(errorInfo.getMessage())){
                            //发送超过限制
                            ToastUtil.show("发短信过于频繁，请24小时后再尝试");

                        }else if(statusCode == 409 && errorInfo != null && Util.isNotEmptyValue(errorInfo.getMessage()) && "actionFailed".equals(errorInfo.getMessage())) {
                            //失败
                            ToastUtil.show("发送太频繁，请稍后再试");

                        }else{
                            ToastUtil.show("获取验证码失败，请稍后再试");
                        }

                        // Every non-2xx outcome, captcha included, cancels a countdown still
                        // running from an earlier success and makes the button usable again.
                        uiHandler.removeCallbacks(countdownTask);
                        getCodeButton.setText(getResources().getString(R.string.request_pin_code_2));
                        getCodeButton.setClickable(true);
                    }

                    // Hidden after both branches of a completed response.
                    progressView.hide();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            progressView.hide();
        }
    }

    /**
     * Shows msgEmpty for null or empty input and msgInvaild when the whole value does not match
     * reg, since String.matches tests the full string. Returns true only on a match; used for both
     * the phone number and the new password.
     */
    private boolean validateField(String value, String reg, String msgEmpty, String msgInvaild) {
        if (!TextUtils.isEmpty(value)) {
            if (!value.matches(reg)) {
                ToastUtil.show(msgInvaild + "");
                return false;
            }else {
                return true;
            }
        } else {

            ToastUtil.show(msgEmpty + "");
            return false;
        }
    }

    /**
     * 验证验证码
     */
    private void verifyPinCode() {
        // Needs a prior successful code request; without a pin id nothing is sent and no progress
        // view appears.
        if(pinInfo == null || Util.isEmptyValue(pinInfo.getPinId())){
            ToastUtil.show("请先获取正确的验证码信息");
            return;
        }

        if (progressView != null) {
            hideKeyboard(passwordInput.getWindowToken());
            progressView.show(getResources().getString(R.string.verify_while));
        }

        Map<String, Object> requestParams = UrlParams.createParams(Util.getAppKey());
        requestParams.put("apiKey", Util.getAppKey());	/* 应用ID */
        requestParams.put("pinId", pinInfo.getPinId());/* 验证码id */
        // Sends the code exactly as typed; the server's answer decides whether it is right, and an
        // empty entry is not checked before this request.
        requestParams.put("pinCode", pinInput.getText().toString());

        String url = Network.getUrl(Network.RequestID.verify_phone_pin);
        HttpRequest httpRequest = new HttpRequest(url, requestParams, 1);
        HttpClient.getInstance().enqueue(httpRequest.buildRequest(), new ResponseCallback() {

            @Override
            public void onFailure(int statusCode, String response) {
                ToastUtil.show("网络异常，请稍后再试");
                progressView.hide();
            }

            @Override
            public void onResponse(int statusCode, String response) {
                if (statusCode >= 200 && statusCode <= 299) {
                    Pin_Verify_Info info = (Pin_Verify_Info) ResponseParser.parsePinVerifyInfo(response);
                    // A 2xx reply without a pin token is treated as a wrong code. With a token,
                    // the progress view is left showing and resetPassword continues the chain.
                    if (Util.isEmptyValue(info.getPinToken())) {
                        ToastUtil.show("请输入正确的验证码");
                        progressView.hide();
                    } else {
                        resetPassword(info);
                    }
                } else {
                    ToastUtil.show("请输入正确的验证码");
                    progressView.hide();
                }
            }

        });
    }

    /**
     * 重置密码
     * @param pin_verify_info 验证码验证返回的信息
     */
    private void resetPassword(Pin_Verify_Info pin_verify_info) {
        // Both fields are read again because this runs from the verify callback, after the user
        // tapped submit.
        final String pinCode = pinInput.getText().toString();
        final String password = passwordInput.getText().toString();


        // An empty code stops here before any reset request is built.
        if (Util.isEmptyValue(pinCode)) {
            ToastUtil.show("请输入验证码");
            return;
        }

        
        // The password must be 6 to 16 ASCII letters or digits. A 5-character value, or one
        // containing an underscore, is rejected and the progress view is hidden.
        if(!validateField(password, "^[a-zA-Z0-9]{6,16}$", "密码不能为空", "请输入6~16位密码")){
            progressView.hide();
            return;
        }

        if (progressView != null) {
            hideKeyboard(passwordInput.getWindowToken());
            progressView.show(getResources().getString(R.string.reset_password_while));
        }


        Map<String, Object> requestParams = UrlParams.createParams(Util.getAppKey());
        requestParams.put("password", password);//新密码
        // The pin token from verification, not the typed code, authorizes the reset.
        requestParams.put("pinToken", pin_verify_info.getPinToken());

        String url = Network.getUrl(Network.RequestID.password_reset_phone);
        HttpRequest httpRequest = new HttpRequest(url, requestParams, 1);
        HttpClient.getInstance().enqueue(httpRequest.buildRequest(), new ResponseCallback() {

            @Override
            public void onFailure(int statusCode, String response) {
                ToastUtil.show("网络异常，请稍后再试");
                progressView.hide();
            }

            @Override
            public void onResponse(int statusCode, String response) {

                if (statusCode == 200) {
                    // On success the same "tel" extra becomes the login id, so the new password is
                    // used to sign in automatically.
                    String tel = getIntent().getStringExtra("tel");
                    login(tel ,password);//用新密码自动登录
                } else {
                    ErrorInfo errorInfo = (ErrorInfo) ResponseParser.parseErrorInfo(response);
                    if(errorInfo != null){
                        ToastUtil.show(errorInfo.getDetail());
                    }
                    progressView.hide();
                }
            }

        });
    }

    @Override
    public void onCaptchaVerified() {
        // Called by CaptchaDialog after the user passes the check; repeats the code request for
        // the same number, which validates it and disables the button again.
        String tel = getIntent().getStringExtra("tel");
        requestPinCode(tel);
    }

    public void initViews() {
        try {
            // Views are looked up and listeners set before performClick below, because that click
            // reaches requestPinCode, which uses getCodeButton, pinInput and progressView.
            phone = getIntent().getStringExtra("tel");
            sentToLabel = (TextView) findViewById(R.id.textview_sent_to);
            getCodeButton = (TextView) findViewById(R.id.btn_acquire);
            TextView titleView = (TextView) findViewById(R.id.top_view_text);
            submitButton = (TextView) findViewById(R.id.btn_back);

            // Both buttons route to onClick, where the btn_back id submits the new password.
            getCodeButton.setOnClickListener(this);
            submitButton.setOnClickListener(this);

            sentToLabel.setText("验证码已发送至“" + phone + "”");

            passwordInput = (EditText) findViewById(R.id.edit_code);
            pinInput = (EditText) findViewById(R.id.edit_pin);


            progressView = (ProgressView) findViewById(R.id.progress);

            // Requests a code as soon as the screen opens, through the same network check and
            // validation as a user tap.
            getCodeButton.performClick();//触发验证码请求

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void loadAccountInfo() {
        Map<String, Object> requestParams = UrlParams.createParams(Util.getAppKey());

        // Reads the token from the record login just saved, so this must run after saveUserInfo.
        requestParams.put("userToken", AccountManager.getInstance(this).getUserInfo().getUserToken());
        String url = Network.getUrl(Network.RequestID.account_info);
        HttpRequest httpRequest = new HttpRequest(url, requestParams, 0);
        HttpClient.getInstance().enqueue(httpRequest.buildRequest(), new ResponseCallback() {

            @Override
            public void onFailure(int statusCode, String response) {
                ToastUtil.show("网络异常，请稍后再试");
                progressView.hide();
            }

            @Override
            public void onResponse(int statusCode, String response) {
                if (statusCode == 200) {
                    UserInfo userInfo = (UserInfo) ResponseParser.parseUserInfo(response);
                    if (userInfo == null) {
                        ToastUtil.show("登录失败");
                        progressView.hide();
                        return;
                    }

                    // The fetched record takes the token, verified flag, status and password from
                    // the saved login record, so those values survive the clear below.
                    UserInfo oldInfo = AccountManager.getInstance(ResetPwdActivity.this).getUserInfo();
                    userInfo.setUserToken(oldInfo.getUserToken());
                    userInfo.setIsVerified(oldInfo.getIsVerified());
                    userInfo.setStatus(oldInfo.getStatus());
                    userInfo.setPassword(oldInfo.getPassword());

                    AccountManager.getInstance(ResetPwdActivity.this).clearUserInfo();
                    AccountManager.getInstance(ResetPwdActivity.this).saveUserInfo(userInfo);//保存用户信息
                    //登录后发送广播
                    Intent logintent = new Intent("cn.ixrelia.fytpersonal.action.login");
                    // Announces the login to other receivers before the user record is refreshed.
                    sendBroadcast(logintent);

                    // The progress view stays up until the refresh completes; then the main tab
                    // screen opens with from=resetpwd and this activity finishes with a fade.
                    AccountManager.getDefault().refreshUserInfo(new AccountManager.UserCallback() {
                        @Override
                        public void onComplete() {
                            progressView.hide();
                            ToastUtil.show("重置密码成功");
                            Intent intent = new Intent();
                            intent.putExtra("from", "resetpwd");
                            intent.setClass(ResetPwdActivity.this, MainTabActivity.class);
                            startActivity(intent);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            finish();

                        }
                    });

                } else {
                    ErrorInfo errorInfo = (ErrorInfo) ResponseParser.parseErrorInfo(response);
                    if (errorInfo != null) {
                        ToastUtil.show(errorInfo.getDetail());
                        errorInfo.checkToken(ResetPwdActivity.this);
                    }
                    progressView.hide();
                }
            }

        });
    }
    @Override
    public void onClick(View view) {
        try {
            super.onClick(view);

            int id = view.getId();
            switch (id) {
                case R.id.top_view_back: //返回
                    finish();
                    break;

                case R.id.btn_acquire: {//获取验证码
                    // The get-code and submit taps both stop with a tip when no network is
                    // available, so no request or progress view starts.
                    if (!Util.isNetworkAvailable(this)) {
                        ToastUtil.showRes(R.string.network_before_pin_tip);
                        return;
                    }
                    String tel = getIntent().getStringExtra("tel");
                    requestPinCode(tel);

                }
                    break;

                case R.id.btn_back: {//提交修改密码
                    if (!Util.isNetworkAvailable(this)) {

                        ToastUtil.showRes(R.string.network_before_pin_tip);
                        return;
                    }
                    verifyPinCode();
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            setContentView(R.layout.activity_phone_reset_pwd);
            super.onCreate(savedInstanceState);
            // Automatic page tracking is turned off; onResume and onPause report this page's start
            // and end by name instead.
            PageTracker.setAutoTrackEnabled(false);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops countdown ticks still queued, so none run against the views after the activity is
        // gone.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPageEnd("找回密码页");
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageStart("找回密码页");
    }
}
