/*
 * Shows the app version and loads an about page into an X5 web view, keeping a loading indicator
 * visible from setup until the page has finished loading.
 */
package app.activity

import android.view.View
import android.widget.TextView
import cn.ixrelia.fytpersonal.R
import com.ixlezo.net.Network
import com.ixlezo.util.Util
import com.valrolio.view.X5WebView
import com.lib.activity.BasicActivity
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class AboutActivity : BasicActivity() {

    override fun initView() {
        setContentView(2131492903)
        super.initView()

        // The indicator is hidden only in onPageFinished below, so it stays on screen if the page
        // never finishes loading.
        getLoadingHelper().showLoading()
        // String concatenation turns whatever getVersionName returns into text, including a null.
        findViewById<TextView>(R.id.tv_version)?.text = "" + Util.getVersionName(this)

        val x5WebView = findViewById<X5WebView>(R.id.webView)!!
        val webSetting = x5WebView.settings
        webSetting.setAllowFileAccess(true)
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        webSetting.setSupportZoom(true)
        webSetting.setBuiltInZoomControls(true)
        webSetting.setUseWideViewPort(true)
        webSetting.setSupportMultipleWindows(false)
        webSetting.setAppCacheEnabled(true)
        webSetting.setDomStorageEnabled(true)
        webSetting.setGeolocationEnabled(true)
        webSetting.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
        // The client is attached before loadUrl on the last line, so onPageFinished fires for this
        // load and can hide the indicator.
        findViewById<X5WebView>(R.id.webView)?.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(webView: WebView?, s: String?) {
                super.onPageFinished(webView, s)
                getLoadingHelper().hideLoading()
            }
        })
        findViewById<X5WebView>(R.id.webView)?.loadUrl(Network.getUrl(Network.RequestID.about_info))
    }
}
