/*
 * Runs an SMS-code login screen. A phone number may arrive from the launching intent, and onCreate
 * binds the views and clears any current user and pending account callbacks. A code request checks
 * the number's format, then either starts a 60-second countdown on the button or, on a
 * bot-detection reply, shows a captcha dialog that can request the code again. Submitting verifies
 * the code to get a pinToken, then logs in with the locally stored uid and pwd. A successful login
 * checks the agreement version and may route through UserAgreementActivity before fetching account
 * details, and the screen finishes only once AccountManager reports success. progressView is
 * shared by every step, and each failure branch hides it.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixrelia.creprice.basic.entity.ErrorInfo;
import cn.ixrelia.creprice.basic.entity.PinInfo;
import cn.ixrelia.creprice.basic.entity.Pin_Verify_Info;
import cn.ixrelia.creprice.basic.entity.Protocol;
import cn.ixrelia.creprice.basic.entity.ProtocolState;
import com.ixlezo.entity.UserInfo;
import cn.ixrelia.creprice.basic.json.JsonUtil;
import cn.ixrelia.creprice.basic.net.Network;
import cn.ixrelia.creprice.basic.util.DeviceInfoUtil;
import cn.ixrelia.creprice.basic.util.LocalStorage;
import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.creprice.basic.util.ToastUtil;
import cn.ixrelia.creprice.trend.activity.TrendBasicActivity;
import cn.ixrelia.creprice.trend.widget.ProgressView;
import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.presenter.ProtocolPresenter;
import cn.ixrelia.fytpersonal.presenter.contract.ProtocolChecker;
import cn.ixrelia.fytpersonal.presenter.contract.LoginResultListener;
import cn.ixrelia.fytpersonal.view.CaptchaDialog;

import com.chenenyu.router.Router;
import com.lib.app.manager.AppManager;
import com.seltarel.AccountManager;
import com.mivenia.module.net.UrlParams;
import com.mivenia.module.net.HttpClient;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResponseCallback;

import java.net.HttpURLConnection;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快速登录页面
 */
public class QuickLoginActivity extends TrendBasicActivity implements CaptchaDialog.CaptchaListener, LoginResultListener {
    /**
     * Each countdown tick lowers this by one, and a successful send resets it to 60. From 60 the
     * button shows 59 down to 1 over the next ticks, and at 0 it restores its label, so the
     * countdown takes about 60 seconds.
     */
    private int countdownSeconds = 60; // 倒计时时间（秒）

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so countdown
     * ticks run on that thread. onDestroy drops every pending tick.
     */
    private Handler handler = new Handler(); // 利用Handler进行倒计时更新

    private EditText phoneEdit, pinEdit;
    private TextView getCodeButton;
    private Button submitButton;
    private ProgressView progressView;
    private LinearLayout phoneClearLayout;
    /**
     * Filled from a successful send response. verifyPinCode refuses to run unless it holds a
     * non-empty pinId.
     */
    private PinInfo pinInfo;
    /**
     * Filled by verifyPinCode and read by quickLogin for its pinToken.
     */
    private Pin_Verify_Info pinVerifyInfo;
    /**
     * Makes onResume auto-send the code at most once per activity instance.
     */
    private boolean firstResume = true;
    /**
     * Created in initSession. Its protocol result comes back through onProtocolState on this
     * activity.
     */
    private ProtocolChecker protocolManager;

    /**
     * Package-private so the router injector can set it from the "phoneNumber" extra. Submitting
     * overwrites it with the field's text.
     */
    String phoneNumber;

