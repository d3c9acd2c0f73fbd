/*
 * Every overload funnels into one of the two showToast(Context, …) methods. Both do nothing for a
 * null context and otherwise show a short toast. The text form also skips null or empty strings,
 * while the resource form shows whatever the id names.
 */
package cn.ixrelia.creprice.basic.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.ixrelia.creprice.basic.app.AppContext;

/**
 * Short toasts; the forms without a context use the application context from AppContext.
 * Empty texts are not shown.
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        // TextUtils.isEmpty treats null and "" alike; text made only of spaces still shows.
        if (context == null || TextUtils.isEmpty(text)) return;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        // The resource id is not checked here; an id that names no string makes makeText throw.
        if (context == null) return;
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text) {
        // If AppContext.context is null, the null check in showToast(Context, String) turns this
        // into a no-op.
        showToast(AppContext.context, text);
    }

    public static void showToast(int resId) {
        showToast(AppContext.context, resId);
    }

    public static void show(String text) {
        showToast(AppContext.context, text);
    }

    public static void show(int resId) {
        showToast(AppContext.context, resId);
    }

    public static void showText(String text) {
        showToast(AppContext.context, text);
    }

    public static void showText(Context context, String text) {
        showToast(context, text);
    }

    public static void showMessage(String text) {
        showToast(AppContext.context, text);
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }

    public static void showRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showRes(int resId) {
        showToast(AppContext.context, resId);
    }

    public static void showResource(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showTextRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }
}
