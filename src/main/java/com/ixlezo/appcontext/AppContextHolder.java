/*
 * Holds a process-wide Context that the database classes read when opening.
 */
package com.ixlezo.appcontext;

import android.content.Context;

public class AppContextHolder {

    public static Context context;

    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }

}
