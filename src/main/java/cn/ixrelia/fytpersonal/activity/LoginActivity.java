/*
 * Runs the sign-in screen. It checks the typed account, the password and the consent box, then
 * sends the login either through PasswordLogin (phone mode) or straight to the user_login
 * endpoint, and it also offers WeChat and Weibo sign-in. Each successful login stores the returned
 * UserInfo in AccountManager and calls checkProtocolState. The ProtocolStateListener callback then
 * either opens UserAgreementActivity for request 1001 or goes on to fetchAccountInfo. That last
 * step merges fresh account data with the stored session fields, refreshes user data, sets a
 * result code chosen by the caller name in from, broadcasts a login action and finishes.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixrelia.creprice.basic.entity.ErrorInfo;
import cn.ixrelia.creprice.basic.entity.Protocol;
import cn.ixrelia.creprice.basic.entity.ProtocolState;
import com.ixlezo.entity.UserInfo;
import cn.ixrelia.creprice.basic.net.Network;
import cn.ixrelia.creprice.basic.json.JsonUtil;
import cn.ixrelia.creprice.basic.util.DeviceInfoUtil;
import cn.ixrelia.creprice.basic.util.FocusUtil;
import cn.ixrelia.creprice.basic.util.LocalStorage;
import cn.ixrelia.creprice.basic.util.PageTracker;
import cn.ixrelia.creprice.basic.util.ToastUtil;
import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.creprice.trend.activity.TrendBasicActivity;
import cn.ixrelia.creprice.trend.widget.ProgressView;
import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.presenter.PasswordLoginPresenter;
import cn.ixrelia.fytpersonal.presenter.ProtocolPresenter;
import cn.ixrelia.fytpersonal.presenter.contract.LoginResultListener;
import cn.ixrelia.fytpersonal.presenter.contract.PasswordLogin;
import cn.ixrelia.fytpersonal.presenter.contract.ProtocolChecker;
import cn.ixrelia.fytpersonal.presenter.contract.ProtocolStateListener;
import com.lib.helper.TokenKeeper;
import com.lib.user.UpdateUserInfoActivity;
import com.lib.user.XieYiActivity;

import com.chenenyu.router.Router;
import com.seltarel.AccountManager;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.widget.LoginButton;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.mivenia.module.net.UrlParams;
import com.mivenia.module.net.HttpClient;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResponseCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Serves as the LoginResultListener for PasswordLoginPresenter and as the ProtocolStateListener
 * for ProtocolPresenter, so both presenters report back through the overridden callbacks below;
 * onMessage, onDismiss and onHint do nothing.
 */
