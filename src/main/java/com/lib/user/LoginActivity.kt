package com.lib.user

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat

import com.ixlezo.broadcast.BroadcastHelper
import com.ixlezo.entity.ErrorInfo
import com.ixlezo.entity.UserInfo
import com.ixlezo.net.Network
import com.ixlezo.util.Util
import com.seltarel.AccountManager
import com.lib.R
import com.lib.activity.BasicActivity
import com.lib.helper.ToastUtils
import com.lib.helper.TokenKeeper
import com.lib.view.ProgressView
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WeiboAuthListener
import com.sina.weibo.sdk.exception.WeiboException
import com.sina.weibo.sdk.widget.LoginButton
import com.tencent.mm.sdk.modelmsg.SendAuth
import com.tencent.mm.sdk.openapi.IWXAPI
import com.tencent.mm.sdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent

/**
 * Login screen offering password login, Weibo authorization and WeChat authorization. Every
 * successful path stores a UserInfo through AccountManager and then calls fetchAccountInfo, which
 * refreshes the stored record and closes the screen.
 */
class LoginActivity : BasicActivity() {
    /**
     * Shown by attemptLogin while a password login runs. The network callbacks hide it on each
     * failure branch; on success the activity finishes instead.
     */
    private var progressView: ProgressView? = null

    /**
     * Built in onCreate and handed to the Weibo LoginButton together with weiboListener, so both
     * must exist before the button can start authorization.
     */
    private var authInfo: AuthInfo? = null
    /**
     * One shared listener instance; its onComplete feeds the Weibo token into
     * loginWithOpenAccount.
     */
    private val weiboListener = WeiboListener()

