/*
 * Lists a placeholder followed by every year from beginYear down to endYear, newest first, and
 * converts between list positions and years. By default the list runs from the current calendar
 * year down to 1901. The view is hidden in the layout editor.
 */
package com.manager.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

public class YearSpinner extends com.lib.widgets.Spinner
{
	/*beginYear不小于endYear*/
	private short beginYear = 0, endYear = 0;

	public YearSpinner(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if (isInEditMode())
			setVisibility(GONE);
		initData(context);
	}

	public YearSpinner(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		if (isInEditMode())
			setVisibility(GONE);
		initData(context);
	}

	private void initData(Context context)
	{
		Calendar c = Calendar.getInstance();
		int currentYear = c.get(Calendar.YEAR);
		int minYear = 1901;
		setYears(currentYear, minYear);
	}

	public void setYears(int beginYear, int endYear)
	{
		// One slot per year plus the placeholder. With beginYear 2010 and endYear 2008 that is 2 +
		// 2 = 4: placeholder, 2010, 2009, 2008.
		int count = (beginYear - endYear) + 2;
		String[] data = new String[count];

		data[0] = "请选择";
		for (int i = beginYear, index = 1; i >= endYear; i--, index++)
		{
			data[index] = String.format("%d年", i);
		}

		this.beginYear = (short) beginYear;
		this.endYear = (short) endYear;
		// Calls the superclass directly because this class's own setTexts discards its input.
		super.setTexts(data);
	}

	public int getSelectedYear(int index)
	{
		// Index 0 is the placeholder; it and positions past the end give 0.
		if (index <= 0)
			return 0;
		if (index >= texts.length)
			return 0;
		// Index 1 is beginYear, so with beginYear 2010 index 3 gives 2008.
		return beginYear - index + 1;
	}

	public void setSelectionYear(int year)
	{
		int index = 0;
		// Years outside the range select the placeholder.
		if (year <= beginYear && year >= endYear)
		{
			index = beginYear - year + 1;
		}
		else
			index = 0;

		this.setSelection(index);
	}

	/** The texts are built by setYears; texts set from outside are ignored. */
	@Override
	public void setTexts(String[] _texts)
	{
	}
}
