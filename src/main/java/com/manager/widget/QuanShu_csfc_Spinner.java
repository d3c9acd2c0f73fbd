/*
 * The same prompt-plus-list spinner as QuanShuSpinner, but its entries come from
 * DataType.QuanShuStr_csfc; getCurrentSel turns the chosen position into a numeric code.
 */
package com.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lib.data.DataType;

public class QuanShu_csfc_Spinner extends com.lib.widgets.Spinner{

	public QuanShu_csfc_Spinner(Context context) {
		super(context);
		if (isInEditMode()) {
			setVisibility(View.GONE);
		}
		init(context);
	}
	public QuanShu_csfc_Spinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
			setVisibility(View.GONE);
		}
		init(context);
	}
	public QuanShu_csfc_Spinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (isInEditMode()) {
			setVisibility(View.GONE);
		}
		init(context);
	}

	protected void init(Context context){
		String[] t = null;
		int len = DataType.QuanShuStr_csfc.length;
		t = new String[len + 1];
		// getPrompt supplies position 0 and is replaced by a fixed label when null or empty; the
		// arraycopy then moves every list entry up by one position.
		t[0] = getPrompt();
		if(t[0] == null || t[0].length() == 0){
			t[0] = "无";
		}
		System.arraycopy(DataType.QuanShuStr_csfc,0 ,t, 1, len);
		setTexts(t);
	}

	// Maps the selected position to its property-rights code; 0 when nothing is chosen.
	public int getCurrentSel() {
		int sel = getSelectedItemPosition();
		if(sel == 0){
			return 0;
		}
		// The code table matches QuanShuSpinner: 1 to 7 map to 11 to 17, and 8 to 16 map to 21 to
		// 29. For example, position 3 returns 13 and position 17 returns 0.
		switch (sel) {
		case 1:
			sel = 11;
			break;
		case 2:
			sel = 12;
			break;
		case 3:
			sel = 13;
			break;
		case 4:
			sel = 14;
			break;
		case 5:
			sel = 15;
			break;
		case 6:
			sel = 16;
			break;
		case 7:
			sel = 17;
			break;
		case 8:
			sel = 21;
			break;
		case 9:
			sel = 22;
			break;
		case 10:
			sel = 23;
			break;
		case 11:
			sel = 24;
			break;
		case 12:
			sel = 25;
			break;
		case 13:
			sel = 26;
			break;
		case 14:
			sel = 27;
			break;
		case 15:
			sel = 28;
			break;
		case 16:
			sel = 29;
			break;
		default:
			sel = 0;
			break;
		}
		return sel;
	}
	
	@Override
	public View customItemView(int position, View convertView, ViewGroup parent,
			String title) {
		return null;
	}
	
	@Override
	public View customDropDownView(int position, View convertView,
			ViewGroup parent, String title) {
		return null;
	}
	
	@Override
	public String getItemText(int position) {
		// Only the prompt at position 0 gets an empty string; the other positions get null.
		if(position == 0){
			return "";
		}
		return null;
	}
}
