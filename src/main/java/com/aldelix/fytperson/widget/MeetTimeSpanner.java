/*
 * Lists meeting-time labels from DataType.MeetStr after a prompt entry at position 0 and maps a
 * position back to an EMeetTime, with position 0 giving null; it does not hide itself in the
 * layout editor.
 */
package com.aldelix.fytperson.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.belvetra.general.Data.DataType;
import com.belvetra.general.Data.DataType.EMeetTime;
import com.lib.widgets.Spinner;

public class MeetTimeSpanner extends Spinner
{

	public MeetTimeSpanner(Context context)
	{
		super(context);
		init(context);
	}

	public MeetTimeSpanner(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public MeetTimeSpanner(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	protected void init(Context context)
	{
		int len = DataType.MeetStr.length;
		String[] strs = new String[len + 1];

		strs[0] = getPrompt();
		if (strs[0] == null || strs[0].length() == 0)
			strs[0] = "请选择";
		System.arraycopy(DataType.MeetStr, 0, strs, 1, len);
		setTexts(strs);
	}

	public EMeetTime getMeetTimeAt(int index)
	{
		// Position 1 maps to MeetStr index 0.
		if (index == 0)
			return null;
		else
			return DataType.getMeetingTimeByStrArrIndex(index - 1);
	}
}