    // 定义一个 Runnable 对象来执行倒计时逻辑
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // The count is lowered before it is checked, so the label always shows the value left
            // after this tick.
            countdownSeconds--;
            // 检查倒计时是否结束
            if (countdownSeconds > 0) {
                // Keeps the button disabled on every tick.
                getCodeButton.setClickable(false);
                String str = "重新获取验证码(" + countdownSeconds + ")";
                // 更新按钮文本
                getCodeButton.setText(str);
                // 每隔1秒钟再次执行 Runnable
                handler.postDelayed(countdownRunnable, 1000);
            } else {
                // 倒计时结束，恢复按钮
                getCodeButton.setText("获取验证码");
                // No repost happens here, so the tick chain ends and the button can be used again.
                getCodeButton.setClickable(true);
            }
        }
    };

    /**
     * Needs initViews to have run first, because it writes to phoneEdit. It also needs parameter
     * injection first, because it reads phoneNumber.
     */
    private void initSession() {
        // 若手机号已设置，则填写并锁定输入框
        if (!Util.isEmptyValue(phoneNumber)) {
            phoneEdit.setText(phoneNumber);
            phoneEdit.setEnabled(false);
            phoneEdit.setText(phoneNumber);
        }
        // Drops any user left from an earlier session, so the only user set afterwards is the one
        // quickLogin stores.
        if (AccountManager.getInstance(this).getUserInfo() != null) {
            AccountManager.getInstance(this).setUserInfo(null);
        }
        if (AccountManager.getInstance(this).callbacks != null) {
            AccountManager.getInstance(this).callbacks.clear();
        }
        protocolManager = new ProtocolPresenter();
    }

    /**
     * Reads the token of the user that quickLogin stored, so it is only called after a successful
     * login.
     */
    private void fetchAccountInfo() {
        Map<String, Object> map = UrlParams.createParams(Util.getAppKey());
        map.put("userToken", AccountManager.getInstance(this).getUserInfo().getUserToken());

        String url = Network.getUrl(Network.RequestID.account_info);
        HttpRequest request = new HttpRequest(url, map, 0);
        HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {

            @Override
            public void onResponse(int statusCode, String result) {
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    UserInfo network_user = (UserInfo) JsonUtil.parseUserInfo(result);
                    if (network_user == null) {
                        ToastUtil.showToast("登录失败");
                        progressView.hide();
                        return;
                    }
                    UserInfo local_user = AccountManager.getInstance(QuickLoginActivity.this).getUserInfo();
                    // The fetched user takes the token, verification flag, status and password
                    // from the locally stored login result.
                    network_user.setUserToken(local_user.getUserToken());
                    network_user.setIsVerified(local_user.getIsVerified());
                    network_user.setStatus(local_user.getStatus());
                    network_user.setPassword(local_user.getPassword());
                    // Clears the old user before storing the merged one.
                    AccountManager.getInstance(QuickLoginActivity.this).clearUserInfo();
                    AccountManager.getInstance(QuickLoginActivity.this).setUserInfo(network_user);
                    // Finishing waits until AccountManager calls onSuccess, and the progress view
                    // stays visible until then.
                    AccountManager.getInstance().addUserCallback(new AccountManager.UserCallback() {
                        @Override
                        public void onSuccess() {
                            progressView.hide();
                            finish();
                        }
                    });
                } else {
                    // Shows the server detail when the error body parses, and hides progress
                    // either way.
                    ErrorInfo errorInfo = (ErrorInfo) JsonUtil.parseErrorInfo(result);
                    if (errorInfo != null) {
                        ToastUtil.showToast(errorInfo.getDetail());
                    }
                    progressView.hide();
                }
            }

            @Override
            public void onFailure(int statusCode, String result) {
                ToastUtil.showToast(R.string.network_notavaiable);
                progressView.hide();
            }
        });
    }

    /**
     * 发送手机验证码
     *
     * @param phoneNumber 手机号码
     */
    private void sendPinCode(String phoneNumber) {
        try {
            // The number must be exactly 11 digits: a 1, then a digit from 3 to 9, then nine more.
            // An 11-digit number whose second digit is 2 fails with the format toast, and an empty
            // string gets the empty toast.
            if (!validateField(phoneNumber, "^1[3-9]\\d{9}$", "手机号码不能为空", "请输入正确的手机号码"))
                return;
            // Disabled before the request so repeated taps don't send twice. The failure paths
            // re-enable it, and otherwise the countdown does when it ends.
            getCodeButton.setClickable(false);
            hideKeyboard(phoneEdit.getWindowToken());
            Map<String, Object> map = UrlParams.createParams(Util.getAppKey());
            map.put("type", "sms");
            map.put("action", "verify");
            map.put("phone", phoneNumber);

            // progressView is null-checked only here. Every later hide assumes it exists.
            if (null != progressView) {
                progressView.showMessage(getResources().getString(R.string.data_loading));
            }
            String url = Network.getUrl(Network.RequestID.send_phone_pin);
            HttpRequest request = new HttpRequest(url, map, 0);
            HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
                @Override
                public void onResponse(int statusCode, String result) {
                    // Any 2xx status counts as sent. The countdown starts even if pinInfo fails to
                    // parse, and then verifyPinCode reports that no code info is present.
                    if (statusCode >= HttpURLConnection.HTTP_OK && statusCode <= 299) {
                        pinInfo = (PinInfo) JsonUtil.parsePinInfo(result);
                        if (null != pinInfo) {
                            ToastUtil.showToast("获取验证码成功");
                        }
                        // The full count is shown right away, and the first tick follows one
                        // second later.
                        countdownSeconds = 60;
                        String str = "重新获取验证码(" + countdownSeconds + ")";
                        getCodeButton.setText(str);
                        handler.postDelayed(countdownRunnable, 1000);
                    } else {
                        ErrorInfo errorInfo = (ErrorInfo) JsonUtil.parseErrorInfo(result);
                        // A 403 whose message is "botDetected" opens a CaptchaDialog built from
                        // detailInfo.captchaState. This activity listens to the dialog, and
                        // onGetCodeClicked resends.
                        if (HttpURLConnection.HTTP_FORBIDDEN == statusCode && null != errorInfo && Util.isNotEmptyValue(errorInfo.getMessage()) && "botDetected".equals(errorInfo.getMessage())) {
                            JSONObject info = errorInfo.getDetailInfo();
                            if (null != info) {
                                try {
                                    String captchaState = info.getString("captchaState");
                                    if (Util.isNotEmptyValue(captchaState)) {
                                        CaptchaDialog dialog = new CaptchaDialog(QuickLoginActivity.this, captchaState);
                                        dialog.setCaptchaListener(QuickLoginActivity.this);
                                        dialog.show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (429 == statusCode && null != errorInfo && Util.isNotEmptyValue(errorInfo.getMessage()) && "rateLimitExceeded".equals(errorInfo.getMessage())) {
                            ToastUtil.showToast("发短信过于频繁，请24小时后再尝试");
                        } else if (HttpURLConnection.HTTP_CONFLICT == statusCode && null != errorInfo && Util.isNotEmptyValue(errorInfo.getMessage()) && "actionFailed".equals(errorInfo.getMessage())) {
                            ToastUtil.showToast("发送太频繁，请稍后再试");
                        } else {
                            ToastUtil.showToast("获取验证码失败，请稍后再试");
                        }
                        // Every error branch cancels any pending tick and restores the button's
                        // label and clickability.
                        handler.removeCallbacks(countdownRunnable);
                        getCodeButton.setText(getResources().getString(R.string.str_getpin_code));
                        getCodeButton.setClickable(true);
                    }
                    // Hidden for both success and error responses.
                    progressView.hide();
                }

                @Override
                public void onFailure(int statusCode, String result) {
                    ToastUtil.showToast(R.string.network_notavaiable);
                    handler.removeCallbacks(countdownRunnable);
                    getCodeButton.setText(getResources().getString(R.string.str_getpin_code));
                    getCodeButton.setClickable(true);
                    progressView.hide();
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or queueing the request end up here. Only progress
            // is hidden, and the button is left as it was.
            e.printStackTrace();
            progressView.hide();
        }
    }

    /**
     * A null token does nothing, and any exception from the input service is printed and
     * swallowed.
     */
    private void hideKeyboard(IBinder token) {
        try {
            if (token != null) {
                InputMethodManager imm = (InputMethodManager) QuickLoginActivity.this.
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(token, InputMethodManager.SHOW_FORCED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only reached after verifyPinCode has a non-empty pinToken. The stored uid and pwd are sent
     * with that token and the device's id and name.
     */
    private void quickLogin() {
        Map<String, Object> map = UrlParams.createParams(Util.getAppKey());
        String uid = LocalStorage.loadString(getApplicationContext(), "uid");
        String pwd = LocalStorage.loadString(getApplicationContext(), "pwd");
        map.put("uid", uid);
        map.put("pwd", pwd);
        map.put("pinToken", pinVerifyInfo.getPinToken());
        map.put("deviceId", DeviceInfoUtil.getDeviceId(getApplicationContext()));
        map.put("deviceName", DeviceInfoUtil.getDeviceName(getApplicationContext()));

        String url = Network.getUrl(Network.RequestID.quick_login);
        HttpRequest request = new HttpRequest(url, map, 0);
        HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {

            @Override
            public void onResponse(int statusCode, String result) {
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    UserInfo userInfo = (UserInfo) JsonUtil.parseUserInfo(result);
                    if (null != userInfo && null != userInfo.getStatus()) {
                        // The status comparison ignores case, so "ok" also counts as success.
                        if ("OK".equalsIgnoreCase(userInfo.getStatus())) {
                            // Stored first because requestProtocolState reads the user's token
                            // from AccountManager.
                            AccountManager.getInstance(QuickLoginActivity.this.getApplicationContext()).setUserInfo(userInfo);
                            // 请求协议信息
                            requestProtocolState();
                            // 发送登录广播
                            sendBroadcast(new Intent("cn.ixrelia.fytpersonal.action.login"));

                        } else {
                            // On success the progress view stays up, and it is hidden later by the
                            // account fetch or the agreement result. Both failure branches hide it
                            // here.
                            progressView.hide();
                            ToastUtil.showToast("登录失败");
                        }
                    } else {
                        ToastUtil.showToast("登录失败");
                        progressView.hide();
                    }
                } else {
                    ErrorInfo errorInfo = (ErrorInfo) JsonUtil.parseErrorInfo(result);
                    if (null != errorInfo) {
                        ToastUtil.showToast(errorInfo.getDetail());
                    }
                    progressView.hide();
                }
            }

            @Override
            public void onFailure(int statusCode, String result) {
                ToastUtil.showToast(R.string.network_notavaiable);
                progressView.hide();
            }
        });
    }

    /**
     * This activity is the click listener for the three views, and onClick dispatches on their
     * ids.
     */
    private void initViews() {
        phoneEdit = findViewById(R.id.et_phone);
        pinEdit = findViewById(R.id.et_pincode);
        getCodeButton = findViewById(R.id.tv_getcode);
        submitButton = findViewById(R.id.btn_submit);
        progressView = findViewById(R.id.view_progress);
        phoneClearLayout = findViewById(R.id.ll_phone_clear);

        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        phoneClearLayout.setOnClickListener(this);
    }

    /**
     * 验证短信验证码
     */
    private void verifyPinCode() {
        // Requires a pinInfo with a pinId, which only a send whose response parsed can supply.
        if (null != pinInfo && !Util.isEmptyValue(pinInfo.getPinId())) {
            if (null != progressView) {
                hideKeyboard(pinEdit.getWindowToken());
                progressView.showMessage(getResources().getString(R.string.str_pincode_login2));
            }
            Map<String, Object> map = UrlParams.createParams(Util.getAppKey());
            map.put("pinId", pinInfo.getPinId());
            map.put("pinCode", pinEdit.getText().toString());
            String url = Network.getUrl(Network.RequestID.verify_phone_pin);
            HttpRequest request = new HttpRequest(url, map, 1);
            HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {

                @Override
                public void onResponse(int statusCode, String result) {
                    if (statusCode >= HttpURLConnection.HTTP_OK && statusCode <= 299) {
                        pinVerifyInfo = (Pin_Verify_Info) JsonUtil.parsePinVerifyInfo(result);
                        // An empty token is treated like a wrong code. A non-empty one continues
                        // straight into quickLogin with progress still shown.
                        if (Util.isEmptyValue(pinVerifyInfo.getPinToken())) {
                            ToastUtil.showToast("请输入正确的验证码");
                            progressView.hide();
                        } else {
                            quickLogin();
                        }
                    } else {
                        ToastUtil.showToast("请输入正确的验证码");
                        progressView.hide();
                    }
                }

                @Override
                public void onFailure(int statusCode, String result) {
                    ToastUtil.showToast(R.string.network_notavaiable);
                    progressView.hide();
                }
            });
        } else {
            ToastUtil.showToast("请先获取正确的验证码信息");
        }
    }

    /**
     * 公共校验
     */
    private boolean validateField(String keyValue, String regex, String emptyStr, String errorStr) {
        // String.matches must match the whole input, so any extra character fails. Null and empty
        // input both get emptyStr.
        if (!TextUtils.isEmpty(keyValue)) {
            if (keyValue.matches(regex)) {
                return true;
            } else {
                ToastUtil.showToast(errorStr);
                return false;
            }
        } else {
            ToastUtil.showToast(emptyStr);
            return false;
        }
    }

    /**
     * The token comes from the user that quickLogin just stored.
     */
    private void requestProtocolState() {
        protocolManager.checkProtocol(AccountManager.getInstance(QuickLoginActivity.this).getUserInfo().getUserToken(), QuickLoginActivity.this);
    }

    @Override
    public void onProtocolLoaded(Protocol protocol) {

    }

    @Override
    public void onProtocolState(ProtocolState state) {
        // Shows the agreement screen when the state is null or has no protocol number, or when the
        // number differs from the stored "protocol_no". For example, "v1" stored and "v2" returned
        // means the screen is shown. Only a match goes straight to the account fetch.
        if (state == null || Util.isEmptyValue(state.getProtocolNo()) || !LocalStorage.loadString(this, "protocol_no").equals(state.getProtocolNo())) {
            // 手动跳转页面
            Intent intent = new Intent(QuickLoginActivity.this, UserAgreementActivity.class);
            intent.putExtra("protocol_show_button", true);
            // Request code 1001 is matched in onActivityResult.
            startActivityForResult(intent, 1001);
        } else {
            // 请求用户信息
            fetchAccountInfo();
        }
    }

    @Override
    public void onAgreementAccepted() {

    }

    @Override
    public void onAgreementError(String msg) {

    }

    @Override
    public void onGetCodeClicked() {
        // Called from the captcha dialog, and resends with the field's current text.
        sendPinCode(phoneEdit.getText().toString());
    }

    @Override
    public void finish() {
        // Wipes the stored uid and pwd on every finish, including after a successful login.
        LocalStorage.saveString(getApplicationContext(), "uid", "");
        LocalStorage.saveString(getApplicationContext(), "pwd", "");
        // If at most one activity is tracked, MainTabActivity is started so something remains
        // after this screen closes.
        if (AppManager.activityStack.size() <= 1) {
            Intent intent = new Intent(QuickLoginActivity.this, MainTabActivity.class);
            startActivity(intent);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2002 from the agreement screen continues to the account fetch. Any other result
        // for 1001 only hides progress.
        if (requestCode == 1001 && resultCode == 2002) {
            fetchAccountInfo();
        } else if (requestCode == 1001) {
            progressView.hide();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.close_Layout:
                // 关闭页面
                finish();
                break;
            case R.id.btn_submit:
                // The network check runs before any field validation, so offline taps only show
                // the network toast.
                if (!Util.isNetworkAvailable(this)) {
                    ToastUtil.showToast(R.string.network_notavaiable);
                    return;
                }
                // Replaces any injected number with whatever the field holds now.
                phoneNumber = phoneEdit.getText().toString();
                if (!validateField(phoneNumber, "^1[3-9]\\d{9}$", "手机号码不能为空", "请输入正确的手机号码"))
                    return;
                if (Util.isEmptyValue(pinEdit.getText().toString())) {
                    ToastUtil.showToast("请输入正确的验证码");
                    return;
                } else {
                    verifyPinCode();
                }
                break;
            case R.id.tv_getcode:
                if (!Util.isNetworkAvailable(this)) {
                    ToastUtil.showToast(R.string.network_notavaiable);
                    return;
                }
                sendPinCode(phoneEdit.getText().toString());
                break;
            case R.id.ll_phone_clear:
                // 允许重新编辑手机号码
                phoneEdit.setEnabled(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_quick);
        super.onCreate(savedInstanceState);
        // Must come before initSession, which reads the injected phoneNumber.
        Router.injectParams(this);

        initViews();
        initSession();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so the countdown does not touch views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the code automatically only when a number was injected, and only on the first
        // resume.
        if (!Util.isEmptyValue(phoneNumber) && firstResume) {
            firstResume = false;
            sendPinCode(phoneNumber);
        }
    }
}
