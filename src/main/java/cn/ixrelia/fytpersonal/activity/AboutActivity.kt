/*
 * Shows a static about page and reports it to PageTracker, starting the page on resume and ending
 * it on pause; the back view closes the screen.
 */
package cn.ixrelia.fytpersonal.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import cn.ixrelia.creprice.basic.activity.BasicActivity
import cn.ixrelia.creprice.basic.util.PageTracker
import cn.ixrelia.fytpersonal.R

class AboutActivity : BasicActivity() {
    public override fun onClick(view: View) {
        super.onClick(view)
        // Only the back view closes the screen; other clicks, such as the title's, go no further
        // than the base handler.
        if (view == mBackView) {
            this@AboutActivity.finish()
        }
    }

    public override fun onCreate(saveInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so it already exists when the base class's
        // onCreate runs.
        setContentView(R.layout.activity_about)
        super.onCreate(saveInstanceState)
        PageTracker.setEnabled(false)
        findViewById<TextView>(R.id.tv_title).setOnClickListener(this)
    }

    public override fun onPause() {
        super.onPause()
        PageTracker.onPageEnd("关于页")
    }

    public override fun onResume() {
        super.onResume()
        PageTracker.onPageStart("关于页")
    }
}
