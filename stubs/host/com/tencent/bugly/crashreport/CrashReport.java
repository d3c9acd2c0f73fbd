// Stand-in for Tencent Bugly's crash report SDK (stubs/, not the real SDK): crashes go to the platform as usual.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {}
}
