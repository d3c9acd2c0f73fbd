// Stand-in for the Umeng analytics SDK (stubs/, not the real SDK): reports nothing, only logs.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    public static void onResume(Context context) {}

    public static void onPause(Context context) {}

    public static void onPageStart(String page) {}

    public static void onPageEnd(String page) {}

    /**
     * Only logs the event id; Umeng would record it for upload.
     */
    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onKillProcess(Context context) {}

    public static void openActivityDurationTrack(boolean track) {}

    public static void setPageCollectionMode(PageMode mode) {}
}
