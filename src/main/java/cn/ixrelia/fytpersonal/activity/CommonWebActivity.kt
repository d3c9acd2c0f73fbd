/*
 * Works as a general in-app browser. The URL and an optional title arrive as intent extras, and
 * the title bar is shown only for a non-empty title. The WebView is set up with JavaScript and
 * storage on and file access off before the page loads. Callers such as AdImageActivity pass the
 * URL under web_url_key.
 */
package cn.ixrelia.fytpersonal.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.ixrelia.creprice.basic.util.Util
import cn.ixrelia.creprice.trend.activity.TrendBasicActivity
import cn.ixrelia.fytpersonal.R

class CommonWebActivity : TrendBasicActivity() {
    private var url: String? = null
    private var title: String? = null

    /**
     * Defers every decision to the default; setting any WebViewClient keeps link navigation inside
     * this WebView rather than handing it to an external browser.
     */
    class PassThroughWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return super.shouldOverrideUrlLoading(view, url)
        }
    }
    /**
     * 读取启动时携带的参数
     * 包含加载的网页链接地址和标题
     */
    private fun readIntentExtras() {
        // Either extra may be null; a null url leaves the page blank.
        url = intent.getStringExtra("web_url_key")
        title = intent.getStringExtra("web_title_key")
    }

    /**
     * 初始化界面元素
     */
    private fun initViews() {
        // Tapping the title area closes the screen; see onClick.
        findViewById<LinearLayout>(R.id.ll_title).setOnClickListener(this)
        //标题
        if (!Util.isEmptyValue(title)) {
            val titleView = findViewById<RelativeLayout>(R.id.rl_top_title)
            titleView.visibility = View.VISIBLE
            val tv = findViewById<TextView>(R.id.tv_title)
            tv.text = title
        }
        setupWebView()
    }

    /**
     * 初始化webView参数，并加载网页链接
     */
    @Suppress("DEPRECATION", "UNUSED_VALUE")
    private fun setupWebView() {
        val webView = findViewById<WebView>(R.id.web_view)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true //设置是否允许JavaScript执行
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.setAppCacheEnabled(true)
        webSettings.setAllowFileAccess(false)
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webView.webViewClient = PassThroughWebViewClient()
        webView.webChromeClient = WebChromeClient()
        // Nothing is loaded when the web_url_key extra was missing.
        url?.let {
            webView.loadUrl(it)
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.ll_title) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_web)
        readIntentExtras()
        initViews()
    }
}
