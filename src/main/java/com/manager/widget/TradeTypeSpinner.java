/*
 * Fills the drop-down at construction with a copy of DataType.TradeTypeStr and turns a position
 * back into a trade type, with position 0 meaning none.
 */
package com.manager.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lib.data.DataType;

public class TradeTypeSpinner extends com.lib.widgets.Spinner
{
	public TradeTypeSpinner(Context context)
	{
		super(context);
		init(context);
	}

	public TradeTypeSpinner(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public TradeTypeSpinner(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	protected void init(Context context)
	{
		int count = DataType.TradeTypeStr.length;
		String[] data = new String[count];
		System.arraycopy(DataType.TradeTypeStr, 0, data, 0, count);
		setTexts(data);
	}

	public DataType.ETradeType getTradeTypeAt(int index)
	{
		// The first entry stands for no trade type, so it returns null before any lookup.
		if (index == 0)
			return null;
		return DataType.getTradeTypeByStrArrIndex(index);
	}
}
