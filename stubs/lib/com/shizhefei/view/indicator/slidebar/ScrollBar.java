// Replacement in stubs/ for shizhefei ViewPagerIndicator's ScrollBar (not the real library).
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

/** The mark drawn under (or over) the selected tab. */
public interface ScrollBar {
    /**
     * Library has more gravities.
     */
    enum Gravity { TOP, BOTTOM }

    int getHeight(int tabHeight);

    int getWidth(int tabWidth);

    Gravity getGravity();

    void draw(Canvas canvas, int width, int height);
}
