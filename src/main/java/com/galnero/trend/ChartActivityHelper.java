/*
 * Helper for a trend chart screen that holds the screen weakly and offers count formatting, a
 * city-level page test and a deferred scroll to top. Methods that need the screen return early
 * once it is gone.
 */
package com.galnero.trend;

import android.os.Handler;
import android.widget.ScrollView;

import java.lang.ref.WeakReference;

/**
 * 趋势图页面的辅助类
 */
public class ChartActivityHelper implements BaseTrendChartConfig {
    /**
     * A weak reference, so the helper does not keep the screen alive.
     */
    private WeakReference<BaseTrendChartActivity> activityRef = null;

    public ChartActivityHelper(BaseTrendChartActivity activity) {
        this.activityRef = new WeakReference<BaseTrendChartActivity>(activity);
    }

    /**
     * 获得活动页面
     */
    public BaseTrendChartActivity getActivity() {
        if (activityRef != null && activityRef.get() != null)
            return activityRef.get();
        return null;
    }


    /**
     * "万" and "亿" pass through unchanged. Numbers are truncated toward zero, so "12.9" gives "12"
     * and "1e10" clamps to "2147483647". Text that is not a number, and null, are returned as
     * given.
     */
    public String formatCount(String count) {
        try {
            if ("万".equals(count) || "亿".equals(count))
                return count;
            double origincount = Double.parseDouble(count);
            return String.valueOf((int) origincount);
        } catch (Exception e) {
        }
        return count;
    }

    public boolean isCityLevel(PageType pageType) {
        return pageType == PageType.CITY || pageType == PageType.CITY_ONE || pageType == PageType.DISTRICT || pageType == PageType.TOWN;
    }

    /**
     * The scroll is posted to the screen's Handler, so it runs after the work already queued
     * there. Nothing happens if the screen or handler is gone.
     */
    public void scrollToTop(final ScrollView scrollView) {
        if (getActivity() == null) return;
        Handler helper = getActivity().getHelper();
        if (helper == null) return;

        helper.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 0);
            }
        });
    }
}
