/*
 * Builds a Spinner whose row 0 is a prompt and whose later rows are DataType.meetTimeNames, and
 * maps a row position back to a DataType.EMeetTime.
 */
package com.valrolio.view;

import android.content.Context;
import android.util.AttributeSet;

import data.DataType;

public class MeetTimeSpanner extends Spinner {
    public MeetTimeSpanner(Context context) {
        super(context);
        initItems(context);
    }

    public MeetTimeSpanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initItems(context);
    }

    public MeetTimeSpanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initItems(context);
    }

    protected void initItems(Context context) {
        String[] strs = DataType.meetTimeNames;
        int len = strs.length;
        String[] items = new String[len + 1];
        // The prompt from the layout becomes row 0, or a fixed label when none is set.
        items[0] = getPrompt();
        if (items[0] == null || items[0].length() == 0) {
            items[0] = "请选择";
        }
        System.arraycopy(strs, 0, items, 1, strs.length);
        setTexts(items);
    }

    public DataType.EMeetTime getMeetTime(int pos) {
        // Row 0 is the prompt and gives null; other rows shift down by one, so position 3 gives
        // meetTimeFromIndex(2).
        if (pos == 0)
            return null;
        return DataType.meetTimeFromIndex(pos - 1);
    }
}
