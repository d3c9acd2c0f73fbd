package cn.ixrelia.creprice.trend.fragment

import android.webkit.ValueCallback

// Callback that ignores the received value
object NoOpValueCallback : ValueCallback<String> {
    /**
     * Used where a script result must be accepted but is not needed.
     */
    override fun onReceiveValue(value: String?) {}
}
