/*
 * Handles the capture state the page reports: it records whether more capturing follows and the
 * scroll offset, then requests projection after a short delay.
 */
package cn.ixrelia.creprice.trend.fragment

import android.webkit.ValueCallback
import androidx.lifecycle.lifecycleScope
import cn.ixrelia.creprice.basic.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class CaptureStateCallback(fragment: WebTrendFragment) : ValueCallback<String> {
    private val fragment: WebTrendFragment

    init {
        this.fragment = fragment
    }

    override fun onReceiveValue(value: String) {
        AppLog.d("WebTrendFragment", "capture_state——————$value")
        // Removing backslashes and quotes turns an escaped string like {\"state\":\"next\"} into
        // {state:next}, which org.json parses leniently as unquoted names and values.
        val json = value.replace("\\", "").replace("\"", "")
        val jsonObject = JSONObject(json)
        if (jsonObject.has("state")) {
            val state = jsonObject["state"] as String
            AppLog.d("WebTrendFragment", state)
            // Any state other than next clears capturing, so AfterCaptureCoroutine calls
            // callHandleCapture instead of starting another capture.
            fragment.capturing = state == "next"
        }
        if (jsonObject.has("offset")) {
            val offset = jsonObject["offset"]
            // The page may send the offset as an integer or as a Double.
            fragment.scrollOffset = (offset as Number).toDouble()
        }
        // Launched in the fragment's lifecycleScope, so the delayed request is cancelled with the
        // fragment.
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                delay(100)
                fragment.callRequestProjection()
                AppLog.d("WebTrendFragment", "2.capture_startActivityForResult")
            }
        }
    }
}
