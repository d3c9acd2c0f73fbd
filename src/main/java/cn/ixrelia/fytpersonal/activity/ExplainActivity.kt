/*
 * Shows an HTML explanation page in a WebView, using a bundled asset and a default title unless
 * the intent's filename and title extras replace them. The back view finishes the activity.
 */
package cn.ixrelia.fytpersonal.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import cn.ixrelia.creprice.basic.activity.BasicActivity
import cn.ixrelia.fytpersonal.R

class ExplainActivity : BasicActivity() {
    public override fun onCreate(saveInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so it exists both when the base class's
        // onCreate runs and when mBackView is used below.
        setContentView(R.layout.activity_explain)
        super.onCreate(saveInstanceState)
        val intent = this.intent
        var titleStr = "术语释义"
        var root = "file:android_asset/TermExplain.html"
        if (intent != null) {
            if (intent.hasExtra("title")) {
                titleStr = intent.getStringExtra("title").toString()
            }
            if (intent.hasExtra("filename")) {
                // filename is passed to loadUrl unchanged, so it has to be a complete URL, like
                // the default file: asset path.
                root = intent.getStringExtra("filename").toString()
            }
        }
        findViewById<TextView>(R.id.tv_title).text = titleStr
        val wv = findViewById<WebView>(R.id.wv_explain)
        wv.loadUrl(root)
        mBackView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }
}
