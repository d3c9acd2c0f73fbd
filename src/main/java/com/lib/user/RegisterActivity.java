/*
 * Runs the phone-number sign-up screen, where the user gets an SMS code and the account is created
 * through three chained network calls. sendPhonePin stores the returned PinInfo in a field and
 * starts a one-second countdown on the code button. verifyPhonePin needs that field, posts the
 * typed code, and when a token comes back it hands that token to registerUser. registerUser posts
 * phone, password and token, and closes the screen when a user id comes back. The progress view
 * shown before the code check stays up through registration and is hidden on each failure path.
 * Separately, the phone field losing focus triggers a user check, and the agreement checkbox
 * enables or disables the register button.
 */
package com.lib.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.PinInfo;
import com.ixlezo.entity.Pin_Verify_Info;
import com.ixlezo.entity.UserInfo;
import com.ixlezo.net.Network;
import com.ixlezo.util.Util;
import com.lib.R;
import com.lib.activity.BasicActivity;
import com.lib.helper.ToastUtils;
import com.lib.view.ProgressView;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Also acts as PicCodeDialog's callback: sendPhonePin passes this activity to setCallback when the
 * server asks for a picture code.
 */
public class RegisterActivity extends BasicActivity implements PicCodeDialog.PicCodeCallback {
    private ProgressView progressView = null;
    private EditText pinCodeInput = null;
    private TextView codeButton = null;
    private TextView saleTab = null;
    private TextView leaseTab = null;
    private TextView registerButton = null;
    TextView agreementText;
    private TextView registerZhongjieButton = null;
    private TextView registerBankButton = null;
    private EditText phoneInput = null;
    private EditText passwordInput = null;

