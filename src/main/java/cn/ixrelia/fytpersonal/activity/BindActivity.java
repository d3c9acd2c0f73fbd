/*
 * Links a third-party sign-in, identified by the openId and openSource intent extras, to an
 * account, either by logging in with an existing account and password or by registering a new
 * account. Each path is a chain of asynchronous HTTP calls, and each callback starts the next
 * step: login, then bind, then a token check; or register, then a token check. The token check
 * goes through a ProtocolChecker presenter that reports back through this activity's
 * LoginResultListener methods. If the agreement number the server reports does not match the
 * stored one, the agreement screen is shown, and its result leads to loadAccountInfo. All steps
 * share the saved user in AccountManager and a single progress view.
 */
package cn.ixrelia.fytpersonal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.ixrelia.creprice.basic.entity.ErrorInfo;
import cn.ixrelia.creprice.basic.entity.Protocol;
import cn.ixrelia.creprice.basic.entity.ProtocolState;
import com.ixlezo.entity.UserInfo;
import cn.ixrelia.creprice.basic.net.Network;
import cn.ixrelia.creprice.basic.parse.ResponseParser;
import cn.ixrelia.creprice.basic.util.DeviceInfoUtil;
import cn.ixrelia.creprice.basic.util.LocalStorage;
import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.creprice.basic.util.ToastUtil;
import cn.ixrelia.creprice.trend.activity.TrendBasicActivity;
import cn.ixrelia.creprice.trend.widget.ProgressView;
import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.presenter.contract.ProtocolChecker;
import cn.ixrelia.fytpersonal.presenter.contract.LoginResultListener;
import cn.ixrelia.fytpersonal.presenter.ProtocolPresenter;

import com.seltarel.AccountManager;
import com.mivenia.module.net.HttpClient;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own click listener and its own presenter listener. Later steps read the user
 * token from AccountManager rather than from method arguments, so each step relies on an earlier
 * save.
 */
public class BindActivity extends TrendBasicActivity implements LoginResultListener {

