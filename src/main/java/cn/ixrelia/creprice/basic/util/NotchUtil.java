package cn.ixrelia.creprice.basic.util;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Whether the screen has a cutout (notch) at the top; from Android P on it is asked of the
 * window's insets, earlier devices count as having none.
 */
public class NotchUtil {

    public static boolean hasNotch(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // The root insets are null while the decor view is not attached, for example before the
        // first layout. That case counts as no notch.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (insets == null) {
            return false;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        // A cutout only at the sides or bottom gives 0 here, so it counts as no notch.
        return cutout != null && cutout.getSafeInsetTop() > 0;
    }
}
