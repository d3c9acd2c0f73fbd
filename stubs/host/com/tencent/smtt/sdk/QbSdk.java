// Stand-in for the Tencent X5 (TBS) SDK entry (stubs/, not the real SDK): there is no X5 core; the
// platform's android.webkit.WebView serves, so initialisation reports at once that the view core is ready.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.Map;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean success);
    }

    public static void initTbsSettings(Map settings) {}

    public static void initX5Environment(Context context, PreInitCallback callback) {
        // Both callbacks run before this returns; the real SDK reports them later.
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(true);
        }
    }
}