    private EditText accountInput;
    private EditText passwordInput;
    private Button loginButton;
    private LinearLayout registerLayout;  //注册新账号的按钮
    private ProgressView progressView;  //加载进度条
    /**
     * Read from the launching intent in initViews. It can be null, and the register and bind
     * requests only send it when it is non-empty.
     */
    private String openId;  //第三方登录返回的openId
    private String openSource;  //第三方授权登录来源
    /**
     * Created only after initViews succeeds inside the same try block. If an earlier step throws,
     * it stays null.
     */
    private ProtocolChecker bindPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The layout is set before the base onCreate runs, so the base class already has the
            // content view when it starts.
            setContentView(R.layout.activity_bind);
            super.onCreate(savedInstanceState);
            initViews();
            bindPresenter = new ProtocolPresenter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initViews() {
        try {
            // Both open-account extras are read once here and reused by every later request. This
            // activity never changes them.
            openId = getIntent().getStringExtra("openId");
            loginButton = (Button) findViewById(R.id.account_sign_in_button);
            registerLayout = (LinearLayout) findViewById(R.id.account_register_layout);
            loginButton.setOnClickListener(this);
            registerLayout.setOnClickListener(this);
            accountInput = (EditText) findViewById(R.id.username);
            passwordInput = (EditText) findViewById(R.id.password);
            openSource = getIntent().getStringExtra("openSource");
            progressView = (ProgressView) findViewById(R.id.pv_progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 is the request code this activity uses to open the agreement screen, and 2002 is
        // the result that screen must return. Any other pair, such as the user backing out, leaves
        // the flow stopped here.
        super.onActivityResult(requestCode, resultCode, data);

        //用户协议填写成功后，再次检查
        if (requestCode == 1001 && resultCode == 2002) {
            //检测协议成功后，重新获取用户信息
            loadAccountInfo();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            super.onClick(view);
            // The base onClick runs first for every view, and the switch then handles the ids this
            // screen owns. Each action is refused with a toast while the network check fails.
            switch (view.getId()) {
                case R.id.title_back:
                    finish();
                    return;
                case R.id.account_sign_in_button:
                    if (!Util.isNetworkAvailable(this)) {
                        ToastUtil.showToast(BindActivity.this, R.string.network_exception_message);
                        return;
                    }
                    attemptLogin();
                    return;
                case R.id.account_register_layout:
                    if (!Util.isNetworkAvailable(this)) {
                        ToastUtil.showToast(BindActivity.this, R.string.network_exception_message);
                        return;
                    }
                    registerOpenAccount();
                    return;
                case R.id.account_forgot_pwd_textview:
                    if (!Util.isNetworkAvailable(this)) {
                        ToastUtil.showToast(BindActivity.this, R.string.network_exception_message);
                        return;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressView.hide();
        }
    }

    /** 注册新用户
     */
    private void registerOpenAccount() {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("apiKey", Util.getAppKey());
        // The parameter map always contains openSource, even when it is null, while openId is
        // added only when it has a value.
        if (Util.isNotEmptyValue(openId)) {
            requestParams.put("openId", openId);
        }
        requestParams.put("openSource", openSource);
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.reg_open), requestParams, 0);
        HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
            @Override
            public void onFailure(int i, String s) {
                progressView.hide();
            }

            @Override
            public void onResponse(int i, String s) {
                try {
                    progressView.hide();
                    // Only HTTP 200 is parsed as a UserInfo. Any other code is treated as an error
                    // body and shown through its detail text.
                    if (i == 200) {
                        UserInfo userInfo = (UserInfo) ResponseParser.parseResponse(i, s, Network.RequestID.reg_open);
                        if (userInfo == null || userInfo.getStatus() == null) {
                            ToastUtil.showMessage("注册新账号失败");
                            progressView.hide();
                            return;
                        }

                        // A 200 reply still counts as a failure unless its status is OK, compared
                        // without regard to case, so "ok" passes.
                        if (!"OK".equalsIgnoreCase(userInfo.getStatus())) {
                            progressView.hide();
                            ToastUtil.showMessage("注册新账号失败");
                            return;
                        }

                        // The new user must be saved before loginWithUserToken, because that
                        // method reads the token back from AccountManager.
                        AccountManager.getInstance(BindActivity.this).saveUser(userInfo);
                        //发送登录成功后的广播(登录、注册等)
                        sendBroadcast(new Intent("cn.ixrelia.fytpersonal.action.login"));
                        loginWithUserToken();
                    } else {
                        ErrorInfo error = (ErrorInfo) ResponseParser.parseErrorInfo(s);
                        if (error != null) {
                            ToastUtil.showMessage(error.getDetail());
                        }
                        progressView.hide();
                    }
                } catch (Exception excp) {
                    excp.printStackTrace();
                    progressView.hide();
                }
            }
        });
    }

    /**
     * 通过userToken检查用户协议状态
     */
    private void loginWithUserToken() {
        // Takes the token of whatever user AccountManager currently holds, so it depends on a save
        // by the register, login or bind step. This activity is passed as the listener that
        // receives the protocol result.
        String userToken = AccountManager.getInstance(this).getUser().getUserToken();
        //获取用户协议情况
        bindPresenter.checkToken(userToken, this);
    }

    /**通过账号和密码登录到服务器上去
     * @param userName 通过界面输入获取的用户名
     * @param password 通过界面输入获取的密码
     */
    private void loginUser(final String userName, final String password) {
        try {
            Map<String, Object> requestParams = new HashMap<>();
            requestParams.put("apiKey", Util.getAppKey());
            requestParams.put("uid", userName);
            // The password is sent as typed, after the trim in attemptLogin.
            requestParams.put("pwd", password);
            requestParams.put("deviceId", DeviceInfoUtil.getDeviceId(getApplicationContext()));
            requestParams.put("deviceName", DeviceInfoUtil.getDeviceName(getApplicationContext()));
            HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.user_login), requestParams, 0);
            HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
                @Override
                public void onFailure(int i, String s) {
                    progressView.hide();
                }

