/*
 * Passes fragment.infoKey and an Observer to liveData.OooO0oO, and the Observer keeps the capture
 * icon in step with the received file path. It shows ivCapture, stores the path in collectValue,
 * picks the selected or normal drawable and hides the loader.
 */
package cn.ixrelia.creprice.trend.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.o00oO0o
import cn.ixrelia.creprice.R

class ShowCaptureIconRunnable(
    liveData: o00oO0o<String?>,
    fragment: WebTrendFragment,
    key: String?
) :
    Runnable {
    private val fragment: WebTrendFragment
    private val liveData: o00oO0o<String?>

    init {
        this.liveData = liveData
        this.fragment = fragment
    }

    override fun run() {
        liveData.OooO0oO(fragment.infoKey,
            Observer<String?> { filePath ->
                fragment.view
                    ?.findViewById<ImageView>(R.id.ivCapture)
                    ?.visibility = View.VISIBLE
                fragment.collectValue = filePath
                // TextUtils.isEmpty treats both a null and an empty path as no capture.
                if (!TextUtils.isEmpty(filePath)) {
                    fragment.view
                        ?.findViewById<ImageView>(R.id.ivCapture)
                        ?.setImageResource(R.drawable.ic_screen_capture_sel)
                    // The tag mirrors the drawable id, so code can read the current icon state
                    // back from the view.
                    fragment.view
                        ?.findViewById<ImageView>(R.id.ivCapture)
                        ?.tag = R.drawable.ic_screen_capture_sel
                } else {
                    fragment.view
                        ?.findViewById<ImageView>(R.id.ivCapture)
                        ?.setImageResource(R.drawable.ic_screen_capture_nor)
                    fragment.view
                        ?.findViewById<ImageView>(R.id.ivCapture)
                        ?.tag = R.drawable.ic_screen_capture_nor
                }
                // Runs even when the fragment has no view, since every view access above is
                // null-safe.
                fragment.loader.hide()
            })
    }
}
