/*
 * Static string helpers for an Android app. They build query-string fragments and POST pairs, hash
 * text with MD5, parse numbers with fallback defaults, format byte sizes, dates and grouped
 * numbers, split and join delimited text, and fill TextViews and Bundles. The class keeps no
 * state, so calls need no particular order. Several methods feed others: the array parsers split
 * with spliteText and convert each piece with the getXxxFromString parsers, the size formatters
 * trim their numbers with getFormatedFileLengthString, the date formatters take one-based months
 * from getMonth, and getEstateSizeUIText assembles property labels through getFloorText,
 * getCurrentSel and getQuanshuSel.
 */
package com.lib.toolkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.lib.util.Util;
import com.belvetra.general.Data.DataType;
import com.lib.entity.EstateInfo;
import com.lib.entity.AssessParam;
import com.sina.weibo.sdk.R;

import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The annotation silences Android lint's locale warning for the SimpleDateFormat built in
 * convertTextToCalender, which formats with the device's default locale.
 */
@SuppressLint("SimpleDateFormat")
public class StringToolkit {
	/**
	 * 添加post中的内容
	 * @param fieldId
	 * @param value
	 * @param nameValuePairs
	 * @return 返回添加的post数据
	 */
	public static NameValuePair addPostParam(String fieldId, String value, ArrayList<NameValuePair> nameValuePairs) {
		// Unless both fieldId and value are non-empty, null is returned and nothing is added to
		// the list, so callers can test the result to learn whether a pair was recorded. A null
		// list still yields the pair.
		BasicNameValuePair retVal = null;
		if ((fieldId != null) && (fieldId.length() != 0)) {
			if ((value != null) && (value.length() != 0)) {
				retVal = new BasicNameValuePair(fieldId, value);
				if (nameValuePairs != null) nameValuePairs.add(retVal);
			}
		}
		return retVal;// post关键字和值
	}

	public static String getHtmlGetParam(String paramName, String paramValue) {
		StringBuffer sBuf = new StringBuffer(); 
		// Builds an unescaped "&name=value" fragment to append to a query string; a null or empty
		// name or value yields "", so concatenating results never leaves a dangling "&name=".
		if (paramName != null && paramName.length() != 0) {
			if (paramValue != null && paramValue.length() != 0) {
				sBuf.append("&");
				sBuf.append(paramName);
				sBuf.append("=");
				sBuf.append(paramValue);
				return sBuf.toString();
			}
		}
		return "";
	}	
	
	public static String getHtmlGetParamUrlEncoder(String paramName, String paramValue) {
		StringBuffer sBuf = new StringBuffer(); 
		if (paramName != null && paramName.length() != 0) {
			if (paramValue != null && paramValue.length() != 0) {
				sBuf.append("&");
				sBuf.append(paramName);
				sBuf.append("=");
				// Single-argument URLEncoder.encode uses the platform default charset and turns
				// spaces into '+', so "a b&c" becomes "a+b%26c".
				sBuf.append(URLEncoder.encode(paramValue));
				return sBuf.toString();
			}
		}
		return "";
	}	
	
	public static String getHtmlGetParam(String paramName, int paramValue, int falseValue) {
		StringBuffer sBuf = new StringBuffer(); 
		if (paramName != null && paramName.length() != 0) {
			// The parameter is dropped only when the value equals the sentinel: with falseValue
			// -1, a value of 0 is sent and -1 is omitted.
			if (paramValue == falseValue) return "";
			sBuf.append("&");
			sBuf.append(paramName);
			sBuf.append("=");
			sBuf.append(paramValue);
			return sBuf.toString();
		}
		return "";
	}	

	public static String getHtmlGetParamBiggerThandNum(String paramName, int paramValue, int falseValue) {
		StringBuffer sBuf = new StringBuffer(); 
		if (paramName != null && paramName.length() != 0) {
			// Unlike the sentinel overloads, any value at or below falseValue is omitted, so
			// falseValue 0 sends only positive values.
			if (paramValue <= falseValue) return "";
			sBuf.append("&");
			sBuf.append(paramName);
			sBuf.append("=");
			sBuf.append(paramValue);
			return sBuf.toString();
		}
		return "";
	}	
	
	public static String getHtmlGetParamBiggerThandNum(String paramName, float paramValue, float falseValue) {
		StringBuffer sBuf = new StringBuffer(); 
		if (paramName != null && paramName.length() != 0) {
			// With falseValue 0f, a value of 0.5f gives "&name=0.5", while 0f and negative values
			// give "".
			if (paramValue <= falseValue) return "";
			sBuf.append("&");
			sBuf.append(paramName);
			sBuf.append("=");
			sBuf.append(paramValue);
			return sBuf.toString();
		}
		return "";
	}	
	
	public static String getHtmlGetParam(String paramName, int paramValue) {
		StringBuffer sBuf = new StringBuffer(); 
		if (paramName != null && paramName.length() != 0) {
			sBuf.append("&");
			sBuf.append(paramName);
			sBuf.append("=");
			// The number is always written, zero included, as long as the name is non-empty.
			sBuf.append(paramValue);
			return sBuf.toString();
		}
		return "";
	}	
	
	public static String getHtmlGetParam(String paramName, float paramValue) {
		StringBuffer sBuf = new StringBuffer(); 
		if (paramName != null && paramName.length() != 0) {
			sBuf.append("&");
			sBuf.append(paramName);
			sBuf.append("=");
			// Float.toString formatting applies, so 3f is sent as "3.0" and very large or small
			// magnitudes use exponent form such as "1.0E10".
			sBuf.append(paramValue);
			return sBuf.toString();
		}
		return "";
	}	

	public static String getHtmlGetParam(String paramName, float paramValue, float falseValue) {
		StringBuffer sBuf = new StringBuffer(); 
		if (paramName != null && paramName.length() != 0) {
			// The comparison is exact, so a computed value that differs from falseValue only by
			// rounding is still sent.
			if (paramValue == falseValue) return "";
			sBuf.append("&");
			sBuf.append(paramName);
			sBuf.append("=");
			sBuf.append(paramValue);
			return sBuf.toString();
		}
		return "";
	}	
	
	public static String getHtmlGetEncodeParam(String paramName, String paramValue) {
		StringBuffer sBuf = new StringBuffer(); 
		if (paramName != null && paramName.length() != 0) {
			if (paramValue != null && paramValue.length() != 0) {
				sBuf.append("&");
				sBuf.append(paramName);
				sBuf.append("=");
				// Encoded the same way as getHtmlGetParamUrlEncoder; an empty name or value yields
				// "".
				sBuf.append(URLEncoder.encode(paramValue));
				return sBuf.toString();
			}
		}
		return "";
	}		

	public static String getHtmlGetParam(HashMap<String, Object> values, boolean addParamSign) {
		if (values != null && ! values.isEmpty()) {
			StringBuffer sBuf = new StringBuffer(); 
			// Entries come out in HashMap iteration order, which is unspecified, so the parameter
			// order can differ between maps with the same content.
			for (Map.Entry<String, Object> entry : values.entrySet()) {
				String key = entry.getKey();
				Object value = entry.getValue();
				// Each entry is written as "&", the key and the value back to back, with nothing
				// inserted between them; empty strings, null values and types other than the
				// listed numeric ones are skipped.
				if (value instanceof String) {
					if (((String) value).length() != 0) {
						sBuf.append("&");				
						sBuf.append(key);
						sBuf.append((String)value);
					}
				} else if (value instanceof Integer) {
					sBuf.append("&");				
					sBuf.append(key);
					sBuf.append(((Integer) value).intValue());
				} else if (value instanceof Short) {
					sBuf.append("&");				
					sBuf.append(key);
					sBuf.append(((Short) value).shortValue());
				} else if (value instanceof Byte) {
					sBuf.append("&");				
					sBuf.append(key);
					sBuf.append(((Byte) value).byteValue());
				} else if (value instanceof Long) {
					sBuf.append("&");				
					sBuf.append(key);
					sBuf.append(((Long) value).longValue());
				} else if (value instanceof Float) {
					sBuf.append("&");				
					sBuf.append(key);
					sBuf.append(((Float) value).floatValue());
				} else if (value instanceof Double) {
					sBuf.append("&");				
					sBuf.append(key);
					sBuf.append(((Double) value).doubleValue());
				}
			}
			// With addParamSign, the leading "&" of the first written entry becomes "?". If every
			// entry was skipped the result is "" rather than null; null comes only from a null or
			// empty map.
			if (sBuf.length() != 0 && addParamSign) sBuf.replace(0, 1, "?");
			return sBuf.toString();
		}
		return null;
	}
	
