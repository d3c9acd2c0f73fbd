package cn.ixrelia.creprice.basic.util;

import android.app.Activity;

/**
 * Height of the system status bar in pixels (0 when the system gives none), and its colour.
 */
public class StatusBarHelper {

    public static int getStatusBarHeight(Activity activity) {
        // The height is looked up by name in the android package; 0 when the resource does not
        // exist.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** Colours the status bar of the activity's window with the colour resource. */
    public void setStatusBarColor(Activity activity, int colorRes) {
        // Window.setStatusBarColor needs API 21 or later.
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
    }
}
