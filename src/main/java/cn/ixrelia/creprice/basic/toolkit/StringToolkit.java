/*
 * Static, stateless helpers that join and split strings and convert strings to boolean, float, int
 * and long. The converters catch parse errors, print the stack trace and return a fallback instead
 * of throwing: the caller's default, or 0 for toLong. join and split return null for null input.
 */
package cn.ixrelia.creprice.basic.toolkit;

import android.annotation.SuppressLint;

import java.util.Vector;

/**
 * 字符串工具类
 */
@SuppressLint("SimpleDateFormat")
public class StringToolkit {
	public enum EnumDataSizeUnit {
		BYTE, KBYTE, MBYTE, GBYTE, TBYTE, PBYTE, EBYTE, ZBYTE, YBYTE

	};

	/**
	 * 字符串分割转数组的逆操作
	 * 
	 * @param splitString
	 * @param separator
	 * @return
	 */
	public static String join(String[] splitString, String separator) {
		if (splitString == null) {
			return null;
		}

		int len = splitString.length;
		// A one-element array returns its element directly; an empty array falls through and
		// yields an empty string.
		if (len == 1) {
			return splitString[0];
		}

		StringBuffer out = new StringBuffer();

		// A null separator joins the pieces with nothing between them, so {"a","b"} gives "ab".
		if (separator == null) {
			separator = "";
		}

		for (int i = 0; i < len; ++i) {
			out.append(splitString[i]);
			if (i != len - 1) {
				out.append(separator);
			}
		}

		return out.toString();
	}

	/**
	 * 字符串转换成Boolean类型（Server端给我们的准确数据格式为：true、false、0、1）
	 * 
	 * @param string
	 * @param defaultValue
	 * @return
	 */
	public static boolean toBoolean(String string, boolean defaultValue) {
		if (string == null || 0 == string.length()) {
			return defaultValue;
		}

		boolean ret = defaultValue;

		try {
			// 转换为Numeric
			if ("1".equals(string)) {
				ret = true;
			} else if ("0".equals(string)) {
				ret = false;
			} else {
				// Any text other than "true" in some letter case yields false here, not
				// defaultValue.
				ret = Boolean.parseBoolean(string);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * 字符串转换成float类型
	 * 
	 * @param string
	 * @param args 可选的默认值
	 * @return
	 */
	public static float toFloat(String string, float... args) {
		float ret = 0;
		float defaultValue = 0;
		// Only the first optional argument is used as the default; without one it is 0.
		if (args != null && args.length > 0) {
			defaultValue = args[0];
		}
		try {
			if (string != null && 0 != string.length()) {
				// Commas are removed, then every character other than digits, '.', '+' and '-' is
				// dropped, so "$1,234.50 USD" parses as 1234.5.
				string = string.replaceAll("[,]", "");
				int length = string.length();
				StringBuffer floatString = new StringBuffer();
				char[] chars = string.toCharArray();
				for (int i = 0; i < length; ++i) {
					// 只保留数字、小数点和正负号
					if (chars[i] == '.') {
						floatString.append(chars[i]);
					} else if (chars[i] >= '0' && chars[i] <= '9') {
						floatString.append(chars[i]);
					} else if (chars[i] == '+' || chars[i] == '-') {
						floatString.append(chars[i]);
					}

				}

				string = floatString.toString();
				// Text that is still not a float, such as "1.2.3" or an empty string after
				// filtering, throws and falls back to the default.
				ret = Float.parseFloat(string);
			} else {
				ret = defaultValue;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = defaultValue;
		}

		return ret;
	}

	/**
	 * 分割字符串 分割掉空值
	 * 
	 * @param string
	 * @param divStr
	 * @return
	 */
	public static String[] split(String string, String divStr) {
		if (string == null) {
			return null;
		}

		Vector<String> dList = new Vector<String>();

		// With no separator, the whole string, even an empty one, comes back as a one-element
		// array.
		if (divStr == null || divStr.length() == 0) {
			dList.add(string);
			if (dList.isEmpty()) {
				return null;
			}

			String[] rName = new String[dList.size()];
			dList.toArray(rName);

			return rName;
		}

		int sIdx = 0;

		int tIdx = -1;

		tIdx = string.indexOf(divStr);

		int sLen = string.length();

		// Splitting "a,,b," on "," collects "a", skips the empty piece between the commas,
		// collects "b", then stops once sIdx reaches the end, giving {"a","b"}.
		while (tIdx != -1) {
			String t = string.substring(sIdx, tIdx);
			if (t.length() != 0) {
				dList.add(t);
			}

			sIdx = tIdx + divStr.length();

			tIdx = string.indexOf(divStr, sIdx);

			if (sIdx >= sLen) {
				break;
			}

		}

		if (sIdx < sLen) {
			dList.add(string.substring(sIdx));
		}

		// Input made only of separators, such as ",,", leaves no pieces and returns null rather
		// than an empty array.
		if (dList.isEmpty()) {
			return null;
		}

		String[] rName = new String[dList.size()];
		dList.toArray(rName);

		return rName;
	}

	/**
	 * 字符串转换成int型
	 * 
	 * @param string
	 * @param radix
	 * @return
	 */
	public static int toInt(String string, int radix, int... args) {
		int defaultValue = 0;
		int ret = 0;

		if (args != null && args.length > 0) {
			defaultValue = args[0];
		}
		try {

			if (string == null || 0 == string.length()) {
				ret = defaultValue;
			} else {
				// Commas are stripped first, so "1,024" in radix 10 gives 1024; any other stray
				// character makes parsing fail and returns the default.
				string = string.replaceAll("[,]", "");
				ret = Integer.parseInt(string, radix);
			}

		} catch (Exception e) {
			e.printStackTrace();
			ret = defaultValue;
		}

		return ret;
	}

	/**
	 * 字符串转long型
	 * 
	 * @param string
	 * @param radix
	 * @return
	 */
	public static long toLong(String string, int radix) {
		long ret = 0;
		try {

			// Null, empty or malformed input, or a radix outside Character.MIN_RADIX to MAX_RADIX,
			// all return 0.
			ret = Long.parseLong(string, radix);

		} catch (Exception e) {
			e.printStackTrace();
			ret = 0;
		}

		return ret;
	}
}
