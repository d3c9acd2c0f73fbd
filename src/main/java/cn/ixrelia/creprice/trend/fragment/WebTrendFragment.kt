/*
 * Shows a trend web page in a WebView inside a fragment and builds its URL from the page type and
 * the BasicInfo argument, adding the user's token when logged in. The app calls page scripts
 * (login, logOut, scroll2Head, startCapture_Android) through evaluateJavascript, and the page
 * calls back through the JsBridge object registered as "Android". A broadcast receiver, plus a
 * token check after each history change, keeps the page's login in step with AccountManager. A
 * capture runs prepareCapture, asks for screen-capture permission, binds CaptureService and ends
 * in onCapture, which opens ShareActivity and restores the UI. Collect state lives in collectValue
 * and in the collect icon's tag, and onClick reads that tag to choose between adding and
 * cancelling.
 */
package cn.ixrelia.creprice.trend.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import cn.ixrelia.creprice.basic.AppLog
import cn.ixrelia.creprice.basic.base.BaseFragment
import cn.ixrelia.creprice.basic.callback.ActivityCallback
import com.ixlezo.entity.BasicInfo
import cn.ixrelia.creprice.basic.location.LocationManager2 as LocationManager
import cn.ixrelia.creprice.basic.util.LoginHelper
import cn.ixrelia.creprice.basic.util.NotchUtil
import cn.ixrelia.creprice.basic.util.StatusBarHelper
import cn.ixrelia.creprice.basic.util.ToastUtil
import cn.ixrelia.creprice.basic.util.Util
import cn.ixrelia.creprice.trend.R
import cn.ixrelia.creprice.trend.activity.ShareActivity
import cn.ixrelia.creprice.trend.repository.CollectRepository
import cn.ixrelia.creprice.trend.service.CaptureService
import com.galnero.trend.BaseTrendChartConfig
import cn.ixrelia.creprice.trend.util.BuyVipLauncher

import com.seltarel.AccountManager

import kotlinx.coroutines.launch

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

import org.json.JSONException
import org.json.JSONObject

open class WebTrendFragment : BaseFragment(), CaptureService.CaptureCallback {
    /**
     * Set by startCapture and cleared by resetCaptureState; when true, handleCapture keeps the
     * captureBitmap stored by onCapture instead of taking the incoming bitmap.
     */
    private var fullCapture = false
    /**
     * Read from the "info" argument in onCreateView; loadPage and the buyVip action dereference it
     * with !!, so it must be present for every page type but SEARCH.
     */
    var basicInfo: BasicInfo? = null
        private set
    private var webView: WebView? = null
    /**
     * Value the repository returned for the current query; non-empty means collected. It is the
     * value passed to cancelCollect, and cancelling returns early while it is null.
     */
    private var collectValue: String? = null
    /**
     * True while the current URL is a LocalIndex page carrying both locationtype= and search=true;
     * it gates the collect icon and collectFromJs.
     */
    private var searchResultPage = false
    /**
     * Last JSON string the page sent through collectAppRequestParams; toggleCollect reads
     * collectType, queryJson and title from it.
     */
    private var requestParams: String? = null
    private lateinit var loadingView: View
    /**
     * Set by loadPage so that the next doUpdateVisitedHistory clears the history once, making the
     * freshly loaded page the first entry.
     */
    private var reloadPending = false
    /**
     * Time the last LocalIndex page finished loading; onHiddenChanged compares it against 15
     * seconds to decide whether to reload.
     */
    private var lastLoadTime = 0L
    private var projectionManager: MediaProjectionManager? = null
    /**
     * Copied from fullCapture once the page's capture script returns; onCapture uses it to choose
     * how to store the bitmap.
     */
    private var capturing = false
    private lateinit var topLayout: View
    private var captureBitmap: Bitmap? = null
    private var scrollOffset = 0.0
    /**
     * CITY until onCreateView replaces it with the "type" argument.
     */
    private var pageType = BaseTrendChartConfig.PageType.CITY
    private val collectRepository = CollectRepository()

