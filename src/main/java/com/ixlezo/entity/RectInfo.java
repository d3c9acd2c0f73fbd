/*
 * One option or bar in a range list: a title, an optional code, start and end bounds, a count, an
 * average price and an int value. The constructors cover different subsets, and any field not
 * passed keeps its Java default of null or 0. Bounds given as text are converted by bound.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class RectInfo implements Serializable
{

	/**
	 * The fields are public as well as having accessors, so callers can also write them directly.
	 */
	public double avgprice;
	/**
	 * count is a double; the int constructors widen their argument to double without loss.
	 */
	public double count;
	public String code;
	public String title;
	public double start;
	public double end;
	public int value;

	public int getValue() { return value; }

	public void setValue(int value) { this.value = value; }

	public double getAvgprice()
	{
		return avgprice;
	}

	public String getCode()
	{
		return code;
	}

	public double getCount()
	{
		return count;
	}

	public double getEnd()
	{
		return end;
	}

	public double getStart()
	{
		return start;
	}

	public String getTitle()
	{
		return title;
	}

	public void setAvgprice(double avgprice)
	{
		this.avgprice = avgprice;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public void setCount(double count)
	{
		this.count = count;
	}

	public void setEnd(double end)
	{
		this.end = end;
	}

	public void setStart(double start)
	{
		this.start = start;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public RectInfo(String title)
	{
		super();
		this.title = title;
	}

	public RectInfo(String code,String title)
	{
		super();
		this.title = title;
		this.code=code;
	}

	public RectInfo()
	{
		super();
	}

	public RectInfo(String title, double start, double end)
	{
		super();
		this.title = title;
		this.start = start;
		this.end = end;
	}

	public RectInfo(String title, double start, double end, double count, double avgprice)
	{
		super();
		this.title = title;
		this.start = start;
		this.end = end;
		this.count = count;
		this.avgprice = avgprice;
	}

	/** Code, title and count (the count sets the bar length of a row). */
	public RectInfo(String code, String title, int count)
	{
		this(code, title);
		this.count = count;
	}

	/** Title and value (the value is the option's code number, e.g. a month count). */
	public RectInfo(String title, int value)
	{
		this(title);
		this.value = value;
	}

	/** Bounds given as text, as the older filter screens write them; "" is no bound (0). */
	public RectInfo(String title, String start, String end)
	{
		// Delegates to the (title, double, double) constructor, so code, count and value keep
		// their defaults.
		this(title, bound(start), bound(end));
	}

	public RectInfo(String title, String start, String end, int count)
	{
		this(title, bound(start), bound(end));
		this.count = count;
	}

	private static double bound(String text)
	{
		// For example, bound(" 150 ") trims to "150" and returns 150.0, while bound(null) and
		// bound("  ") return 0. Text that is not a number, such as "abc", makes Double.parseDouble
		// throw NumberFormatException.
		return text == null || text.trim().length() == 0 ? 0 : Double.parseDouble(text.trim());
	}

}
