package cn.ixrelia.creprice.basic.analytics;

import com.umeng.analytics.MobclickAgent;

import cn.ixrelia.creprice.basic.app.AppContext;

/**
 * Reports a user action to the analytics service, for code that has no screen at hand.
 */
public class EventTracker {

    public static void trackEvent(String eventId) {
        // AppContext.context is null until BaseApplication.onCreate sets it.
        MobclickAgent.onEvent(AppContext.context, eventId);
    }
}
