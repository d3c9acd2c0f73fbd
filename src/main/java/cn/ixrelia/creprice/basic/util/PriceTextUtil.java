package cn.ixrelia.creprice.basic.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * Price texts of estate entries: a price given as "", "--", "null" or zero counts as empty;
 * formatPriceNoUnit writes the number with thousands separators and no unit.
 */
public class PriceTextUtil {

    public static boolean isEmpty(String text) {
        // The literal text "null" counts as empty, just like a null or "" value.
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    public static boolean isEmptyPrice(String price) {
        return Util.isEmptyValue(price);
    }

    /** "12345.6" becomes "12,345.6"; text that is no number is returned as it is. */
    public static String formatPriceNoUnit(String price) {
        if (isEmpty(price)) return "";
        try {
            // Keeps at most two decimals, and the grouping separator comes from the default
            // locale. "12345.678" gives "12,345.68".
            return new DecimalFormat("##,###,###.##").format(Double.parseDouble(price.trim()));
        } catch (NumberFormatException e) {
            // Text that is not a number comes back untrimmed.
            return price;
        }
    }
}
