package cn.ixrelia.creprice.trend.util;

import android.graphics.Paint;

/**
 * Text checks and measuring for the search box and title tabs.
 */
public class SearchTextUtil {

    /** Null, empty or only blanks. */
    public static boolean isEmpty(String text) {
        // trim removes only characters up to U+0020, so a full-width space (U+3000) counts as
        // text.
        return text == null || text.trim().length() == 0;
    }

    /** Width in pixels of text drawn at the given text size in pixels. */
    public static int getTextWidth(String text, int textSize) {
        if (text == null) return 0;
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        // Rounded up, e.g. 41.2 px gives 42.
        return (int) Math.ceil(paint.measureText(text));
    }
}
