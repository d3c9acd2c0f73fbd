package cn.ixrelia.creprice.basic.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates of list queries.
 */
public class DateUtil {

    /** Start of the query window: 30 days before today, as yyyy-MM-dd (like the quote lists). */
    public static String getBeginTime() {
        Calendar calendar = Calendar.getInstance();
        // The day offset rolls back across months and years: March 5 gives February 3, or February
        // 4 in a leap year.
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
