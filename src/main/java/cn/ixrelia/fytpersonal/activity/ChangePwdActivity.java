/*
 * Lets the signed-in user reset their password with an SMS code sent to their bound phone. Tapping
 * the get-code button calls sendPinCode, which stores pinInfo and starts a 120-second countdown on
 * success; a 403 "botDetected" reply opens a CaptchaDialog, and passing it calls onCaptchaPassed,
 * which sends again. Submitting checks the inputs and runs verifyPinCode, which trades pinId and
 * the typed code for a pinToken. Only then does resetPassword post the new password; on success it
 * logs the user out and opens the login page. The handler is also a liveness flag: onDestroy nulls
 * it, and the send-code callbacks return early once it is null.
 */
package cn.ixrelia.fytpersonal.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixrelia.creprice.basic.json.JsonUtil;
import cn.ixrelia.creprice.basic.entity.ErrorInfo;
import cn.ixrelia.creprice.basic.entity.PinInfo;
import cn.ixrelia.creprice.basic.entity.Pin_Verify_Info;
import cn.ixrelia.creprice.basic.net.Network;
import cn.ixrelia.creprice.basic.util.PageTracker;
import cn.ixrelia.creprice.basic.util.ToastUtil;
import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.creprice.trend.activity.TrendBasicActivity;
import cn.ixrelia.creprice.trend.widget.ProgressView;
import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.view.CaptchaDialog;
import com.lib.user.UpdateUserInfoActivity;

import com.seltarel.AccountManager;
import com.mivenia.module.net.UrlParams;
import com.mivenia.module.net.HttpClient;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResponseCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CaptchaListener so that a passed captcha can send the SMS request again for the
 * stored phone.
 */
public class ChangePwdActivity extends TrendBasicActivity implements CaptchaDialog.CaptchaListener{

    private EditText passwordText;
    private TextView submitButton,phoneText,sendCodeButton;
    private EditText pinCodeText;
    /**
     * Read from AccountManager.currentUser in initViews and again in onResume; when it is empty,
     * both sending a code and submitting are blocked in onClick.
     */
    private String phone;//绑定手机
    private ProgressView progressView;

    /**
     * Launches this page from any Context with an explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ChangePwdActivity.class);
        context.startActivity(starter);
    }

    /**
     * 主要逻辑代码，初始化控件等
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is printed and swallowed, so the page can stay open with some
        // views unbound.
        try {
            setContentView(R.layout.activity_change_pwd);
            super.onCreate(savedInstanceState);
            PageTracker.setAutoTrack(false);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by each 2xx send-code reply; verifyPinCode will not run until this holds a non-empty
     * pinId.
     */
    private PinInfo pinInfo;
    /**
     * Seconds left before the send button unlocks; set to 120 on each successful send and
     * decremented once per tick by countdownTask.
     */
    private int countdown = 120;
    /**
     * Posts countdown ticks on the main thread; onDestroy sets it to null, which the send-code
     * callbacks check before touching views.
     */
    private Handler handler = new Handler();

    /**
     * Reused for each countdown label and cleared after use, so no new builder is made per tick.
     */
    private StringBuilder textBuilder = new StringBuilder();

    /**
     * Enabled shows a light-green background and allows clicks; disabled shows dark gray and
     * ignores clicks.
     */
    private void setSendCodeEnabled(boolean enabled) {
        sendCodeButton.setClickable(enabled);
        sendCodeButton.setBackground(getResources().getDrawable(enabled? R.drawable.g_circle_rect_light_green:R.drawable.g_circle_rect_dark_gray));
    }

