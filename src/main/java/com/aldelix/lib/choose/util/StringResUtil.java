/*
 * Reads string resources through the application instance and fills their placeholders with
 * String.format in the default locale.
 */
package com.aldelix.lib.choose.util;

import android.util.TypedValue;

import com.lib.app.AppApplication;

public class StringResUtil {
    private static final TypedValue typedValue = new TypedValue();

    public static String formatString(int resId, Object... params) {
        return String.format(getString(resId), params);
    }

    public static String getString(int resId) {
        return AppApplication.instance.getString(resId);
    }
}