    /**
     * Registered in onViewCreated and unregistered in onDestroy. A login pushes the token into the
     * page; a logout clears history, tells the page and reloads, so the new URL carries no token.
     */
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            AppLog.d(TAG, "onReceive:" + action)
            if (!TextUtils.isEmpty(action)) {
                if (action == "cn.ixrelia.fytpersonal.action.login") {
                    Log.d(TAG, "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@receive login\u5e7f\u64ad,relogin")
                    notifyLogin()
                } else if (action == "cn.ixrelia.fytpersonal.action.logout") {
                    webView!!.clearHistory()
                    notifyLogout()
                    loadPage()
                }
            }
        }
    }

    /**
     * Once the service is bound, the fragment becomes its CaptureCallback, so the captured bitmap
     * arrives in onCapture; a disconnect is ignored.
     */
    private val captureConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            (service as CaptureService.CaptureBinder).setListener(this@WebTrendFragment)
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    /**
     * Returns null before the view is created or after it is destroyed; T is inferred at each call
     * site.
     */
    private fun <T : View> findView(id: Int): T? = view?.findViewById(id)

    /**
     * SEARCH loads the search page with LocationManager's city code and no token. Every other type
     * loads LocalIndex, adding search=true unless the type is CITY, then the location params and
     * the token. Example: DISTRICT with housingflag 1 ends in
     * "&search=true&locationtype=dist&cityCode=…&sellOrRent=rent&haProptype=…".
     */
    private fun loadPage() {
        // Set before loadUrl so the history callback of this very load is the one that clears
        // older entries.
        reloadPending = true
        loadingView.visibility = View.VISIBLE
        val type = pageType
        var url: String
        if (type == BaseTrendChartConfig.PageType.SEARCH) {
            url = "https://m.trendsite.example/SearchPage?channel=housePriceApp&city=" + LocationManager.mLocationInfo.cityCode
        } else {
            val base = if (type == BaseTrendChartConfig.PageType.CITY)
                "https://m.trendsite.example/LocalIndex?channel=housePriceApp"
            else
                "https://m.trendsite.example/LocalIndex?channel=housePriceApp&search=true"
            url = base + buildLocationParams(pageType, basicInfo!!)
            if (AccountManager.getInstance().isLogin) {
                url = url + "&userToken=" + AccountManager.getInstance().userInfo.userToken
            }
        }
        // Only the part before "&userToken=" is logged, so the token is not written to the log.
        AppLog.d(TAG, "load______" + url.substringBefore("&userToken="))
        webView!!.loadUrl(url)
    }

    // Compares the token stored by the page with the app's token and logs the page in again when they differ
    private fun checkWebToken() {
        // evaluateJavascript returns a JSON value: a stored string comes back wrapped in quotes,
        // and a missing item comes back as null. A null result becomes the text null, which never
        // matches a real token, so a logged-in app pushes its login.
        webView!!.evaluateJavascript("window.localStorage.getItem('userToken')", ValueCallback<String> { value ->
            if (!TextUtils.isEmpty(value)) {
                AppLog.d(TAG, "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@window.localStorage.getItem('userToken') received")
            }
            if (!TextUtils.isEmpty(value)) {
                // Strips the JSON quotes so the raw token is compared with the app's token.
                val token = value.replace("\"", "")
                if (AccountManager.getInstance().isLogin) {
                    if (token != AccountManager.getInstance().userInfo.userToken) {
                        AppLog.d(TAG, "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@token\u4e0d\u4e00\u81f4,relogin")
                        notifyLogin()
                    }
                }
            } else {
                // An empty result while the app is logged in also pushes the login into the page.
                if (AccountManager.getInstance().isLogin) {
                    notifyLogin()
                }
            }
        })
    }

    /**
     * CITY and CITY_ONE add only city fields. DISTRICT, TOWN, HA and NEAR add finer code and name
     * pairs with locationtype dist, town, ha or noha. Any other type adds no location fields.
     * Every type gets sellOrRent and haProptype. Example, TOWN:
     * "&locationtype=town&cityCode=C&cityName=CN&distCode=R&distName=RN&code=T&name=TN".
     */
    private fun buildLocationParams(type: BaseTrendChartConfig.PageType, info: BasicInfo): String {
        val params: String
        if (type != BaseTrendChartConfig.PageType.CITY && type != BaseTrendChartConfig.PageType.CITY_ONE) {
            if (type == BaseTrendChartConfig.PageType.DISTRICT) {
                params = String.format("&locationtype=%s&cityCode=%s&cityName=%s&code=%s&name=%s",
                        "dist", info.cityCode, info.cityName, info.regioncode, info.regionname)
            } else if (type == BaseTrendChartConfig.PageType.TOWN) {
                params = String.format("&locationtype=%s&cityCode=%s&cityName=%s&distCode=%s&distName=%s&code=%s&name=%s",
                        "town", info.cityCode, info.cityName, info.regioncode, info.regionname, info.townCode, info.towname)
            } else if (type == BaseTrendChartConfig.PageType.HA) {
                params = String.format("&locationtype=%s&cityCode=%s&cityName=%s&distCode=%s&distName=%s&code=%s&name=%s",
                        "ha", info.cityCode, info.cityName, info.regioncode, info.regionname, info.haid, info.haname)
            } else if (type == BaseTrendChartConfig.PageType.NEAR) {
                // gps is filled only for bd09ll coordinates; otherwise String.format writes the
                // text null into the gps parameter.
                var gps: String? = null
                if (!TextUtils.isEmpty(info.coordtype) && info.coordtype == "bd09ll") {
                    gps = info.bdlongitude.toString() + "," + info.bdlatitude
                } else {
                    AppLog.d(TAG, "----------not bd09ll")
                }
                params = String.format("&locationtype=%s&cityCode=%s&cityName=%s&distCode=%s&distName=%s&gps=%s&name=%s",
                        "noha", info.cityCode, info.cityName, info.regioncode, info.regionname, gps, info.addr)
            } else {
                params = ""
            }
        } else {
            params = String.format("&locationtype=%s&cityCode=%s&cityName=%s",
                    "city", info.cityCode, info.cityName)
        }
        // A housingflag of 0 gives sale; any other value gives rent.
        return params + "&sellOrRent=" + (if (info.housingflag == 0) "sale" else "rent") + "&haProptype=" + info.producttype
    }

    /**
     * For a normal capture the incoming bitmap becomes captureBitmap. For a full capture the
     * bitmap onCapture already stored is used. A null bitmap only shows a toast. Either way
     * restoreUi ends the capture.
     */
    private fun handleCapture(bitmap: Bitmap?) {
        if (bitmap != null) {
            if (!fullCapture) {
                captureBitmap = bitmap
            }
            if (captureBitmap != null) {
                // ShareActivity receives the result of Bitmap.createBitmap, not the field, and the
                // field is cleared right after in restoreUi.
                ShareActivity.start(context, Bitmap.createBitmap(captureBitmap!!))
            }
        } else {
            ToastUtil.show("\u622a\u5c4f\u5931\u8d25")
        }
        restoreUi()
    }

    /**
     * checked true adds a collect and stores the returned value; false cancels using collectValue.
     * The icon stays hidden until the repository answers. A missing key in requestParams throws
     * JSONException, which is only printed.
     */
    private fun toggleCollect(checked: Boolean) {
        try {
            val json = JSONObject(requestParams)
            val collectType = json.getString("collectType")
            val queryJson = json.getString("queryJson")
            val title = json.getString("title")
            // Hidden while the request runs, so a second tap cannot start another one; each
            // observer shows it again.
            findView<ImageView>(R.id.img_collect)?.visibility = View.INVISIBLE
            if (checked) {
                val userToken = AccountManager.getInstance().userInfo.userToken
                val liveData = collectRepository.addCollect(collectType, title, queryJson, userToken)
                // LiveData.observe must be called on the main thread, so the observer is attached
                // through runOnUiThread.
                context.runOnUiThread {
                    // Non-empty result: the icon shows collected and its tag becomes
                    // R.drawable.collected, the value onClick later reads to pick a cancel.
                    liveData.observe(context, Observer<String> { result ->
                        findView<ImageView>(R.id.img_collect)?.visibility = View.VISIBLE
                        collectValue = result
                        if (!TextUtils.isEmpty(result)) {
                            findView<ImageView>(R.id.img_collect)?.setImageResource(R.drawable.collected)
                            findView<ImageView>(R.id.img_collect)?.tag = R.drawable.collected
                        } else {
                            findView<ImageView>(R.id.img_collect)?.setImageResource(R.drawable.collect_normal)
                            findView<ImageView>(R.id.img_collect)?.tag = R.drawable.collect_normal
                        }
                        loadingDialog.dismiss()
                    })
                }
                return
            }
            // Cancelling needs the value from an earlier add or check; without it nothing is sent.
            if (collectValue == null) {
                return
            }
            val userToken = AccountManager.getInstance().userInfo.userToken
            val liveData = collectRepository.cancelCollect(collectType, collectValue!!, userToken)
            context.runOnUiThread {
                liveData.observe(context, Observer<String> { result ->
                    findView<ImageView>(R.id.img_collect)?.visibility = View.VISIBLE
                    // Only a non-empty cancel result clears collectValue and resets the icon;
                    // otherwise the collected state stays.
                    if (!TextUtils.isEmpty(result)) {
                        collectValue = null
                        findView<ImageView>(R.id.img_collect)?.setImageResource(R.drawable.collect_normal)
                        findView<ImageView>(R.id.img_collect)?.tag = R.drawable.collect_normal
                    }
                    loadingDialog.dismiss()
                })
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Undoes prepareCapture: resets capture fields, scrolls the page to its head, shows the top
     * bar, passes 1998 to the activity where prepareCapture passed 1997, and stops the service.
     */
    private fun restoreUi() {
        resetCaptureState()
        scrollToHead()
        topLayout.visibility = View.VISIBLE
        val activity = activity
        if (activity != null && activity is ActivityCallback) {
            activity.onBottomBarVisibilityChanged(1998)
        }
        // Stops and unbinds on every end of a capture, so the next capture binds a new service in
        // onActivityResult.
        stopCaptureService()
    }

    /**
     * Returns the capture fields to their defaults so the next capture does not see a leftover
     * bitmap or mode.
     */
    private fun resetCaptureState() {
        capturing = false
        captureBitmap = null
        scrollOffset = 0.0
        fullCapture = false
    }

    /**
     * Calls the page's scroll2Head; the returned value is ignored.
     */
    private fun scrollToHead() {
        webView!!.evaluateJavascript("javascript:scroll2Head()", ValueCallback<String> { })
    }

    /**
     * onClick uses the default false, so a tap captures only the current screen. prepareCapture
     * runs first, then the page script is started from lifecycleScope.
     */
    private fun startCapture(getWhole: Boolean = false) {
        fullCapture = getWhole
        prepareCapture()
        lifecycleScope.launch {
            captureScroll()
        }
    }

    /**
     * JSONObject.quote escapes the token and wraps it in quotes, so the script becomes
     * login("<token>") as a JavaScript string literal.
     */
    private fun notifyLogin() {
        if (AccountManager.getInstance(context).isLogin) {
            val userToken = AccountManager.getInstance().userInfo.userToken
            AppLog.d(TAG, "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@webLogin")
            webView!!.evaluateJavascript("javascript:login(" + JSONObject.quote(userToken) + ")", null)
        }
    }

    /**
     * The service is stopped before it is unbound, and the unbind is wrapped because it throws
     * when nothing is bound, for example after a denied permission reaches restoreUi through
     * onCapture(null).
     */
    private fun stopCaptureService() {
        val activity: Activity = context
        activity.stopService(Intent(context, CaptureService::class.java))
        try {
            activity.unbindService(captureConnection)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Request code 10010 is the one onActivityResult matches to continue the capture.
     */
    private fun requestProjection() {
        projectionManager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        startActivityForResult(projectionManager!!.createScreenCaptureIntent(), 10010)
    }

    /**
     * Permission is requested only in the script's callback, so the page has run
     * startCapture_Android before the system dialog appears.
     */
    private fun captureScroll() {
        AppLog.d(TAG, "1.capture_webCaptureScroll")
        webView!!.evaluateJavascript("javascript:startCapture_Android()", ValueCallback<String> {
            capturing = fullCapture
            requestProjection()
        })
    }

    /**
     * Tells the page to drop its login; the result is ignored.
     */
    private fun notifyLogout() {
        AppLog.d(TAG, "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@webLogout")
        webView!!.evaluateJavascript("javascript:logOut()", ValueCallback<String> { })
    }

    /**
     * Sets up the bridge, the settings and both clients once, before loadPage runs in
     * onViewCreated.
     */
    private fun initWebView() {
        // The page reaches JsBridge methods as window.Android.<method>.
        webView!!.addJavascriptInterface(JsBridge(), "Android")
        val settings = webView!!.settings
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.setAppCacheEnabled(true)
        settings.allowFileAccess = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setGeolocationEnabled(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        val sdk = Build.VERSION.SDK_INT
        // Below KITKAT images start disabled; onPageFinished turns them on once the first page is
        // done.
        settings.loadsImagesAutomatically = sdk >= Build.VERSION_CODES.KITKAT
        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        webView!!.webChromeClient = WebChromeClient()
        webView!!.webViewClient = object : WebViewClient() {
            // Runs on each history change and drives most of the toolbar from the new URL. The
            // first change after loadPage also clears history.
            override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                AppLog.d(TAG, "######doUpdateVisitedHistory:" + url)
                if (reloadPending) {
                    view.clearHistory()
                    reloadPending = false
                }
                // Leaves the title alone on CityList and DistList pages; every other page resets
                // it and hides the date.
                if (!url.contains("CityList?") && !url.contains("DistList?") && findView<TextView>(R.id.tv_title) != null) {
                    findView<TextView>(R.id.tv_title)!!.text = "\u884c\u60c5"
                    findView<TextView>(R.id.tv_date)!!.visibility = View.INVISIBLE
                }
                // Recomputed on each history change so the collect icon and collectFromJs follow
                // the page being shown.
                searchResultPage = url.startsWith("https://m.trendsite.example/LocalIndex?")
                        && url.contains("locationtype=")
                        && url.contains("search=true")
                if (findView<ImageView>(R.id.img_collect) != null) {
                    findView<ImageView>(R.id.img_collect)!!.visibility = if (searchResultPage) View.VISIBLE else View.GONE
                    findView<ImageView>(R.id.img_capture)!!.visibility = if (url.startsWith("https://m.trendsite.example/LocalIndex?")
                            && url.contains("locationtype=")) View.VISIBLE else View.GONE
                    // In CITY mode the back icon is shown only while the WebView has history to go
                    // back to.
                    if (pageType == BaseTrendChartConfig.PageType.CITY && webView != null) {
                        if (webView!!.canGoBack()) {
                            findView<ImageView>(R.id.img_back)!!.visibility = View.VISIBLE
                        } else {
                            findView<ImageView>(R.id.img_back)!!.visibility = View.INVISIBLE
                        }
                    }
                    // The token is checked on every history change to a page of the site, so a page
                    // that lost or changed its stored token is logged in again.
                    if (url.startsWith("https://m.trendsite.example/")) {
                        checkWebToken()
                    }
                }
            }

            // Hides the loading view and dismisses the dialog for every finished page, but only
            // LocalIndex loads with the channel parameter refresh lastLoadTime.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                loadingView.visibility = View.GONE
                if (!view.settings.loadsImagesAutomatically) {
                    view.settings.loadsImagesAutomatically = true
                }
                loadingDialog.dismiss()
                if (url.startsWith("https://m.trendsite.example/LocalIndex?channel=housePriceApp")
                        || url.startsWith("https://m.trendsite.example/LocalIndex?channel=housePriceApp&search=true")) {
                    lastLoadTime = System.currentTimeMillis()
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                AppLog.d(TAG, "######onPageStarted:" + url)
            }

            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                val url = request.url.toString()
                AppLog.d(TAG, "***************shouldInterceptRequest:" + url)
                return super.shouldInterceptRequest(view, request)
            }

            // Decodes the URL once, then reads its action parameter. Any URL with a non-empty
            // action is consumed and never loaded: buyVip and rank are handled, other actions are
            // dropped. URLs without an action go to default handling.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                var url = request?.url.toString()
                AppLog.d(TAG, "######shouldOverrideUrlLoading\uff1a" + url)
                try {
                    url = URLDecoder.decode(url, "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                val uri = Uri.parse(url)
                val action = uri.getQueryParameter("action")
                if (!TextUtils.isEmpty(action)) {
                    if (action == "buyVip") {
                        val cityCode = uri.getQueryParameter("cityCode")
                        val cityName = uri.getQueryParameter("cityName")
                        // A logged-out user is sent to login instead of the purchase flow.
                        if (!AccountManager.getInstance(context).isLogin) {
                            LoginHelper.startLogin(12, "WebTrendActivity", context)
                            return true
                        }
                        // Edits a clone, not basicInfo itself, to carry the page's city into
                        // BuyVipLauncher.
                        val info = basicInfo!!.clone() as BasicInfo
                        info.cityCode = cityCode
                        info.cityName = cityName
                        // The second argument is true when the URL has no isCountry parameter and
                        // false whenever it has one, whatever its value.
                        BuyVipLauncher.start(false, uri.getQueryParameter("isCountry") == null, info, context, 666)
                        return true
                    }
                    // rank only updates the toolbar: a blank title keeps the old text, and a blank
                    // date hides the date view.
                    if (action == "rank") {
                        val title = uri.getQueryParameter("title")
                        if (!title.isNullOrBlank()) {
                            findView<TextView>(R.id.tv_title)!!.text = title
                        }
                        val date = uri.getQueryParameter("date")
                        if (!date.isNullOrBlank()) {
                            findView<TextView>(R.id.tv_date)!!.visibility = View.VISIBLE
                            findView<TextView>(R.id.tv_date)!!.text = date
                        } else {
                            findView<TextView>(R.id.tv_date)!!.visibility = View.INVISIBLE
                        }
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    /**
     * Called through CaptureCallback by the service, or directly with null when permission is
     * denied. For a full capture, the bitmap is stored and capturing cleared inside a
     * lifecycleScope coroutine before handleCapture; otherwise it is handled at once.
     */
    override fun onCapture(bitmap: Bitmap?) {
        if (capturing) {
            lifecycleScope.launch {
                captureBitmap = bitmap
                capturing = false
                handleCapture(bitmap)
            }
        } else {
            handleCapture(bitmap)
        }
    }

    /**
     * On notch devices returns the status bar height, otherwise 0; CaptureService reads this value
     * through CaptureCallback.
     */
    override fun getCropTop(): Int {
        return if (NotchUtil.hasNotch(activity as Activity)) {
            StatusBarHelper.getStatusBarHeight(activity as Activity)
        } else {
            0
        }
    }

    // Hides the top bar and system bars before the screen is captured
    open fun prepareCapture() {
        // Scrolls the page to its head before hiding the top bar; the activity, when present, gets
        // the flag value 4102 on its decor view and code 1997 when it implements ActivityCallback.
        scrollToHead()
        topLayout.visibility = View.GONE
        val activity: Activity? = activity
        if (activity != null) {
            activity.window.decorView.systemUiVisibility = 4102
            if (activity is ActivityCallback) {
                activity.onBottomBarVisibilityChanged(1997)
            }
        }
    }

    /**
     * Runs only on a search result page. It parses the page's params, hides the icon and asks the
     * repository whether this query is collected.
     */
    protected fun collectFromJs(json: String?) {
        // Also checked again when the result arrives, since the user may have navigated away by
        // then.
        if (!searchResultPage) {
            return
        }
        try {
            val jsonObject = JSONObject(json)
            val collectType = jsonObject.getString("collectType")
            val queryJson = jsonObject.getString("queryJson")
            AppLog.d(TAG, "----jump2--" + queryJson)
            val title = jsonObject.getString("title")
            // JsBridge calls this off the main thread, so each view change is posted with
            // runOnUiThread.
            context.runOnUiThread {
                findView<ImageView>(R.id.img_collect)?.visibility = View.INVISIBLE
            }
            val userToken = AccountManager.getInstance().userInfo.userToken
            val liveData = collectRepository.checkCollect(collectType, title, queryJson, userToken)
            context.runOnUiThread {
                // The result becomes collectValue and sets the icon and its tag, the same way
                // toggleCollect does after an add.
                liveData.observe(context, Observer<String> { result ->
                    if (searchResultPage) {
                        findView<ImageView>(R.id.img_collect)?.visibility = View.VISIBLE
                        collectValue = result
                        if (!TextUtils.isEmpty(result)) {
                            findView<ImageView>(R.id.img_collect)?.setImageResource(R.drawable.collected)
                            findView<ImageView>(R.id.img_collect)?.tag = R.drawable.collected
                        } else {
                            findView<ImageView>(R.id.img_collect)?.setImageResource(R.drawable.collect_normal)
                            findView<ImageView>(R.id.img_collect)?.tag = R.drawable.collect_normal
                        }
                    }
                })
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Continues a capture after the system permission dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10010) {
            // RESULT_OK means the user granted screen capture.
            if (resultCode == Activity.RESULT_OK) {
                // The projection result data and code travel to CaptureService as the "data" and
                // "code" extras.
                val intent = Intent(context, CaptureService::class.java)
                intent.putExtra("data", data)
                intent.putExtra("code", resultCode)
                val activity: Activity = context
                // Binding makes captureConnection register this fragment as the listener; the
                // service is also started so it runs while bound.
                activity.bindService(intent, captureConnection, Context.BIND_AUTO_CREATE)
                // From O on the service is started as a foreground service; older versions use
                // startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.startForegroundService(intent)
                } else {
                    activity.startService(intent)
                }
                AppLog.d(TAG, "3.capture_onActivityResult")
            } else {
                // A denied or cancelled request is treated as a failed capture: toast and
                // restoreUi.
                onCapture(null)
            }
        }
    }

    /**
     * A null view is ignored before the base class sees it.
     */
    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        super.onClick(view)
        if (view == findView<ImageView>(R.id.img_back)) {
            // In CITY mode back only navigates, since the icon is visible only when history
            // exists; other types close the activity once history runs out.
            if (pageType == BaseTrendChartConfig.PageType.CITY) {
                webView!!.goBack()
            } else {
                if (webView!!.canGoBack()) {
                    webView!!.goBack()
                } else {
                    context.finish()
                }
            }
        } else if (view == findView<ImageView>(R.id.img_collect)) {
            // Collecting needs a login, so a logged-out tap opens login and does nothing else.
            if (!AccountManager.getInstance().isLogin) {
                LoginHelper.startLogin(12, "WebTrendActivity", context)
                return
            }
            loadingDialog?.show()
            // The tag is set only by a collect result; with no tag yet, the dialog is dismissed
            // and nothing is sent.
            val tag = findView<ImageView>(R.id.img_collect)?.tag as? Int
            if (tag == null) {
                loadingDialog?.dismiss()
                return
            }
            if (tag == R.drawable.collect_normal) {
                toggleCollect(true)
            } else if (tag == R.drawable.collected) {
                toggleCollect(false)
            }
        } else if (view == findView<ImageView>(R.id.img_capture)) {
            startCapture()
        }
    }

    /**
     * Reads the arguments and inflates the layout; the WebView itself is wired up later, in
     * onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // enableSlowWholeDocumentDraw must be called before any WebView is created so the whole
        // page, not just its visible part, can be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw()
        }
        // "type" must be present: the !! on the next line throws when the argument is missing.
        basicInfo = arguments?.getSerializable("info") as BasicInfo?
        pageType = (arguments?.getSerializable("type") as BaseTrendChartConfig.PageType?)!!
        return inflater.inflate(R.layout.fragment_web_trend, container, false)
    }

    /**
     * Unregisters the receiver registered in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        val activity: Activity? = context
        activity?.unregisterReceiver(loginReceiver)
    }

    /**
     * Reloads when the fragment is shown again more than 15 seconds after the last LocalIndex
     * load; with lastLoadTime still 0 it always reloads.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && System.currentTimeMillis() - lastLoadTime > 15000) {
            loadPage()
        }
    }

    /**
     * The order matters: webView, loadingView and topLayout are assigned before initWebView and
     * loadPage use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findView<ImageView>(R.id.img_collect)?.setOnClickListener(this)
        if (pageType == BaseTrendChartConfig.PageType.CITY) {
            findView<ImageView>(R.id.img_back)!!.visibility = View.INVISIBLE
        }
        webView = findView(R.id.web_view)
        loadingView = view.findViewById(R.id.loading)
        topLayout = view.findViewById(R.id.rl_top)
        findView<ImageView>(R.id.img_back)!!.setOnClickListener(this)
        findView<ImageView>(R.id.img_capture)!!.setOnClickListener(this)
        initWebView()
        val filter = IntentFilter()
        filter.addAction("cn.ixrelia.fytpersonal.action.login")
        filter.addAction("cn.ixrelia.fytpersonal.action.logout")
        // Registered on the activity, and unregistered from it in onDestroy.
        activity?.registerReceiver(loginReceiver, filter)
        loadPage()
    }

    /**
     * Methods annotated with JavascriptInterface are called by the page on a WebView thread, not
     * the main thread.
     */
    inner class JsBridge {
        private val tag = "VJSInterface"

        /**
         * Stores the params for later collect taps and checks the collect state at once when
         * logged in on a search page.
         */
        @JavascriptInterface
        fun collectAppRequestParams(params: String) {
            AppLog.d(tag, "--------$$$$$$$$----" + params)
            requestParams = params
            if (AccountManager.getInstance().isLogin && searchResultPage) {
                collectFromJs(params)
            }
        }

        @JavascriptInterface
        fun collectAppValueChange(map: String) {
            AppLog.d(tag, "--------$$$$$$$$----" + map)
            try {
                val json = JSONObject(map)
                json.getString("prototype")
                json.getString("sellOrRent")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * The page asks for a fresh login: the app account is logged out, then the login screen
         * opens.
         */
        @JavascriptInterface
        fun forceLogin() {
            AppLog.d(tag, "----forceLogin-----")
            AccountManager.getInstance().logout()
            LoginHelper.startLogin(12, "WebTrendActivity", context)
        }
    }

    companion object factory {
        private const val TAG = "WebTrendFragment"

        /**
         * The bundle must hold "type", and "info" for every type but SEARCH; onCreateView reads
         * both.
         */
        fun newInstance(bundle: Bundle): WebTrendFragment {
            val fragment = WebTrendFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
