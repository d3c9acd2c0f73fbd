package com.ixlezo.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The device's id and name as the server's requests send them.
 */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        // This is ANDROID_ID as the system settings hold it, passed through unchanged.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName(Context context) {
        // Manufacturer and model are joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
