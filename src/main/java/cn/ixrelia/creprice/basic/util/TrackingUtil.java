package cn.ixrelia.creprice.basic.util;

import android.util.Log;

/**
 * Debug trace of paging, update checks and touch handling, written to the log.
 */
public class TrackingUtil {

    private static final String TAG = "TrackingUtil";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void track(String params) {
        Log.d(TAG, "track " + params);
    }

    public static void trackRequest(String url) {
        // The whole url is written to the log, including any query parameters.
        Log.d(TAG, "request " + url);
    }
}
