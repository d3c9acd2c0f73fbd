package cn.ixrelia.creprice.basic.toolkit.Graphics;

import android.content.Context;
import android.view.View;

/**
 * dp to pixel conversion for the gallery/spinner widgets.
 */
public class DisplayUtil {

    public static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5, so 5 px.
        return (int) (dip * density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dipToPx(context, dp);
    }

    /** Software layer, so clip paths and xfermodes draw as on old devices. */
    public static void disableHardwareAcceleration(View view) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
