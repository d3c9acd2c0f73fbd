/*
 * Map display helpers: choosing a bubble type from the map scale, choosing a distance drawable by
 * index, turning a zoom level into a distance ratio, and counting the steps of a given size that
 * cover a distance.
 */
package com.aldelix.lib.choose.util;

import com.aldelix.lib.choose.R;
import com.ixlezo.util.LogUtils;

public class MapHelper {

    public BubbleType getBubbleType(float scaleLevel) {

        LogUtils.logMessage("mapScale:" + scaleLevel);
        // A scale of 14.5 or more gives Bubble_HA, and any lower scale, NaN included, gives
        // Bubble_DESTRICT.
        if (scaleLevel >= 14.5) {
            LogUtils.logMessage("Bubble_HA");
            return BubbleType.Bubble_HA;
        }
        LogUtils.logMessage("Bubble_CITY");
        return BubbleType.Bubble_DESTRICT;
    }

    public enum BubbleType {
        Bubble_HA,
        Bubble_DESTRICT,
    }

    /**
     * Indexes 0 to 5 have their own drawable, and any other index, negative ones included, falls
     * back to map_dist_5.
     */
    public int getDistDrawable(int index) {
        switch (index) {
            case 0:
                return R.drawable.map_dist_0;
            case 1:
                return R.drawable.map_dist_1;
            case 2:
                return R.drawable.map_dist_2;
            case 3:
                return R.drawable.map_dist_3;
            case 4:
                return R.drawable.map_dist_4;
            case 5:
                return R.drawable.map_dist_5;
            default:
                return R.drawable.map_dist_5;
        }
    }

    /**
     * A zero dist gives 0. A distPerStep that is not positive (NaN included), or a dist equal to
     * scaleOri, gives 1. Otherwise a positive fraction is rounded up and anything else is cut
     * toward zero: dist 25, scaleOri 10, step 4 gives 3.75, so 4, while dist 2 gives -2.
     */
    public int calcScaleSteps(double dist, double scaleOri, double distPerStep) {
        if (dist == 0)
            return 0;
        if (!(distPerStep > 0))
            return 1;
        double f = (dist - scaleOri);
        if (f == 0)
            return 1;
        f = f / distPerStep;
        double remainder = f % 1;
        int scaleSteps = (int) (remainder > 0 ? Math.ceil(f) : f);
        return scaleSteps;
    }

    // 根据缩放级别，得到相应的比例
    public double getDistScale(int zoomLevel) {
        // Level 0 gives 1, levels 1 to 5 give one tenth of the level, and any other level gives
        // 0.6. The float literals are widened to double, so 0.1f comes back as about 0.1000000015.
        switch (zoomLevel) {
            case 0:
                return 1;
            case 1:
                return 0.1f;
            case 2:
                return 0.2f;
            case 3:
                return 0.3f;
            case 4:
                return 0.4f;
            case 5:
                return 0.5f;
            default:
                return 0.6f;
        }
    }
}