    /**
     * A null token means the view is not attached to a window, so there is nothing to hide.
     * HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with a forced request.
     */
    private fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(token,
                InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Sends apiKey, uid and pwd as a user_login request. The try only covers building and issuing
     * the request; exceptions thrown later inside the callback are not caught here.
     */
    private fun loginWithPassword(username: String, password: String) {
        try {
            val params = HashMap<String, Any>()
            val apiKey = Util.getApiKey()
            params["apiKey"] = apiKey
            params["uid"] = username
            params["pwd"] = password
            Network.get(Network.RequestID.user_login, params, object : Network.Callback {
                override fun onResult(code: Int, result: Any?) {

                    // Only code 200 counts as success. Any other code is treated as an error whose
                    // payload may be an ErrorInfo.
                    when (code) {
                        200 -> {
                            var userInfo = result as? UserInfo
                            // A 200 response that is not a UserInfo, or has no status, is still a
                            // failure.
                            if (userInfo == null || userInfo!!.status == null) {
                                ToastUtils.showToastText("登录失败")
                                progressView!!.hide()
                                return
                            }
                            if (userInfo!!.status.equals("OK", ignoreCase = true)) {
                                // The password is kept on the stored record so fetchAccountInfo
                                // can copy it onto the refreshed record later.
                                userInfo!!.password = password // 缓冲密码
                                // Must happen before fetchAccountInfo, because that method reads
                                // the user token back from AccountManager.
                                AccountManager.getInstance(this@LoginActivity).saveUserInfo(userInfo!!)

                                fetchAccountInfo()
                                // Sent right after the account request starts and before its
                                // reply, so receivers see the login before the record is
                                // refreshed.
                                BroadcastHelper.sendAction("action_login")
                                try {
                                    // The optional "from" extra names an activity class to open
                                    // after login. A missing extra gives null and opens nothing;
                                    // an extra of another type throws here and is caught below.
                                    val c = intent.getSerializableExtra("from") as Class<*>?

                                    if (c != null) {
                                        this@LoginActivity.startActivity(Intent(this@LoginActivity, c))
                                    }
                                } catch (e1: Exception) {
                                    e1.printStackTrace()
                                }

                            } else {
                                progressView!!.hide()
                                ToastUtils.showToastText("登录失败")
                            }

                        }
                        else -> {
                            // If the payload is not an ErrorInfo, no message is shown, but the
                            // progress view is still hidden.
                            val error = result as? ErrorInfo
                            if (error != null) {
                                ToastUtils.showToastText(error.detail)
                            }
                            progressView!!.hide()

                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            progressView!!.hide()
        }

    }

    /**
     * Reads and trims both fields, rejects blank input with a toast, then starts the request.
     * Example: a username of "  " trims to "" and stops here without any network call.
     */
    fun attemptLogin() {
        val etUsername = findViewById<EditText>(R.id.et_username)
        val username = etUsername!!.text.toString().trim()
        val etPw = findViewById<EditText>(R.id.et_password)
        val password = etPw!!.text.toString().trim()
        if (Util.isBlankOrZero(username)) {
            ToastUtils.showToastText("用户名不能为空")
            return
        }

        if (Util.isBlankOrZero(password)) {
            ToastUtils.showToastText("密码不能为空")
            return
        }

        // The keyboard is hidden before the progress view appears, so the message is not covered.
        if (progressView != null) {
            hideKeyboard(findViewById<EditText>(R.id.et_username)!!.windowToken)
            progressView!!.show(resources.getString(R.string.string_login_start))

        }

        loginWithPassword(username, password)
    }

    /**
     * @param access_code 用户授权code或
     * @param source     三方授权来源 WB|WX
     */
    fun loginWithOpenAccount(access_code: String, source: String) {
        // Weibo sends its token as accessCode; any other source, such as WX, sends it as
        // authorizeCode.
        val params = HashMap<String, Any>()
        val apiKey = Util.getApiKey()
        params["apiKey"] = apiKey
        params["openSource"] = source
        if (source.equals("WB", ignoreCase = true))
            params["accessCode"] = access_code
        else
            params["authorizeCode"] = access_code

        Network.get(Network.RequestID.login_open, params, object : Network.Callback {
            override fun onResult(code: Int, result: Any?) {

                when (code) {
                    200 -> {
                        val userInfo = result as? UserInfo
                        if (userInfo == null || userInfo!!.status == null) {
                            ToastUtils.showToastText("登录失败")
                            progressView!!.hide()
                            return
                        }
                        if (userInfo!!.status.equals("OK", ignoreCase = true)) {
                            BroadcastHelper.sendAction("action_login")
                            // An OK reply with no userToken but with an openId means the open
                            // account has no local user yet. The user is sent to BindActivity with
                            // the source and openId, and this screen closes without saving
                            // anything.
                            if (Util.isBlankOrZero(userInfo!!.userToken) && Util.isNotBlankOrZero(userInfo!!.openId)) {
                                val it = Intent(this@LoginActivity, BindActivity::class.java)
                                it.putExtra("openSource", source)
                                it.putExtra("openId", userInfo!!.openId)
                                this@LoginActivity.startActivity(it)
                                finish()
                            } else {
                                // Saving first lets fetchAccountInfo read this record's token.
                                AccountManager.getInstance(this@LoginActivity).saveUserInfo(userInfo!!)
                                fetchAccountInfo()
                            }
                        } else {
                            progressView!!.hide()
                            ToastUtils.showToastText("登录失败")
                        }
                    }
                    else -> {
                        val error = result as? ErrorInfo
                        if (error != null) {
                            ToastUtils.showToastText(error.detail)
                        }
                        progressView!!.hide()

                    }
                }
            }

        })
    }

    /**
     * Needs a record already saved in AccountManager, since it reads the user token from there. On
     * success it replaces the saved record and finishes the activity; the returned value carries
     * no result.
     */
    fun fetchAccountInfo(): Unit? {
        val params = HashMap<String, Any>()
        val apiKey = Util.getApiKey()
        params["apiKey"] = apiKey
        var user = AccountManager.getInstance(this).userInfo
        val userToken = user.getUserToken()
        params["userToken"] = userToken

        Network.get(Network.RequestID.account_info, params, object : Network.Callback {
            override fun onResult(code: Int, reslt: Any?) {
                when (code) {
                    200 -> {
                        var result = reslt as? UserInfo
                        if (result == null) {
                            ToastUtils.showToastText("登录失败")
                            progressView!!.hide()
                            return
                        }
                        // The fresh account_info result receives the token, verification flag,
                        // status and password from the stored login record, so these survive the
                        // overwrite at 224.
                        var userInfo_login = AccountManager.getInstance(this@LoginActivity).userInfo
                        result.userToken = userInfo_login.getUserToken()
                        result.setIsVerified(userInfo_login.isVerified)
                        result.status = userInfo_login.status
                        result!!.setPassword(userInfo_login!!.password)
                        // Called before the merged record is saved.
                        AccountManager.getInstance(this@LoginActivity).refreshLogin()

                        AccountManager.getInstance(this@LoginActivity).saveUserInfo(result)
                        BroadcastHelper.sendAction("action_re_get_orders")
                        // On success the progress view is not hidden; the whole screen closes
                        // instead.
                        finish()
                    }
                    else -> {
                        val error = reslt as? ErrorInfo
                        if (error != null) {
                            ToastUtils.showToastText(error.detail)
                        }
                        progressView!!.hide()

                    }
                }
            }
        })
        return Unit
    }

    /**
     * Passes the result on to the Weibo LoginButton so the SDK can finish authorization and report
     * to weiboListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val buttonBlue = findViewById<LoginButton>(R.id.iv_weibo)

        if (buttonBlue != null) {
            buttonBlue.onActivityResult(requestCode, resultCode, data)
        }
    }
    private var wxApi: IWXAPI? = null

    /**
     * The whole dispatch sits in a try, so a failure in any branch is only printed. tv_xieyi is
     * also registered here, but it has no branch, so its clicks fall to else; taps on its links
     * are handled by the spans instead.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        try {
            when (v.id) {
                R.id.ll_back -> finish()

                R.id.btn_login -> {
                    if (!Util.isNetworkAvailable(this)) {
                        ToastUtils.showToastResIn(this,
                            R.string.no_active_network)
                        return
                    }
                    attemptLogin()
                }
                R.id.iv_weixin -> {
                    // wxApi is set in onCreate; the WeChat client must be installed before a
                    // request is built.
                    if (!wxApi!!.isWXAppInstalled) {
                        ToastUtils.showToastIn(this, "请先安装微信客户端")
                        return
                    }

                    if (!Util.isNetworkAvailable(this)) {
                        ToastUtils.showToastResIn(this,
                            R.string.no_active_network)
                        return
                    }
                    // Set only when the WeChat request starts.
                    Util.counter = 1
                    wxApi!!.registerApp(Util.getWechatAppId())
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "wechat_sdk_demo"

                    // The request goes to the WeChat client. Nothing in this class waits for its
                    // reply.
                    wxApi!!.sendReq(req)
                    // The activity closes one second after the request is sent, whatever the user
                    // does in WeChat.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            finish()
                        }
                    }, 1000)
                }
                R.id.ll_register -> {
                    // Records an analytics event, then opens registration without closing this
                    // screen.
                    MobclickAgent.onEvent(this@LoginActivity, "kuaisuzhuce")
                    openActivity(RegisterActivity::class.java)
                }
                R.id.ll_forget_password -> {
                    val intent = Intent(this, UpdateUserInfoActivity::class.java)
                    // The forgot-password flow opens UpdateUserInfoActivity with this flag, and
                    // the login screen closes.
                    intent.putExtra("updateflag", 5)
                    startActivity(intent)
                    finish()
                }
                else -> {

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @SuppressLint("CutPasteId")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate runs.
        setContentView(R.layout.activity_login)
        super.onCreate(savedInstanceState)
        findViewById<Button>(R.id.btn_login)!!.setOnClickListener(this)
        val biv_sina = findViewById<LoginButton>(R.id.iv_weibo);
        biv_sina!!.setBackgroundResource(R.drawable.weibo)
        // Arguments are the app id, the redirect address and a comma-joined scope list. The pieces
        // are concatenated, so each one except the last must end in a comma.
        authInfo = AuthInfo(this, Util.getAppId(),
            "https://api.weibo.com/oauth2/default.html",
            "email,direct_messages_read,direct_messages_write,"
                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                + "follow_app_official_microblog," + "invitation_write")
        // Same view as biv_sina, looked up again to attach the auth info and listener.
        val bov_sina = findViewById<LoginButton>(R.id.iv_weibo)
        bov_sina!!.setWeiboAuthInfo(authInfo, weiboListener)
        val iv_weixin = findViewById<ImageView>(R.id.iv_weixin)
        iv_weixin!!.setOnClickListener(this)
        // The cast leaves progressView null if the layout lacks this view, which attemptLogin
        // checks.
        progressView = this.findViewById(R.id.account_login_id_login_progress) as ProgressView?
        val llForgetPassword = findViewById<LinearLayout>(R.id.ll_forget_password)
        llForgetPassword!!.setOnClickListener(this)
        var llRegister = findViewById<LinearLayout>(R.id.ll_register)
        llRegister!!.setOnClickListener(this)
        var tv_xieyi = findViewById<TextView>(R.id.tv_xieyi)
        tv_xieyi!!.setOnClickListener(this)
        // Must run before any iv_weixin click, because onClick dereferences wxApi with !!.
        wxApi = WXAPIFactory.createWXAPI(this, Util.getWechatAppId(), false)
        headerView!!.visibility = View.VISIBLE
        llRegister.visibility = View.VISIBLE
        llForgetPassword.visibility = View.VISIBLE
        // Span offsets count characters of this string: 8 to 16 covers the seven characters of
        // 《用户服务协议》, index 16 is the 、 separator, and 17 to 23 covers the six characters of 《隐私政策》,
        // ending at the string length 23. Editing the text requires updating all four ranges.
        var style = "登录即代表您同意《用户服务协议》、《隐私政策》"
        var spannableString = SpannableString(style)
        /**
         * ClickableSpan： 对输入框字体进行点击事件处理,
         * TextPaint: 可以改变字体的特征(颜色，加下划线)
         */
        spannableString.setSpan(object : ClickableSpan() {

            override fun onClick(view: View) {
                var intent = Intent(this@LoginActivity, XieYiActivity::class.java)
                intent.putExtra("protocolType", "user")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = (ContextCompat.getColor(this@LoginActivity, R.color.blue)) // 蓝色
                ds.isUnderlineText = false//设置下划线
            }
        }, 8, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        spannableString.setSpan(object : ClickableSpan() {

            override fun onClick(view: View) {
                var intent = Intent(this@LoginActivity, XieYiActivity::class.java)
                intent.putExtra("protocolType", "privacy")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = (ContextCompat.getColor(this@LoginActivity, R.color.blue));// 蓝色
                ds.isUnderlineText = false//设置下划线
            }
        }, 17, 23, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // This colors the same ranges as updateDrawState above, so the link text stays blue even
        // where the clickable span is not drawing.
        spannableString.setSpan(ForegroundColorSpan(//改变字体颜色
            ContextCompat.getColor(this@LoginActivity, R.color.blue)), 8, 16,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(ForegroundColorSpan(//改变字体颜色
            ContextCompat.getColor(this@LoginActivity, R.color.blue)), 17, 23,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        tv_xieyi!!.setText(spannableString)
        // Without LinkMovementMethod, the ClickableSpans would never receive taps.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
    }

    // 微博 Web 授权类似于 OAuth2.0，第三方应用需要获取微博提供的认证接口，让用户输入自己的微博帐号和密码，
    private inner class WeiboListener : WeiboAuthListener {
        /**
         * A null or expired token ends silently; only a valid token is saved and used for the
         * open-account login.
         */
        override fun onComplete(values: Bundle) {
            // 从 Bundle 中解析 Token
            val accessToken = Oauth2AccessToken.parseAccessToken(values)
            if (accessToken != null && accessToken.isSessionValid()) {
                TokenKeeper.saveToken(applicationContext, accessToken)
                loginWithOpenAccount(accessToken.getToken(), "WB")

            }
        }

        /**
         * Shows the SDK's error message; no login state changes.
         */
        override fun onWeiboException(e: WeiboException) {
            Toast.makeText(this@LoginActivity, e.message,
                Toast.LENGTH_SHORT).show()
        }

        /**
         * Cancellation only shows a toast; the screen stays open.
         */
        override fun onCancel() {
            Toast.makeText(this@LoginActivity,
                R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_SHORT)
                .show()
        }
    }

}
