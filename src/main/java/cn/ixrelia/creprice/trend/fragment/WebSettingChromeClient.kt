/*
 * WebView chrome client that grants every geolocation prompt and leaves page-load progress to the
 * default handling.
 */
package cn.ixrelia.creprice.trend.fragment

import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView

private class WebSettingChromeClient : WebChromeClient() {
    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback
    ) {
        // Allows the origin and asks the WebView to retain the grant, so that origin is not
        // prompted again.
        callback.invoke(origin, true, true)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }
}
