/*
 * Shows a full-screen ad image whose URL comes from the intent. The close button finishes the
 * screen, and tapping the image opens CommonWebActivity with the web URL and then finishes. finish
 * is overridden so closing plays no transition animation.
 */
package cn.ixrelia.fytpersonal.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView

import cn.ixrelia.creprice.trend.activity.TrendBasicActivity
import cn.ixrelia.fytpersonal.R
import com.vincent.module.image.ImageLoader
import com.vincent.module.image.load.request.ImageRequestBuilder

class AdImageActivity : TrendBasicActivity() {
    /**
     * Both URLs come from intent extras; a missing extra becomes an empty string.
     */
    private var imageUrl = ""
    private var webUrl = ""

    /**
     * 初始化数据
     */
    private fun loadImageFromIntent() {
        imageUrl = intent.getStringExtra("imageUrl") ?: ""
        webUrl = intent.getStringExtra("webUrl") ?: ""
        ImageLoader.getInstance()
            .load(
                ImageRequestBuilder().apply {
                    url(imageUrl)
                    into(findViewById<ImageView>(R.id.iv_image))
                }.build()
            )
    }

    /**
     * 初始化view的监听事件
     */
    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.iv_image).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_close -> finish()
            R.id.iv_image -> {
                startActivity(Intent(this, CommonWebActivity::class.java).apply {
                    // CommonWebActivity reads this key to get the page it loads.
                    putExtra("web_url_key", webUrl)
                })
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_ad)
        bindClickListeners()
        // Runs after setContentView because it looks up the target ImageView.
        loadImageFromIntent()
    }
}