    private CheckBox agreementCheck;
    /**
     * Seconds left before the code button unlocks. sendPhonePin resets it to 60 on success, and
     * only countdownTask decrements it. Example: from 60 the first tick after one second shows
     * (59), and the tick that reaches 0 restores the label, so the button stays locked for about
     * 60 seconds.
     */
    private int countdownSeconds = 60;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * countdownTask runs on the UI thread and may touch codeButton.
     */
    private Handler handler = new Handler();
    /**
     * Filled from a successful send_phone_pin reply. verifyPhonePin refuses to run while it is
     * null or has a blank id, so the code must be requested before registering.
     */
    private PinInfo pinInfo;
    // Ticks once per second until the code button can be used again
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            // Posting the next tick only while time remains is what ends the chain. The error path
            // of sendPhonePin also cancels a pending tick with removeCallbacks.
            if (countdownSeconds > 0) {
                codeButton.setClickable(false);
                String buttonText = "重新获取验证码(" + countdownSeconds + ")";
                codeButton.setText(buttonText);
                handler.postDelayed(this, 1000);
            } else {
                codeButton.setText("获取验证码");
                codeButton.setClickable(true);
            }
        }
    };

    /**
     * Shows emptyInfo and returns false for null or empty text, and shows errorInfo when the text
     * does not match regex. String.matches must match the whole string. Callers stop at the first
     * false, so only the first failing check shows a toast.
     */
    private boolean checkInput(String content, String regex, String emptyInfo, String errorInfo) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastText(emptyInfo);
            return false;
        }
        if (!content.matches(regex)) {
            ToastUtils.showToastText(errorInfo);
            return false;
        }
        return true;
    }
    /**
     * Sends verify_user with type 2 for the typed phone and reacts only to a non-200 reply,
     * toasting its detail when present. A 200 reply has no visible effect.
     */
    private void verifyPhoneUser() {
        String phoneNo = phoneInput.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        // An empty or badly formatted number gives only a toast and no request is sent.
        if (!checkInput(phoneNo, "^1[3-9]\\d{9}$", "手机号码不能为空", "请输入正确的手机号码")) {
            return;
        }
        params.put("verifyStr", phoneNo);
        params.put("type", 2);

        Network.get(Network.RequestID.verify_user, params, new Network.Callback() {
            @Override
            public void onResult(int code, Object result) {
                progressView.hide();
                if (code != HttpURLConnection.HTTP_OK) {
                    ErrorInfo error = (ErrorInfo) result;
                    if (error != null && Util.isNotBlankOrZero(error.getDetail())) {
                        ToastUtils.showToastText(error.getDetail());
                    }
                }
            }
        });
    }


    private void verifyPhonePin() {
        // Guards against registering before a code was fetched, or after a send reply that had no
        // pin id.
        if (pinInfo == null || Util.isBlankOrZero(pinInfo.getPinId())) {
            ToastUtils.showToastText("请先获取正确的验证码信息");
            return;
        }

        // The keyboard is hidden and the progress view shown only when the view was found. The
        // view stays up until the register chain fails or the activity finishes.
        if (progressView != null) {
            this.hideKeyboard(passwordInput.getWindowToken());
            progressView.show(getResources().getString(R.string.string_register));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        params.put("pinId", pinInfo.getPinId());
        params.put("pinCode", pinCodeInput.getText().toString());

        Network.post(Network.RequestID.verify_phone_pin, params, new Network.Callback() {
            @Override
            public void onResult(int code, Object result) {
                // Any status outside 200–299 counts as a wrong code. For example, 400 and 500 both
                // give the same toast and hide the progress view.
                if (code < HttpURLConnection.HTTP_OK || code > 299) {
                    ToastUtils.showToastText("请输入正确的验证码");
                    progressView.hide();
                    return;
                }
                // This local shadows the pinInfo field, so the stored send result is left
                // untouched.
                Pin_Verify_Info pinInfo = null;
                pinInfo = (Pin_Verify_Info) result;
                if (pinInfo == null || Util.isBlankOrZero(pinInfo.getPinToken())) {
                    ToastUtils.showToastText("请输入正确的验证码");
                    progressView.hide();
                } else {
                    // The progress view is left showing here. registerUser hides it on failure,
                    // and on success it closes the activity instead.
                    registerUser(pinInfo);
                }
            }
        });
    }

    /**
     * Re-validates phone and password before posting them with the pin token. The phone must be 1,
     * then 3–9, then nine more digits, 11 in all. The password must be 6 to 16 ASCII letters or
     * digits, so abc12 fails and abc123 passes.
     */
    private void registerUser(Pin_Verify_Info pinInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        String phoneNo = phoneInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (!checkInput(phoneNo, "^1[3-9]\\d{9}$", "手机号码不能为空", "请输入正确的手机号码")) {
            return;
        }
        params.put("phone", phoneNo);
        if (!checkInput(password, "^[a-zA-Z0-9]{6,16}$", "密码不能为空", "请输入6~16位密码")) {
            return;
        }
        params.put("password", password);
        params.put("phonePinToken", pinInfo.getPinToken());
        try {
            Network.post(Network.RequestID.user_register, params, new Network.Callback() {
                @Override
                public void onResult(int code, Object result) {
                    // Only an exact 200 with a non-blank user id counts as success and closes the
                    // screen. A 200 without an id only toasts a failure.
                    if (code == HttpURLConnection.HTTP_OK) {
                        UserInfo userInfo = (UserInfo) result;
                        if (userInfo != null && !Util.isBlankOrZero(userInfo.getUserId())) {
                            finish();
                        } else {
                            ToastUtils.showToastText("注册失败");
                        }
                    } else {
                        ErrorInfo error = (ErrorInfo) result;
                        if (error != null) {
                            ToastUtils.showToastText(error.getDetail());
                        }
                        progressView.hide();
                    }
                }
            });
        } catch (Exception e) {
            // Anything thrown while issuing the request is printed, and the progress view is
            // hidden so the screen is not left blocked.
            e.printStackTrace();
            progressView.hide();
        }
    }

    private void sendPhonePin(String phoneNo) {
        try {
            if (!checkInput(phoneNo, "^1[3-9]\\d{9}$", "手机号码不能为空", "请输入正确的手机号码")) {
                return;
            }
            MobclickAgent.onEvent(this, "huoquyanzhengma");
            // Locks the button before the request so repeated taps send no more SMS. The two
            // callback branches decide when it unlocks again.
            codeButton.setClickable(false);
            this.hideKeyboard(passwordInput.getWindowToken());
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("apiKey", Util.getApiKey());
            // The action value tells the server this code is for registration.
            params.put("action", "register");
            params.put("phone", phoneNo);
            if (progressView != null) {
                progressView.show(getResources().getString(R.string.string_getcode));
            }
            Network.get(Network.RequestID.send_phone_pin, params, new Network.Callback() {
                @Override
                public void onResult(int code, Object result) {
                    if (code < HttpURLConnection.HTTP_OK || code > 299) {
                        ErrorInfo error = (ErrorInfo) result;
                        // A 403 whose message is botDetected means a picture captcha is needed.
                        // The dialog is built from the captchaState found in the error's detail
                        // JSON.
                        if (code == 403 && error != null && Util.isNotBlankOrZero(error.getMessage()) && error.getMessage().equals("botDetected")) {
                            // The server asks for a picture captcha before it sends the SMS
                            JSONObject errorInfo = error.getDetailInfo();
                            if (errorInfo != null) {
                                String captchaState = null;
                                try {
                                    // getString throws JSONException when captchaState is absent.
                                    // That exception is caught below, so no dialog appears in that
                                    // case.
                                    captchaState = errorInfo.getString("captchaState");
                                    if (Util.isNotBlankOrZero(captchaState)) {
                                        PicCodeDialog picCodeDialog = new PicCodeDialog(RegisterActivity.this, captchaState);
                                        picCodeDialog.setCallback(RegisterActivity.this);
                                        picCodeDialog.show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (code == 429 && error != null && Util.isNotBlankOrZero(error.getMessage()) && error.getMessage().equals("rateLimitExceeded")) {
                            ToastUtils.showToastText("发短信过于频繁，请24小时后再尝试");
                        } else if (code == 409 && error != null && Util.isNotBlankOrZero(error.getMessage()) && error.getMessage().equals("actionFailed")) {
                            ToastUtils.showToastText("发送太频繁，请稍后再试");
                        } else if (error != null && Util.isNotBlankOrZero(error.getMessage())) {
                            ToastUtils.showToastText("获取验证码失败，请稍后再试" + "(" + error.getMessage() + ")");
                        } else {
                            ToastUtils.showToastText("获取验证码失败，请稍后再试");
                        }
                        // Any failure cancels a pending tick and restores the button label, so the
                        // user can retry at once.
                        handler.removeCallbacks(countdownTask);
                        codeButton.setText(getResources().getString(R.string.string_register_get_sms));
                        codeButton.setClickable(true);
                    } else {
                        // Stored even when null. In that case no success toast shows and
                        // verifyPhonePin will later ask for a new code, but the countdown below
                        // still starts.
                        pinInfo = (PinInfo) result;
                        if (pinInfo != null) {
                            ToastUtils.showToastText("获取验证码成功");
                        }
                        // Resetting before the first tick makes a later retry count down from 60
                        // again rather than continue from where it stopped.
                        countdownSeconds = 60;
                        codeButton.setText("重新获取验证码(" + countdownSeconds + ")");
                        handler.postDelayed(countdownTask, 1000);
                    }
                    progressView.hide();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progressView.hide();
        }
    }

    /**
     * Hides the soft keyboard for the window behind token. A null token is skipped, and any
     * exception is only printed.
     */
    private void hideKeyboard(IBinder token) {
        try {
            if (token != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up views and wires listeners in one try block. A view missing from the layout stops
     * the wiring at that point, and the exception is only printed.
     */
    public void initViews() {
        try {
            progressView = (ProgressView) findViewById(R.id.account_login_id_login_progress);
            saleTab = (TextView) findViewById(R.id.tv_sale);
            saleTab.setOnClickListener(this);
            leaseTab = (TextView) findViewById(R.id.tv_lease);
            leaseTab.setOnClickListener(this);
            pinCodeInput = (EditText) findViewById(R.id.et_code);
            agreementCheck = findViewById(R.id.cb_xieyi);
            registerButton = (TextView) findViewById(R.id.btn_register);
            registerButton.setOnClickListener(this);
            registerZhongjieButton = (TextView) findViewById(R.id.btn_register_zhongjie);
            registerZhongjieButton.setOnClickListener(this);
            registerBankButton = (TextView) findViewById(R.id.btn_register_bank);
            registerBankButton.setOnClickListener(this);
            codeButton = (TextView) findViewById(R.id.tv_code);
            agreementText = findViewById(R.id.tv_xieyi);
            // The text has 22 characters. Span 7–15 covers 《用户服务协议》 and span 16–22 covers 《隐私政策》,
            // brackets included, because each end index is exclusive.
            SpannableString spanString = new SpannableString("我已阅读并同意《用户服务协议》、《隐私政策》");
            spanString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(RegisterActivity.this, XieYiActivity.class);
                    // Both links open XieYiActivity. The protocolType extra, user here and privacy
                    // below, picks which text it shows.
                    intent.putExtra("protocolType", "user");
                    startActivity(intent);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(RegisterActivity.this,R.color.blue));
                    ds.setUnderlineText(false);
                }
            }, 7, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(RegisterActivity.this, XieYiActivity.class);
                    intent.putExtra("protocolType", "privacy");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(RegisterActivity.this,R.color.blue));
                    ds.setUnderlineText(false);
                }
            }, 16, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // These spans give the same blue as updateDrawState, which also turns off the default
            // link underline.
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.blue)), 7, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.blue)), 16, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            agreementText.setText(spanString);
            // LinkMovementMethod is what lets the ClickableSpans receive taps. Without it the
            // links would only be colored.
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            codeButton.setOnClickListener(this);

            phoneInput = findViewById(R.id.et_email_phone);
            passwordInput= (EditText) findViewById(R.id.et_password);
            phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Checking only on focus loss means the phone is verified once the user moves
                    // on, not on every keystroke.
                    if (!hasFocus) {
                        verifyPhoneUser();
                    }
                }
            });

            ImageView codeImage = (ImageView) findViewById(R.id.iv_code_pic);

            agreementCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
             @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ticking the box enables the register button with a red background, and
                    // unticking disables it with a gray one.
                    if (isChecked) {
                        registerButton.setEnabled(true);
                        registerButton.setBackgroundResource(R.drawable.selector_btn_bg_red);
                    } else {
                        registerButton.setEnabled(false);
                        registerButton.setBackgroundResource(R.drawable.selector_btn_bg_gray_light);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        try {
            // The base class sees every tap first, and then this method dispatches by view id.
            super.onClick(v);
            final int id = v.getId();
            if (id == R.id.ll_back || id == R.id.ll_skip) {
                this.finish();
            } else if (id == R.id.tv_sale) {
                // The two tabs swap the highlighted background and white text. Background 0
                // removes the drawable from the other tab.
                saleTab.setBackgroundResource(R.drawable.selector_history_bg_left);
                saleTab.setTextColor(getResources().getColor(R.color.white));
                leaseTab.setBackgroundResource(0);
                leaseTab.setTextColor(getResources().getColor(R.color.default_text));
            } else if (id == R.id.tv_lease) {
                saleTab.setBackgroundResource(0);
                saleTab.setTextColor(getResources().getColor(R.color.default_text));
                leaseTab.setBackgroundResource(R.drawable.selector_history_bg_right);
                leaseTab.setTextColor(getResources().getColor(R.color.white));
            } else if (id == R.id.btn_register) {
                // Checks run in this order: network, phone, password, then a non-blank code. Each
                // returns after its own toast, so at most one message shows per tap.
                if (!Util.isNetworkAvailable(this)) {
                    ToastUtils.showToastRes(R.string.no_active_network);
                    return;
                }
                if (!checkInput(phoneInput.getText().toString(), "^1[3-9]\\d{9}$", "手机号码不能为空", "请输入正确的手机号码")) {
                    return;
                }
                if (!checkInput(passwordInput.getText().toString(), "^[a-zA-Z0-9]{6,16}$", "用户密码不能为空", "请输入6~16位密码")) {
                    return;
                }
                // Here the code is only checked with Util.isBlankOrZero. Whether it is correct is
                // decided by the server in verifyPhonePin.
                if (Util.isBlankOrZero(pinCodeInput.getText().toString())) {
                    ToastUtils.showToastText("请输入正确的验证码");
                    return;
                }
                MobclickAgent.onEvent(this, "zhuce");
                verifyPhonePin();
            } else if (id == R.id.tv_code) {
                if (!Util.isNetworkAvailable(this)) {
                    ToastUtils.showToastRes(R.string.no_active_network);
                    return;
                }
                // sendPhonePin validates the number itself, so only the network check is done
                // here.
                sendPhonePin(phoneInput.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the layout, runs base setup, then wires the views. Any exception is printed and the
        // activity stays open.
        try {
            setContentView(R.layout.acticity_register);
            super.onCreate(savedInstanceState);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both lifecycle overrides only delegate to the base class.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
