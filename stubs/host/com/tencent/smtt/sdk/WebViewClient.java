// Stand-in for the Tencent X5 SDK's WebViewClient (stubs/, not the real SDK): called by the stand-in WebView
// from the platform WebViewClient's callbacks.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {}
}
