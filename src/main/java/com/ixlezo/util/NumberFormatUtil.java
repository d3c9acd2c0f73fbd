package com.ixlezo.util;

/**
 * Number text formatting.
 */
public class NumberFormatUtil {

    /** Puts a comma between each group of three digits of the integer part: "1234567.8" gives "1,234,567.8". */
    public static String formatGroupThousands(String number) {
        if (number == null) {
            return null;
        }
        int dot = number.indexOf('.');
        String intPart = dot < 0 ? number : number.substring(0, dot);
        String rest = dot < 0 ? "" : number.substring(dot);
        // A leading minus is skipped, so "-123" gets no comma after the sign.
        int start = intPart.startsWith("-") ? 1 : 0;
        StringBuilder sb = new StringBuilder(intPart);
        // Commas go in from the right, so earlier indexes stay valid: "1234567" gets inserts at 4
        // and then at 1.
        for (int i = intPart.length() - 3; i > start; i -= 3) {
            sb.insert(i, ',');
        }
        return sb + rest;
    }
}
