package cn.ixrelia.creprice.basic.util;

import android.content.Context;
import android.util.Log;

/**
 * Page and event statistics of the trend screens: pages are timed from onPageStart to onPageEnd
 * and, like events, written to the log while tracking is enabled. The set* switches turn
 * automatic (per-activity) tracking off where a screen reports its pages itself.
 */
public class PageTracker {

    private static final String TAG = "PageTracker";
    private static boolean enabled = true;
    private static boolean autoTrack = true;
    private static String currentPage;
    /**
     * Only one page is timed at a time. A new onPageStart replaces the previous page and its start
     * time.
     */
    private static long pageStart;

    public static void onPageStart(String page) {
        currentPage = page;
        pageStart = System.currentTimeMillis();
        // The start is recorded even while logging is off, so the duration stays correct if
        // logging is turned on mid-page.
        if (enabled) Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        // An end for a page other than the one last started is logged with 0ms.
        long duration = page != null && page.equals(currentPage) ? System.currentTimeMillis() - pageStart : 0;
        if (enabled) Log.d(TAG, "page end " + page + " " + duration + "ms");
        // Cleared only on a matching end, so a second end for the same page also logs 0ms.
        if (page != null && page.equals(currentPage)) currentPage = null;
    }

    public static void trackPageStart(String page) {
        onPageStart(page);
    }

    public static void trackPageEnd(String page) {
        onPageEnd(page);
    }

    public static void onEvent(Context context, String eventId) {
        if (enabled) Log.d(TAG, "event " + eventId);
    }

    public static void setEnabled(boolean on) {
        autoTrack = on;
    }

    public static void setAutoTrack(boolean on) {
        autoTrack = on;
    }

    public static void setAutoPageTracking(boolean on) {
        autoTrack = on;
    }

    public static void setTrackingEnabled(boolean on) {
        autoTrack = on;
    }

    public static void setAutoTracking(boolean on) {
        autoTrack = on;
    }

    public static void setAutoTrackEnabled(boolean on) {
        autoTrack = on;
    }

    public static void setActivityDurationTrack(boolean on) {
        autoTrack = on;
    }

    public static boolean isAutoTrack() {
        return autoTrack;
    }
}
