/*
 * Screen that edits one account field (nickname, email, phone or password) or starts a phone-based
 * password reset, chosen by the integer extra read in initViews. onClick routes the submit button
 * by that flag: flag 5 checks the phone number through verifyPhoneUser, flag 3 requires an SMS
 * code obtained by requestPinCode and checked by verifyPinCode before submitUpdate runs, and the
 * remaining flags go straight to submitUpdate. submitUpdate builds the shared apiKey and userToken
 * parameters and hands them to a per-field update method, whose network callback writes the new
 * value into the user session and saves it on success. The fields pinInfo and pinVerifyInfo carry
 * the results of the code request and code check between these steps, so a phone update can only
 * proceed after both have succeeded.
 */
package com.lib.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.PinInfo;
import com.ixlezo.entity.Pin_Verify_Info;
import com.ixlezo.net.Network;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.lib.R;
import com.lib.activity.BasicActivity;
import com.lib.helper.ToastUtils;
import com.lib.view.ProgressView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息更新页
 */

public class UpdateUserInfoActivity extends BasicActivity implements PicCodeDialog.PicCodeCallback {
    /**
     * inputEdit holds the main value (nickname, email, phone or old password); confirmInputEdit is
     * only made visible for flag 4, where it holds the new password.
     */
    private EditText inputEdit, confirmInputEdit, codeInput;
    private TextView titleView, submitView, tipView, codeButton;
    private LinearLayout codeLayout;
    /**
     * Selects the screen mode from the "updateflag" extra: 1 nickname, 2 email, 3 phone, 4
     * password, 5 reset password by phone, 7 real name; any other value leaves the default layout.
     */
    private int updateFlag;
    /**
     * Seconds left before the code button can be used again; requestPinCode resets it to 60 on
     * each successful request.
     */
    private int countdown = 60;
    /**
     * Created on the thread that constructs the activity, so the countdown ticks run on that
     * thread's looper and may touch the views.
     */
    private Handler handler = new Handler();

    /**
     * Result of the last successful code request; verifyPinCode refuses to run while it is null or
     * has a blank pin id.
     */
    private PinInfo pinInfo;
    private ProgressView progressView;
    private String userName;

    /**
     * Ticks once per second: each run decrements first, so starting from 60 the button shows 59,
     * 58 and so on, and when the count reaches 0 the label is restored and the button becomes
     * clickable again, about 60 seconds in total.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown > 0) {
                codeButton.setClickable(false);
                String text = "重新获取验证码(" + countdown + ")";
                codeButton.setText(text);
                // Re-posting itself is what keeps the countdown going; requestPinCode cancels
                // pending ticks with removeCallbacks when a request fails.
                handler.postDelayed(countdownRunnable, 1000);
            } else {
                codeButton.setText("获取验证码");
                codeButton.setClickable(true);
            }
        }
    };

    /**
     * Lets the nickname and email callbacks report their outcome through a message, so the toast,
     * hiding the progress view and finish run on the handler's thread.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other what value shows no toast but still falls through to hide the progress
            // view and close the screen.
            switch (msg.what) {
                case 0://failed
                    ToastUtils.showToastText("更新失败");
                    break;
                case 1://success
                    ToastUtils.showToastText("更新成功");
                    break;
            }
            // Both the success and failure paths close the screen, so a failed nickname or email
            // update is not retried here.
            progressView.hide();
            finish();
        }
    };
    /**
     * Set by verifyPinCode on success; updatePhone sends its pin token with the phone change
     * request.
     */
    Pin_Verify_Info pinVerifyInfo;

    /**
     * Returns true only for non-empty input that fully matches the regex; otherwise writes the
     * matching message into tipView and returns false. For the phone pattern, "13812345678"
     * passes, while "12812345678" fails because the second digit must be 3 to 9.
     */
    private boolean validateInput(String input, String pattern, String emptyMessage, String invalidMessage) {
        if (!TextUtils.isEmpty(input)) {
            // validate the input with the passed regex
            if (input.matches(pattern)) return true;
            else tipView.setText(invalidMessage);
        } else tipView.setText(emptyMessage);
        return false;
    }