                @Override
                public void onResponse(int i, String s) {
                    // This callback has no try block, unlike the register and bind callbacks, so
                    // an exception while parsing or saving is not caught here.
                    if (i == 200) {
                        UserInfo userInfo = (UserInfo) ResponseParser.parseResponse(i, s, Network.RequestID.user_login);
                        if (userInfo == null || userInfo.getStatus() == null) {
                            ToastUtil.showMessage("登录失败");
                            progressView.hide();
                            return;
                        }

                        if (!"OK".equalsIgnoreCase(userInfo.getStatus())) {
                            progressView.hide();
                            ToastUtil.showMessage("登录失败");
                            return;
                        }

                        //保存通过账号密码登录后的账号信息
                        userInfo.setPassword(password);
                        // The password is set on the record before saving, so the stored user
                        // keeps it. loadAccountInfo later copies it onto the refreshed record.
                        AccountManager.getInstance(BindActivity.this).saveUser(userInfo);
                        //发送登录成功后的广播(登录、注册等)
                        sendBroadcast(new Intent("cn.ixrelia.fytpersonal.action.login"));
                        // Binding runs only after a successful login, because the bind request
                        // uses the token of the user that was just saved.
                        bindOpenAccount();
                    } else {
                        ErrorInfo error = (ErrorInfo) ResponseParser.parseErrorInfo(s);
                        if (error != null) {
                            ToastUtil.showMessage(error.getDetail());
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

    /** 隐藏输入法面板
     * @param token 窗口token(IBinder)
     */
    private void hideSoftInput(IBinder token) {
        // A null window token means there is no window to hide the keyboard from, so the call is
        // skipped.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * 绑定第三方账号到当前登录账号
     */
    private void bindOpenAccount() {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("apiKey", Util.getAppKey());
        if (Util.isNotEmptyValue(openId)) {
            requestParams.put("openId", openId);
        }
        requestParams.put("openSource", openSource);
        // The user token links the third-party identity to the account that the login callback has
        // just stored.
        requestParams.put("userToken", AccountManager.getInstance(this).getUser().getUserToken());
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.bind_open), requestParams, 0);
        HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
            @Override
            public void onFailure(int i, String s) {
                progressView.hide();
            }

            @Override
            public void onResponse(int i, String s) {
                try {
                    progressView.hide();
                    // Only the HTTP code is checked here. The bind reply body is not parsed, so
                    // any 200 moves on to the protocol check.
                    if (i == 200) {
                        loginWithUserToken();  //绑定成功后，再通过userToken检查协议
                    } else {
                        ErrorInfo error = (ErrorInfo) ResponseParser.parseErrorInfo(s);
                        if (error != null) {
                            ToastUtil.showMessage(error.getDetail());
                        }
                    }
                } catch (Exception excp) {
                    excp.printStackTrace();
                    progressView.hide();
                }
            }
        });
    }

    /**
     * A failed protocol check is ignored: no message, no retry, and no change to the progress
     * view.
     */
    @Override
    public void onRequestFailed() {
    }

    @Override
    public void onProtocolState(ProtocolState state) {
        // A missing state or an empty protocol number is treated the same as an agreement that was
        // never accepted, and the agreement screen opens with its confirm button visible.
        if (state == null || Util.isEmptyValue(state.getProtocolNo())) {
            Intent intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("protocol_show_button", true);  //显示协议确认按钮
            startActivityForResult(intent, 1001);
        } else {
            // Compares the locally stored number with the server's. For example, a stored "3" and
            // a server "3" go straight to loadAccountInfo, while a stored "2" against a server "3"
            // shows the agreement again.
            String localProtocolNo = LocalStorage.loadString(this, "protocol_no");
            if (localProtocolNo.equals(state.getProtocolNo())) {
                loadAccountInfo();
            } else {
                Intent intent = new Intent(this, UserAgreementActivity.class);
                intent.putExtra("protocol_show_button", true);  //显示协议确认按钮
                startActivityForResult(intent, 1001);
            }
        }
    }

