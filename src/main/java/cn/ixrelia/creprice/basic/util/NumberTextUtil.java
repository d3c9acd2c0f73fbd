package cn.ixrelia.creprice.basic.util;

/**
 * Number text helpers: formatNumber puts thousands separators into the integer part of a number
 * string ("1234.5" gives "1,234.5"); text that is not a number comes back as it is.
 */
public class NumberTextUtil {

    public static String formatNumber(String number) {
        // Only plain decimals are formatted. "1e5", "+3", "1,000" and ".5" all come back
        // unchanged.
        if (number == null || !number.matches("-?\\d+(\\.\\d+)?")) {
            return number;
        }
        int dot = number.indexOf('.');
        String intPart = dot < 0 ? number : number.substring(0, dot);
        String rest = dot < 0 ? "" : number.substring(dot);
        String sign = intPart.startsWith("-") ? "-" : "";
        String digits = intPart.substring(sign.length());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A comma goes before each digit that has a multiple of three digits after it: 1234567
            // gives 1,234,567.
            if (i > 0 && (digits.length() - i) % 3 == 0) {
                sb.append(',');
            }
            sb.append(digits.charAt(i));
        }
        return sign + sb + rest;
    }
}
