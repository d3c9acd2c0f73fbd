/*
 * Lists orientation labels from DataType.FacesStr after a prompt entry and converts between EFace
 * values and positions, each shifted by one so position 0 means null. setDefaultText replaces only
 * the prompt label, and the view hides itself in the layout editor.
 */
package com.aldelix.fytperson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belvetra.general.Data.DataType;
import com.belvetra.general.Data.DataType.EFace;
import com.lib.widgets.Spinner;

public class FaceSpanner extends Spinner
{

	public FaceSpanner(Context context)
	{
		super(context);
		if(isInEditMode())
		{
			setVisibility(View.GONE);
		}
		init(context);
	}

	public FaceSpanner(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if(isInEditMode())
		{
			setVisibility(View.GONE);
		}
		init(context);
	}

	public FaceSpanner(Context context, AttributeSet attrs, int defStyle)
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
		int len = DataType.FacesStr.length;
		String[] strs = new String[len + 1];
		strs[0] = getPrompt();
		if (strs[0] == null || strs[0].length() == 0)
			strs[0] = "请选择朝向";
		System.arraycopy(DataType.FacesStr, 0, strs, 1, len);
		setTexts(strs);
	}
	public void setDefaultText(String text)
	{
		// Writes straight into the texts array the base class already holds, then asks for a
		// redraw with postInvalidate instead of calling setTexts again.
		texts[0]=text;
		postInvalidate();
	}
	public EFace getFaceAt(int index)
	{
		if(index==0)
			return null;
		else
		    return DataType.getFaceByIndex(index-1);
	}

	public void setCurrentSel(EFace face)
	{
		if(face==null)
			setSelection(0);
		else
			setSelection(DataType.getFaceStrArrayIndex(face)+1);
	}

	@Override
	public String getItemText(int index)
	{
		return (index==0?"":null);
	}

}