public class LoginActivity extends TrendBasicActivity implements LoginResultListener,
        ProtocolStateListener {
    /**
     * Built once in onCreate; kept so weiboClickListener can hand it back to the button once
     * consent has been given.
     */
    private AuthInfo weiboAuthInfo;
    /**
     * One listener instance, reused by onCreate and weiboClickListener for every Weibo auth
     * attempt.
     */
    private WeiboAuthCallback weiboAuthListener = new WeiboAuthCallback();

    private PasswordLogin passwordLogin;
    private ProtocolChecker protocolChecker;
    private ProgressView loadingView;
    private Button loginButton;

    private ImageView wechatLoginButton;
    private LoginButton weiboLoginButton;
    private ImageView phoneModeButton;

    private TextView accountInput;
    private CheckBox agreeCheckBox;
    private LinearLayout forgetPasswordLayout;
    private LinearLayout registerLayout;
    private TextView extraLinkView;

    private TextView privacyLink;
    private TextView userAgreementLink;

    private TextView titleView;

    private RelativeLayout loginFormLayout;
    private TextView passwordInput;
    private IWXAPI wxApi;

    /**
     * Hold the last trimmed values read by attemptLogin; onLoginSuccess stores this password on
     * the user, and onLoginFailure may save both locally, so they must be set before any
     * phone-mode request goes out.
     */
    private String username = "";
    private String password = "";

    /**
     * True while the screen is in phone login mode; the phone_mode button, the close button and
     * back change it, and each change is followed by updateLoginMode.
     */
    private boolean isPhoneMode = false;
    /**
     * When true, closing or backing out also opens MainTabActivity, and onCreate clears the stored
     * user through clearOldUser.
     */
    boolean isStartup;

    /**
     * Name of the calling screen, read from the from extra; fetchAccountInfo maps it to a result
     * code and the close button checks it for WebTrendActivity.
     */
    private String from = "";
    /**
     * Fallback caller name, used by onCreate only when the intent's from extra is empty.
     */
    String pendingFrom;
    /**
     * When true, onCreate hides the top-right view and the register entry after the default
     * visibilities are set.
     */
    boolean hideRegisterEntry;

    private void openMainIfStartup() {
        if (isStartup) {
            Intent it = new Intent(this, MainTabActivity.class);
            startActivity(it);
        }
    }

    /**
     * Switches the form between account and phone mode. In phone mode the form layout and the
     * register and forgot-password entries become INVISIBLE, keeping their space, while the hint
     * and title change. Both inputs are cleared on every switch, so text typed in one mode is not
     * submitted in the other.
     */
    private void updateLoginMode() {
        loginFormLayout.setVisibility(isPhoneMode ? View.INVISIBLE : View.VISIBLE);
        accountInput.setHint(getString(isPhoneMode ? R.string.login_phone_hint : R.string.login_username_hint));
        registerLayout.setVisibility(isPhoneMode ? View.INVISIBLE : View.VISIBLE);
        forgetPasswordLayout.setVisibility(isPhoneMode ? View.INVISIBLE : View.VISIBLE);
        titleView.setText(getString(isPhoneMode ? R.string.login_phone : R.string.login_account));
        accountInput.setText("");
        passwordInput.setText("");
    }

    /**
     * A null token means there is no window to act on, so nothing is done; HIDE_NOT_ALWAYS leaves
     * the keyboard up if the user opened it explicitly.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Reads the token of the user just saved in AccountManager, so it must run after saveUserInfo;
     * the answer comes back through onProtocolState on this activity.
     */
    private void checkProtocolState() {
        String token = AccountManager.with(this).getUserInfo().getUserToken();
        protocolChecker.checkProtocol(token, this);
    }

    /**
     * Only on startup: saves a null user and clears the user cache when one exists, before the
     * form is shown.
     */
    private void clearOldUser() {
        if (isStartup) {
            AccountManager.with(this).saveUserInfo(null);
            if (AccountManager.with(this).userCache != null) {
                AccountManager.with(this).userCache.clear();
            }
        }
    }

    /**
     * Account-mode login posts uid, pwd, device id and device name, together with the base params,
     * to the user_login endpoint. A 200 reply whose status is OK in any letter case stores the
     * user with the submitted password and continues to the protocol check. Any other reply, a
     * transport failure, or an exception while building the request only hides the loading view
     * and shows a message.
     */
    private void loginWithPassword(final String username, final String password) {
        try {
            Map<String, Object> params = UrlParams.createParams(Util.getBaseParams());
            params.put("uid", username);
            params.put("pwd", password);
            params.put("deviceId", DeviceInfoUtil.getDeviceId(getApplicationContext()));
            params.put("deviceName", DeviceInfoUtil.getDeviceName(getApplicationContext()));
            String url = Network.getUrl(Network.RequestID.user_login);
            HttpRequest request = new HttpRequest(url, params, 0);
            HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
                @Override
                public void onFailure(int statusCode, String result) {
                    loadingView.hide();
                    ToastUtil.showText("登录失败");
                }

                @Override
                public void onResponse(int statusCode, String result) {
                    // Only a 200 reply is parsed as a user; any other code is read as an ErrorInfo
                    // body.
                    if (statusCode == 200) {
                        UserInfo u = (UserInfo) JsonUtil.parseUserInfo(result);
                        // A missing body or missing status is handled like a non-OK status: a
                        // toast, the loader hidden, and no user saved.
                        if (u == null || u.getStatus() == null) {
                            ToastUtil.showText("登录失败");
                            loadingView.hide();
                            return;
                        }
                        if (!"OK".equalsIgnoreCase(u.getStatus())) {
                            loadingView.hide();
                            ToastUtil.showText("登录失败");
                            return;
                        }
                        // The stored user keeps the submitted password, which fetchAccountInfo
                        // later copies onto the refreshed user.
                        u.setPassword(password);
                        AccountManager.with(LoginActivity.this).saveUserInfo(u);
                        checkProtocolState();
                    } else {
                        ErrorInfo error = (ErrorInfo) JsonUtil.parseErrorInfo(result);
                        if (error != null) {
                            ToastUtil.showText(error.getDetail());
                            // When the body parses, its detail is always shown; only a 409 whose
                            // message is abnormalDevice also keeps the credentials in LocalStorage
                            // under uid and pwd.
                            if (error.getCode() == 409
                                    && "abnormalDevice".equalsIgnoreCase(error.getMessage())) {
                                LocalStorage.saveString(getApplicationContext(), "uid", username);
                                LocalStorage.saveString(getApplicationContext(), "pwd", password);
                            }
                        }
                        loadingView.hide();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            loadingView.hide();
        }
    }

    /**
     * Decides whether the agreement has to be shown again. A null state, an empty protocol number,
     * or a number different from the locally saved protocol_no opens UserAgreementActivity with
     * its button for request 1001. Only an exact match goes straight to fetchAccountInfo: with 12
     * stored and 12 from the server the login goes on, but with 11 stored and 12 from the server
     * the agreement opens.
     */
    @Override
    public void onProtocolState(ProtocolState protocolState) {
        if (protocolState == null || Util.isEmptyValue(protocolState.getProtocolNo())
                || !LocalStorage.loadString(LoginActivity.this, "protocol_no").equals(protocolState.getProtocolNo())) {
            Intent it = new Intent(LoginActivity.this, UserAgreementActivity.class);
            it.putExtra("protocol_show_button", true);
            startActivityForResult(it, 1001);
        } else {
            fetchAccountInfo();
        }
    }

    /**
     * Saves the protocol number as protocol_no only when the protocol has a non-empty note;
     * onProtocolState compares against this stored value.
     */
    @Override
    public void onProtocol(Protocol protocol) {
        if (protocol != null && Util.isNotEmptyValue(protocol.getProtocolNote())) {
            LocalStorage.saveString(LoginActivity.this, "protocol_no", protocol.getProtocolNo());
        }
    }

    /**
     * Phone-mode result from PasswordLoginPresenter, checked the same way as the direct account
     * login; the password comes from the field set in attemptLogin.
     */
    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        if (userInfo == null || userInfo.getStatus() == null) {
            ToastUtil.showText("登录失败");
            loadingView.hide();
            return;
        }
        if (!"OK".equalsIgnoreCase(userInfo.getStatus())) {
            loadingView.hide();
            ToastUtil.showText("登录失败");
            return;
        }
        userInfo.setPassword(password);
        AccountManager.with(LoginActivity.this).saveUserInfo(userInfo);
        checkProtocolState();
    }

    /**
     * Removes every "0:" from the detail before showing it, so "0:Wrong code" becomes "Wrong code"
     * and "10:x" becomes "1x". An empty detail shows no toast, and the loading view is hidden even
     * when error is null.
     */
    @Override
    public void onLoginFailure(ErrorInfo error) {
        if (error != null) {
            if (!Util.isEmptyValue(error.getDetail())) {
                ToastUtil.showText(error.getDetail().replace("0:", ""));
            }
            // Same abnormalDevice handling as the account path, using the field values from
            // attemptLogin.
            if (error.getCode() == 409
                    && "abnormalDevice".equalsIgnoreCase(error.getMessage())) {
                LocalStorage.saveString(getApplicationContext(), "uid", username);
                LocalStorage.saveString(getApplicationContext(), "pwd", password);
            }
        }
        loadingView.hide();
    }

    /**
     * Third-party login. The token goes under accessCode when openSource is WB, ignoring case so
     * "wb" also matches, and under authorizeCode otherwise. A successful reply either starts
     * account binding or stores the user and continues with the protocol check.
     */
    void loginWithOpenSource(final String token, final String openSource) {
        Map<String, Object> params = UrlParams.createParams(Util.getBaseParams());
        params.put("openSource", openSource);
        if ("WB".equalsIgnoreCase(openSource)) {
            params.put("accessCode", token);
        } else {
            params.put("authorizeCode", token);
        }
        String url = Network.getUrl(Network.RequestID.login_open);
        HttpRequest request = new HttpRequest(url, params, 0);
        HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
            @Override
            public void onFailure(int statusCode, String result) {
                loadingView.hide();
                ToastUtil.showText("登录失败");
            }

            @Override
            public void onResponse(int statusCode, String result) {
                if (statusCode == 200) {
                    UserInfo u = (UserInfo) JsonUtil.parseUserInfo(result);
                    if (u == null || u.getStatus() == null) {
                        ToastUtil.showText("登录失败");
                        loadingView.hide();
                        return;
                    }
                    if (!"OK".equalsIgnoreCase(u.getStatus())) {
                        loadingView.hide();
                        ToastUtil.showText("登录失败");
                        return;
                    }
                    // No user token yet: the open account still has to be bound
                    if (Util.isEmptyValue(u.getUserToken()) && Util.isNotEmptyValue(u.getOpenId())) {
                        // Hands the source and open id to BindActivity and closes this screen
                        // without saving a user or checking the protocol.
                        Intent it = new Intent(LoginActivity.this, BindActivity.class);
                        it.putExtra("openSource", openSource);
                        it.putExtra("openId", u.getOpenId());
                        startActivity(it);
                        finish();
                    } else {
                        AccountManager.with(LoginActivity.this).saveUserInfo(u);
                        checkProtocolState();
                    }
                } else {
                    ErrorInfo error = (ErrorInfo) JsonUtil.parseErrorInfo(result);
                    if (error != null) {
                        ToastUtil.showText(error.getDetail());
                    }
                    loadingView.hide();
                }
            }
        });
    }

    /**
     * Last step of every login path: requests account_info using the stored user token. On a 200
     * reply the parsed user replaces the stored one, then refreshUserData runs, and its onFinished
     * sets the result, sends the login broadcast and closes the screen.
     */
    void fetchAccountInfo() {
        Map<String, Object> params = UrlParams.createParams(Util.getBaseParams());
        String userToken = AccountManager.with(this).getUserInfo().getUserToken();
        params.put("userToken", userToken);
        String url = Network.getUrl(Network.RequestID.account_info);
        HttpRequest request = new HttpRequest(url, params, 0);
        HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
            @Override
            public void onFailure(int statusCode, String result) {
                loadingView.hide();
                ToastUtil.showText("登录失败");
            }

            @Override
            public void onResponse(int statusCode, String result) {
                if (statusCode == 200) {
                    UserInfo u = (UserInfo) JsonUtil.parseUserInfo(result);
                    // Unlike the login replies, there is no status check here: any non-null parse
                    // is accepted.
                    if (u == null) {
                        ToastUtil.showText("登录失败");
                        loadingView.hide();
                        return;
                    }
                    // Keep the session fields of the stored user on the fresh account info
                    UserInfo pu = AccountManager.with(LoginActivity.this).getUserInfo();
                    u.setUserToken(pu.getUserToken());
                    u.setIsVerified(pu.getIsVerified());
                    u.setStatus(pu.getStatus());
                    u.setPassword(pu.getPassword());
                    // pu has to be read before this clear, since it supplies the token,
                    // verification flag, status and password copied onto u; the merged copy is
                    // then saved in its place.
                    AccountManager.with(LoginActivity.this).clearUserInfo();
                    AccountManager.with(LoginActivity.this).saveUserInfo(u);
                    // Hiding the loader, setting the result and finishing wait for onFinished, so
                    // none of them happens before the refresh reports back.
                    AccountManager.getInstance().refreshUserData(new AccountManager.UserCallback() {
                        @Override
                        public void onFinished() {

                            loadingView.hide();
                            // Maps the caller to a result code: ManageActivity gives 1212,
                            // UploadedActivity 1313, BuyHistoryActivity 1414, BuyDataActivity 1515
                            // and WebTrendActivity 1717. Any other or null caller sets no result,
                            // so from = BuyDataActivity ends with 1515.
                            if (from != null && "ManageActivity".equals(from)) {
                                setResult(1212);
                            } else if (from != null && "UploadedActivity".equals(from)) {
                                setResult(1313);
                            } else if (from != null && "BuyHistoryActivity".equals(from)) {
                                setResult(1414);
                            } else if (from != null && "BuyDataActivity".equals(from)) {
                                setResult(1515);
                            } else if (from != null && "WebTrendActivity".equals(from)) {
                                setResult(1717);
                            }
                            // Sent for every caller, after any result code has been set.
                            sendBroadcast(new Intent("cn.ixrelia.fytpersonal.action.login"));
                            finish();
                        }
                    });
                } else {
                    ErrorInfo error = (ErrorInfo) JsonUtil.parseErrorInfo(result);
                    if (error != null) {
                        ToastUtil.showText(error.getDetail());
                    }
                    loadingView.hide();
                }
            }
        });
    }

    /**
     * Validates in a fixed order: account, then password, then consent. The first failing check
     * shows a message, highlights a view and stops. Inputs are trimmed, so "  " counts as empty,
     * and the username and password fields are overwritten even when validation fails.
     */
    void attemptLogin() {
        username = accountInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();

        if (Util.isEmptyValue(username)) {
            Toast.makeText(this, isPhoneMode ? getString(R.string.login_phone_empty) : getResources().getString(R.string.login_empty_username), Toast.LENGTH_SHORT).show();
            FocusUtil.highlight(accountInput);
            return;
        } else if (Util.isEmptyValue(password)) {
            FocusUtil.highlight(loginButton);
            Toast.makeText(this, getResources().getString(R.string.login_empty_pwd),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (!agreeCheckBox.isChecked()) {
            ToastUtil.showText("请阅读并接受《用户服务协议》、《隐私政策》");
            FocusUtil.highlight(loginButton);
            return;
        }

        // The loading view is shown only when it exists; the request is sent either way.
        if (loadingView != null) {
            hideKeyboard(accountInput.getWindowToken());
            loadingView.showMessage(getResources().getString(R.string.loading_login));
        }
        // Phone mode goes through the presenter and comes back via onLoginSuccess or
        // onLoginFailure; account mode posts directly.
        if (isPhoneMode) {
            passwordLogin.login(username, password);
        } else {
            loginWithPassword(username, password);
        }
    }

    /**
     * Request 1001 is the agreement screen: only result 2002 continues to fetchAccountInfo, and
     * any other result leaves the login unfinished. Every other request code is forwarded to the
     * Weibo button so its SDK flow can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == 2002) {
                fetchAccountInfo();
            }
        } else if (weiboLoginButton != null) {
            weiboLoginButton.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back first leaves phone mode; it exits only from account mode, opening the main tabs first
     * on startup.
     */
    @Override
    public void onBackPressed() {
        if (isPhoneMode) {
            isPhoneMode = false;
            updateLoginMode();
        } else {
            openMainIfStartup();
            super.onBackPressed();
        }
    }

    /**
     * Every click runs through super.onClick first; an Exception thrown while handling a click is
     * only printed, and the screen stays open.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            switch (v.getId()) {
                case R.id.login_close_button:
                    if (isPhoneMode) {
                        isPhoneMode = false;
                        updateLoginMode();
                    } else {
                        // A WebTrendActivity caller is closed without opening the main tabs, even
                        // on startup.
                        if (!TextUtils.isEmpty(from) && "WebTrendActivity".equals(from)) {
                            finish();
                        } else {
                            openMainIfStartup();
                            finish();
                        }
                    }
                    break;

                case R.id.login_forget_pwd:
                    Intent it = new Intent(this, UpdateUserInfoActivity.class);
                    it.putExtra("updateflag", 5);
                    startActivity(it);
                    break;
                case R.id.login_register_button:
                    openActivity(RegisterActivity.class);
                    break;

                case R.id.weixin_login_button:
                    // WeChat login checks consent, then the installed client, then the network,
                    // and sends nothing if any check fails.
                    if (!agreeCheckBox.isChecked()) {
                        ToastUtil.showText("请阅读并接受《用户服务协议》、《隐私政策》");
                        FocusUtil.highlight(findViewById(R.id.forget_btn));
                        return;
                    }
                    if (!wxApi.isWXAppInstalled()) {
                        ToastUtil.showText("请先安装微信客户端");
                        return;
                    }
                    if (!Util.isNetworkAvailable(LoginActivity.this)) {
                        ToastUtil.showRes(R.string.exception_no_internet);
                        return;
                    }
                    Util.version = 1;
                    // The app id is registered before sendReq; the auth request asks for the
                    // snsapi_userinfo scope.
                    wxApi.registerApp(Util.getWeixinAppId());
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo";
                    wxApi.sendReq(req);
                    // Close the login page a while after handing over to WeChat
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 5000);
                    break;
                case R.id.phone_mode:
                    isPhoneMode = true;
                    updateLoginMode();
                    break;
                case R.id.login_user_agreement:
                    startActivity(new Intent(this, UserAgreementActivity.class));
                    break;
                case R.id.login_privacy:
                    startActivity(new Intent(this, XieYiActivity.class).putExtra("protocolType", "privacy"));
                    break;
                case R.id.login_commit:
                    // The network is checked here, before attemptLogin validates the form.
                    if (!Util.isNetworkAvailable(LoginActivity.this)) {
                        ToastUtil.showRes(R.string.exception_no_internet);
                        return;
                    }
                    attemptLogin();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the Weibo SDK result. A valid token is saved through TokenKeeper and passed to
     * loginWithOpenSource with source WB. A missing or invalid token ends with no message, while a
     * cancel or an SDK error only shows a toast.
     */
    private class WeiboAuthCallback implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle bundle) {
            Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
            if (accessToken != null && accessToken.isSessionValid()) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                Date date = new Date(accessToken.getExpiresTime());
                String date1 = format.format(date);
                String message = getString(R.string.success_with_token);
                TokenKeeper.saveToken(getApplicationContext(), accessToken);
                loginWithOpenSource(accessToken.getToken(), "WB");
            }
        }

        @Override
        public void onCancel() {
            Toast.makeText(LoginActivity.this, R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registered as the Weibo button's external click listener; it switches the button's auth info
     * according to the consent box.
     */
    private View.OnClickListener weiboClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without consent the Weibo button gets no auth info, so no authorization starts
            if (!agreeCheckBox.isChecked()) {
                ToastUtil.showText("请阅读并接受《用户服务协议》、《隐私政策》");
                weiboLoginButton.setWeiboAuthInfo(null, weiboAuthListener);
                FocusUtil.highlight(findViewById(R.id.forget_btn));
                return;
            }
            // Puts back the auth info that an earlier click without consent cleared.
            weiboLoginButton.setWeiboAuthInfo(weiboAuthInfo, weiboAuthListener);
            if (v instanceof Button) {
            }
        }
    };

    /**
     * Resolves the caller name, clears the old user on startup, looks up and wires the views,
     * builds the Weibo auth info and the WeChat API, and creates both presenters. The layout is
     * set before super.onCreate, so the base class's onCreate runs with this layout already in
     * place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Router.injectParams(this);
        setContentView(R.layout.login_layout);
        super.onCreate(savedInstanceState);
        PageTracker.setAutoTracking(false);
        from = getIntent().getStringExtra("from");
        if (Util.isEmptyValue(from) && !Util.isEmptyValue(pendingFrom)) {
            from = pendingFrom;
        }
        clearOldUser();
        loginButton = (Button) findViewById(R.id.login_commit);
        loginButton.setOnClickListener(this);
        accountInput = (TextView) findViewById(R.id.login_username_input);
        passwordInput = (TextView) findViewById(R.id.login_pwd_input);
        titleView = (TextView) findViewById(R.id.login_top_title);
        phoneModeButton = (ImageView) findViewById(R.id.phone_mode);
        wechatLoginButton = (ImageView) findViewById(R.id.weixin_login_button);
        weiboLoginButton = (LoginButton) findViewById(R.id.weibo_login_button);
        weiboLoginButton.setBackgroundResource(R.drawable.selector_check_btn);

        // Weibo auth uses the app id from Util, the default redirect page and a comma-separated
        // scope list.
        weiboAuthInfo = new AuthInfo(this, Util.getAppId(),
                "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        weiboLoginButton.setWeiboAuthInfo(weiboAuthInfo, weiboAuthListener);
        weiboLoginButton.setExternalOnClickListener(weiboClickListener);
        wechatLoginButton.setOnClickListener(this);
        loadingView = (ProgressView) findViewById(R.id.user_progressBar);
        forgetPasswordLayout = (LinearLayout) findViewById(R.id.login_forget_pwd);
        forgetPasswordLayout.setOnClickListener(this);
        registerLayout = (LinearLayout) findViewById(R.id.login_register_button);
        registerLayout.setOnClickListener(this);
        extraLinkView = (TextView) findViewById(R.id.navbar_button);
        extraLinkView.setOnClickListener(this);
        extraLinkView.setVisibility(View.INVISIBLE);
        loginFormLayout = (RelativeLayout) findViewById(R.id.cn_layout);
        wxApi = WXAPIFactory.createWXAPI(this, Util.getWeixinAppId(), false);
        topRightView.setVisibility(View.VISIBLE);
        registerLayout.setVisibility(View.VISIBLE);
        forgetPasswordLayout.setVisibility(View.VISIBLE);
        loginFormLayout.setVisibility(View.VISIBLE);
        protocolChecker = new ProtocolPresenter();
        protocolChecker.attachView(this);
        passwordLogin = new PasswordLoginPresenter(this);
        phoneModeButton.setOnClickListener(this);
        userAgreementLink = (TextView) findViewById(R.id.login_user_agreement);
        userAgreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        userAgreementLink.setOnClickListener(this);
        privacyLink = (TextView) findViewById(R.id.login_privacy);
        privacyLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyLink.setOnClickListener(this);
        agreeCheckBox = (CheckBox) findViewById(R.id.login_user_agreement_check);
        // Applied after the default visibilities above, so it overrides them.
        if (hideRegisterEntry) {
            topRightView.setVisibility(View.INVISIBLE);
            registerLayout.setVisibility(View.INVISIBLE);
        }
        // Both buttons are removed from the layout, though their click listeners stay wired.
        weiboLoginButton.setVisibility(View.GONE);
        phoneModeButton.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPageEnd("登录页");
    }

    /**
     * A user who is already logged in when this screen resumes closes it at once; the page-start
     * call pairs with the page-end call in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AccountManager.with(LoginActivity.this).isLoggedIn()) {
            finish();
        }
        PageTracker.onPageStart("登录页");
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onHint(String hint) {

    }
}
