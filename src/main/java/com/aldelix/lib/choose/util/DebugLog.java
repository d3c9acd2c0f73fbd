/*
 * Sends debug messages to Log.d only when DebugFlag allows it, and its check always returns true.
 */
package com.aldelix.lib.choose.util;

import android.util.Log;

public class DebugLog {
    public static void log(String tag, String msg) {
        if (DebugFlag.isEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static class DebugFlag {
        static boolean isEnabled() {
            return true;
        }
    }
}
