/*
 * Links a third-party identity, taken from the openId and openSource intent extras, to a user
 * account and then signs the user in. The bind button checks the typed credentials, logs in, then
 * calls bind_open with the new session token. The register control calls reg_open to create an
 * account from the third-party identity alone. Both routes save the returned UserInfo in
 * UserSession and end in loadAccountInfo, which fetches the profile, saves it, broadcasts
 * action_login and closes the screen.
 */
package com.lib.user;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixlezo.broadcast.BroadcastHelper;
import com.ixlezo.entity.ErrorInfo;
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

//绑定第三方账户
public class BindActivity extends BasicActivity {

    /**
     * Third-party identity read from the intent; it is added to a request only when
     * Util.isNotBlankOrZero accepts it.
     */
    private String openId;
    /**
     * Third-party source read from the intent; it is put into every bind and register request,
     * even when the extra is absent and the value is null.
     */
    private String openSource;

    private Button bindButton;
    private LinearLayout registerLayout;
    private EditText usernameInput;
    private EditText passwordInput;
    /**
     * Spinner shown by validateAndBind while the login and bind chain runs; the callbacks call
     * hide() on it directly, so the layout is expected to provide it.
     */
    private ProgressView progressView;

    /**
     * Second step of the bind route. It asks the server to attach the third-party identity to the
     * account whose token loginUser has just saved, and on 200 moves on to loadAccountInfo.
     * Otherwise it shows the server's error detail and the user stays on this screen.
     */
    private void bindOpenAccount() {
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        if (Util.isNotBlankOrZero(openId)) {
            params.put("openId", openId);
        }
        params.put("openSource", openSource);
        // The token comes from the session, so this request depends on loginUser having saved the
        // user first.
        params.put("userToken", UserSession.initInstance(this).getCurrentUser().getUserToken());
        Network.get(Network.RequestID.bind_open, params, new Network.Callback() {
            @Override
            public void onResult(int code, Object data) {
                try {
                    // Hidden before the code is checked, so both success and error replies clear
                    // the spinner.
                    progressView.hide();
                    if (code == 200) {
                        loadAccountInfo();
                    } else {
                        ErrorInfo info = (ErrorInfo) data;
                        if (info != null) {
                            ToastUtils.showToastText(info.getDetail());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressView.hide();
                }
            }
        });
    }

    /**
     * Register route. It creates an account from the third-party identity with no username or
     * password. Success requires code 200 and a status equal to "OK" in any letter case, e.g.
     * "ok". The user is then saved to the session so loadAccountInfo can read its token.
     */
    private void registerOpenAccount() {
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        if (Util.isNotBlankOrZero(openId)) {
            params.put("openId", openId);
        }
        params.put("openSource", openSource);
        Network.get(Network.RequestID.reg_open, params, new Network.Callback() {
            @Override
            public void onResult(int code, Object data) {
                try {
                    progressView.hide();
                    if (code == 200) {
                        //注册
                        UserInfo info = (UserInfo) data;
                        if (info != null && info.getStatus() != null) {
                            if (info.getStatus().equalsIgnoreCase("OK")) {
                                UserSession session = UserSession.initInstance(BindActivity.this);
                                session.saveUserInfo(info);
                                loadAccountInfo();
                            } else {
                                progressView.hide();
                                ToastUtils.showToastText("注册新账号失败");
                            }
                        } else {
                            ToastUtils.showToastText("注册新账号失败");
                            progressView.hide();
                        }
                    } else {
                        ErrorInfo info = (ErrorInfo) data;
                        if (info != null) {
                            ToastUtils.showToastText(info.getDetail());
                        }
                        progressView.hide();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressView.hide();
                }
            }
        });
    }

    /**
     * A view that is not attached to a window returns a null token, and that case is skipped.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * First step of the bind route. On status "OK" it stores the typed password on the returned
     * UserInfo before saving it, because loadAccountInfo later copies the password from the
     * session. It then chains into bindOpenAccount. Any other result shows a toast and hides the
     * spinner.
     */
    private void loginUser(String username, final String password) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("apiKey", Util.getApiKey());
            params.put("uid", username);
            params.put("pwd", password);
            Network.get(Network.RequestID.user_login, params, new Network.Callback() {
                @Override
                public void onResult(int code, Object data) {
                    if (code == 200) {
                        //登录
                        UserInfo info = (UserInfo) data;
                        if (info != null && info.getStatus() != null) {
                            if (info.getStatus().equalsIgnoreCase("OK")) {
                                info.setPassword(password);
                                UserSession session = UserSession.initInstance(BindActivity.this);
                                session.saveUserInfo(info);
                                bindOpenAccount();
                            } else {
                                progressView.hide();
                                ToastUtils.showToastText("登录失败");
                            }
                        } else {
                            ToastUtils.showToastText("登录失败");
                            progressView.hide();
                        }
                    } else {
                        ErrorInfo info = (ErrorInfo) data;
                        if (info != null) {
                            ToastUtils.showToastText(info.getDetail());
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
     * Both fields are trimmed before they are checked, so a password of only spaces becomes "" and
     * produces the empty-password toast with no request sent. The keyboard and the spinner are
     * handled only when progressView exists, but loginUser runs in either case.
     */
    void validateAndBind() {
        String username = usernameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (Util.isBlankOrZero(username)) {
            Toast.makeText(this, getResources().getString(R.string.string_value_username_is_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        if (Util.isBlankOrZero(password)) {
            Toast.makeText(this, getResources().getString(R.string.string_value_password_is_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        if (progressView != null) {
            hideKeyboard(usernameInput.getWindowToken());
            progressView.show(getResources().getString(R.string.string_binding));
        }
        loginUser(username, password);
    }

    /**
     * Final step of both routes. It fetches the account profile with the session token. The
     * session's token, verification flag, status and password are copied onto the fetched UserInfo
     * so the saved record keeps them. refreshLogin then runs before saveUserInfo.
     */
    void loadAccountInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        params.put("userToken", UserSession.initInstance(this).getCurrentUser().getUserToken());
        Network.get(Network.RequestID.account_info, params, new Network.Callback() {
            @Override
            public void onResult(int code, Object data) {
                if (code == 200) {
                    UserInfo info = (UserInfo) data;
                    if (info == null) {
                        ToastUtils.showToastText("登录失败");
                        progressView.hide();
                    } else {
                        UserInfo currentInfo = UserSession.initInstance(BindActivity.this).getCurrentUser();
                        info.setUserToken(currentInfo.getUserToken());
                        info.setIsVerified(currentInfo.getIsVerified());
                        info.setStatus(currentInfo.getStatus());
                        info.setPassword(currentInfo.getPassword());
                        UserSession.initInstance(BindActivity.this).refreshLogin();
                        UserSession.initInstance(BindActivity.this).saveUserInfo(info);
                        ToastUtils.showToastText("登录成功");
                        // Tells other screens that a user is now signed in.
                        BroadcastHelper.sendAction("action_login");
                        finish();// 登陆成功则finish返回，否则停留在此页面
                    }
                } else {
                    ErrorInfo info = (ErrorInfo) data;
                    if (info != null) {
                        ToastUtils.showToastText(info.getDetail());
                    }
                    progressView.hide();
                }
            }
        });
    }

    /**
     * Reads the intent extras and binds the views. The bind button and the register layout send
     * their clicks to onClick. An exception is only printed, which leaves the later fields null.
     */
    public void initViews() {
        try {
            openId = getIntent().getStringExtra("openId");
            this.bindButton = findViewById(R.id.btn_bind);
            this.registerLayout = findViewById(R.id.btn_bind_reg);
            bindButton.setOnClickListener(this);
            registerLayout.setOnClickListener(this);
            usernameInput = findViewById(R.id.et_name);
            passwordInput = findViewById(R.id.et_password);
            openSource = getIntent().getStringExtra("openSource");
            progressView = findViewById(R.id.account_login_id_login_progress);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * BasicActivity handles the click first, then the id picks the action. Each network action is
     * refused with a toast when no network is available, so nothing is sent while offline.
     */
    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);
            int id = v.getId();
            if (id == R.id.ll_back) {
                finish();
            } else if (id == R.id.ll_skip) {
                if (!Util.isNetworkAvailable(this)) {
                    ToastUtils.showToastRes(R.string.no_active_network);
                    return;
                }
            } else if (id == R.id.btn_bind) {
                if (!Util.isNetworkAvailable(this)) {
                    ToastUtils.showToastRes(R.string.no_active_network);
                    return;
                }
                validateAndBind();
            } else if (R.id.btn_bind_reg == id) {
                if (!Util.isNetworkAvailable(this)) {
                    ToastUtils.showToastRes(R.string.no_active_network);
                    return;
                }
                registerOpenAccount();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure inside any handler also clears the spinner.
            progressView.hide();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The layout is set before initViews, so its findViewById calls can find the views.
            setContentView(R.layout.acticity_bind);
            super.onCreate(savedInstanceState);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
