/*
 * A spinner with three fixed rental entries that converts between selection positions and numeric
 * codes.
 */
package com.manager.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RentSpinner extends com.lib.widgets.Spinner {

	String[] strs = {"整租", "合租", "转租"} ;
	public RentSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context);
	}

	public RentSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData(context);
	}

	private void initData(Context ctx){
		setTexts(strs);
	}
	
	@Override
	public String getSelectedItem(){
		// Assumes a selection between 0 and 2; any other position makes the indexing throw.
		return strs[getSelectedItemPosition()];
	}
	
	public void setSelectionByPropCode(int code) {
		int i = 0;
		// Codes 11, 22 and 21 pick positions 0, 1 and 2; any other code selects position 0.
		switch (code) {
		case 11://整租
			i = 0;
			break;
		case 22://合租
			i = 1;
			break;
		case 21://转租
			i = 2;
			break;
		}
		setSelection(i);
	}
	
	public int getPropCodeBySelection(int index) {
		int code = -1;
		// Indexes 0 to 2 reverse setSelectionByPropCode: index 1 gives 22, and 22 selects 1 again.
		// Indexes 3 to 10 return further codes, and anything else returns -1.
		switch (index) {
		case 0:
			code = 11;
			break;
		case 1:
			code = 22;
			break;
		case 2:
			code = 21;
			break;
		case 3:
			code = 12;
			break;
		case 4:
			code = 16;
			break;
		case 5:
			code = 13;
			break;
		case 6:
			code = 14;
			break;
		case 7:
			code = 15;
			break;
		case 8:
			code = 31;
			break;
		case 9:
			code = 41;
			break;
		case 10:
			code = 99;
			break;
		}
		return code;
	}
}
