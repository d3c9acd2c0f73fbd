/*
 * Fills a library spinner with a prompt row followed by the DataType.MeetStr labels, and converts
 * a row position back into a DataType.EMeetTime.
 */
package com.manager.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lib.data.DataType;

public class MeetTimeSpanner extends com.lib.widgets.Spinner {
	public MeetTimeSpanner(Context context) {
		super(context);
		init(context);
	}

	public MeetTimeSpanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MeetTimeSpanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	protected void init(Context context) {
		String[] InitColor = new String[DataType.MeetStr.length + 1];
		// The prompt falls back to a fixed text when none is set.
		InitColor[0] = getPrompt();
		if (null == InitColor[0] || InitColor[0].length() == 0) {
			InitColor[0] = "请选择";
		}
		System.arraycopy(DataType.MeetStr, 0, InitColor, 1, DataType.MeetStr.length);
		setTexts(InitColor);
	}
	
	/**
	 * Row 0 is the prompt and yields null; other rows shift down by one, so row 3 looks up index 2
	 * through DataType.getMeetingTimeByStrArrIndex.
	 */
	public DataType.EMeetTime getMeetTimeAt(int position) {
		if (position == 0) return null;	
		
		return DataType.getMeetingTimeByStrArrIndex(position-1);
	}
}
