/*
 * Spinner listing a prompt row followed by every name in DataType.paymentTypeNames, and hidden
 * while shown in a layout editor preview.
 */
package com.valrolio.view;

import android.content.Context;
import android.util.AttributeSet;

import data.DataType;

public class PaySpinner extends Spinner {
    public PaySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(isInEditMode())
        {
            setVisibility(GONE);
        }
        initItems(context);
    }

    public PaySpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if(isInEditMode())
        {
            setVisibility(GONE);
        }
        initItems(context);
    }

    public void initItems(Context context) {
        String[] strs = DataType.paymentTypeNames;
        int len = strs.length;
        String[] items =new String[len+1];
        // Row 0 takes the layout's prompt, or a fixed label when none was set, so payment names
        // start at position 1; calling initItems again rebuilds the whole list.
        items[0]=getPrompt();
        if(items[0]==null||items[0].length()==0)
            items[0]="请选择";
        System.arraycopy(strs, 0, items, 1, strs.length);
        setTexts(items);
    }
}
