/*
 * Fills a library spinner with a prompt row followed by the DataType.JieGouStr labels, and turns
 * the selected row into a numeric code through a fixed table. In layout-editor previews the view
 * hides itself before loading its entries.
 */
package com.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lib.data.DataType;

public class JieGouSpinner extends com.lib.widgets.Spinner {
	public JieGouSpinner(Context context) {
		super(context);
		if (this.isInEditMode())
		{
			this.setVisibility(View.GONE);
		}
		init(context);
	}

	public JieGouSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (this.isInEditMode())
		{
			this.setVisibility(View.GONE);
		}
		init(context);
	}

	public JieGouSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (this.isInEditMode())
		{
			this.setVisibility(View.GONE);
		}
		init(context);
	}
	
	protected void init(Context context) {
		// The first entry is the spinner's prompt, or a fixed fallback text when no prompt is set,
		// so list position n shows DataType.JieGouStr[n-1].
		String[] InitColor = new String[DataType.JieGouStr.length + 1];
		
		InitColor[0] = getPrompt();
		if (null == InitColor[0] || InitColor[0].length() == 0) {
			InitColor[0] = "无";
		}
		System.arraycopy(DataType.JieGouStr, 0, InitColor, 1, DataType.JieGouStr.length);
		setTexts(InitColor);
	}

	/**
	 * Maps row position to a code: 0→0, 1→11, 2→13, 3→14, 4→21, 5→15; e.g. row 4 yields 21. Any
	 * other position, including further rows, yields 0.
	 */
	public int getCurrentSel(){
		int  sel =0;
		switch (getSelectedItemPosition())
		{
		case 0:
			sel = 0;
			break;
		case 1:
			sel = 11;
			break;
		case 2:
			sel = 13;
			break;
		case 3:
			sel = 14;
			break;
		case 4:
			sel = 21;
			break;
		case 5:
			sel = 15;
			break;
		}		
		return sel;
	}
	
	@Override
	public String getItemText(int position) {
		if(position == 0)
			return "";
		return null;
	}
	
	@Override
	public View customItemView(int position,View v,ViewGroup Parent, String Text) {
		return null;
	}
	
	@Override
	public View customDropDownView(int position,View v,ViewGroup Parent, String Text) {
		return null;
	}
	
}
