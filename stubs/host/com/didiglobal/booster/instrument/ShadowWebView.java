// Stand-in for Didi Booster's WebView instrument (stubs/, not the real library): no WebView is preloaded.
package com.didiglobal.booster.instrument;

import android.content.Context;

public class ShadowWebView {
    public static void preloadWebView(Context context) {}
}
