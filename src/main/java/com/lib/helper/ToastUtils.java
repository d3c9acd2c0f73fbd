/*
 * Shows short toasts, creating a new Toast on every call, either in a caller-supplied context or
 * in the application context. The text variants return without showing anything when
 * Util.isBlankOrZero flags the message.
 */
package com.lib.helper;

import android.content.Context;
import android.widget.Toast;

import com.ixlezo.util.Util;
import com.lib.app.AppApplication;

public class ToastUtils {
    /**
     * Taken from AppApplication.instance on first use and reused for every later toast.
     */
    static Context appContext;

    public static void showToastRes(int resId) {
        if (appContext == null) {
            appContext = AppApplication.instance.getApplicationContext();
        }
        Toast.makeText(appContext, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToastResIn(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToastIn(Context context, String message) {
        if(Util.isBlankOrZero(message)){
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastText(String message) {
        if(Util.isBlankOrZero(message)) {
            return;
        }
        if (appContext == null) {
            appContext = AppApplication.instance.getApplicationContext();
        }
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }
}
