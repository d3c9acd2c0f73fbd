package com.mivenia.module.net;

import android.util.Log;

/**
 * Request logging of this module, switched by HttpManager.enableLogs/disableLogs; off by default
 * like NetLog.
 */
public class LogUtils {

    /**
     * False until enableLogs is called.
     */
    static boolean enabled;

    public static void enableLogs() {
        enabled = true;
    }

    public static void disableLogs() {
        enabled = false;
    }

    public static void print(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }
}
