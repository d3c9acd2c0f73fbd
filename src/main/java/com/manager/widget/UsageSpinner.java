/*
 * Offers eleven fixed usage labels and translates between numeric property codes and their
 * positions in that list. setSelectionByPropCode and getPropCodeBySelection are inverse tables;
 * for example, code 16 selects index 4, and index 4 gives back 16. setData narrows the list to its
 * first three labels, whose positions still match codes 11, 22 and 21.
 */
package com.manager.widget;

import android.content.Context;
import android.util.AttributeSet;

public class UsageSpinner extends com.lib.widgets.Spinner
{
	public UsageSpinner(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initData(context);
	}

	public UsageSpinner(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initData(context);
	}

	private void initData(Context context)
	{
		String[] data =
		{ "住宅", "商铺", "办公", "普通公寓", "酒店式公寓", "商住", "旅馆", "车库", "厂房库房", "车位", "其他" };
		setTexts(data);
	}

	public void setData()
	{
		String[] data =
		{ "住宅", "商铺", "办公" };
		setTexts(data);
	}

	public void setSelectionByPropCode(int propCode)
	{
		// An unrecognised code falls back to the first entry.
		int index = 0;
		switch (propCode)
		{
			case 11:
				index = 0;
				break;
			case 22:
				index = 1;
				break;
			case 21:
				index = 2;
				break;
			case 12:
				index = 3;
				break;
			case 16:
				index = 4;
				break;
			case 13:
				index = 5;
				break;
			case 14:
				index = 6;
				break;
			case 15:
				index = 7;
				break;
			case 31:
				index = 8;
				break;
			case 41:
				index = 9;
				break;
			case 99:
				index = 10;
				break;
		}
		setSelection(index);
	}

	public int getPropCodeBySelection(int sel)
	{
		// Positions outside 0 to 10 return -1.
		int result = -1;
		switch (sel)
		{
			case 0:
				result = 11;
				break;
			case 1:
				result = 22;
				break;
			case 2:
				result = 21;
				break;
			case 3:
				result = 12;
				break;
			case 4:
				result = 16;
				break;
			case 5:
				result = 13;
				break;
			case 6:
				result = 14;
				break;
			case 7:
				result = 15;
				break;
			case 8:
				result = 31;
				break;
			case 9:
				result = 41;
				break;
			case 10:
				result = 99;
				break;
		}
		return result;
	}
}
