package com.lib.util;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * String helpers: empty test, MD5 hex digest, number and date text.
 */
public class StringUtils {

	/** True for null, "" or whitespace only. */
	public static boolean isEmpty(String str) {
		// trim removes only chars up to U+0020, so a no-break space counts as text.
		return str == null || str.trim().length() == 0;
	}

	/** Lower-case hex MD5 of the UTF-8 bytes of str. */
	public static String MD5(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The mask makes each byte unsigned, giving 32 hex chars. Any failure gives "".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** The power of ten of value's highest digit (e.g. 34567 gives 10000), at least 1. */
	public static int getUnitValue(int value) {
		int unit = 1;
		value = Math.abs(value);
		// Negative values use their size. Math.abs(Integer.MIN_VALUE) stays negative, so that
		// value gives 1.
		while (value >= 10) {
			value /= 10;
			unit *= 10;
		}
		return unit;
	}

	/** A number text with thousands separators (e.g. "12345.6" gives "12,346"); other text as given. */
	public static String strToENNum(String str) {
		try {
			// Separator and rounding follow the default locale and HALF_EVEN: "2.5" gives "2". A
			// null str gives null.
			return new DecimalFormat("#,##0").format(Double.parseDouble(str.trim()));
		} catch (Exception e) {
			return str;
		}
	}

	/** The date in str read with pattern, or null when it doesn't parse. */
	public static Date strToDate(String str, String pattern) {
		try {
			// A new format each call, since SimpleDateFormat keeps state. It is lenient and uses
			// the default locale and time zone.
			return new SimpleDateFormat(pattern).parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}
