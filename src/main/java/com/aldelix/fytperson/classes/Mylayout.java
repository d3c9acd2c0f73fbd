/*
 * Formats counts and prices with thousands separators and wraps text in SpannableStrings that
 * resize or recolor a character range. It also converts between sp, px and dip using the display
 * metrics. settvText picks a label pattern from the type given at construction, and sizes only the
 * number part by passing offsets that skip the fixed prefix and suffix characters.
 */
package com.aldelix.fytperson.classes;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.util.Util;

/**
 * 
 * @ClassName: Mylayout
 * @Description: 动态设置ttv等文本内容
 * 
 */
public class Mylayout
{
	private ViewGroup viewGroup = null;
	private int tagid;
	private String total;
	private String price;
	private ETextType type;

	/**
	 * Selects which label pattern settvText builds.
	 */
	public enum ETextType
	{
		Sale, Lease, Comm
	}

	public Mylayout(ViewGroup viewGroup, ETextType type)
	{
		this.type = type;
		this.viewGroup = viewGroup;
	}

	/**
	 * 
	 * 方法描述：setText <br>
	 * @param total
	 * @param price
	 */
	public void settvText(int total, float price)
	{
		// E.g. total 1234 and price 12345.5f give "1,234" and "12,345.5".
		String string_total = stringFormat(String.valueOf(total));
		String string_price = stringFormat(String.valueOf(price));
		// 二手房信息
		if (type == ETextType.Sale)
		{
			String textbefore = string_total + "套";
			// The range 0 to length-1 covers the number and leaves out the trailing "套"; e.g.
			// "1,234套" sizes characters 0 to 5.
			fontChange(textbefore, 0, textbefore.length() - 1, 13);
			String textbefore2 = "均价" + string_price + "元/㎡";
			// Starts after the two characters of "均价" and stops before the three characters of
			// "元/㎡".
			fontChange(textbefore2, 2, textbefore2.length() - 3, 13);
		}
		else if (type == ETextType.Lease)
		{
			String textbefore = string_total + "套";
			fontChange(textbefore, 0, textbefore.length() - 1, 13);
			String textbefore2 = "平均租金" + string_price + "元/月/㎡";
			// Starts after the four characters of "平均租金" and stops before the five characters of
			// "元/月/㎡".
			fontChange(textbefore2, 4, textbefore2.length() - 5, 13);
		}
		else
		{
			String textbefore = string_total + "新盘";
			// Stops before the two characters of "新盘".
			fontChange(textbefore, 0, textbefore.length() - 2, 13);
		}

	}

	/**
	 * 
	 * 方法描述：字体改变textSize <br>
	 * @param text
	 * @param start
	 * @param end
	 * @param textSize
	 * @return
	 */
	public static SpannableString fontChange(String text, int start, int end, int textSize)
	{
		SpannableString ss = new SpannableString(text);
		// With dip set to false the size is in pixels; the exclusive flags keep text inserted at
		// either edge outside the span.
		ss.setSpan(new AbsoluteSizeSpan(textSize, false), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	/**
	 * 
	 * 方法描述：改变字体颜色 <br>
	 * @param text
	 * @param start
	 * @param end
	 * @param color
	 * @return
	 */
	public static SpannableString colorChange(String text, int start, int end, int color)
	{
		SpannableString ss = new SpannableString(text);
		ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	/**
	 * 
	 * 方法描述：fontChangeSP <br>
	 * @param text
	 * @param start
	 * @param end
	 * @param textSize
	 * @return
	 */
	public static SpannableString fontChangeSP(String text, int start, int end, int textSize)
	{
		SpannableString ss = new SpannableString(text);
		// The size is in sp (dip set to true) and is applied only when Util.notEmpty(text) holds;
		// otherwise the plain text is returned.
		if (Util.notEmpty(text))
			ss.setSpan(new AbsoluteSizeSpan(textSize, true), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	public static int gettextpix(float sp_text)
	{
		float SCALE = FytpersonApplication.getInstance().getApplicationContext().getResources()
				.getDisplayMetrics().scaledDensity;
		// Adding 0.5 before the int cast rounds positive values to the nearest integer; e.g. 13sp
		// at scale 1.5 gives 19.5 + 0.5 = 20px.
		int px_text = (int) (sp_text * SCALE + 0.5f);
		return px_text;
	}
	
	
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// E.g. 30px at density 2.0 gives 15 + 0.5, which truncates to 15.
		return (int) (pxValue / scale + 0.5f);
		}
	

	/**
	 * 方法描述：格式化金额数，如：10000000->10,000,000 <br>
	 * @param input String 输入待格式化的额数
	 * @return 返回格式化后的数字
	 */
	public static String stringFormat(String input)
	{
		// Splits on the literal dot into the integer part and an optional fraction.
		String[] strSplit = input.split("\\.");
		String newStr = strSplit[0];
		if (newStr.length() > 3)
		{
			// Inserts a comma every three characters from the right; e.g. "1234567": i=7 gives
			// "1234,567", i=4 gives "1,234,567", and i=1 ends the loop.
			for (int i = newStr.length(); i > 3; i = i - 3)
			{
				newStr = newStr.substring(0, i - 3) + "," + newStr.substring(i - 3, newStr.length());
			}
		}
		else
		{
			// An integer part of three characters or fewer returns the input unchanged, fraction
			// included.
			return input;
		}
		if (strSplit.length > 1)
		{
			newStr = newStr + "." + strSplit[1];
		}
		return newStr;
	}

}
