/*
 * Reads the Android ID, or an empty string when the settings lookup returns null, and the build's
 * manufacturer and model.
 */
package cn.ixrelia.creprice.basic.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device values sent with register/bind/login requests ("deviceId", "deviceName").
 */
public class DeviceInfoUtil {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceName(Context context) {
        // Joined by one space, such as the manufacturer followed by the model.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
