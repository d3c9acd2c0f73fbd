/*
 * Shows three rental-type labels and converts between the selected row and a numeric property code
 * in both directions. The constructors load the labels from the strs field, which getSelectedItem
 * also indexes.
 */
package com.aldelix.fytperson.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lib.widgets.Spinner;

public class RentSpinner extends Spinner {
	String[] strs = new String[] { "整租", "合租", "转租" };
	
	public RentSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData( context );
	}
	public RentSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData( context );
	}
	
	private void initData( Context context ) {
		setTexts( strs );
	}
	
	/**
	 * 获取选择的第一级
	 */
	@Override
	public String getSelectedItem(){
		// The selected position is used directly as an index into strs, so it must be 0, 1 or 2.
		int s = getSelectedItemPosition();
		return strs[s];
	}
	
	public int getPropCodeBySelection( int selection ) {
		// Rows 0, 1 and 2 give 11, 22 and 21, and a selection outside 0 to 10 leaves -1.
		int propertyCode = -1;
		switch ( selection ) {
		case 0:
			propertyCode = 11;
			break;
		case 1:
			propertyCode = 22;
			break;
		case 2:
			propertyCode = 21;
			break;
		case 3:
			propertyCode = 12;
			break;
		case 4:
			propertyCode = 16;
			break;
		case 5:
			propertyCode = 13;
			break;
		case 6:
			propertyCode = 14;
			break;
		case 7:
			propertyCode = 15;
			break;
		case 8:
			propertyCode = 31;
			break;
		case 9:
			propertyCode = 41;
			break;
		case 10:
			propertyCode = 99;
			break;
		}
		return propertyCode;
	}
	
	public void setSelectionByPropCode( int propCode ) {
		// Only codes 11, 22 and 21 are recognised; any other code selects row 0.
		int selected = 0;
		switch ( propCode ) {
		case 11:
			selected = 0;
			break;
		case 22:
			selected = 1;
			break;
		case 21:
			selected = 2;
			break;
		}
		setSelection( selected );
	}
}
