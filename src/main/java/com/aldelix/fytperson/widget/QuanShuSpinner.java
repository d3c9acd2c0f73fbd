/*
 * Builds a drop-down whose row 0 is a prompt and whose later rows are the entries of
 * DataType.QuanShuStr, and converts the chosen row into a numeric code. Each constructor hides the
 * view in the layout editor, then calls init to load the rows, and getCurrentSel later reads the
 * selected position and translates it through a fixed table.
 */
package com.aldelix.fytperson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belvetra.general.Data.DataType;
import com.lib.widgets.Spinner;

public class QuanShuSpinner extends Spinner {
	public QuanShuSpinner(Context context) {
		super(context);
		if(isInEditMode()) setVisibility(View.GONE);
		init(context);
	}
	public QuanShuSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(isInEditMode()) setVisibility(View.GONE);
		init(context);
	}
	public QuanShuSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if(isInEditMode()) setVisibility(View.GONE);
		init(context);
	}

	@Override
	public String getItemText(int position) {
		// Row 0 reports an empty string and every other row yields null.
		String text = null;
		if(position==0)
			text = "";
		return text;
	}
	@Override
	public View customItemView(int position, View convertView, ViewGroup parent, String text) {
		return null;
	}
	@Override
	public View customDropDownView(int position, View convertView, ViewGroup parent, String text) {
		return null;
	}
	
	protected void init(Context context){
		// One extra slot holds the prompt ahead of the copied entries, so row i shows
		// QuanShuStr[i-1].
		int len = DataType.QuanShuStr.length +1;
		String[] texts = new String[len];
		// prompt
		texts[0] = getPrompt();
		// An unset or empty prompt is replaced, so row 0 always has a visible label.
		if(texts[0] == null || texts[0].length() == 0)
			texts[0] = "无";

		System.arraycopy(DataType.QuanShuStr, 0, texts, 1, len-1);
		
		setTexts(texts);
	}
	/**
	 * Positions 1 to 7 give 11 to 17, and 8 to 16 give 21 to 29. Row 0 and any position outside
	 * the table give 0; for example, position 9 returns 22.
	 */
	public int getCurrentSel(){
		int s = getSelectedItemPosition();
		int ret=0;
	    switch(s){
	    case 0:
	    	ret = 0; break;
	    case 1:
	    	ret = 11; break;
	    case 2:
	    	ret = 12; break;
	    case 3:
	    	ret = 13; break;
	    case 4:
	    	ret = 14; break;
	    case 5:
	    	ret = 15; break;
	    case 6:
	    	ret = 16; break;
	    case 7:
	    	ret = 17; break;
	    case 8:
	    	ret = 21; break;
	    case 9:
	    	ret = 22; break;
	    case 10:
	    	ret = 23; break;
	    case 11:
	    	ret = 24; break;
	    case 12:
	    	ret = 25; break;
	    case 13:
	    	ret = 26; break;
	    case 14:
	    	ret = 27; break;
	    case 15:
	    	ret = 28; break;
	    case 16:
	    	ret = 29; break;
	    }
		return ret;
	}
}
