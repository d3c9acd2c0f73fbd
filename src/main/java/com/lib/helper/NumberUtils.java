/*
 * Integer rounding helpers and a blank-string check.
 */
package com.lib.helper;

import android.graphics.Paint;

/**
 * 数字等处理的工具类
 */

public class NumberUtils {
    static {
        new Paint();
    }

    public static int roundUp(int num) {
        int base = digitCount(num);
        // Rounds up to the next multiple of the leading digit's place value: 345 becomes 400,
        // while 300 stays 300.
        if (num % base == 0) {
            return num;
        }
        return (num / base + 1) * base;
    }

    /**
     * Returns the place value of the leading digit: 345 gives 100, and any single-digit number
     * gives 1.
     */
    public static int digitCount(int num) {
        int count = 1;
        while((num / 10) != 0) {
            count *= 10;
            num /= 10;
        }
        return count;
    }

    public static boolean isBlank(String s) {
        return s == null || s.equals("") || s.trim().equals("");
    }
}
