/*
 * Offers decoration choices from DataType.getDeco() after a leading prompt entry, and converts
 * between EDecoration values and spinner positions. Each label sits one position after its index
 * in the DataType array, so setSelectedItem adds one while getCurrentSel and getItemBySelection
 * subtract one, with position 0 standing for null.
 */
package com.aldelix.fytperson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belvetra.general.Data.DataType;
import com.belvetra.general.Data.DataType.EDecoration;
import com.lib.widgets.Spinner;

public class DecoSpinner extends Spinner
{

	public DecoSpinner(Context context)
	{
		super(context);
		// isInEditMode is true only in the layout editor, where the view is hidden; init still
		// runs.
		if(isInEditMode())
		{
			setVisibility(View.GONE);
		}
		init(context);
	}
	public DecoSpinner(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if(isInEditMode())
		{
			setVisibility(View.GONE);
		}
		init(context);
	}
	public DecoSpinner(Context context, AttributeSet attrs, int defStyle)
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
		int len = DataType.getDeco().length;
		String[] texts = new String[len+1];
		// A prompt set on the base spinner wins; a missing or empty one falls back to a fixed
		// label.
		texts[0]=getPrompt();
		if(texts[0]==null||texts[0].length()==0)
			texts[0]="无";
		System.arraycopy(DataType.getDeco(), 0, texts, 1, len);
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
		return (index==0?"":null);
	}
    public EDecoration getItemBySelection(int selection)
    {
    	if(selection==0)
    		return null;
    	return DataType.getDecoByStrArrayIndex(selection-1);
    }
	

}
