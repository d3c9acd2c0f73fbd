package com.ixlezo.util;

import java.math.BigDecimal;

/**
 * Number texts of prices and chart axes.
 */
public class NumberUtil {

	/** No number to show: null, blank, or zero. */
	public static boolean isEmpty(String value) {
		if (value == null || value.trim().length() == 0) {
			return true;
		}
		try {
			// Text that is not a number counts as not empty, while "0.00" counts as empty.
			return Double.parseDouble(value.trim()) == 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** The number without trailing zeros ("1200.50" -> "1200.5", "300.0" -> "300"); other text unchanged. */
	public static String formatNumber(String value) {
		if (value == null) {
			return "";
		}
		try {
			// toPlainString avoids "1.2E+3", which is what stripTrailingZeros gives for "1200".
			return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
		} catch (NumberFormatException e) {
			return value;
		}
	}

	/** Only the digits of the text ("2024-01-02 10:11:12" -> "20240102101112"). */
	public static String toDigits(String value) {
		return value == null ? "" : value.replaceAll("[^0-9]", "");
	}

	/** An axis top above value, rounded up to a half step of its leading digit (23456 -> 25000). */
	public static float formatAxisMax(int value) {
		if (value <= 0) {
			return 10f;
		}
		int step = 1;
		while (step * 10 <= value) {
			step *= 10;
		}
		// Halving the step gives half-power steps: for 23456 the step is 5000 and 23456/5000+1=5
		// gives 25000. Values under 10 keep a step of 1, so 7 gives 8.
		if (step >= 10) {
			step /= 2;
		}
		// Integer division always moves one step up, even from an exact multiple: 25000 gives
		// 30000.
		return (float) ((value / step + 1) * step);
	}
}
