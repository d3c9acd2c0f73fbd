/*
 * Launches one of two other apps by package name. When the launch throws and the caller asks for
 * it, the code opens a fixed web page in the browser instead.
 */
package com.lib.toolkit;

import android.content.Context;

/**
 * 用于启动其他APP
 */
public final class FytToolkit {

    public static boolean showHangQing(Context context, boolean showBrowserWhenNotInstall) {
        boolean showSuccess = false;
        try {
            SystemFunctionToolkit.startOtherApp(context, "com.ixrelia.fytmobile");
        } catch (Exception e) {//如果没有安装市场行情
            // Any exception from the launch is taken to mean the app is not installed, so the
            // browser fallback runs for every launch failure.
            e.printStackTrace();
            if (showBrowserWhenNotInstall) {
                SystemFunctionToolkit.showWebBrowser(context, "http://www.vendor.example/ad/ad_market/index.html");
                showSuccess = true;
            }
        }

        return showSuccess;
    }

    public static boolean showChengShiFangChan(Context context, boolean showBrowserWhenNotInstall) {
        boolean showSuccess = false;
        try {
            SystemFunctionToolkit.startOtherApp(context, "cn.ixrelia.fytpersonal");
        } catch (Exception e) {//如果没有安装该应用
            e.printStackTrace();
            if (showBrowserWhenNotInstall) {
                SystemFunctionToolkit.showWebBrowser(context, "http://www.vendor.example/ad/ad_client/index.html");
                showSuccess = true;
            }
        }

        return showSuccess;
    }

}
