/*
 * Lists eleven property-usage labels and translates between a row and a property code.
 * getPropCodeBySelection and setSelectionByPropCode use the same pairs, so a code obtained from
 * one restores the same row through the other.
 */
package com.aldelix.fytperson.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lib.widgets.Spinner;

public class UsageSpinner extends Spinner {
	public UsageSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData( context );
	}
	public UsageSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData( context );
	}
	
	private void initData( Context context ) {
		// The row order here must match the switch cases below, since the codes are tied to
		// positions and not to the label text.
		String[] strs = new String[] { "住宅", "商铺", "办公", "普通公寓", "酒店式公寓", "商住", "旅馆", "车库", "厂房库房", "车位", "其他" };
		setTexts( strs );
	}
	
	public int getPropCodeBySelection( int selection ) {
		// Returns -1 for any selection outside 0 to 10; for example, row 4 gives 16 and row 8
		// gives 31.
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
	
	/**
	 * Codes from getPropCodeBySelection map back to their row; any other code falls back to position 0.
	 */
	public void setSelectionByPropCode( int propCode ) {
		// A -1 from an unmatched selection lands here at row 0.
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
		case 12:
			selected = 3;
			break;
		case 16:
			selected = 4;
			break;
		case 13:
			selected = 5;
			break;
		case 14:
			selected = 6;
			break;
		case 15:
			selected = 7;
			break;
		case 31:
			selected = 8;
			break;
		case 41:
			selected = 9;
			break;
		case 99:
			selected = 10;
			break;
		}
		setSelection( selected );
	}
}
