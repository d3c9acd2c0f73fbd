/*
 * Fills the spinner with a fixed first entry followed by pay options: both constructors load the
 * sale options, and init_rent_Data can be called afterwards to replace them with the rent options.
 */
package com.aldelix.fytperson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belvetra.general.Data.DataType;
import com.lib.widgets.Spinner;

public class PaySpinner extends Spinner {

	public PaySpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
			setVisibility(View.GONE);
		}
		initData(context);
	}

	public PaySpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (isInEditMode()) {
			setVisibility(View.GONE);
		}
		initData(context);
	}

	public void initData(Context context) {
		int rlen = DataType.Pay_sale_Str.length;
		String[] rquests = new String[rlen + 1];
		// Slot 0 holds the prompt, or a fixed placeholder when the prompt is empty, so the option
		// at index n of the source array appears at position n+1.
		rquests[0] = getPrompt();

		if (rquests[0] == null || rquests[0].length() == 0)
			rquests[0] = "请选择";

		System.arraycopy(DataType.Pay_sale_Str, 0, rquests, 1, rlen);

		setTexts(rquests);
	}

	public void init_rent_Data(Context context) {
		int rlen = DataType.Pay_rent_Str.length;
		String[] rquests = new String[rlen + 1];
		rquests[0] = getPrompt();

		if (rquests[0] == null || rquests[0].length() == 0)
			rquests[0] = "请选择";

		System.arraycopy(DataType.Pay_rent_Str, 0, rquests, 1, rlen);

		setTexts(rquests);
	}

}
