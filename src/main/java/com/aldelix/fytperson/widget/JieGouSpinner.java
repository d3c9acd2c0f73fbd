/*
 * Shows structure labels from DataType.JieGouStr after a prompt entry and turns the selected
 * position into an integer code rather than an enum. The codes come from a fixed table in
 * getCurrentSel, not from DataType, so that table has to follow the order and length of JieGouStr.
 * The view hides itself in the layout editor.
 */
package com.aldelix.fytperson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belvetra.general.Data.DataType;
import com.lib.widgets.Spinner;

public class JieGouSpinner extends Spinner
{

	public JieGouSpinner(Context context)
	{
		super(context);
		if(isInEditMode())
		{
			setVisibility(View.GONE);
		}
		init(context);
	}
	public JieGouSpinner(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if(isInEditMode())
		{
			setVisibility(View.GONE);
		}
		init(context);
	}
	public JieGouSpinner(Context context, AttributeSet attrs, int defStyle)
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
		int len = DataType.JieGouStr.length;
		String[] texts = new String[len+1];
		texts[0]=getPrompt();
		if(texts[0]==null||texts[0].length()==0)
			texts[0]="无";
		System.arraycopy(DataType.JieGouStr, 0, texts, 1, len);
		setTexts(texts);
	}
	public int  getCurrentSel()
	{
		int index = getSelectedItemPosition();
		int result = 0;
		if(index==0)
		{
			return result;
		}
		// Positions 1 to 8 give 11 to 18, position 9 gives 21, 10 gives 22 and 11 gives 99; any
		// position past 11 keeps the initial 0.
		switch(index)
		{
		case 1:	
			result=11;
			break;
		case 2:	
			result=12;
			break;
		case 3:	
			result=13;
			break;
		case 4:	
			result=14;
			break;
		case 5:	
			result=15;
			break;
		case 6:	
			result=16;
			break;
		case 7:	
			result=17;
			break;
		case 8:	
			result=18;
			break;
		case 9:	
			result=21;
			break;
		case 10:	
			result=22;
			break;
		case 11:
			result=99;
			break;
		}
		return result;
	}
	@Override
	public String getItemText(int index)
	{
		return (index==0?"":null);
	}
	

}
