/*
 * Fills a library spinner with a prompt row and one of two label lists from DataType:
 * Pay_sale_Str, loaded by the constructors, or Pay_rent_Str when init_rent_Data is called. Each
 * call replaces the previous entries through setTexts, so row n shows label n-1 of the list loaded
 * last.
 */
package com.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lib.data.DataType;

public class PaySpinner extends com.lib.widgets.Spinner {

	public PaySpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (this.isInEditMode()) {
			this.setVisibility(View.GONE);
		}
		initData(context);
	}

	public PaySpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (this.isInEditMode()) {
			this.setVisibility(View.GONE);
		}
		initData(context);
	}

	public void initData(Context context) {

		String[] InitColor = new String[DataType.Pay_sale_Str.length + 1];

		// The prompt falls back to a fixed text when the spinner has none.
		InitColor[0] = getPrompt();
		if (null == InitColor[0] || InitColor[0].length() == 0) {
			InitColor[0] = "请选择";
		}
		System.arraycopy(DataType.Pay_sale_Str, 0, InitColor, 1,
				DataType.Pay_sale_Str.length);
		setTexts(InitColor);
	}
	/**
	 * Builds the same layout from the rent list; call it after construction to switch lists.
	 */
	public void init_rent_Data(Context context) {

		String[] InitColor = new String[DataType.Pay_rent_Str.length + 1];

		InitColor[0] = getPrompt();
		if (null == InitColor[0] || InitColor[0].length() == 0) {
			InitColor[0] = "请选择";
		}
		System.arraycopy(DataType.Pay_rent_Str, 0, InitColor, 1,
				DataType.Pay_rent_Str.length);
		setTexts(InitColor);
	}
}
