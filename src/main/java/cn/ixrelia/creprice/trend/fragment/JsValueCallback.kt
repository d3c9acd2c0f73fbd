/*
 * Logs each string value handed to this callback under the WebTrendFragment tag.
 */
package cn.ixrelia.creprice.trend.fragment

import android.webkit.ValueCallback
import cn.ixrelia.creprice.basic.AppLog

private val JsValueCallback = ValueCallback<String> { t ->
    AppLog.log("WebTrendFragment", "ValueCallback——————" + t)
}
