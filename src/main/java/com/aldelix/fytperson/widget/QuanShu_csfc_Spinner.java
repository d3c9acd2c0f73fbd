/*
 * Presents a list with a prompt in row 0 followed by the entries of DataType.QuanShuStr_csfc, and
 * turns the selected row into a numeric code. The constructors hide the view when it is rendered
 * in the layout editor and then run init, which fills the rows, and getCurrentSel later maps the
 * selected position through a fixed switch.
 */
package com.aldelix.fytperson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belvetra.general.Data.DataType;
import com.lib.widgets.Spinner;

public class QuanShu_csfc_Spinner extends Spinner {
	public QuanShu_csfc_Spinner(Context context) {
		super(context);
		if(isInEditMode()) setVisibility(View.GONE);
		init(context);
	}
	public QuanShu_csfc_Spinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(isInEditMode()) setVisibility(View.GONE);
		init(context);
	}
	public QuanShu_csfc_Spinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if(isInEditMode()) setVisibility(View.GONE);
		init(context);
	}

	@Override
	public String getItemText(int position) {
		// Only position 0 produces text, an empty string; all others return null.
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
		// The length is the source array plus one, because index 0 is reserved for the prompt and
		// the copy starts at index 1.
		int len = DataType.QuanShuStr_csfc.length +1;
		String[] texts = new String[len];
		// prompt
		texts[0] = getPrompt();
		// Falls back to a fixed label when getPrompt gives null or an empty string.
		if(texts[0] == null || texts[0].length() == 0)
			texts[0] = "无";

		System.arraycopy(DataType.QuanShuStr_csfc, 0, texts, 1, len-1);
		
		setTexts(texts);
	}
	/**
	 * Row 0 maps to 0, rows 1 to 7 to 11 to 17, and rows 8 to 16 to 21 to 29. For example, row 3
	 * gives 13, and positions the switch lacks stay at 0.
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
