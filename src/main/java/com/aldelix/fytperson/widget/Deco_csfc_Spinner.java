/*
 * Offers decoration choices from DataType.DecoStr_csfc after a leading prompt entry, and converts
 * between EDecoration values and positions. Labels come from DecoStr_csfc, while setSelectedItem,
 * getCurrentSel and getItemBySelection go through the DataType decoration index lookups, each
 * shifted by one for the prompt, so position 0 means null.
 */
package com.aldelix.fytperson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belvetra.general.Data.DataType;
import com.belvetra.general.Data.DataType.EDecoration;
import com.lib.widgets.Spinner;

public class Deco_csfc_Spinner extends Spinner
{

	public Deco_csfc_Spinner(Context context)
	{
		super(context);
		// Hidden only when shown in the layout editor; the labels are still loaded.
		if(isInEditMode())
		{
			setVisibility(View.GONE);
		}
		init(context);
	}
	public Deco_csfc_Spinner(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if(isInEditMode())
		{
			setVisibility(View.GONE);
		}
		init(context);
	}
	public Deco_csfc_Spinner(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		if(isInEditMode())
		{
			setVisibility(View.GONE);
		}
		init(context);
	}
	
	@Override
	public View customDropDownView(int position, View reuseView, ViewGroup parent, String text)
	{
		return null;
	}

	@Override
	public View customItemView(int position, View reuseView, ViewGroup parent, String text)
	{

		return null;
	}
	protected void init(Context context)
	{
		int len = DataType.DecoStr_csfc.length;
		String[] texts = new String[len+1];
		texts[0]=getPrompt();
		if(texts[0]==null||texts[0].length()==0)
			texts[0]="无";
		System.arraycopy(DataType.DecoStr_csfc, 0, texts, 1, len);
		setTexts(texts);
	}
	public void setSelectedItem(EDecoration deco)
	{
		if(deco == null)
		{
			setSelection(0);
		}else
		{
			// A decoration at DataType index 2 selects position 3.
			setSelection(DataType.getDecoStrArrayIndex(deco)+1);
		}
	}
	public EDecoration getCurrentSel()
	{
		int index = getSelectedItemPosition();
		if(index==0)
		{
			return null;
		}else
		{
			return DataType.getDecoByStrArrayIndex(index-1);
		}
	}
	@Override
	public String getItemText(int index)
	{
		// Only position 0 gets an explicit empty string; every other position returns null here.
		return (index==0?"":null);
	}
    public EDecoration getItemBySelection(int selection)
    {
    	if(selection==0)
    		return null;
    	return DataType.getDecoByStrArrayIndex(selection-1);
    }
	

}
