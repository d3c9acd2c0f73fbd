/*
 * Fills a spinner with the lease-type strings from DataType.ChummageStr, preceded by a prompt
 * entry at position 0, and selects or reads entries by their text.
 */
package com.belvetra.fytmobile.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.belvetra.general.Data.DataType;
import com.lib.widgets.Spinner;

public class LeaseTypeSpinner extends Spinner {

	public LeaseTypeSpinner(Context context) {
		super(context);
	}
	
	public LeaseTypeSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public LeaseTypeSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onInit(Context context) {
		// One extra slot so that index 0 holds the prompt and the lease types start at 1.
		int len = DataType.ChummageStr.length + 1;
		String[] items = new String[len];
		
		items[0] = getPrompt();
		if( items[0] == null || items[0].length() == 0 )
		{
			// Fallback prompt text used when no prompt is set.
			items[0] = "请选择租赁类型";
		}
		System.arraycopy(DataType.ChummageStr, 0, items, 1, len - 1);
		
		this.setTexts(items);
	}
	
	public void setSelection(String strChumm)
	{
		if( strChumm == null || strChumm.length() == 0 )
		{
			// Null or empty text selects the prompt entry.
			this.setSelection(0);
		}
		else
		{
			int len = this.texts.length;
			// The first exact match wins; when nothing matches, the current selection is kept.
			for( int i=0; i<len; i++ )
			{
				if( strChumm.equals(texts[i]) )
				{
					setSelection(i);
					return;
				}
			}
		}
	}
	
	public String getSelectionLeaseType()
	{
		int index = getSelectedItemPosition();
		return index < 0 ? null : texts[index];
	}
}
