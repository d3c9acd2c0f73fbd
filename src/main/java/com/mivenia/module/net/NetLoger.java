package com.mivenia.module.net;

import android.util.Log;

/**
 * Debug log of the net module; NetController.openLog/closeLog switch it on and off.
 */
public class NetLoger {

    /**
     * False until enable is called.
     */
    private static boolean enabled;

    public static void enable() {
        enabled = true;
    }

    public static void disable() {
        enabled = false;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
