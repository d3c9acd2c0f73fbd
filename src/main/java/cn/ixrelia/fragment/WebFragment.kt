/*
 * Hosts one web page inside a fragment and connects it to the rest of the app. onCreateView builds
 * the page address from the fragment arguments, and onViewCreated binds the title bar.
 * onActivityCreated then registers the login receiver and calls initViews, which configures the
 * WebView, attaches both clients and the JavaScript object, and loads the page with the current
 * user token. WebPageClient sends special links to login, settings, the dialer or external apps.
 * MyChromeViewClient handles file picking, location prompts and some JavaScript dialogs, keeping
 * the upload callback in fileCallback until onActivityResult answers it under requestCode.
 */
package cn.ixrelia.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.ixrelia.creprice.basic.AppLog
import com.lib.fragment.BaseFragment
import com.ixlezo.entity.BasicInfo
import com.ixlezo.entity.UserInfo
import cn.ixrelia.creprice.basic.util.Util
import cn.ixrelia.creprice.trend.R
import cn.ixrelia.fytpersonal.activity.LoginActivity
import cn.ixrelia.fytpersonal.activity.MainTabActivity
import cn.ixrelia.fytpersonal.activity.SettingActivity
import com.seltarel.AccountManager

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class WebFragment : BaseFragment() {
    private var webView: WebView? = null
    private var titleView: TextView? = null
    private var overlayLayout: LinearLayout? = null
    private lateinit var loadingView: View
    /**
     * Pending WebView upload callback. onShowFileChooser sets it, and handleFileChooserResult
     * answers and clears it; null means no chooser is waiting.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Lookup cache for findCachedView, keyed by view id. It is created lazily and emptied in
     * onDestroyView, so views from a destroyed hierarchy are never returned.
     */
    private var cachedViews: HashMap<Int, View>? = null

    private val baseUrl = "https://wechat.example/"
    private var pageUrl: String = ""
    /**
     * Set in onCreateView as baseUrl plus pageUrl plus a fixed query ending in userToken=, so
     * loadPage only has to append the token.
     */
    private var fullUrl: String = ""

    /**
     * Request code shared by openFileChooser and onActivityResult; results that carry any other
     * code are ignored.
     */
    private val requestCode = 10000

    private lateinit var contentView: View

    /**
     * Tapping the top overlay moves the WebView back one history entry; on the first page nothing
     * happens.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.webpage_top_overlay -> {
                if (webView!!.canGoBack()) {
                    webView!!.goBack()
                }
            }
        }
    }

    /**
     * Chrome client for this fragment's WebView; its callbacks reach fragment state through
     * this@WebFragment.
     */
    inner class MyChromeViewClient(val context: Context) : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?,
            filePath: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // The callback is stored before the chooser opens because the picked files arrive
            // later, in onActivityResult.
            setFileCallback(filePath)

            val fileParams = fileChooserParams.acceptTypes
            openFileChooser(fileParams)
            // Returning true tells the WebView the request was taken, so the stored callback must
            // later receive a value, even null.
            return true
        }


        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissions.Callback
        ) {
            // Location is offered only to the page's own scheme and host, as isPageOrigin checks;
            // any other origin is denied and the denial is not remembered.
            if (!this@WebFragment.isPageOrigin(origin)) {
                callback.invoke(origin, false, false)
                return
            }
            // When isLoggedIn reports false, the host activity is asked to check location
            // permission, but the origin is still granted and remembered just below.
            if (!this@WebFragment.isLoggedIn()) {
                this@WebFragment.requestLocation(true)
            }
            callback.invoke(origin, true, true)
        }


        override fun onJsAlert(
            view: WebView,
            url: String?,
            message: String?,
            result: JsResult
        ): Boolean {
            // An alert whose message contains 定位 (location) is never shown. It triggers the same
            // permission check, is confirmed at once, and returning true suppresses the default
            // dialog.
            if (message != null && message.contains("定位")) {
                if (!this@WebFragment.isLoggedIn()) {
                    this@WebFragment.requestLocation(true)
                }
                result.confirm()
                return true
            }

            return super.onJsAlert(view, url, message, result)
        }

        override fun onJsConfirm(
            view: WebView,
            url: String?,
            message: String?,
            result: JsResult
        ): Boolean {
            // A confirm whose message contains 登录已过期 (login expired) is cancelled silently, so the
            // page sees Cancel and no dialog appears.
            if (message != null && message.contains("登录已过期")) {
                result.cancel()
                return true
            }

            return super.onJsConfirm(view, url, message, result)
        }

    }
    /**
     * Turns the chooser result into the Uri array the WebView expects. RESULT_OK with an intent
     * yields URIs, while a cancel or a missing intent yields null, which still completes the
     * upload. Picking three files gives a clipData of three items, but if the intent also carries
     * a data string, that single URI replaces the list.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun handleFileChooserResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        AppLog.log("test1234", "onActivityResultAboveL")

        if (requestCode == this.requestCode) {
            if (fileCallback != null) {
                var results: Array<Uri>? = null
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        val dataString = intent.dataString
                        val clipData = intent.clipData
                        if (clipData != null) {
                            results = Array(clipData.itemCount) { i -> clipData.getItemAt(i).uri }
                        }
                        if (dataString != null) results = arrayOf(Uri.parse(dataString))
                    }
                }


                // The callback is answered once and then cleared, so a later result cannot reach
                // it again.
                fileCallback!!.onReceiveValue(results)
                fileCallback = null
            }
        }
    }

    private fun openFileChooser(fileTypes: Array<String>) {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "*/*"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            i.putExtra(Intent.EXTRA_MIME_TYPES, fileTypes)
        }
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), requestCode)
    }

    /**
     * Opens a tel: link only when CALL_PHONE is granted. The loop stops at the first denied
     * permission and shows the explanation dialog instead. ACTION_VIEW hands the number to the
     * dialer.
     */
    private fun checkCallPermissionAndDial(url: String) {
        val ss = arrayOf(Manifest.permission.CALL_PHONE)
        var denied = false
        for (s in ss) {
            val result: Int = ContextCompat.checkSelfPermission(requireContext(), s)
            if (result == PackageManager.PERMISSION_DENIED) {
                // 没有权限
                denied = true
                break
            }

        }
        if (denied) {
            showCallPermissionDialog(ss, url)
        } else {
            val callIntent = Intent(Intent.ACTION_VIEW,
                Uri.parse(url))
            startActivity(callIntent)
        }
    }

    /**
     * Explains why the call permission is needed. The positive button requests it with code 66;
     * the negative button only closes the dialog.
     */
    private fun showCallPermissionDialog(permissions: Array<String>, url: String) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage("“房产管家”需要拨打电话和管理通话的权限，用于您通过拨打电话联系我们的房源发布人。")
            .setPositiveButton("去开启",
                DialogInterface.OnClickListener { dialog, which ->
                    requestPermissions(permissions, 66)
                })
            .setNegativeButton("暂不开启", DialogInterface.OnClickListener { _, _ -> })
        builder.create().show()
    }


    /**
     * Reloads the page when a login broadcast arrives, so the new user token gets appended. It is
     * registered in onActivityCreated and unregistered in onDestroy.
     */
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Broadcasts that carry no action are ignored.
            if (TextUtils.isEmpty(action)) {
                return
            }
            if (action == "cn.ixrelia.fytpersonal.action.logout") {
            } else if (action == "cn.ixrelia.fytpersonal.action.login") {
                loadPage()
            }
        }
    }

    /**
     * Shows the loading view, which onPageFinished hides, and loads fullUrl with the current token
     * appended. The local fullUrl shadows the field, so the field keeps ending in userToken= and
     * repeated loads never pile up tokens.
     */
    private fun loadPage() {
        loadingView.visibility = View.VISIBLE
        val fullUrl = fullUrl + AccountManager.getInstance().userInfo.userToken
        AppLog.log("ManagActivity", "----$fullUrl")
        webView!!.loadUrl(fullUrl)
    }

    /**
     * Returns the hosting MainTabActivity's hasLocationPermissions result; the cast and !! throw
     * if the fragment is detached or hosted by another activity.
     */
    fun isLoggedIn(): Boolean {
        return (activity as MainTabActivity?)!!.hasLocationPermissions()
    }

    fun requestLocation(promptUser: Boolean) {
        (activity as MainTabActivity?)!!.checkLocationPermission()
    }

    fun setFileCallback(cb: ValueCallback<Array<Uri>>?) {
        fileCallback = cb
    }

    /**
     * Compares scheme and host without regard to case and ignores port and path. The same host
     * written in upper case matches, while another host, or http against https, does not.
     */
    private fun isPageOrigin(origin: String): Boolean {
        val o = Uri.parse(origin)
        val b = Uri.parse(baseUrl)
        return o.scheme.equals(b.scheme, true) && o.host.equals(b.host, true)
    }


    /**
     * Configures the WebView and finishes by loading the page. It needs loadingView's layout plus
     * overlayLayout and titleView already bound, which is why it runs from onActivityCreated,
     * after onViewCreated.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initViews(view: View) {

        loadingView = view.findViewById(R.id.loading)
        val refreshLayout = findCachedView(R.id.swipe_container) as SwipeRefreshLayout
        val colors = intArrayOf(requireContext().resources.getColor(R.color.colorPrimary))
        refreshLayout.setColorSchemeColors(*colors)

        webView = view.findViewById(R.id.web_view)
        // Cache and history are wiped at each setup, and LOAD_NO_CACHE below stops pages from
        // being served from cache.
        webView!!.clearCache(true)
        webView!!.clearHistory()

        val webSettings = webView!!.settings
        webSettings.javaScriptEnabled = true

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.setAppCacheEnabled(true)
        webSettings.allowFileAccess = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setGeolocationEnabled(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // Exposes an object to page JavaScript under the name action; its detail(msg) method
        // drives the title bar.
        webView!!.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun detail(msg: String) {
                // JavaScript interface methods are called on a WebView background thread, so the
                // view changes are posted to the UI thread.
                activity?.runOnUiThread {

                    // One fixed title hides the overlay. Any other non-empty text shows the
                    // overlay with that text as the title, and an empty message changes nothing.
                    if (Util.isNotEmptyValue(msg) && msg == "房产管家") {
                        overlayLayout!!.setVisibility(View.INVISIBLE)
                        titleView!!.text = "房产管家"
                    } else if (Util.isNotEmptyValue(msg)) {
                        overlayLayout!!.setVisibility(View.VISIBLE)
                        titleView!!.text = msg
                    }
                }
            }
        }, "action")

        webView!!.setWebViewClient(WebPageClient(requireContext()))

        webView!!.setWebChromeClient(MyChromeViewClient(requireContext()))
        val refreshView = findCachedView(R.id.swipe_container) as SwipeRefreshLayout
        // Pull-to-refresh stops its spinner at once and reloads; the loading view shows progress
        // instead.
        refreshView.setOnRefreshListener {

            val swipeView = findCachedView(R.id.swipe_container) as SwipeRefreshLayout
            swipeView?.isRefreshing = false
            loadPage()
        }
        loadPage()

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val basicInfo = this.arguments?.getSerializable("info") as BasicInfo?
        pageUrl = (this.arguments?.getSerializable("pageurl") as String?)!!
        fullUrl = "$baseUrl$pageUrl?from_fcgj_app=1&state=ixrelia.mobile.android&userToken="

        // Only inflates the layout; view lookups happen later, in onViewCreated and initViews.
        return inflater.inflate(R.layout.fragment_web_page, container, false)
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    fun clearCachedViews() {
        cachedViews?.clear()
    }

    /**
     * Returns the view with the given id, searching the fragment's root only on the first request
     * for that id. Before the fragment view exists it returns null without caching anything. A
     * failed lookup stores null, so that id is searched again on the next call.
     */
    fun findCachedView(resid: Int): View? {
        var cachedViews = cachedViews
        if (cachedViews == null) {
            cachedViews = HashMap()
            this.cachedViews = cachedViews
        }
        var v = cachedViews[resid]
        if (v == null) {
            val rootView = view
            if (rootView == null) return null

            v = rootView.findViewById(resid)
            cachedViews[resid] = v
            return v
        }

        return v
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept so onActivityCreated can pass the root view to initViews.
        this.contentView = view

        titleView = view.findViewById(R.id.webpage_title)
        overlayLayout = view.findViewById(R.id.webpage_top_overlay)
        // Clicks go to onClick, which handles the back navigation.
        overlayLayout!!.setOnClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val loginIntentFilter = IntentFilter()
        loginIntentFilter.addAction("cn.ixrelia.fytpersonal.action.login")
        loginIntentFilter.addAction("cn.ixrelia.fytpersonal.action.logout")
        val act = this.activity
        // Must be paired with the unregisterReceiver call in onDestroy.
        act?.registerReceiver(loginReceiver, loginIntentFilter)

        initViews(contentView)
    }

    /**
     * Keeps ordinary navigation inside this WebView and diverts special links elsewhere.
     */
    inner class WebPageClient(context: Context) : WebViewClient() {
        private val clientContext : Context = context

        /**
         * Legacy overload: loads every URL into the same WebView and consumes the event.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            var url = request.url.toString()

            // Links carrying channel=fcgj_app are URL-decoded first, and every later check works
            // on the decoded form.
            if (url.contains("channel=fcgj_app")) {

                try {
                    url = URLDecoder.decode(url, "utf-8")

                    val decodeUri = Uri.parse(url)
                    val userTokenQuery = decodeUri.getQueryParameter("userToken")

                    // An empty userToken, or the literal text undefined, means the page has no
                    // session. Login is then started with the decoded link in the info extra.
                    if (TextUtils.isEmpty(userTokenQuery) || TextUtils.equals(
                            userTokenQuery,
                            "undefined"
                        )
                    ) {
                        //清除所有的用户token等信息


                        val intent = Intent()
                        intent.putExtra("info", url)
                        // User info is reset when it exists and is not the pair of null token with
                        // non-OK status. A present token resets it. A null token with status ok
                        // also resets it, because the comparison ignores case. A null token with
                        // status FAIL keeps it.
                        if (AccountManager.getInstance().userInfo != null && !(AccountManager.getInstance().userInfo.userToken == null
                                    && !"OK".equals(AccountManager.getInstance().userInfo.status, true))
                        ) {
                            AccountManager.getInstance().userInfo = UserInfo()
                        }
                        intent.setClass(clientContext, LoginActivity::class.java)
                        this@WebFragment.startActivity(intent)
                        return true
                    }

                } catch (uee: UnsupportedEncodingException) {
                    uee.printStackTrace()
                    // A decoding failure consumes the link without loading it.
                    return  true
                }


                // Reached only when a token is present; shows the overlay so a tap can go back.
                overlayLayout!!.setVisibility(View.VISIBLE);
            }
            if (url.startsWith("weixin://wap/pay?")
                || url.startsWith("alipay")
                || url.startsWith("wechat")
                || url.startsWith("weixin")
            ) {
                // If no app handles the scheme, the exception is printed and the link is still
                // consumed, so the WebView never tries to load it.
                try {
                    val ourIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    this@WebFragment.startActivity(ourIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            } else if (url.startsWith("tel:")) {
                checkCallPermissionAndDial(url)

                return true
            } else if (url.startsWith("xt://", true)) {
                //自制协议 xt://
                val intent = Intent()
                // The full link travels in the info extra to whichever screen is opened.
                intent.putExtra("info", url)

                if (url.contains("xt://setting")) {
                    intent.setClass(clientContext, SettingActivity::class.java)
                } else if (url.contains("xt://oauth")) {

                    if (AccountManager.getInstance().userInfo != null && !(AccountManager.getInstance().userInfo.userToken == null &&
                                !"OK".equals(AccountManager.getInstance().userInfo.status, true))
                    ) {

                        AccountManager.getInstance().userInfo = UserInfo()
                    }
                    intent.setClass(clientContext, LoginActivity::class.java)
                } else if (url.contains("xt://logout")) {
                    // Logout resets the user info and reloads, so the page loads with the new
                    // empty user's token.
                    AccountManager.getInstance().userInfo = UserInfo()
                    loadPage()
                    return true
                } else {
                    return true
                }
                this@WebFragment.startActivity(intent)
                return true
            }

            // Remaining URLs go to the default handling, which lets the WebView load them.
            return super.shouldOverrideUrlLoading(view, request)
        }


        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Hides the loading view that loadPage showed.
            loadingView.visibility = View.INVISIBLE
        }


    }

    /**
     * Forwards a result only when it carries requestCode and an upload callback is pending; all
     * other results are left alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode != this.requestCode) {
            return
        }
        if (fileCallback == null) return

        if (intent != null && resultCode == Activity.RESULT_OK) {
            val dataString = intent.data
        }
        if (fileCallback != null) {
            handleFileChooserResult(requestCode, resultCode, intent)
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is emptied so a recreated view hierarchy is searched afresh.
        clearCachedViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        val act = this.activity
        // Balances the registration made in onActivityCreated.
        act?.unregisterReceiver(loginReceiver)
    }

    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {}
    }
}