    /**
     * Used in reset mode (flag 5): validates the phone number, asks the server about it, and
     * either warns in a dialog or opens ResetPwdActivity with the number and user name.
     */
    private void verifyPhoneUser() {
        String input = inputEdit.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        if (!validateInput(input, "^1[3-9]\\d{9}$", "手机号码不能为空", "请输入正确的手机号码")) {
            return;
        }
        params.put("verifyStr", input);
        // Request type 2 is sent with the number as verifyStr; the meaning of the type value is
        // defined by the server.
        params.put("type", 2);
        tipView.setText("");
        // The keyboard is hidden and the spinner shown only when the progress view was found in
        // the layout.
        if (progressView != null) {
            hideKeyboard(inputEdit.getWindowToken());
            progressView.show(getResources().getString(R.string.string_wait));
        }
        Network.get(Network.RequestID.verify_user, params, new Network.Callback() {
            @Override
            public void onResult(int code, Object object) {
                progressView.hide();
                // A 200 result shows a dialog saying the number does not appear to be registered
                // and keeps the user here; any other code is taken as an existing account and
                // moves on to the reset screen.
                if (code == 200) {//校验成功
                    AlertDialog.Builder builder = new AlertDialog.Builder(UpdateUserInfoActivity.this);
                    builder.setMessage("这个手机号码好像没有注册过，请确认您的手机号码。");
                    builder.setTitle("无效的手机号码");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog1 = builder.create();
                    dialog1.show();
                } else {
                    Intent intent = new Intent(UpdateUserInfoActivity.this, ResetPwdActivity.class);
                    intent.putExtra("tel", input);
                    intent.putExtra("uname", userName);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack once the reset flow has
                    // started.
                    finish();
                }
            }
        });
    }

