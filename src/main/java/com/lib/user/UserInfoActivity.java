/*
 * Account screen that shows the session user's name, email, phone, user id and WeChat/Weibo
 * binding state, and routes taps to editing, logout or third-party binding. The name, email, phone
 * and password rows open UpdateUserInfoActivity with an updateflag from 1 to 4. Weibo binding runs
 * as a chain: the hidden Weibo login button authorizes, and WeiboAuthCallback passes the token to
 * loginWithOpenAccount. That calls bindOpenAccount only when the open account has no user token,
 * and refreshAccountInfo then saves the fetched profile to UserSession and closes the screen. For
 * WeChat, this class only sends the authorization request.
 */
package com.lib.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlezo.broadcast.BroadcastHelper;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.UserInfo;
import com.ixlezo.net.Network;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.lib.R;
import com.lib.activity.BasicActivity;
import com.lib.helper.ToastUtils;
import com.lib.helper.TokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.widget.LoginButton;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UserInfoActivity extends BasicActivity {

    private TextView nameText;
    private RelativeLayout nameLayout;
    private TextView emailText;
    private RelativeLayout emailLayout;
    private TextView phoneText;
    private RelativeLayout phoneLayout;
    private RelativeLayout logoutLayout;
    private RelativeLayout weixinLayout, weiboLayout, passwordLayout;
    private TextView weiboStatus, weixinStatus;
    /**
     * Arrow views beside the WeChat and Weibo rows; they are hidden once the matching account is
     * bound and shown otherwise.
     */
    View weixinEnter, weiboEnter;
    private TextView uidText;

    private IWXAPI wxApi;
    /**
     * Weibo SDK login button. Taps on the Weibo row are forwarded to it with performClick, and
     * onActivityResult passes activity results on to it.
     */
    private LoginButton weiboLoginButton;
    private AuthInfo weiboAuthInfo;
    /**
     * Created with the activity, so it exists before initViews hands it to the login button.
     */
    private WeiboAuthCallback authListener = new WeiboAuthCallback();

    @Override
    public void onClick(View v) {
        // Any exception thrown while handling a tap is printed and swallowed, so a failing branch
        // leaves the screen as it was.
        try {
            super.onClick(v);
            if (v.getId() == R.id.ll_back) {
                finish();
            } else if (v.getId() == R.id.rl_name) {
                Intent i = new Intent(UserInfoActivity.this,
                        UpdateUserInfoActivity.class);
                // updateflag matches the tapped row: 1 for name, 2 for email, 3 for phone and 4
                // for password.
                i.putExtra("updateflag", 1);
                startActivity(i);
            } else if (v.getId() == R.id.rl_email) {
                Intent i = new Intent(UserInfoActivity.this,
                        UpdateUserInfoActivity.class);
                i.putExtra("updateflag", 2);
                startActivity(i);
            } else if (v.getId() == R.id.rl_phone) {
                Intent i = new Intent(UserInfoActivity.this,
                        UpdateUserInfoActivity.class);
                i.putExtra("updateflag", 3);
                startActivity(i);
            } else if (v.getId() == R.id.rl_password) {
                Intent i = new Intent(UserInfoActivity.this,
                        UpdateUserInfoActivity.class);
                i.putExtra("updateflag", 4);
                startActivity(i);
            } else if (v.getId() == R.id.rl_loginout) {
                // Logout broadcasts action_logout, then stores null as the saved user and empties
                // the cached VIP list when it exists. Only after that does the screen close.
                BroadcastHelper.sendAction("action_logout");
                UserSession.initInstance(UserInfoActivity.this).saveUserInfo(
                        null);
                if (UserSession.initInstance(UserInfoActivity.this).vipInfos != null)
                    UserSession.initInstance(UserInfoActivity.this).vipInfos
                            .clear();
                finish();
            } else if (v.getId() == R.id.rl_weixin) {
                // If the WeChat account is already bound, the tap does nothing. Otherwise the
                // WeChat client must be installed and a network must be present before any request
                // is sent.
                if (UserSession.initInstance(UserInfoActivity.this)
                        .getCurrentUser().getBindWechat() == 1)
                    return;
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtils.showToastText("请先安装微信客户端");
                    return;
                }
                if (!Util.isNetworkAvailable(UserInfoActivity.this)) {
                    ToastUtils.showToastRes(R.string.no_active_network);
                    return;
                }
                Util.counter = 2; // 微信login
                // The app is registered with its WeChat app id right before the request is sent,
                // and the request asks for the snsapi_userinfo scope.
                wxApi.registerApp(Util.getWechatAppId());
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo";
                wxApi.sendReq(req);
            } else if (v.getId() == R.id.rl_weibo) {
                // For a bound Weibo account, the tap only re-syncs the status label and arrow,
                // then stops. Inside this branch the inner checks always see the bound value.
                if (UserSession.initInstance(UserInfoActivity.this)
                        .getCurrentUser().getBindMicroBlog() == 1) {
                    weiboStatus.setText(UserSession
                            .initInstance(UserInfoActivity.this)
                            .getCurrentUser().getBindMicroBlog() == 1 ? "已绑定"
                            : "未绑定");
                    if (UserSession.initInstance(UserInfoActivity.this)
                            .getCurrentUser().getBindMicroBlog() == 1) {
                        weiboEnter.setVisibility(View.GONE);
                    } else {
                        weiboEnter.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                // For an unbound account with a network present, clicking the hidden SDK button
                // starts Weibo authorization. Its outcome arrives in WeiboAuthCallback.
                if (!Util.isNetworkAvailable(UserInfoActivity.this)) {
                    ToastUtils.showToastRes(R.string.no_active_network);
                    return;
                }
                weiboLoginButton.performClick();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the Weibo login button so the SDK can finish its authorization
        // flow. Nothing is forwarded if initViews did not create the button.
        super.onActivityResult(requestCode, resultCode, data);
        if (weiboLoginButton != null) {
            weiboLoginButton.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The layout is set before the base onCreate runs. Any exception during setup is
            // printed instead of propagated.
            setContentView(R.layout.acticity_userinfo);
            super.onCreate(savedInstanceState);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Labels are rebuilt from the session user on every resume, so values saved to the
            // session while another screen was on top appear on return.
            refreshInfoViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds each row to this activity's onClick, configures Weibo auth with the app id, redirect
     * URL and scope list, and creates the WeChat API. A failure partway stops the remaining setup,
     * and the exception is only printed.
     */
    public void initViews() {
        try {
            nameText = (TextView) findViewById(R.id.tv_name);
            weixinEnter = findViewById(R.id.tv_weixin_enter);
            weiboEnter = findViewById(R.id.tv_weibo_enter);
            nameLayout = (RelativeLayout) findViewById(R.id.rl_name);
            nameLayout.setOnClickListener(this);
            emailText = (TextView) findViewById(R.id.tv_email);
            emailLayout = (RelativeLayout) findViewById(R.id.rl_email);
            emailLayout.setOnClickListener(this);
            phoneText = (TextView) findViewById(R.id.tv_phone);
            phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
            phoneLayout.setOnClickListener(this);
            logoutLayout = (RelativeLayout) findViewById(R.id.rl_loginout);
            logoutLayout.setOnClickListener(this);
            passwordLayout = (RelativeLayout) findViewById(R.id.rl_password);
            passwordLayout.setOnClickListener(this);
            weiboStatus = (TextView) findViewById(R.id.tv_weibo);
            weixinStatus = (TextView) findViewById(R.id.tv_weixin);
            uidText = (TextView) findViewById(R.id.tv_uid);
            weixinLayout = (RelativeLayout) findViewById(R.id.rl_weixin);
            weixinLayout.setOnClickListener(this);
            weiboLayout = (RelativeLayout) findViewById(R.id.rl_weibo);
            weiboLayout.setOnClickListener(this);
            weiboLoginButton = (LoginButton) findViewById(R.id.iv_weibo);
            weiboAuthInfo = new AuthInfo(
                    this,
                    Util.getAppId(),
                    "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                            + "follow_app_official_microblog," + "invitation_write");
            weiboLoginButton.setWeiboAuthInfo(weiboAuthInfo, authListener);
            // The button is driven through performClick from the Weibo row, so this listener takes
            // no action of its own.
            weiboLoginButton.setExternalOnClickListener(emptyClickListener);
            wxApi = WXAPIFactory.createWXAPI(this, Util.getWechatAppId(),
                    false);
            uidText.setText(UserSession.initInstance(this).getCurrentUser()
                    .getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!(v instanceof Button))
                return;
        }
    };

    /**
     * Exchanges a third-party token for account data. For source "WB" (compared ignoring case) the
     * token is sent as accessCode; any other source sends it as authorizeCode. For example, a
     * Weibo token "t" gives {apiKey, openSource=WB, accessCode=t}.
     */
    void loginWithOpenAccount(String openId, String openSource) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("apiKey", Util.getApiKey());
        params.put("openSource", openSource);
        if (openSource.equalsIgnoreCase("WB")) {
            params.put("accessCode", openId);
        } else {
            params.put("authorizeCode", openId);
        }
        Network.get(Network.RequestID.login_open, params, new Network.Callback() {
            @Override
            public void onResult(int resultCode, Object result) {
                // A 200 reply must carry a UserInfo whose status is OK (case ignored). A missing
                // object, a missing status or any other status shows the 登录失败 toast.
                if (resultCode == 200) {
                    UserInfo userInfo = (UserInfo) result;
                    if (userInfo == null || userInfo.getStatus() == null) {
                        ToastUtils.showToastText("登录失败");
                        return;
                    }
                    if (!userInfo.getStatus().equalsIgnoreCase("OK")) {
                        ToastUtils.showToastText("登录失败");
                        return;
                    }
                    // A non-blank user token means the open account already belongs to another
                    // user, so nothing is bound. Binding continues only when there is no token and
                    // the open id is non-blank; no token and no open id ends silently.
                    if (Util.isNotBlankOrZero(userInfo.getUserToken())) {
                        ToastUtils.showToastText("当前微博账号已绑定其他账号");
                    } else if (Util.isBlankOrZero(userInfo.getUserToken())
                            && Util.isNotBlankOrZero(userInfo.getOpenId())) {
                        bindOpenAccount(userInfo.getOpenId(), openSource);
                    }
                } else {
                    // On other codes the result is read as an ErrorInfo, and its detail is shown
                    // when the object is present.
                    ErrorInfo err = (ErrorInfo) result;
                    if (err != null) {
                        ToastUtils.showToastText(err.getDetail());
                    }
                }
            }
        });
    }

    /**
     * Links the open account to the signed-in user by sending the session user's token. The openId
     * key is left out when the id is blank, and success moves on to refreshAccountInfo.
     */
    private void bindOpenAccount(String openId, String openSource) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("apiKey", Util.getApiKey());
        if (Util.isNotBlankOrZero(openId)) {
            params.put("openId", openId);
        }
        params.put("openSource", openSource);
        params.put("userToken",
                UserSession.initInstance(this).getCurrentUser().getUserToken());
        Network.get(Network.RequestID.bind_open, params, new Network.Callback() {
            @Override
            public void onResult(int resultCode, Object result) {
                try {
                    if (resultCode == 200) {
                        refreshAccountInfo();
                    } else {
                        ErrorInfo err = (ErrorInfo) result;
                        if (err != null) {
                            ToastUtils.showToastText(err.getDetail());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the current account and, on success, replaces the session user with it and closes
     * the screen.
     */
    void refreshAccountInfo() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("apiKey", Util.getApiKey());
        params.put("userToken",
                UserSession.initInstance(this).getCurrentUser().getUserToken());
        Network.get(Network.RequestID.account_info, params, new Network.Callback() {
            @Override
            public void onResult(int resultCode, Object result) {
                if (resultCode == 200) {
                    UserInfo userInfo = (UserInfo) result;
                    if (userInfo == null) {
                        ToastUtils.showToastText("绑定失败");
                        return;
                    }
                    UserInfo oldInfo = UserSession.initInstance(
                            UserInfoActivity.this).getCurrentUser();
                    // Token, verified flag and status are copied from the session user, so the
                    // saved record keeps those three values whatever the fetched object holds for
                    // them.
                    userInfo.setUserToken(oldInfo.getUserToken());
                    userInfo.setIsVerified(oldInfo.getIsVerified());
                    userInfo.setStatus(oldInfo.getStatus());
                    UserSession.initInstance(UserInfoActivity.this)
                            .saveUserInfo(userInfo);
                    ToastUtils.showToastText("绑定成功");
                    // Since the screen closes here, the new binding state is shown by
                    // refreshInfoViews the next time this screen resumes.
                    UserInfoActivity.this.finish();
                } else {
                    ErrorInfo err = (ErrorInfo) result;
                    if (err != null) {
                        ToastUtils.showToastText(err.getDetail());
                    }
                }
            }
        });
    }

    /**
     * Each field that Util.isBlankOrZero treats as blank is shown as 未填写. A binding flag of 1
     * shows 已绑定 and hides that row's arrow; any other value shows 未绑定 and the arrow.
     */
    private void refreshInfoViews() {
        String name = UserSession.initInstance(UserInfoActivity.this)
                .getCurrentUser().getNickName();
        if (Util.isBlankOrZero(name))
            name = "未填写";
        nameText.setText(name);
        String email = UserSession.initInstance(UserInfoActivity.this)
                .getCurrentUser().getEmail();
        if (Util.isBlankOrZero(email))
            email = "未填写";
        emailText.setText(email);
        String phone = UserSession.initInstance(UserInfoActivity.this)
                .getCurrentUser().getPhone();
        if (Util.isBlankOrZero(phone))
            phone = "未填写";
        phoneText.setText(phone);
        weiboStatus.setText(UserSession.initInstance(UserInfoActivity.this)
                .getCurrentUser().getBindMicroBlog() == 1 ? "已绑定" : "未绑定");
        if (UserSession.initInstance(UserInfoActivity.this).getCurrentUser()
                .getBindMicroBlog() == 1) {
            weiboEnter.setVisibility(View.GONE);
        } else {
            weiboEnter.setVisibility(View.VISIBLE);
        }

        weixinStatus.setText(UserSession.initInstance(UserInfoActivity.this)
                .getCurrentUser().getBindWechat() == 1 ? "已绑定" : "未绑定");
        if (UserSession.initInstance(UserInfoActivity.this).getCurrentUser()
                .getBindWechat() == 1) {
            weixinEnter.setVisibility(View.GONE);
        } else {
            weixinEnter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the outcome of the Weibo authorization started by the login button.
     */
    private class WeiboAuthCallback implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle values) {
            Oauth2AccessToken accessToken = Oauth2AccessToken
                    .parseAccessToken(values);
            // Only a parsed, session-valid token goes on: it is stored with TokenKeeper,
            // Util.index is set to 2, and the token string goes to loginWithOpenAccount with
            // source WB. An invalid token gives no message.
            if (accessToken != null && accessToken.isSessionValid()) {
                SimpleDateFormat date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String expiration = date.format(new Date(
                        accessToken.getExpiresTime()));
                String format = getString(R.string.weibosdk_demo_token_to_string_format_1);
                TokenKeeper.saveToken(getApplicationContext(), accessToken);
                Util.index = 2;
                loginWithOpenAccount(accessToken.getToken(), "WB");
            }
        }

        @Override
        public void onCancel() {
            ToastUtils.showToastRes(R.string.weibosdk_demo_toast_auth_canceled);
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // Authorization errors are shown to the user as the exception's own message.
            ToastUtils.showToastText(e.getMessage());
        }

    }
}
