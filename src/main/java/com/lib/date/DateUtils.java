/*
 * Formats dates as yyyy-MM-dd text and moves them by whole days.
 */
package com.lib.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server's query parameters take them (yyyy-MM-dd).
 */
public class DateUtils {

    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Uses the default time zone; days may be negative, and month and year ends roll over.
     */
    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
