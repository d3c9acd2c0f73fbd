/*
 * Displays the full-member service explanation from a bundled HTML page in a WebView, and the left
 * navigation button closes the screen.
 */
package cn.ixrelia.fytpersonal.activity

import android.os.Bundle
import android.webkit.WebView

import cn.ixrelia.creprice.basic.activity.BasicActivity
import cn.ixrelia.fytpersonal.R

class VipServiceExplainActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_vip_service)
        super.onCreate(savedInstanceState)
        var mWebView= findViewById<WebView>(R.id.wb_service_explain)

        mWebView.loadUrl("file:android_asset/ServiceOfFullMember.html");

        // The only exit besides the system back key.
        navi_btn_left.setOnClickListener {
            finish()
        }
    }
}
