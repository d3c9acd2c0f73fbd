/*
 * Shows a housing market trend page in an X5WebView and titles it from the trend type passed in
 * the intent. onCreate configures the web settings and shows the loading helper. It then installs
 * a client whose onPageFinished hides that loader. Finally it loads one fixed URL, adding the user
 * token only for a logged-in account.
 */
package com.aldelix.lib.choose.acitivity

import android.os.Bundle
import android.widget.TextView
import com.aldelix.lib.choose.R
import com.valrolio.view.X5WebView
import com.seltarel.AccountManager
import com.lib.activity.BasicActivity
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class H5TrendActivity : BasicActivity() {

    enum class TrendType {
        NEW, SALE, LEASE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_h5_trend)
        super.initBaseView()
        // The loader stays up until the WebViewClient set below reports onPageFinished, so that
        // client must be installed before loadUrl runs.
        getLoadingHelper().show()
        val webView = findViewById<X5WebView>(R.id.webView)
        val headSettings: WebSettings = webView.getSettings()
        headSettings.allowFileAccess = true
        headSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        headSettings.setSupportZoom(true)
        headSettings.builtInZoomControls = true
        headSettings.useWideViewPort = true
        headSettings.setSupportMultipleWindows(false)
        headSettings.setAppCacheEnabled(true)
        headSettings.domStorageEnabled = true
        headSettings.setGeolocationEnabled(true)
        // Passes the largest Long as the app cache size cap.
        headSettings.setAppCacheMaxSize(Long.MAX_VALUE)
        findViewById<X5WebView>(R.id.webView)?.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(webView: WebView?, s: String?) {
                super.onPageFinished(webView, s)
                getLoadingHelper().dismiss()
            }
        })
        val cityCode = intent.getStringExtra("cityCode")
        // The cast throws if the "trendType" extra is missing or is not a TrendType, so callers
        // must always supply one.
        val trendType = intent.getSerializableExtra("trendType") as TrendType
        // The when covers all three enum values, so it needs no else branch; SALE, for example,
        // gives the title 二手房行情.
        val title = when (trendType) {
            TrendType.NEW -> "新盘"
            TrendType.SALE -> "二手房"
            TrendType.LEASE -> "出租"
        }
        findViewById<TextView>(R.id.tv_title).text = title + "行情"

        // Both branches load the same page; a logged-in user also gets userToken, taken from
        // getUserToken2, appended as a query parameter.
        if (!AccountManager.getInstance().isLoggedIn()) {
            findViewById<X5WebView>(R.id.webView)?.loadUrl("https://market.example/LocalIndex?bankclient=1")
        } else {
            findViewById<X5WebView>(R.id.webView)?.loadUrl("https://market.example/LocalIndex?bankclient=1&userToken=${AccountManager.getInstance().getUserToken2()}")
        }
    }
}
