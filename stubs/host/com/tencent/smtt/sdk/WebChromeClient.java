// Stand-in for the Tencent X5 SDK's WebChromeClient (stubs/, not the real SDK): called by the stand-in WebView
// from the platform WebChromeClient's callbacks.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {
    /** The platform's file chooser parameters, passed through. */
    public static class FileChooserParams {
        public final android.webkit.WebChromeClient.FileChooserParams params;

        public FileChooserParams(android.webkit.WebChromeClient.FileChooserParams params) {
            this.params = params;
        }
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }
}