    /**
     * Decrements before checking, so the first tick after a reset to 120 shows "119s后重试"; it
     * reposts itself every 1000 ms while the value stays above 0, and at 0 it restores the label
     * and re-enables the button, about two minutes in all.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown > 0) {
                setSendCodeEnabled(false);
                textBuilder.append(countdown).append("s后重试");
                sendCodeButton.setText(textBuilder.toString());
                textBuilder.setLength(0);
                handler.postDelayed(countdownTask, 1000);
            } else {
                sendCodeButton.setText("获取验证码");
                setSendCodeEnabled(true);
            }
        }
    };

    /**
     * getWindowToken returns null for a view that is not attached, so a null token skips hiding.
     */
    private void hideKeyboard(IBinder binder) {
        if (binder != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 发送验证码短信
     */
    private void sendPinCode(String phone) {
        try {
            // The whole string must be 11 digits: a 1, then a digit from 3 to 9, then nine more
            // digits; for example "13812345678" passes and "12812345678" fails.
            if (!checkInput(phone, "^1[3-9]\\d{9}$", "手机号码不能为空", "请输入正确的手机号码")) {
                return;
            }
            // Disabled before the request is queued, so repeated taps cannot queue more sends; the
            // error and failure paths re-enable it.
            setSendCodeEnabled(false);
            hideKeyboard(pinCodeText.getWindowToken());
            Map<String, Object> params = UrlParams.createParams(Util.getAppKey());
            params.put("type", "sms");
            params.put("action", "pwdreset");
            params.put("phone", phone);
            if (progressView != null) {
                progressView.showMessage(getResources().getString(R.string.progress_sending_pin));
            }
            String url = Network.getUrl(Network.RequestID.send_phone_pin);
            HttpRequest request = new HttpRequest(url, params, 0);
            // The callbacks below update views directly.
            HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
                @Override
                public void onResponse(int statusCode, String response) {
                    // A null handler means onDestroy has run, so the reply is dropped without
                    // touching views.
                    if (handler == null) {
                        return;
                    }

                    // Any 2xx starts the countdown, even when parsing fails; in that case there is
                    // no toast, pinInfo is null, and submitting later asks the user to get a code
                    // first.
                    if (statusCode >= 200 && statusCode <= 299) {
                        pinInfo = (PinInfo) JsonUtil.parsePinInfo(response);
                        if (pinInfo != null) {
                            ToastUtil.showToast("获取验证码成功");
                        }
                        countdown = 120;
                        // Set at once because countdownTask first runs one second later.
                        sendCodeButton.setText(countdown + "s后重试");
                        handler.postDelayed(countdownTask, 1000);
                    } else {
                        ErrorInfo errorInfo = (ErrorInfo) JsonUtil.parseError(response);
                        // Each error is matched on both the status and the message: 403
                        // "botDetected" opens a captcha, 429 "rateLimitExceeded" and 409
                        // "actionFailed" show their own toasts, and anything else shows a generic
                        // failure toast.
                        if (statusCode == 403
                                && errorInfo != null
                                && Util.isNotEmptyValue(errorInfo.getMessage())
                                && "botDetected".equals(errorInfo.getMessage())) {
                            JSONObject jsonObject = errorInfo.getDetailInfo();
                            if (jsonObject != null) {
                                try {
                                    // getString throws JSONException when the key is missing; the
                                    // catch below prints it, and no dialog is shown.
                                    String captchaState = jsonObject.getString("captchaState");
                                    if (Util.isNotEmptyValue(captchaState)) {
                                        CaptchaDialog captchaDialog = new CaptchaDialog(ChangePwdActivity.this, captchaState);
                                        captchaDialog.setCaptchaListener(ChangePwdActivity.this);
                                        captchaDialog.show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (statusCode == 429
                                && errorInfo != null
                                && Util.isNotEmptyValue(errorInfo.getMessage())
                                && "rateLimitExceeded".equals(errorInfo.getMessage())) {
                            ToastUtil.showToast("发短信过于频繁，请24小时后再尝试");
                        } else if (statusCode == 409
                                && errorInfo != null
                                && Util.isNotEmptyValue(errorInfo.getMessage())
                                && "actionFailed".equals(errorInfo.getMessage())) {
                            ToastUtil.showToast("发送太频繁，请稍后再试");
                        } else {
                            ToastUtil.showToast("获取验证码失败，请稍后再试");
                        }
                        // Every error branch cancels any pending tick, restores the button text
                        // and re-enables it, so the user can retry at once.
                        handler.removeCallbacks(countdownTask);
                        sendCodeButton.setText(getResources().getString(R.string.get_pin));
                        setSendCodeEnabled(true);
                    }
                    progressView.hide();
                }

                @Override
                public void onFailure(int statusCode, String errorMessage) {
                    if (handler == null) {
                        return;
                    }
                    // A transport failure re-enables the button and hides progress but leaves the
                    // label as it was.
                    setSendCodeEnabled(true);
                    progressView.hide();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            progressView.hide();
        }

    }

    /**
     * String.matches requires the whole input to match the pattern. An empty or null input toasts
     * errorMessage1, a mismatch toasts errorMessage2, and only a match returns true.
     */
    private boolean checkInput(String input, String pattern, String errorMessage1, String errorMessage2) {
        if (!TextUtils.isEmpty(input)) {
            if (input.matches(pattern)) {
                return true;
            } else {
                ToastUtil.showToast("" + errorMessage2);
                return false;
            }
        } else {
            ToastUtil.showToast("" + errorMessage1);
            return false;
        }
    }

    /**
     * Called only from verifyPinCode once it has a non-empty pinToken; the token, not the typed
     * code, authorises the new password.
     */
    private void resetPassword(Pin_Verify_Info pin_verify_info) {
        String pinCode = pinCodeText.getText().toString();
        String password = passwordText.getText().toString();
        if(Util.isEmptyValue(pinCode)){
            ToastUtil.showToast("请先输入验证码");
            return ;
        }
        // Allows 6 to 30 ASCII letters or digits only: "abc12" fails as too short, and "abc_123"
        // fails because of the underscore.
        if (!checkInput(password, "^[a-zA-Z0-9]{6,30}$", "密码不能为空", "请输入6~30位密码")) {
            return;
        }
        if(progressView != null){
            hideKeyboard(passwordText.getWindowToken());
            progressView.showMessage(getResources().getString(R.string.progress_reset_pwd));
        }
        Map<String, Object> params = UrlParams.createParams(Util.getAppKey());
        params.put("password", password);
        params.put("pinToken", pin_verify_info.getPinToken());
        String url = Network.getUrl(Network.RequestID.password_reset_phone);
        HttpRequest request = new HttpRequest(url, params, 1);
        HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
            @Override
            public void onResponse(int statusCode, String response) {
                progressView.hide();
                // Only exactly 200 counts as success here, so any other status, including another
                // 2xx, goes to the error branch.
                if(statusCode == 200){
                    dialogUtil.showDialog(null,"密码修改成功","重新登录",null, new DialogInterface
                            .OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Finishes this page, clears the session and then opens LoginActivity,
                            // so the user must sign in again with the new password.
                            finish();
                            AccountManager.getInstance(ChangePwdActivity.this).logout();
                            openActivity(LoginActivity.class);
                        }
                    }, null);
                }else{
                    // The server's detail text is shown; if the body cannot be parsed, no message
                    // is shown.
                    ErrorInfo errorInfo = (ErrorInfo) JsonUtil.parseError(response);
                    if (errorInfo != null) {
                        ToastUtil.showToast(errorInfo.getDetail());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                progressView.hide();
            }
        });
    }

    /**
     * 校验验证码
     */
    private void verifyPinCode() {
        // The pinId from the last successful send is needed to check the typed code.
        if (pinInfo != null && !Util.isEmptyValue(pinInfo.getPinId())) {
            if(progressView != null){
                hideKeyboard(passwordText.getWindowToken());
                progressView.showMessage(getResources().getString(R.string.get_pin));
            }
            Map<String, Object> params = UrlParams.createParams(Util.getAppKey());
            params.put("apiKey", Util.getAppKey());
            params.put("pinId", pinInfo.getPinId());
            params.put("pinCode", pinCodeText.getText().toString());
            String url = Network.getUrl(Network.RequestID.verify_phone_pin);
            HttpRequest request = new HttpRequest(url, params, 1);
            HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
                @Override
                public void onResponse(int statusCode, String response) {
                    // On a valid token the progress view stays up, and resetPassword's callbacks
                    // hide it; every other outcome hides it here.
                    if (statusCode >= 200 && statusCode <= 299) {
                        Pin_Verify_Info pin_verify_info = (Pin_Verify_Info) JsonUtil.parseVerifyInfo(response);
                        if(Util.isEmptyValue(pin_verify_info.getPinToken())){
                            ToastUtil.showToast("请输入正确的验证码");
                            progressView.hide();
                        }else {
                            resetPassword(pin_verify_info);
                        }
                    }else{
                        ToastUtil.showToast("请输入正确的验证码");
                        progressView.hide();
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorMessage) {
                    progressView.hide();
                    ToastUtil.showToast(R.string.network_not_available);
                }
            });
        } else {
            ToastUtil.showToast("请先获取验证码");
        }
    }


    /**
     * Goes through the same phone check and request as a button tap.
     */
    @Override
    public void onCaptchaPassed() {
        sendPinCode(phone);
    }

    /**
     * Binds views and registers this activity as the click listener; setSendCodeEnabled runs last,
     * after sendCodeButton is bound.
     */
    public void initViews(){
        try {
            phone = AccountManager.currentUser.getPhone();
            //用户更新手机逻辑控制:如果手机号为空则在更新个人手机号页面进行手机号设置
            phoneText = (TextView)findViewById(R.id.tv_phone_number_showy);
            sendCodeButton = (TextView) findViewById(R.id.tv_get_pincode_y);
            TextView tv_update_phone_je = (TextView)findViewById(R.id.tv_update_phone_je);
            submitButton = (TextView) findViewById(R.id.tv_submit_pwd_change_y);

            sendCodeButton.setOnClickListener(this);
            submitButton.setOnClickListener(this);
            findViewById(R.id.tv_update_phone_y).setOnClickListener(this);
            // When no phone is bound, a prompt is shown in place of the number.
            if(TextUtils.isEmpty(phone)){
                phoneText.setText("先修改手机号");
            }else{
                phoneText.setText(phone);
            }
            passwordText = (EditText)findViewById(R.id.et_new_pwd_y);
            pinCodeText = (EditText) findViewById(R.id.et_pin_code_y);
            progressView = (ProgressView)findViewById(R.id.progress_view_change_pwd_page);
            setSendCodeEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Clicks are routed by view id, and exceptions are printed and swallowed.
     */
    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);
            switch (v.getId()) {
                case R.id.btn_back_y:
                    finish();
                    break;
                case R.id.tv_update_phone_y:
                    // Opens the profile editor so a phone can be set; onResume reads the phone
                    // again when the user returns.
                    Intent intent1 = new Intent(this, UpdateUserInfoActivity.class);
                    intent1.putExtra("updateflag", 3);
                    startActivity(intent1);
                    break;
                case R.id.tv_get_pincode_y:
                    // Sending needs a bound phone and a network connection; both are checked
                    // before any request.
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showToast(R.string.phone_empty_hint);
                        return;
                    }
                    if (!Util.isNetworkAvailable(this)) {
                        ToastUtil.showToast(R.string.network_not_available);
                        return;
                    }
                    sendPinCode(phone);
                    break;
                case R.id.tv_submit_pwd_change_y:
                    if(TextUtils.isEmpty(phone)){
                        ToastUtil.showToast(R.string.phone_empty_hint);
                        return;
                    }
                    if (!Util.isNetworkAvailable(this)) {
                        ToastUtil.showToast(R.string.network_not_available);
                        return;
                    }
                    // Same checks as in resetPassword, run here so bad input is flagged before the
                    // verify request is sent.
                    String pinCode = pinCodeText.getText().toString();
                    String password = passwordText.getText().toString();
                    if(Util.isEmptyValue(pinCode)){
                        ToastUtil.showToast("请先输入验证码");
                        return ;
                    }
                    if (!checkInput(password, "^[a-zA-Z0-9]{6,30}$", "密码不能为空", "请输入6~30位密码")) {
                        return;
                    }
                    verifyPinCode();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Removes every pending callback, including countdown ticks, then nulls the handler so
     * in-flight send-code replies return early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
    @Override
    protected void onPause() {
        // Ends the page-tracking span that onResume started.
        super.onPause();
        //与onResume对应
        PageTracker.onPageEnd("修改密码页");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //与onPause对应
        PageTracker.onPageStart("修改密码页");
        // Read again on every resume so a number set in the profile editor shows up here.
        phone = AccountManager.currentUser.getPhone();
        if(TextUtils.isEmpty(phone)){
            phoneText.setText("先修改手机号");
        }else{
            phoneText.setText(phone);
        }
    }
}
