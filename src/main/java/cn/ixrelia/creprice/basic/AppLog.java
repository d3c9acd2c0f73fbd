package cn.ixrelia.creprice.basic;

import android.util.Log;

/**
 * Debug log of the trend/web screens; log() writes at debug level like d().
 */
public class AppLog {

    public static void log(String tag, String msg) {
        // String.valueOf writes a null message as the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        // Error level, unlike log() and d().
        Log.e(tag, String.valueOf(msg));
    }
}
