// Stand-in for the Baidu Map SDK's initializer (stubs/, not the real SDK): keeps the application context,
// which the stand-in geocoder uses to reach Android's Geocoder.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The context given to initialize, or null. */
    public static Context getContext() {
        return context;
    }
}