    @Override
    public void onProtocolLoaded(Protocol protocol) {
    }

    @Override
    public void onMessage(String message) {
    }

    /**
     * 尝试登录操作
     */
    void attemptLogin() {
        // Store values at the time of the login attempt.
        String userName = accountInput.getText().toString().trim();
        // Both fields are trimmed, so a password typed as " abc " is sent as "abc", and a password
        // made only of spaces is rejected as empty.
        String password = passwordInput.getText().toString().trim();
        // 判断用户名是否为空
        if (Util.isEmptyValue(userName)) {
            Toast.makeText(this, getResources().getString(R.string.account_username_null), Toast.LENGTH_SHORT).show();
            return;
        }
        // 判断用户密码是否为空
        if (Util.isEmptyValue(password)) {
            Toast.makeText(this, getResources().getString(R.string.account_password_null), Toast.LENGTH_SHORT).show();
            return;
        }
        // 显示进度条，开始登录
        if (progressView != null) {
            // The keyboard is hidden and the progress message shown only when the progress view
            // was found. The login request is sent either way.
            hideSoftInput(accountInput.getWindowToken());
            progressView.showMessage(getResources().getString(R.string.account_login));
        }
        loginUser(userName, password);
    }

    /**
     * 加载用户信息
     */
    void loadAccountInfo() {
        Map<String, Object> para = new HashMap<>();
        para.put("apiKey", Util.getAppKey());
        // Fetches fresh account details for the token saved by the earlier steps. Failures only
        // hide the progress view and show no message.
        para.put("userToken", AccountManager.getInstance(this).getUser().getUserToken());
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.account_info), para, 0);
        HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
            @Override
            public void onFailure(int i, String s) {
                progressView.hide();
            }

            @Override
            public void onResponse(int code, String s) {
                if (code == 200) {
                    //获取账号信息成功
                    UserInfo userInfo = (UserInfo) ResponseParser.parseResponse(code, s,
                            Network.RequestID.account_info);
                    // Unlike login and register, this reply is not checked for an OK status. Any
                    // non-null parsed record is accepted.
                    if (userInfo == null) {
                        ToastUtil.showMessage("登录失败");
                        progressView.hide();
                        return;
                    }
                    //更新登录用户信息
                    UserInfo oldUserInfo = AccountManager.getInstance(BindActivity.this).getUser();
                    //沿用原有的token、验证状态、状态和密码
                    userInfo.setUserToken(oldUserInfo.getUserToken());
                    // The account-info reply does not provide the session data, so the token,
                    // verification flag, status and password are copied from the user saved
                    // earlier.
                    userInfo.setIsVerified(oldUserInfo.getIsVerified());
                    userInfo.setStatus(oldUserInfo.getStatus());
                    userInfo.setPassword(oldUserInfo.getPassword());
                    //保存之前，先清空账号信息
                    AccountManager.getInstance(BindActivity.this).clearUser();
                    // The old record was read before clearUser, so its values are already on the
                    // new record when it is saved in place of the old one.
                    AccountManager.getInstance(BindActivity.this).saveUser(userInfo);
                    // The callback shows the success toast and closes this activity. When it runs
                    // is up to AccountManager, not this method.
                    AccountManager.getInstance().addCallback(new AccountManager.UserCallback() {
                        @Override
                        public void onLoginSuccess() {
                            ToastUtil.showMessage("登录成功");
                            finish();
                        }
                    });
                } else {
                    //获取账号信息失败
                    ErrorInfo error = (ErrorInfo) ResponseParser.parseErrorInfo(s);
                    if (error != null) {
                        ToastUtil.showMessage(error.getDetail());
                    }
                    progressView.hide();
                }
            }
        });
    }

}
