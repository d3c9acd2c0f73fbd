package com.ixlezo.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Places a popup shown as drop-down of an anchor: centred under the anchor, and kept a margin
 * (in dp) inside the screen's left and right edges.
 */
public class PopupGravityHelper {

    private final int marginDp;

    public PopupGravityHelper(int marginDp) {
        this.marginDp = marginDp;
    }

    /** The x, y offsets for PopupWindow.showAsDropDown(anchor, x, y). */
    public int[] calculateOffset(View anchor, PopupWindow popup) {
        DisplayMetrics dm = anchor.getResources().getDisplayMetrics();
        // The margin in dp is turned into pixels using the display density.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, dm);
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        // A width of zero or a layout constant such as WRAP_CONTENT is not a pixel width, so the
        // anchor's width is used.
        int width = popup.getWidth() > 0 ? popup.getWidth() : anchor.getWidth();
        int left = loc[0] + (anchor.getWidth() - width) / 2;
        // When the popup is wider than the screen minus both margins, max wins and the popup sits
        // at the left margin.
        left = Math.max(margin, Math.min(left, dm.widthPixels - margin - width));
        // showAsDropDown measures x from the anchor's left edge. Example: anchor at 100 with width
        // 200 and popup width 300 gives left 50 and offset -50.
        return new int[]{left - loc[0], 0};
    }
}