	public static String getRandomHtmlParam() {
		// Returns the same fixed fragment on every call, with no leading "&", unlike the
		// getHtmlGetParam helpers.
		return "matchrand=a0b92382";
	}
	/**
	 * 对指定字符串进行MD5加密
	 * @param in 需要进行MD5加密的字符串
	 * @return 返回加密后的字符串
	 */
	public static String getMD5String(String in) {
		String retVal = "";
		// Null stays null and "" stays "", so only non-empty text is hashed. getBytes uses the
		// platform default charset, so the digest of non-ASCII text depends on that charset.
		if (in == null) return null;
		if (in.length() == 0) return retVal;
		try {
			char hexDigits[] ={'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};   
			java.security.MessageDigest alga=java.security.MessageDigest.getInstance("MD5");  
            alga.update(in.getBytes());  
            byte[] digesta =alga.digest();  
            int length = digesta.length;
            StringBuilder sb = new StringBuilder(length * 2);  
            // Each digest byte becomes two uppercase hex digits, high nibble first, so byte 0xA7
            // yields "A7" and the 16-byte digest gives 32 characters. The masks keep each index
            // within 0 to 15 even for negative bytes.
            for(int i=0;i< length;i++){
                sb.append(hexDigits[(digesta[i] & 0xf0) >>> 4]);
                sb.append(hexDigits[digesta[i] & 0x0f]); 
            }
            return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return retVal;
	}

	public static String getMD5String(String in, final int dataLen) {
		String retVal = "";
		// Unlike the one-argument version, empty text is hashed too rather than returned as "".
		if (in == null) return null;
		try {
			char hexDigits[] ={'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};   
			java.security.MessageDigest alga=java.security.MessageDigest.getInstance("MD5");  
            alga.update(in.getBytes());  
            byte[] digesta =alga.digest();  
            int length = digesta.length;
            // Only the first dataLen digest bytes are encoded, giving 2 * dataLen characters. A
            // dataLen of 8 gives 16 characters, 16 or more gives the full 32, and zero or less
            // gives "".
            if (length > dataLen) length = dataLen;
            StringBuilder sb = new StringBuilder(length * 2);  
            for(int i=0;i < length;i++){
                sb.append(hexDigits[(digesta[i] & 0xf0) >>> 4]);
                sb.append(hexDigits[digesta[i] & 0x0f]); 
            }
            return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return retVal;
	}		
	
	public static String trimBomFromUTF8(String source) {
		if (source == null) return null;

		try {
			byte[] bytis = source.getBytes("UTF-8");
			char boms[] = {0xef, 0xbb, 0xbf};
			final int SIZE = boms.length;
			final int dataLen = bytis.length;
			// Text shorter than three UTF-8 bytes is returned as a copy without any scanning.
			if (dataLen >= SIZE) {
				int startIndex = 0;
				if (bytis[0] == boms[0] && bytis[1] == boms[1] && bytis[2] == boms[2]) {
					startIndex = 3;
				} 

				source = new String(bytis, startIndex, dataLen - startIndex);
				// The string is rebuilt from the bytes with the platform default charset.
				// Everything up to and including the first U+FEFF character is then dropped, so
				// text that precedes such a mark anywhere in the string is discarded too.
				int index = source.indexOf(0xFEFF);
				if (index != - 1) source = source.substring(index + 1);
			} else { //直接输出下载的字符
				source = new String(source);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// If UTF-8 encoding fails, the input is returned as a new copy.
			source = new String(source);
		}
		return source;
	}	
	
	public static String removeXmlVersionInfo(String source) {
		if (source == null) return null;
		String SIGN = "?>";
		// Everything up to and including the first "?>" is removed, which drops a leading XML
		// declaration along with anything before it; after that, one leading "\n" or "\r\n" is
		// stripped. Text without "?>" keeps its start and only loses a leading line break.
		int index = source.indexOf(SIGN);
		if (index != - 1) {
			source = source.substring(index + SIGN.length());
		}
		
		if (source.length() != 0 && source.charAt(0) == '\n') {
			return source.substring(1);
		} else {
			index = source.indexOf("\r\n");
			if (index == 0) {
				return source.substring(2);
			}
		}
		return source;
	}
	
	public static String getMaskString(String source, String mask, final int len) {
		if (source == null) return null;
		int	bl = len;
		// A zero or negative len returns the source unchanged.
		if (bl <= 0) return source;
		final int dataLen = source.length();
		// len is clamped to the text length, so the mask never runs past the end.
		bl = (bl >= dataLen) ? dataLen : bl;
		StringBuffer sBuf = new StringBuffer();
		// The masked run is centred and leans left when the spare count is odd. For "abcdefghijk"
		// (11 chars) with len 4, start is (11-4)>>1 = 3 and the result is "abc****hijk". Each
		// hidden character becomes one copy of mask, which may be longer than one character.
		int start = (dataLen - bl) >> 1; //向右位移一位除2
		sBuf.append(source.substring(0, start));
		for (int i = 0; i < bl; i++) {
			sBuf.append(mask);
		}
		sBuf.append(source.substring(start + bl));
		return sBuf.toString();
	}	
	
	public static String getStandardFileLengthStr(final double length) {
		String retVal = "";
		// Each branch divides by the next power of 1024 until the quotient drops below 1024, then
		// formats it with getFormatedFileLengthString. For example, 1536 gives 1.5 and "1.5KB",
		// while 2048 gives 2.0 and "2KB". A value of 1024 YB or more matches no branch and returns
		// "".
		if (length < 1024) {
			retVal = getFormatedFileLengthString(String.valueOf(length)) + "B";
		} else {
			double f = length / 1024.0;
			// 判断需要保留的单位
			if (f < 1024) { //KB
				retVal = getFormatedFileLengthString(String.valueOf(f)) + "KB";
			} else {
				f = length / Math.pow(1024.0, 2);
				if (f < 1024) { //MB
					retVal = getFormatedFileLengthString(String.valueOf(f)) + "MB";
				} else {
					f = length / Math.pow(1024.0, 3);
					if (f < 1024) { //GB
						retVal = getFormatedFileLengthString(String.valueOf(f)) + "GB";
					} else {
						f = length / Math.pow(1024.0, 4);
						if (f < 1024) { //TB
							retVal = getFormatedFileLengthString(String.valueOf(f)) + "TB";
						} else {
							f = length / Math.pow(1024.0, 5);
							if (f < 1024) { //PB
								retVal = getFormatedFileLengthString(String.valueOf(f)) + "PB";
							} else {
								f = length / Math.pow(1024.0, 6);
								if (f < 1024) { //EB
									retVal = getFormatedFileLengthString(String.valueOf(f)) + "EB";
								} else {
									f = length / Math.pow(1024.0, 7);
									if (f < 1024) { //ZB
										retVal = getFormatedFileLengthString(String.valueOf(f)) + "ZB";
									} else {
										f = length / Math.pow(1024.0, 8);
										if (f < 1024) { //YB
											retVal = getFormatedFileLengthString(String.valueOf(f)) + "YB";
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return retVal;
	}
	
	public static String getFormatedFileLengthString(final String source) {
		String retVal = "";
		if (source == null) return "";
		if (source.length() == 0) return "";
		String buff = "";
		StringBuffer sb = new StringBuffer(buff);
		// Works on the decimal text itself. The fraction is cut to two digits without rounding and
		// dropped when it is "0" or "00", so "1.2399" gives "1.23", "3.05" stays "3.05" and "2.0"
		// gives "2". Text without a dot is copied as is.
		int index = source.indexOf(".");
		if (index == -1) {
			sb.append(source);
		} else {
			String s1 = source.substring(0, index);
			String s2 = source.substring(index + 1);
			sb.append(s1); //这里保存小数点以前的数字
			// 判断后面两位是否需要保留，如果是0就都不需要保留
			if (s2.length() > 2) {
				s2 = s2.substring(0, 2);
			}
			if (! s2.equals("0") && ! s2.equals("00")) {
				sb.append("."); // 添加小数点
				sb.append(s2);	// 小数点后面两位需要保留
			}
		}
		retVal = sb.toString();
		return retVal;
	}
	
	public static String getStandardFileLengthStr(double length, EnumDataSizeUnit inUnit) {
		String retVal = "";
		// A null unit falls back to automatic unit selection.
		if (inUnit == null) {
			retVal = getStandardFileLengthStr(length);
		} else {
			StringBuffer sBuf = new StringBuffer();
			String extUnit = "";
			int exp = 0;
			if (inUnit == EnumDataSizeUnit.BYTE) {
				exp = 0;
				extUnit = "B";
			} else if (inUnit == EnumDataSizeUnit.KBYTE) {
				exp = 1;
				extUnit = "KB";
			} else if (inUnit == EnumDataSizeUnit.MBYTE) {
				exp = 2;
				extUnit = "MB";
			} else if (inUnit == EnumDataSizeUnit.GBYTE) {
				exp = 3;
				extUnit = "GB";
			} else if (inUnit == EnumDataSizeUnit.TBYTE) {
				exp = 4;
				extUnit = "TB";
			} else if (inUnit == EnumDataSizeUnit.PBYTE) {
				exp = 5;
				extUnit = "PB";
			} else if (inUnit == EnumDataSizeUnit.EBYTE) {
				exp = 6;
				extUnit = "EB";
			} else if (inUnit == EnumDataSizeUnit.ZBYTE) {
				exp = 7;
				extUnit = "ZB";
			} else if (inUnit == EnumDataSizeUnit.YBYTE) {
				exp = 8;
				extUnit = "YB";
			}
			// The value is expressed in the requested unit whatever its size: 1048576 with MBYTE
			// gives 1.0 and "1MB", and 512 with KBYTE gives 0.5 and "0.5KB".
			double value = length / Math.pow(1024.0, exp);
			sBuf.append(getFormatedFileLengthString(Double.toString(value)));
			sBuf.append(extUnit);
			retVal = sBuf.toString();
		}
		return retVal;
	}
	
	/**
	 * Units in ascending powers of 1024; the forced-unit formatter maps the constants to exponents
	 * 0 through 8 in this order.
	 */
	public enum EnumDataSizeUnit {
		BYTE,
		KBYTE,
		MBYTE,
		GBYTE,
		TBYTE,
		PBYTE,
		EBYTE,
		ZBYTE,
		YBYTE
	}
	
	/* 按精度截取小数位，例如1.2356在limitPointCount为1时显示1.2，为2时显示1.23，小于等于0时不截取 */
	public static String getLimitedPointFloatString(float value, int limitPointCount) {
		String temp = Float.toString(value);
		// Truncates without rounding, so 1.239f with two places gives "1.23", and no more places
		// are kept than Float.toString produced. NaN and Infinity contain no dot and come back
		// unchanged.
		int index = temp.lastIndexOf(".");
		if (index != -1) {
			if (limitPointCount > 0) {
				StringBuffer sb = new StringBuffer();
				sb.append(temp.substring(0, index + 1));
				temp = temp.substring(index + 1);
				if (limitPointCount >= temp.length())
					sb.append(temp);
				else
					sb.append(temp.substring(0, limitPointCount));
				temp = sb.toString();
			}
		}
		return temp;
	}
	
	public static int convertBooleanToInt(boolean isTrue) {
		if (isTrue) return 1;
		return 0;
	}
	
	public static boolean convertIntToBoolean(int value) {
		// Any non-zero value, negative ones included, counts as true.
		if (value == 0) return false;
		return true;
	}
	
	public static boolean getBooleanFromStr(String text, boolean defValue) {
		try {
			// Only "1" and "0" are matched exactly. Any other non-empty text goes to
			// Boolean.parseBoolean, which is true only for "true" in any case, so "yes" gives
			// false rather than defValue. defValue survives only for null or empty text.
			if (text != null && text.length() != 0) { //如果输入的参数为空，则直接返回默认值
				if (text.equals("1")) {
					defValue = true;
				} else if (text.equals("0")) {
					defValue = false;
				} else {
					defValue = Boolean.parseBoolean(text);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defValue;
	}	
	
	public static int getIntegerFromString(final String text, int radix, int... defValue) {
		int retVal = 0;
		try {
			if (text != null && text.length() != 0) {
				// Commas are removed first, so "1,234" parses as 1234 in radix 10; spaces are not
				// removed. Empty text, and any parse failure including overflow, fall back to
				// defValue[0], or to 0 when no default is passed.
				String replaced = text.replaceAll("[,]", "");
				retVal = Integer.parseInt(replaced, radix);
			} else if (defValue != null && defValue.length > 0) {
				retVal = defValue[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (defValue != null && defValue.length > 0) {
				retVal = defValue[0];
			}
		}
		return retVal;
	}
	
	public static short getShortFromString(String text, int radix, int... defValue) {
		short retVal = 0;
		try {
			if (text != null && text.length() != 0) {
				String replaced = text.replaceAll("[,]", "");
				// Values outside -32768 to 32767 throw inside parseShort and fall back to the
				// default. The default is narrowed by a cast, so a default of 70000 becomes 4464.
				retVal = Short.parseShort(replaced, radix);
			} else if (defValue != null && defValue.length > 0) {
				retVal = (short)defValue[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (defValue != null && defValue.length > 0) {
				retVal = (short)defValue[0];
			}
		}
		return retVal;
	}

	public static byte getByteFromString(String text, int radix, byte... defValue) {
		byte retVal = 0;
		try {
			if (text != null && text.length() != 0) {
				String replaced = text.replaceAll("[,]", "");
				// Only -128 to 127 fits, so "ff" in radix 16 (255) throws and yields the default.
				retVal = Byte.parseByte(replaced, radix);
			} else if (defValue != null && defValue.length > 0) {
				retVal = defValue[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (defValue != null && defValue.length > 0) {
				retVal = defValue[0];
			}
		}
		return retVal;
	}
	
	public static float getFloatFromString(String text, float... defValue) {
		float retVal = 0;
		try {
			if (text != null && text.length() != 0) {
				// Commas are stripped and the text is trimmed, so " 1,234.5 " gives 1234.5.
				String replaced = text.replaceAll("[,]", "");
				replaced = replaced.trim();
				retVal = Float.parseFloat(replaced);
			} else if (defValue != null && defValue.length > 0) {
				retVal = defValue[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (defValue != null && defValue.length > 0) {
				retVal = defValue[0];
			}			
		}
		return retVal;
	}
	
	public static double getDoubleFromString(String text, double... defValue) {
		double retVal = 0;
		try {
			if (text != null && text.length() != 0) {
				// No comma stripping happens here, so "1,234.5" fails and yields the default or 0,
				// whereas getFloatFromString accepts it.
				retVal = Double.parseDouble(text);
			} else if (defValue != null && defValue.length > 0) {
				retVal = defValue[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (defValue != null && defValue.length > 0) {
				retVal = defValue[0];
			}			
		}
		return retVal;
	}	
	
	public static void SortCHSString(List<String> source) {
		if (source == null) return;
		// Sorts the list in place using a Collator for Locale.CHINA, which orders Chinese text by
		// the collator's rules rather than by UTF-16 code values. The collator is created once per
		// sort, not once per comparison, and compare narrows its result to -1, 0 or 1.
		Comparator<String> comp = new Comparator<String>() {
			private Collator myCollator = Collator.getInstance(Locale.CHINA);
			@Override
			public int compare(String str1, String str2) {
				int value = myCollator.compare(str1, str2);
				if(value < 0) {
					return -1;
				} else if (value > 0) {
					return 1;
				} else {
					return 0;
				}
			}			
		};
		Collections.sort(source, comp);
	}
	
	public static HashMap<String, String> getXmlAttributeValues(Node node) {
		if (node == null) return null;
		HashMap<String, String> values = new HashMap<String, String>();
		// getAttributes returns null for DOM nodes other than elements, so those nodes yield an
		// empty map; null is returned only for a null node.
		NamedNodeMap nodeMap = node.getAttributes();
		if (nodeMap != null) {
			int len = nodeMap.getLength();
			for(int i=0; i < len; i++) {
				Node nodeItem = nodeMap.item(i);
				if (nodeItem != null) {
					values.put(nodeItem.getNodeName(), nodeItem.getNodeValue());
				}
			}
		}
		return values;
	}	
	
	public static long getLongFromString(String text, int radix) {
		long retVal = 0;
		try {
			// Null, empty or malformed text, and values outside the long range, all give 0.
			retVal = Long.parseLong(text, radix);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retVal;
	}	
	
	public static long getLongFromString(String text, int radix, long... defValue) {
		long retVal = 0;
		// Empty text gives 0 even when a default is supplied; the default applies only when
		// parsing non-empty text fails.
		if (Util.isEmpty(text)) {
			retVal = 0L;
		} else {
			try {
				retVal = Long.parseLong(text, radix);
			} catch (Exception e) {
				e.printStackTrace();
				if (defValue != null && defValue.length > 0) {
					retVal = defValue[0];
				}			
			}
		}
		return retVal;
	}	
	
	public static String UrlEncode(String text) {
		String str = null;
		// Null stays null; the one-argument encode uses the platform default charset.
		if (text != null) str = URLEncoder.encode(text);
		return str;
	}
	
	/**
	 * 根据原始字节流编码创建字符串 
	 * @param bits 原始字节数组
	 * @param code 字符编码
	 * @return 返回根据编码创建的字符串
	 */
	public static String createString(byte[] bits, String code) {
		String result = null;
		if (bits == null) return result;
		try {
			// A null code decodes with the platform default charset; an unsupported charset name
			// is caught and the method returns null.
			if (code != null) {
				result =  new String(bits, code);
			} else {
				result =  new String(bits);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static SpannableStringBuilder getMultyColorText(final String[] sources, final int[] colors, final int[] styles) {
		SpannableStringBuilder ssb = null;
		if (sources == null) return ssb;
		ssb = new SpannableStringBuilder();
		final int len = sources.length;
		int lenColors = 0;
		int lenStyles = 0;
		if (colors != null) lenColors = colors.length;
		if (styles != null) lenStyles = styles.length;
		// begin tracks where the next piece starts in the builder. Null or empty pieces are
		// skipped without advancing it, so each span covers exactly the text that was appended.
		int begin = 0;
		for (int i = 0; i < len; i++) {
			if (sources[i] == null) continue; 
			int strLen = sources[i].length();
			if (strLen == 0) continue;
			ssb.append(sources[i]);
			// Styles and colours are applied only while i is within the colors array, so a style
			// at an index past the end of colors is ignored. A -1 entry means no span; because of
			// that, opaque white, whose int value is -1, cannot be requested. With sources
			// {"A","BC"}, colors {0xFFFF0000, -1} and styles null, "A" is red and "BC" stays
			// plain.
			if (i < lenColors) {
				if (i < lenStyles) {
					if ((styles[i] != - 1)) {
						StyleSpan styleSpan = new StyleSpan(styles[i]);
						ssb.setSpan(styleSpan, begin, begin + strLen , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
				if (i < lenColors) {
					if ((colors[i] != - 1)) {
						ForegroundColorSpan fcs = new ForegroundColorSpan(colors[i]);
						ssb.setSpan(fcs, begin, begin + strLen , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
			begin += strLen;
		}
		return ssb;
	}
	
	public static void setEditText(String text, TextView ui, String... defaultStr) {
		if (ui == null) return;
		// Null or empty text shows defaultStr[0] when it is given and non-null; otherwise the view
		// is cleared, so earlier text never stays.
		if (text == null || text.length() == 0) {
			if (defaultStr != null && defaultStr.length > 0 && defaultStr[0] != null) {
				ui.setText(defaultStr[0]);
			} else {
				ui.setText("");
			}
		} else {
			ui.setText(text);
		}
	}
	
	public static void setEditText(long value, TextView uiText, long... minValue) {
		if (uiText == null) return;
		// A value below minValue[0] clears the view instead of showing the number, so minValue 0
		// hides negatives; without a minimum every value is shown.
		if (minValue != null && minValue.length > 0) {
			if (value >= minValue[0]) {
				uiText.setText(Long.toString(value));
			} else {
				uiText.setText("");
			}
		} else {
			uiText.setText(Long.toString(value));
		}
	}
	
	public static void setEditTextDouble(double value, TextView uiText, double... minValue) {
		if (uiText == null) return;
		// Same rule for doubles, shown with Double.toString, so 2 appears as "2.0".
		if (minValue != null && minValue.length > 0) {
			if (value >= minValue[0]) {
				uiText.setText(Double.toString(value));
			} else {
				uiText.setText("");
			}
		} else {
			uiText.setText(Double.toString(value));
		}
	}	
	
	public static void setEditTextBiggerThanZero(double value, TextView uiText, int maxLengthPointSuffix, String detaultText) {
		if (uiText == null) return;
		String text = detaultText;
		if (detaultText == null) text = "";
		// Zero or negative values show the default text, or "" when it is null. Other values go
		// through String.format with the default locale, which rounds, so 3.14159 with 2 places
		// shows "3.14"; a place count of 0 or less falls back to "%f", which gives six decimals.
		if (value <= 0) {
			uiText.setText(text);
		} else {
			String formatText = "";
			if (maxLengthPointSuffix > 0) {
				formatText = "%."+maxLengthPointSuffix+"f";
			} else {
				formatText = "%f";
			}
			uiText.setText(String.format(formatText, value));
		}
	}	
	
	public static void setEditTextBiggerThanZero(int value, TextView uiText, String detaultText) {
		if (uiText == null) return;
		String text = detaultText;
		if (detaultText == null) text = "";
		// Zero and negative values show the default text, or "" when it is null.
		if (value <= 0) {
			uiText.setText(text);
		} else {
			uiText.setText(Integer.toString(value));
		}
	}
	
	public static String getEditText(TextView text) {
		// Returns null for a null view; otherwise returns the view's current text as a String.
		if (text == null) return null;
		return text.getText().toString();
	}
	
	public static void putStringToBundle(String key, String value, Bundle bund) {
		if (bund == null || key == null || key.length() == 0) return;
		// An empty value removes the key rather than storing "", so readers see the key as absent.
		if (value == null || value.length() == 0) {
			bund.remove(key);
		} else {
			bund.putString(key, value);
		}
	}
	
	public static Calendar convertTextToCalender(String time, String pattern, Calendar calendar) throws Exception {
		// Parses with the pattern in the default locale and throws ParseException when time does
		// not match. A calendar that is passed in is modified and returned; otherwise a fresh
		// instance is used.
		SimpleDateFormat sf = new SimpleDateFormat(pattern);
		Date date = sf.parse(time);
		Calendar cal = calendar;
		if (cal == null) cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}
	
	public static String getDateTimeString(String signStr) {
		StringBuffer sBuf = new StringBuffer();
		String sign = signStr;
		// The output is the year, sign, two-digit month, sign, two-digit day, a space, then
		// HH:mm:ss in 24-hour form, all for the current moment. A null or empty sign becomes "/".
		if (sign == null || sign.length() == 0) sign = "/";
		Calendar cal = Calendar.getInstance();
		
		sBuf.append(cal.get(Calendar.YEAR));
		sBuf.append(sign);
		int num = getMonth(cal);
		// Single-digit fields get a leading zero so every field has a fixed width.
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		sBuf.append(sign);
		num = cal.get(Calendar.DAY_OF_MONTH);
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		sBuf.append(" ");
		num = cal.get(Calendar.HOUR_OF_DAY);
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		sBuf.append(":");
		num = cal.get(Calendar.MINUTE);
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		sBuf.append(":");
		num = cal.get(Calendar.SECOND);
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		
		return sBuf.toString();
	} 
	
	public static String getDateStr(long createTime, String signStr) {
		// Zero or negative millis return null instead of a date near the epoch.
		if (createTime <= 0) return null;
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(createTime);
		return getDateStr(cal, signStr);
	}
	
	public static String getDateStr(Calendar cal, String signStr) {
		StringBuffer sBuf = new StringBuffer();
		String sign = signStr;
		if (sign == null || sign.length() == 0) sign = "/";
		Calendar calendar = cal;
		// A null calendar stands for the current date.
		if (calendar == null) calendar = Calendar.getInstance();
		
		sBuf.append(calendar.get(Calendar.YEAR));
		sBuf.append(sign);
		int num = getMonth(calendar);
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		sBuf.append(sign);
		num = calendar.get(Calendar.DAY_OF_MONTH);
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		return sBuf.toString();
	}	
	
	public static String getDateStr(String signStr) {
		// Today's date, in the same layout as getDateStr(Calendar, String).
		StringBuffer sBuf = new StringBuffer();
		String sign = signStr;
		if (sign == null || sign.length() == 0) sign = "/";
		Calendar cal = Calendar.getInstance();
		sBuf.append(cal.get(Calendar.YEAR));
		sBuf.append(sign);
		int num = getMonth(cal);
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		sBuf.append(sign);
		num = cal.get(Calendar.DAY_OF_MONTH);
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		return sBuf.toString();
	}
	
	public static String convertTimeMillsToDateTimeStr(long mills, String signStr) {
		String sign = signStr;
		if (sign == null || sign.length() == 0) sign = "/";
		StringBuffer sBuf = new StringBuffer();
		Calendar cal = Calendar.getInstance();
		// Same layout as getDateTimeString, but for the given millis in the default time zone.
		cal.setTimeInMillis(mills);
		sBuf.append(cal.get(Calendar.YEAR));
		sBuf.append(sign);
		int num = getMonth(cal);
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		sBuf.append(sign);
		num = cal.get(Calendar.DAY_OF_MONTH);
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		sBuf.append(" ");
		num = cal.get(Calendar.HOUR_OF_DAY);
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		sBuf.append(":");
		num = cal.get(Calendar.MINUTE);
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		sBuf.append(":");
		num = cal.get(Calendar.SECOND);
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		return sBuf.toString();
	}
	
	public static String convertTimeMillsToDateStr(long mills, String signStr) {
		String sign = signStr;
		if (sign == null || sign.length() == 0) sign = "/";
		StringBuffer sBuf = new StringBuffer();
		Calendar cal = Calendar.getInstance();
		// Date part only, for the given millis.
		cal.setTimeInMillis(mills);
		sBuf.append(cal.get(Calendar.YEAR));
		sBuf.append(sign);
		int num = getMonth(cal);
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		sBuf.append(sign);
		num = cal.get(Calendar.DAY_OF_MONTH);
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		return sBuf.toString();
	}	
	
	public static String convertTimeMillsToTimeStr(long mills) {
		StringBuffer sBuf = new StringBuffer();
		Calendar cal = Calendar.getInstance();
		// Time of day only, as HH:mm:ss in 24-hour form.
		cal.setTimeInMillis(mills);
		int num = cal.get(Calendar.HOUR_OF_DAY);
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		sBuf.append(":");
		num = cal.get(Calendar.MINUTE);
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		sBuf.append(":");
		num = cal.get(Calendar.SECOND);
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		return sBuf.toString();
	}
	
	public static String getTimeString() {
		StringBuffer sBuf = new StringBuffer();
		// The current time of day as HH:mm:ss.
		Calendar cal = Calendar.getInstance();
		int num = cal.get(Calendar.HOUR_OF_DAY);
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		sBuf.append(":");
		num = cal.get(Calendar.MINUTE);
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		sBuf.append(":");
		num = cal.get(Calendar.SECOND);
		if (num < 10) sBuf.append("0");
		sBuf.append(num);
		return sBuf.toString();
	}
	
	public static int getMonth(Calendar cal) {
		int result = -1;
		Calendar calendar = cal;
		if (cal == null) calendar = Calendar.getInstance();
		int num = calendar.get(Calendar.MONTH);
		// Calendar months are zero-based; this maps 0 to 1 and so on up to 11 to 12, and a value
		// with no case leaves -1.
		switch (num) {
		case 0:
			result = 1;
			break;
		case 1:
			result = 2;
			break;
		case 2:
			result = 3;
			break;
		case 3:
			result = 4;
			break;
		case 4:
			result = 5;
			break;
		case 5:
			result = 6;
			break;
		case 6:
			result = 7;
			break;
		case 7:
			result = 8;
			break;
		case 8:
			result = 9;
			break;
		case 9:
			result = 10;
			break;
		case 10:
			result = 11;
			break;
		case 11:
			result = 12;
			break;
		case 12:
			result = 13;
			break;
		}
		return result;
	}
	
	public static String[] spliteText(String source, String sign) {
		String[] textArr = null;
		// Returns null for a null source.
		if (source == null) return textArr;
		Vector<String> vect = new Vector<String>();
		String signText = sign;
		// A null or empty separator yields the whole source as a single element.
		if (signText == null || signText.length() == 0) {
			vect.add(source);
		} else {
			int begin = 0;
			// Empty pieces between adjacent separators, or before a leading separator, are
			// dropped. For "a,,b" with ",", the loop takes "a", skips "", and leaves begin at 3 so
			// the tail "b" is added, giving {"a","b"}. A trailing separator adds nothing.
			int end = source.indexOf(sign);
			int len = source.length();
			while (end != -1) {
				String text = source.substring(begin, end);
				if (text.length() != 0) vect.add(text);
				// Advances past the whole separator.
				begin = end + sign.length();
				end = source.indexOf(sign, begin);
				if (begin >= len) break;
			}
			if (begin < len) { //剩余的由最后一个sign标志的字符串
				vect.add(source.substring(begin));
			}
		}
		//转换为数组
		if (! vect.isEmpty()) {
			// When no piece survives, as for "" or ",", the result is null rather than an empty
			// array.
			int size = vect.size();
			textArr = new String[size];
			vect.toArray(textArr);
		}
		return textArr;
	}
	
	public static String combineStrArrayToString(final String[] strs, final String sign) {
		if (strs == null) return null;
		int len = strs.length;
		// A single element is returned as is, even if it is null. Otherwise the elements are
		// joined with sign between them, a null element appears as "null", and an empty array
		// gives "".
		if (len == 1) return strs[0];
		StringBuffer sBuf = new StringBuffer();
		String text = sign;
		if (text == null) text = "";
		for (int i = 0; i < len; i++) {
			sBuf.append(strs[i]);
			if (i != (len - 1)) sBuf.append(text);
		}
		return sBuf.toString();
	}
	
	public static float[] spliteTextToFloatArr(String source, String sign, float defaultValue) {
		float[] floats = null;
		
		String[] strs = spliteText(source, sign);
		if (strs == null) return floats;
		int len = strs.length;
		floats = new float[len];
		for (int i = 0; i < len; i++) {
			// Each piece goes through getFloatFromString, so a bad piece becomes defaultValue
			// instead of stopping the conversion; the array is null whenever spliteText returns
			// null.
			floats[i] = getFloatFromString(strs[i], defaultValue);
		}
		return floats;
	}
	
	public static double[] spliteTextToDoubleArr(String source, String sign, double defaultValue) {
		double[] values = null;
		String[] strs = spliteText(source, sign);
		if (strs == null) return values;
		int len = strs.length;
		values = new double[len];
		for (int i = 0; i < len; i++) {
			// Pieces go through getDoubleFromString, which does not strip commas, so "1,5" split
			// on ";" falls to defaultValue.
			values[i] = getDoubleFromString(strs[i], defaultValue);
		}
		return values;
	}	
	
	public static int[] spliteTextToIntegerArr(String source, String sign, int raduis, int defaultValue) {
		int[] values = null;
		
		String[] strs = spliteText(source, sign);
		if (strs == null) return values;
		int len = strs.length;
		values = new int[len];
		for (int i = 0; i < len; i++) {
			// Each piece is parsed in the given radix; a failed piece becomes defaultValue.
			values[i] = getIntegerFromString(strs[i], raduis, defaultValue);
		}
		return values;
	}	
	
	public static short[] spliteTextToShortArr(String source, String sign, int raduis, int defaultValue) {
		short[] values = null;
		
		String[] strs = spliteText(source, sign);
		if (strs == null) return values;
		int len = strs.length;
		values = new short[len];
		for (int i = 0; i < len; i++) {
			// Out-of-range pieces become defaultValue narrowed to short.
			values[i] = getShortFromString(strs[i], raduis, defaultValue);
		}
		return values;
	}	
	
	public static String convertIntegerArrToString(int[] arr, String sign, int radix) {
		if (arr == null) return null;
		int len = arr.length;
		int end = len - 1;
		String text = sign;
		if (text == null) text = "";
		// Radix is applied to every element, in the single-element case and in the loop.
		if (len == 1) return Integer.toString(arr[0], radix);
		StringBuffer sBuf = new StringBuffer();
		for (int i = 0; i < len; i++) {
			// For example, {10, 255} with radix 16 and "," gives "a,ff"; an empty array gives "".
			sBuf.append(Integer.toString(arr[i], radix));
			if (i != end) sBuf.append(text);
		}
		return sBuf.toString();
	}
	
	public static String convertShortArrToString(short[] arr, String sign) {
		if (arr == null) return null;
		int len = arr.length;
		int end = len - 1;
		String text = sign;
		if (text == null) text = "";
		// Always decimal; the separator is placed only between elements.
		if (len == 1) return Short.toString(arr[0]);
		StringBuffer sBuf = new StringBuffer();
		for (int i = 0; i < len; i++) {
			sBuf.append(arr[i]);
			if (i != end) sBuf.append(text);
		}
		return sBuf.toString();		
	}
	
	public static String convertFloatArrToString(float[] arr, String sign, final int radix) {
		if (arr == null) return null;
		int len = arr.length;
		int end = len - 1;
		String text = sign;
		if (text == null) text = "";
		// Only radix 16 changes the output, to Java hex-float form such as "0x1.8p1" for 3.0f; any
		// other radix prints decimal.
		if (len == 1) 
			if (radix == 16)
				return Float.toHexString(arr[0]);
			else
				return Float.toString(arr[0]);
		StringBuffer sBuf = new StringBuffer();
		for (int i = 0; i < len; i++) {
			if (radix == 16)
				sBuf.append(Float.toHexString(arr[i]));
			else 
				sBuf.append(arr[i]);
			if (i != end) sBuf.append(text);
		}
		return sBuf.toString();		
	}	
	
	public static String convertDoubleArrToString(double[] arr, String sign, final int radix) {
		if (arr == null) return null;
		int len = arr.length;
		int end = len - 1;
		String text = sign;
		if (text == null) text = "";
		// Same rule as the float version, using Double.toHexString for radix 16.
		if (len == 1) 
			if (radix == 16)
				return Double.toHexString(arr[0]);
			else
				return Double.toString(arr[0]);		
		StringBuffer sBuf = new StringBuffer();
		for (int i = 0; i < len; i++) {
			if (radix == 16)
				sBuf.append(Double.toHexString(arr[i]));
			else
				sBuf.append(arr[i]);
			if (i != end) sBuf.append(text);
		}
		return sBuf.toString();		
	}	
	
	public static String spliteMD5Password(final String password) {
		if (password == null || password.length() < 24) return null;
		// Takes the 16 characters at positions 8 to 23 and swaps their halves, so characters 16 to
		// 23 come first, followed by 8 to 15. On a 32-digit MD5 hex string this is the middle half
		// rotated by 8. Text shorter than 24 characters gives null.
		String tempText = password.substring(8, 24);
		
		StringBuffer sBuf = new StringBuffer();
		sBuf.append(tempText.subSequence(8, tempText.length()));
		sBuf.append(tempText.subSequence(0, 8));
		return sBuf.toString();
	}
	
	public static boolean isContainsCharacter(String text) {
		boolean retVal = false;
		if (text == null) return retVal;
		int len = text.length();
		if (len == 0) return retVal;
		// Returns true as soon as any character lies outside '0' to '9', so "12a", "-5" and "1.5"
		// all count; null and "" give false.
		for (int i = 0; i < len; i++) {
			char ch = text.charAt(i);
			if (ch < '0' || ch > '9') return true;
		}
		return retVal;
	}
	
	public static boolean stringEquals(String source1, String source2) {
		boolean retVal = false;
		// Null-safe equality: two nulls are equal, and a null never equals a non-null string.
		if (source1 == null) 
			retVal = (source2 == null);
		else if (source2 != null) retVal = source1.equals(source2);
		return retVal;
	}
	
	public static boolean stringsEquals(Collection<String> strs1, Collection<String> strs2) {
		boolean retVal = false;
		if (strs1 == null || strs2 == null) return retVal;
		//遍历添加所有的strs1内容，遍历strs2，删除strs1对应的数据，最后还应该判断
		HashMap<String, String> temp = new HashMap<String, String>();
		for (String str : strs1) {
			temp.put(str, str);
		}
		for (String str : strs2) {
			if (temp.remove(str) == null) return retVal;
		}
		if (temp.isEmpty()) retVal = strs1.equals(strs2);
		return retVal;
	}
	
	public static boolean StringsEquals(final String[] arr1, final String[] arr2) {
		// Two null arrays count as equal; otherwise the lengths must match and each pair is
		// compared with stringEquals.
		if (arr1 == null) {
			if (arr2 != null) return false;
			return true;
		}
		if (arr2 == null) return false;
		final int len1 = arr1.length;
		final int len2 = arr2.length;
		if (len1 != len2) return false;
		for (int i = 0; i < len1; i++) {
			if (!stringEquals(arr1[i], arr2[i])) return false;
		}
		return true;
	}
	
	public static String getRoomText(final int room, final int hall, final int kitchen, final int washroom) {
		StringBuffer sBuf = new StringBuffer();
		// Counts of zero or less are left out, so room 2 and hall 1 give "2室1厅".
		if (room > 0) sBuf.append(room+"室"); //室
		if (hall > 0) sBuf.append(hall+"厅"); // 厅
		return sBuf.toString();
	}
	
	public static String getFloorText(final int floor, final int totalFloor, boolean ignoreZero, String...unit) {
		StringBuffer sBuf = new StringBuffer();
		// When both values are zero or less the result is "". Floor 5 of 18 gives "5/18" plus the
		// unit, floor 7 of 7 gives "7" plus the unit, and floor 0 of 6 gives "-/6" when ignoreZero
		// is false but "6" when it is true. The unit defaults to 楼 and is appended only if
		// something was written.
		if (floor > 0 || totalFloor > 0) {
			if (floor == 0) {
				if (! ignoreZero) sBuf.append("-/");
			} else if (totalFloor > floor) {
				sBuf.append(floor+"/"); //使用x/X表示
			} else {
				sBuf.append(floor); //simple level text format
			}
			// get unit str
			String strUnit = "楼";
			if (unit != null && unit.length > 0 && unit[0] != null) strUnit = unit[0];
			if (totalFloor == 0) {
				if (! ignoreZero) sBuf.append("-");
			} else if (totalFloor > floor) { 
				sBuf.append(totalFloor);
			}
			if (sBuf.length() != 0) sBuf.append(strUnit);
		}
		return sBuf.toString();
	}

	/** The same texts for the G0 evaluate screens' estate record, read from its term. */
	public static String[] getEstateSizeUIText(Context context, com.belvetra.housekeeper.entity.EstateInfo info) {
		// Only the term is copied into a new EstateInfo of the com.lib type, so the result depends
		// on nothing else in info.
		if (info == null) return null;
		EstateInfo estate = new EstateInfo();
		estate.setTerm(info.getTerm());
		return getEstateSizeUIText(context, estate);
	}

	public static String[] getEstateSizeUIText(Context context, EstateInfo info) {
		// A null info or term gives null. context must be non-null because its resources supply
		// the area unit text.
		if (info == null || info.getTerm() == null) return null;
		String[] infoTexts = null;
		Resources res = context.getResources();
		AssessParam related = info.getTerm();
		Vector<String> items = new Vector<String>();
		
		//拼装用途，面积
		if (related.getProptype() == 11)
		{
			// Property type codes 11, 21 and 22 produce the first item; other codes add nothing,
			// so the list may start with the area.
			items.add("住宅");
		}
		else if (related.getProptype() == 21)
		{
			items.add("办公");
		}
		else if (related.getProptype() == 22)
		{
			items.add("商铺");
		}
		
		// The area is truncated to a whole number, so 89.9 shows as 89, followed by a space and
		// the unitsize resource string.
		if (related.getBldgarea() > 0) {
			// 面积
			items.add((int) related.getBldgarea() + " " + res.getString(R.string.unitsize));
		}
		
		// 添加户型信息
		String text = "";
		// Type 11 writes bedrooms with 室 and living rooms with 厅, so counts 3 and 2 give "3室2厅";
		// every other type uses 间 for the first count and 卫 for bathrooms.
		if (related.getProptype() == 11)
		{
			if (related.getBr() > 0) {
				text = related.getBr() + "室";
			}
			if (related.getLr() > 0) {
				text += related.getLr() + "厅";
			}
		}
		else
		{
			if (related.getBr() > 0) {
				text = related.getBr() + "间";
			}
			if (related.getBa() > 0)
			{
				text += related.getBa() + "卫";
			}
		}
		
		if (!Util.isEmpty(text))
			items.add(text);
	
		// 添加楼层信息，包含楼层和楼栋总层数
		text = StringToolkit.getFloorText(related.getFloor(), related.getHeight(), true, "层");
		// getFloorText is called with ignoreZero true and unit 层, so a missing floor or height
		// leaves out the dash placeholders, and an empty result adds no item.
		if (text.length() != 0) {
			items.add(text);
		}

		//添加朝向 信息
		DataType.EFace face = DataType.getFaceByNumber(related.getFacecode());
		int index = DataType.getFaceStrArrayIndex(face);
		text = null;
		// The index is checked against FacesStr before use, so an unknown face code adds no item
		// instead of throwing.
		if (index >= 0 && index < DataType.FacesStr.length) {
			text = DataType.FacesStr[index];
		}

		if (text != null)
			items.add(text);
		
		//装修类型
		DataType.EDecoration dectype = DataType.getDecorationByNumber(Util.pareInt(related.getInt_deco()));
		// Decoration and building-type descriptions are added only when their lookups return
		// non-null.
		text = DataType.getDecoDescription(dectype);

		if (text != null)
			items.add(text);
				
		//楼盘建筑年代添加
		int buildyear = related.getBuildyear();
		if (buildyear > 0) {
			text = String.valueOf(buildyear);
		}
		
		//建筑类型
		DataType.EBuildingType strutype = DataType.getBuildingTypeByCode(related.getBldgtype());
		text = DataType.getTypeDescription(strutype);			

		if (text != null) {
			items.add(text);
		}			

		// The year item follows the building type, carries the 年 suffix, and appears only for a
		// positive year.
		if (buildyear > 0) {
			text = String.valueOf(buildyear) + "年";
			items.add(text);
		}
		
		//当前房屋状况
		text = getCurrentSel(related.getStrucode());
		// Unknown structure and property-right codes map to "", which the Util.isEmpty checks
		// drop.
		if (!Util.isEmpty(text))
			items.add(text);
			
		//产权状态
		text = getQuanshuSel(related.getProprt());
		if (!Util.isEmpty(text))
			items.add(text);
		
		// Items keep this fixed order and absent ones are skipped, so an item's position can
		// differ between records; a record with nothing to show yields null rather than an empty
		// array.
		if (!items.isEmpty()) {
			infoTexts = new String[items.size()];
			items.toArray(infoTexts);
		}
		return infoTexts;
	}
	
	public static String getQuanshuSel(int value) {
		// Unknown codes return "" rather than null.
		String code = "";
		switch(value)
		{
		case 11: //"产权";
			code = "产权";
			break;
		case 12: //"购房合同";
			code = "购房合同";
			break;
		case 13: //"集体产权";
			code = "集体产权";
			break;
		case 14: //"预定";
			code = "预定";
			break;
		case 15: //"经济适用房";
			code = "经济适用房";
			break;
		case 16: //"拆迁补偿";
			code = "拆迁补偿";
			break;
		case 17: //"产权抵押中";
			code = "产权抵押中";
			break;
		case 21: //"使用权";
			code = "使用权";
			break;
		case 22: //"直管房";
			code = "直管房";
			break;
		case 23: //"自管房";
			code = "自管房";
			break;
		case 24: //"公产";
			code = "公产";
			break;
		case 25: //"公租房";
			code = "公租房";
			break;
		case 26: //"廉租房";
			code = "廉租房";
			break;
		case 27: //"限价房";
			code = "限价房";
			break;
		case 28: //"房改房";
			code = "房改房";
			break;
		case 29: //"自建房";
			code = "自建房";
			break;
		default:
			break;
		}
		return code;
	}

	public static String getCurrentSel(int value) {
		// Unknown codes return "" rather than null, which getEstateSizeUIText treats as nothing to
		// show.
		String code = "";
		switch (value) {
		case 11:
			code = "平层";
			break;
		case 12:
			code = "错层";
			break;
		case 13:
			code = "复式";
			break;
		case 14:
			code = "阁楼";
			break;
		case 15:
			code = "团结户";
			break;
		case 16:
			code = "老式房";
			break;
		case 17:
			code = "地下室";
			break;
		case 18:
			code = "跃层";
			break;
		case 21:
			code = "带阁楼";
			break;
		case 22:
			code = "带车库";
			break;			
		case 99:
			code = "其他";
			break;
		default:
			break;
		}
		return code;
	}	
	
	//去除具有相同的内容的字符串
	public static Vector<String> trimRepeatedStrings(Vector<String> source) {
		Vector<String> result = null;
		if (source == null) return result;
		result = new Vector<String>();
		
		// The first copy of each string keeps its original position; later equal copies, repeated
		// nulls included, are dropped. A null source returns null.
		HashMap<String, String> items = new HashMap<String, String>();
		for (String text : source) {
			if (! items.containsKey(text)) {
				items.put(text, text);
				result.add(text);
			}
		}
		return result;
	}
	
	public static void writeStringToObjuectOutputStream(String text, ObjectOutputStream writer) throws Exception {
		// Null is written as "" because writeUTF cannot take null, and the reader turns "" into
		// defaultStr, so a written null and a written "" read back the same.
		if (text == null) {
			writer.writeUTF("");
		} else {
			writer.writeUTF(text);
		}
	}
	
	public static String readStringFromObjectInpuStream(ObjectInputStream reader, String defaultStr) throws Exception {
		// readUTF throws at the end of the stream; an empty string comes back as defaultStr.
		String text = reader.readUTF();
		if (text.equalsIgnoreCase("") || text.length() < 1){
			return defaultStr;
		}
		return text;
	}
	
	public static boolean isStringEmpty(final String source) {
		return (source == null || source.length() == 0);
	}
	
	public static String dumpExceptionString(Exception e, boolean stacks) {
		String retVal = null;
		if (e == null) return retVal;
		// Produces "class name: message", a null message printing as "null"; with stacks, one "at:
		// frame" line follows per stack element, each ending in "\n".
		StringBuffer sb = new StringBuffer(e.getClass().getName() + ": " + e.getMessage());
		if (stacks) {
			sb.append("\n");
			StackTraceElement[] errs = e.getStackTrace();
			for (StackTraceElement err : errs) {
				sb.append("at: ");
				sb.append(err.toString());
				sb.append("\n");
			}
		}
		retVal = sb.toString();
		return retVal;
	}
	
	public static String trimText(String source, String text) {
		String retVal = null;
		if (source == null) return retVal;
		retVal = source;
		if (retVal.length() == 0 || text == null || text.length() == 0) return retVal;
		// Keeps only what precedes the first occurrence of text, so "abc.def" with "." gives
		// "abc". No occurrence, an empty source or empty text returns the source unchanged.
		int index = retVal.indexOf(text);
		if (index != -1) {
			retVal = retVal.substring(0, index);
		}
		return retVal;
	}
	
	public static String getFormatedAddress(String province, String city, String county, String component) {
		StringBuffer sb = new StringBuffer();
		// An equal province and city are written once, with 市 added if missing; otherwise 省 and 市
		// are appended where the names lack them. The county gets 区 if missing and the component
		// is added as is, so "A", "B", "C", "D" gives "A省B市C区D".
		if (stringEquals(province, city) && province != null && city != null) {
			sb.append(city); //直辖市
			if (city.indexOf("市") == - 1) sb.append("市");
		} else {
			if (province != null && province.length() != 0) {
				sb.append(province);
				if (province.indexOf("省") == - 1) sb.append("省");
			}
			if (city != null && city.length() != 0) {
				sb.append(city);
				if (city.indexOf("市") == - 1) sb.append("市");				
			}
		}
		if (county != null && county.length() != 0) {
			sb.append(county);
			if (county.indexOf("区") == - 1) sb.append("区");
		}
		if (component != null && component.length() != 0) {
			sb.append(component);
		}
		return sb.toString();
	}
	
	public static String getDateDistanceStr(Calendar date, String dateSign) {
		Calendar now = Calendar.getInstance();
		// Whole seconds elapsed since date; a date now or in the future gives "".
		long sec = (now.getTimeInMillis() - date.getTimeInMillis()) / 1000; 
		String result = "";
		if (sec <= 0) return result;
		int day = (int)(sec / (60 * 60 * 24));

		// Under a day it reports hours, or minutes when under an hour, so 5400 seconds gives
		// "1小时前更新" and 30 seconds gives "0分钟前更新". One to six days reports days, and a week or more
		// falls back to getDateStr with dateSign.
		if (day < 1) {//判断是否在一天内
			int hour = (int)(sec / (60 * 60));
			int min = (int)(sec / 60);
			if (hour <= 0) {
				result = min + "分钟前更新";
			} else {
				result =  hour + "小时前更新";
			}
		} else if (day < 7) {
			result = day + "天前更新";
		} else {
			result = getDateStr(date, dateSign);
		}
		
		
		return result;
	}
	
	public static String getFormatedNumber(int num, boolean isZeroShowSpace) {
		String result = null;
		// Zero returns null only when isZeroShowSpace is set.
		if (num == 0 && isZeroShowSpace)
			return result;
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			Formatter fom = new Formatter(baos,"UTF-8");
			// "%,d" groups thousands with the default locale's separator, giving "1,234,567" in an
			// English locale; any exception yields "0".
			fom.format("%,d",num).flush();
			result = baos.toString("UTF-8");
			baos.close();		
		} catch (Exception e) {
			e.printStackTrace();
			result = "0";
		}
		
		return result;
	}	
	/**
	 *  格式化数据，保留指定的小数点后面几位 例如传入101.4000，点数为0,返回101 点数为2，返回101.4，点数为6，到101.4
	 * @param num
	 * @param isZeroShowSpace 返回控制空的情况
	 * @return
	 */
	public static String getFormatedDouble(double num, boolean isZeroShowSpace, int...pointLen) {
		String result = null;
		if (num == 0 && isZeroShowSpace) return result;
		// Two decimal places are used when no pointLen is passed.
		int len = 2;
		if (pointLen != null && pointLen.length > 0)
			len = pointLen[0];
		
		// The number is first formatted with grouping and rounding, then trailing zeros after the
		// dot are stripped one at a time. For example, 1234.5 with two places gives "1,234.50" and
		// then "1,234.5", while 101.0 gives "101.00", then "101.", and finally "101" after the dot
		// check below.
		result = String.format("%,." + len + "f", num);
		
		int index = result.lastIndexOf(".");
		int idx0 = result.lastIndexOf("0");
		// With no dot, as with pointLen 0, the loop is skipped, so zeros in the integer part of
		// "100" are kept.
		if (index == -1) {
		} else {
			while (true) {
				if (idx0 != -1 && idx0 > index && idx0 == result.length() - 1) {
					result = result.substring(0, idx0);
					index = result.lastIndexOf(".");
					idx0 = result.lastIndexOf("0");
				} else {
					break;
				}
			}
		}
		
		// A dot left at the end after stripping is removed; this check has to follow the loop.
		index = result.lastIndexOf(".");
		if (index == result.length() - 1) {
			result = result.substring(0, index);
		}
		
		return result;
	}	

	public static String getFormatedPercent(double value, boolean isZeroShowSpace) {
		// A value that rounds to 0 at two places, such as 0.001, gives null when isZeroShowSpace
		// is set, the same as an exact zero. Otherwise "%" is appended, so 12.5 gives "12.5%".
		String text = StringToolkit.getFormatedDouble(value, isZeroShowSpace);
		if (text != null) {
			if (! (text.equals("0") && isZeroShowSpace))
				text += "%";
			else
				text = null;
		}
		return text;
	}
	
	public static boolean isIllegalEmail(String email) {
		boolean retVal = true;
		if (email == null || email.length() == 0) return false;
		int atIndex = email.indexOf("@");
		if (atIndex == -1) return retVal;
		int dotIndex = email.substring(atIndex).indexOf(".");
		if (dotIndex != -1) retVal = false;
		return retVal;
	}
	
	public static float[] getFloatsFromString(String numstr, String regex) {
		float[] result = null;
		if (numstr == null || numstr.length() == 0 || regex == null || regex.length() == 0) return result;
		// Each character of regex becomes a separator inside a character class, so ";|" splits
		// "1.5;2|3" into 1.5, 2 and 3. A piece that is not a number, including an empty one
		// between adjacent separators, throws NumberFormatException to the caller.
		String[] strArr = numstr.split("[" + regex + "]");
		int len = -1;
		if (strArr == null || (len = strArr.length) < 1) return result;
		result = new float[len];
		for (int loop = 0; loop < len; loop ++) {
			result[loop] = Float.parseFloat(strArr[loop]);
		}
		return result;
	}	
	
	public static String replaceSizeUnitToEng(String text) {
		String value = text;
		// The longest form is tested first so "平方米" becomes "㎡" rather than "㎡方米". Only the first
		// form found is replaced, at every place it occurs.
		int index = text.indexOf("平方米");
		if (index != -1) {
			value = value.replace("平方米", "㎡");
		} else if ((index = text.indexOf("平米")) != -1) {
			value = value.replace("平米", "㎡");
		} else if ((index = text.indexOf("平")) != -1) {
			value = value.replace("平", "㎡");
		}
		return value;
	}

	// Names the com.lib callers use for the helpers above.

	public static String formatDate(Calendar cal, String signStr) {
		// Date only, through getDateStr; a null calendar stands for today.
		return getDateStr(cal, signStr);
	}

	public static String formatTimeMillis(long mills, String signStr) {
		// Gives the date part only, with no time of day, and null for zero or negative millis.
		return getDateStr(mills, signStr);
	}

	public static int parseInt(String text, int radix) {
		// No default is passed, so empty or unparsable text gives 0.
		return getIntegerFromString(text, radix);
	}

	public static long parseLong(String text, int radix) {
		// Resolves to the two-argument overload, so null text or any parse failure gives 0.
		return getLongFromString(text, radix);
	}

	public static long parseLongOrDefault(String text, int radix, long defValue) {
		// Resolves to the overload with a default: empty text still gives 0, and only a failed
		// parse gives defValue.
		return getLongFromString(text, radix, defValue);
	}

	public static long getLongFromString2(String text, int radix, long defValue) {
		// Behaves exactly like parseLongOrDefault.
		return getLongFromString(text, radix, defValue);
	}

	public static String[] split(String source, String sign) {
		// Same splitting rules: empty pieces are dropped, and the result is null when none remain.
		return spliteText(source, sign);
	}

	/** The text, or defaultStr when it is null or empty. */
	public static String defaultIfEmpty(String text, String defaultStr) {
		return isStringEmpty(text) ? defaultStr : text;
	}

	public static String valueOrDefault(String text, String defaultStr) {
		// Same rule as defaultIfEmpty: null or empty text gives defaultStr.
		return defaultIfEmpty(text, defaultStr);
	}
}