    /**
     * Second step of a phone change (flag 3): sends the stored pin id and the typed code, and only
     * when the server returns a non-blank pin token continues into submitUpdate.
     */
    private void verifyPinCode() {
        if (pinInfo == null || Util.isBlankOrZero(pinInfo.getPinId())) {
            ToastUtils.showToastText("请先获取正确的验证码信息");
            return;
        }
        if (progressView != null) {
            hideKeyboard(inputEdit.getWindowToken());
            progressView.show(getResources().getString(R.string.string_register));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        params.put("pinId", pinInfo.getPinId());
        // The typed code is sent as-is without a local format check; the server decides whether it
        // is correct.
        params.put("pinCode", codeInput.getText().toString());
        Network.post(Network.RequestID.verify_phone_pin, params, new Network.Callback() {
            @Override
            public void onResult(int code, Object object) {
                // Any 2xx status is treated as a successful check, but the returned object must
                // still carry a token before the update proceeds.
                if (code >= 200 && code <= 299) {
                    pinVerifyInfo = (Pin_Verify_Info) object;
                    if (pinVerifyInfo == null || Util.isBlankOrZero(pinVerifyInfo.getPinToken())) {
                        ToastUtils.showToastText("请输入正确的验证码");
                        progressView.hide();
                    } else {
                        // The progress view shown here stays visible; submitUpdate and
                        // updatePhone's callback are responsible for hiding it.
                        submitUpdate();
                    }
                } else {
                    ToastUtils.showToastText("请输入正确的验证码");
                    progressView.hide();
                }
            }
        });
    }

    //request for pincode in order to verify phone number in server
    private void requestPinCode(String number) {
        // Requests an SMS code for the given number; the button is disabled before the request so
        // repeated taps cannot send several requests, and is re-enabled on failure or when the
        // countdown ends.
        try {
            if (!validateInput(number, "^1[3-9]\\d{9}$", "手机号码不能为空", "请输入正确的手机号码")) {
                return;
            }
            codeButton.setClickable(false);
            hideKeyboard(codeInput.getWindowToken());
            Map<String, Object> params = new HashMap<>();
            params.put("apiKey", Util.getApiKey());
            params.put("action", "verify");
            params.put("phone", number);
            if (progressView != null)
                progressView.show(getResources().getString(R.string.string_getcode));
            Network.get(Network.RequestID.send_phone_pin, params, new Network.Callback() {
                @Override
                public void onResult(final int code, final Object object) {
                    // On success the countdown starts even when the result object is null, in
                    // which case no success toast is shown.
                    if (code >= 200 && code <= 299) {
                        pinInfo = (PinInfo) object;
                        if (pinInfo != null)
                            ToastUtils.showToastText("获取验证码成功");
                        // Resetting to 60 restarts the countdown from full length when a new code
                        // is requested after an earlier one.
                        countdown = 60;
                        codeButton.setText("重新获取验证码(" + countdown + ")");
                        handler.postDelayed(countdownRunnable, 1000);
                    } else {
                        // A 403 with message "botDetected" opens a picture-code dialog built from
                        // the "captchaState" field of the detail JSON; 429 "rateLimitExceeded" and
                        // 409 "actionFailed" show rate-limit toasts; any other failure shows a
                        // generic toast, adding the server message when present.
                        ErrorInfo errorInfo = (ErrorInfo) object;
                        //验证指定为请求行为验证
                        if (code == 403 && errorInfo != null && Util.isNotBlankOrZero(errorInfo.getMessage()) && errorInfo.getMessage().equals("botDetected")) {
                            JSONObject jsonObject = errorInfo.getDetailInfo();
                            if (jsonObject != null) {
                                try {
                                    String cpaToken = jsonObject.getString("captchaState");
                                    if (Util.isNotBlankOrZero(cpaToken)) {
                                        PicCodeDialog dialog = new PicCodeDialog(UpdateUserInfoActivity.this, cpaToken);
                                        dialog.setCallback(UpdateUserInfoActivity.this);
                                        dialog.show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (code == 429 && errorInfo != null && Util.isNotBlankOrZero(errorInfo.getMessage()) && errorInfo.getMessage().equals("rateLimitExceeded")) {
                            //rate limit
                            ToastUtils.showToastText("发短信过于频繁");
                        } else if (code == 409 && errorInfo != null && Util.isNotBlankOrZero(errorInfo.getMessage()) && errorInfo.getMessage().equals("actionFailed")) {
                            //发送频繁
                            ToastUtils.showToastText("发送太频繁，请稍后再试");
                        } else {
                            // Fallback for all other error responses, including a null error
                            // object.
                            if (errorInfo != null && Util.isNotBlankOrZero(errorInfo.getMessage())) {
                                ToastUtils.showToastText("获取验证码失败，请稍后再试(" + errorInfo.getMessage() + ")");
                            } else {
                                ToastUtils.showToastText("获取验证码失败，请稍后再试");
                            }
                        }
                        // Every failure path stops any running countdown and restores the button
                        // so the user can request again.
                        handler.removeCallbacks(countdownRunnable);
                        codeButton.setText(getResources().getString(R.string.string_register_get_sms));
                        codeButton.setClickable(true);
                    }
                    // Runs for both success and failure, so the spinner shown before the request
                    // is always dismissed once a result arrives.
                    progressView.hide();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progressView.hide();
        }
    }

    /**
     * A null token means the view is not attached to a window, so there is nothing to hide.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Builds the common parameters and starts the update for the current flag; validation failures
     * in the phone and password cases return before the spinner is shown, leaving the error in
     * tipView.
     */
    private void submitUpdate() {
        try {
            String input = inputEdit.getText().toString();
            Map<String, Object> paramss = new HashMap<>();
            paramss.put("apiKey", Util.getApiKey());
            // The user token comes from the current session; if no user is logged in this throws
            // and is caught below.
            paramss.put("userToken", UserSession.initInstance(this).getCurrentUser().getUserToken());
            switch (updateFlag) {
                case 1://update nickname
                    updateNickName(paramss, input);
                    break;
                case 2://update email
                    updateEmail(paramss, input);
                    break;
                case 3://update phone
                    // The number is checked again here because the field may have been edited
                    // after the code was requested.
                    if (!validateInput(input, "^1[3-9]\\d{9}$", "手机号码不能为空", "请输入正确的手机号码")) {
                        return;
                    }
                    paramss.put("phone", input);
                    // The value 2 for mtype is passed through as the server expects; it is not
                    // interpreted in this class.
                    paramss.put("mtype", 2);
                    updatePhone(paramss, input);
                    break;
                case 4://update password
                    // Both passwords must be 6 to 16 ASCII letters or digits; for example "abc12"
                    // is rejected as too short and "abc12!" for its symbol.
                    if (!validateInput(input, "^[a-zA-Z0-9]{6,16}$", "原密码不能为空", "请输入6~16位密码")) {
                        return;
                    }
                    if (!validateInput(confirmInputEdit.getText().toString(), "^[a-zA-Z0-9]{6,16}$", "新密码不能为空", "请输入6~16位密码")) {
                        return;
                    }
                    paramss.put("oldPassword", input);
                    paramss.put("password", confirmInputEdit.getText().toString());
                    // The new password, not the old one, is what updatePassword stores in the
                    // session on success.
                    updatePassword(paramss, confirmInputEdit.getText().toString());
                    break;
            }
            // Clears any earlier validation message once the input has passed.
            tipView.setText("");
            // The spinner is shown after the request has been issued; each update method's
            // callback hides it.
            if (progressView != null) {
                hideKeyboard(inputEdit.getWindowToken());
                progressView.show(getResources().getString(R.string.string_update));
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressView.hide();
        }
    }

    /**
     * Sends the new nickname with the user's unionUid; on 200 updates and saves the session copy
     * of the user before reporting through resultHandler.
     */
    void updateNickName(Map<String, Object> params, final String name) {
        params.put("unionUid", UserSession.initInstance(this).getCurrentUser().getUnionUid());
        params.put("nickName", name);
        Network.post(Network.RequestID.account_update, params, new Network.Callback() {
            @Override
            public void onResult(int code, Object object) {
                if (code == 200) {
                    UserSession.initInstance(UpdateUserInfoActivity.this).getCurrentUser().setNickName(name);
                    // Saving the session user persists the new nickname so other screens read the
                    // updated value.
                    UserSession.initInstance(UpdateUserInfoActivity.this).saveUserInfo(UserSession.initInstance(UpdateUserInfoActivity.this).getCurrentUser());
                    resultHandler.sendEmptyMessage(1);
                } else {
                    resultHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Same flow as updateNickName but for the email address; the email text is not format-checked
     * before sending.
     */
    void updateEmail(Map<String, Object> params, final String email) {
        params.put("unionUid", UserSession.initInstance(this).getCurrentUser().getUnionUid());
        params.put("email", email);
        Network.post(Network.RequestID.account_update, params, new Network.Callback() {
            @Override
            public void onResult(int code, Object object) {
                if (code == 200) {
                    UserSession.initInstance(UpdateUserInfoActivity.this).getCurrentUser().setEmail(email);
                    UserSession.initInstance(UpdateUserInfoActivity.this).saveUserInfo(UserSession.initInstance(UpdateUserInfoActivity.this).getCurrentUser());
                    resultHandler.sendEmptyMessage(1);
                } else {
                    resultHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Reads the mode and user name from the intent, binds the views, and adjusts title, hints,
     * input types and visible rows for the chosen mode.
     */
    public void initViews() {
        try {
            updateFlag = getIntent().getIntExtra("updateflag", 0);
            userName = getIntent().getStringExtra("uname");
            inputEdit = (EditText) findViewById(R.id.et_update);
            confirmInputEdit = (EditText) findViewById(R.id.et_update_re);
            codeInput = (EditText) findViewById(R.id.et_code);
            // Focus is taken at once while the keyboard is opened about 500 ms later on the shared
            // scheduled executor, giving the layout time to attach before showSoftInput is called.
            inputEdit.requestFocus();
            inputEdit.requestFocusFromTouch();
            codeLayout = (LinearLayout) findViewById(R.id.ll_code);
            Util.scheduledExecutor.schedule(new Runnable() {
                public void run() {
                    InputMethodManager inputManager =
                            (InputMethodManager) inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(inputEdit, 0);
                }
            }, 500, TimeUnit.MILLISECONDS);
            titleView = (TextView) findViewById(R.id.tv_title);
            submitView = (TextView) findViewById(R.id.tv_update);
            tipView = (TextView) findViewById(R.id.tv_tip);
            codeButton = (TextView) findViewById(R.id.tv_code);
            progressView = (ProgressView) findViewById(R.id.account_login_id_login_progress);
            // The activity itself is the click listener; onClick tells the buttons apart by view
            // id.
            submitView.setOnClickListener(this);
            codeButton.setOnClickListener(this);
            switch (updateFlag) {
                case 1://update nick name
                    titleView.setText("更新昵称");
                    inputEdit.setHint("您的昵称");
                    break;
                case 2://update email
                    titleView.setText("更新电子邮件");
                    inputEdit.setHint("您的电子邮件");
                    tipView.setVisibility(View.VISIBLE);
                    break;
                // Phone mode shows the code row so the user can request and enter an SMS code
                // before submitting.
                case 3://update telephone
                    inputEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                    tipView.setVisibility(View.VISIBLE);
                    titleView.setText("更新手机号码");
                    inputEdit.setHint("请输入手机号码");
                    codeLayout.setVisibility(View.VISIBLE);
                    break;
                // Password mode reuses inputEdit for the old password and reveals confirmInputEdit
                // for the new one, both masked.
                case 4://update password
                    confirmInputEdit.setVisibility(View.VISIBLE);
                    tipView.setVisibility(View.VISIBLE);
                    titleView.setText("修改密码");
                    inputEdit.setHint("请输入原密码");
                    inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    confirmInputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    confirmInputEdit.setHint("请输入新密码");
                    break;
                // Reset mode hides the code row and relabels the button to "next", since
                // submitting here only checks the number and moves on.
                case 5://reset password by phone number
                    inputEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                    tipView.setVisibility(View.VISIBLE);
                    titleView.setText("重置密码");
                    inputEdit.setHint("请输入手机号码");
                    codeLayout.setVisibility(View.GONE);
                    submitView.setText("下一步");
                    break;
                case 7://update realname
                    titleView.setText("更新姓名");
                    inputEdit.setHint("您的姓名");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the old and new passwords; on 200 stores the new password in the session, shows
     * success and closes, otherwise shows the server detail and lets the error object check the
     * token.
     */
    void updatePassword(Map<String, Object> params, final String pwd) {
        Network.post(Network.RequestID.password_update, params, new Network.Callback() {
            @Override
            public void onResult(int code, Object object) {
                if (code == 200) {
                    UserSession.initInstance(UpdateUserInfoActivity.this).getCurrentUser().setPassword(pwd);
                    UserSession.initInstance(UpdateUserInfoActivity.this).saveUserInfo(UserSession.initInstance(UpdateUserInfoActivity.this).getCurrentUser());
                    ToastUtils.showToastText("更新成功");
                    progressView.hide();
                    finish();
                } else {
                    ErrorInfo errorInfo = (ErrorInfo) object;
                    if (errorInfo != null) {
                        ToastUtils.showToastText(errorInfo.getDetail());
                        // checkToken receives the activity so it can act on a token-related error;
                        // its behaviour is defined in ErrorInfo.
                        errorInfo.checkToken(UpdateUserInfoActivity.this);
                    }
                    progressView.hide();
                }
            }
        });
    }

    /**
     * Sends the new phone number along with the pin token from verifyPinCode when one is present;
     * on 200 stores the number in the session and closes the screen.
     */
    void updatePhone(Map<String, Object> params, final String phone) {
        if (pinVerifyInfo != null && Util.isNotBlankOrZero(pinVerifyInfo.getPinToken())) {
            params.put("pinToken", pinVerifyInfo.getPinToken());
        }
        Network.post(Network.RequestID.phone_update, params, new Network.Callback() {
            @Override
            public void onResult(int code, Object object) {
                // Only an exact 200 counts as success here, unlike the 2xx range accepted for the
                // code requests.
                if (code == 200) {
                    UserSession.initInstance(UpdateUserInfoActivity.this).getCurrentUser().setPhone(phone);
                    UserSession.initInstance(UpdateUserInfoActivity.this).saveUserInfo(UserSession.initInstance(UpdateUserInfoActivity.this).getCurrentUser());
                    ToastUtils.showToastText("更新成功");
                    progressView.hide();
                    finish();
                } else {
                    ErrorInfo errorInfo = (ErrorInfo) object;
                    if (errorInfo != null) {
                        ToastUtils.showToastText(errorInfo.getDetail());
                        errorInfo.checkToken(UpdateUserInfoActivity.this);
                    }
                    progressView.hide();
                }
            }
        });
    }


    /**
     * Routes the back, submit and get-code buttons; the submit and code actions both require an
     * active network first.
     */
    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);
            if (v.getId() == R.id.ll_back) {
                finish();
            } else if (v.getId() == R.id.tv_update) {
                if (!Util.isNetworkAvailable(this)) {
                    ToastUtils.showToastRes(R.string.no_active_network);
                    return;
                }
                // The submit button means a different first step per mode: account check for
                // reset, code check for phone, direct update otherwise.
                if (updateFlag == 5) {//check the phone number's account before resetting the password
                    verifyPhoneUser();
                } else if (updateFlag == 3) {//verify pincode
                    verifyPinCode();
                } else {
                    submitUpdate();
                }
            } else if (v.getId() == R.id.tv_code) {//send pin code to phone
                if (!Util.isNetworkAvailable(this)) {
                    ToastUtils.showToastRes(R.string.no_active_network);
                    return;
                }
                // The code is requested for whatever number is currently typed in the main field.
                requestPinCode(inputEdit.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressView.hide();
        }
    }

    /**
     * Loads the layout and binds the views; errors during setup are caught and only logged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            setContentView(R.layout.acticity_updateuserinfo);
            super.onCreate(savedInstanceState);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
