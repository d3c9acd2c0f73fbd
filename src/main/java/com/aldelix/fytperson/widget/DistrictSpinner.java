/*
 * Keeps district titles in the base spinner's texts and their codes in a parallel array, so entry
 * i of one matches entry i of the other. Nothing is loaded at construction and no prompt entry is
 * added; setItems must run before any lookup returns data. Callers can then select by code, read a
 * code or a title/code pair by position, or get the pair for the current selection by matching its
 * title.
 */
package com.aldelix.fytperson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lib.widgets.Spinner;

public class DistrictSpinner extends Spinner
{
	private String[] codes=null;
	
	
	
	public DistrictSpinner(Context context)
	{
		super(context);
	}
	public DistrictSpinner(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public DistrictSpinner(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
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
	public void setItems(String[] text, String[] codes)
	{
		this.codes = codes;
		super.setTexts(text);
	}
	
	public void setItem(int pos,String item,String codeOfItem)
	{
		// Only texts is checked; codes is written at the same position, so both arrays need more
		// than pos entries.
		if(texts == null)
			return;
		int size = texts.length;
		if(pos<0||pos>=size)
			return;
		texts[pos]=item;
		codes[pos]=codeOfItem;
		if(adapter!=null)
			adapter.notifyDataSetChanged();
	}
	public String getCodeAt(int pos)
	{
		if(codes==null)
			return null;
		int size = codes.length;
		if(pos<0||pos>=size)
			return null;
		return codes[pos];
	}
	public void setSelectionByCode(String code)
	{
		if(code==null||codes==null)
			return;
		int size = codes.length;
		// The first matching code wins when codes repeat; null entries are skipped and an
		// unmatched code leaves the selection unchanged.
		for(int i=0;i<size;i++)
		{
			if(codes[i]==null)
				continue;
			if(codes[i].equals(code))
			{
				setSelection(i);
				return;
			}
		}
	}
	@Override
	public String getItemText(int index)
	{
		return (index==0?"":null);
	}
	/**
	 * 在fyt ui中，以 data[0] 表示 文字显示，以data[1] 表示区域代码
	 * @param index 在texts和codes的index
	 * @return data[0]=title,data[1]=code
	 * 
	 */
	public String[] getDistrictInfoAt(int index)
	{
		if(texts==null||codes==null)
			return null;
		int size = codes.length;
		if(index<0||index>=size)
			return null;
		return new String[]{texts[index],codes[index]};
	}
	/**
	 * 获取当前选择的 data
	 */
	public String[] getDistrictInfo()
	{
		String title = getCurrentText();
		if(title!=null)
		{
			int size = texts.length;
			// Matches by title, so with duplicate titles the first one's code is returned.
			for(int i=0;i<size;i++)
			{
				if(texts[i].equals(title))
				{
					return getDistrictInfoAt(i);
				}
			}
		}
		return null;
	}
	public String[][] getData()
	{
		String[][] result=new String[][]{texts,codes};
		return  result;
	}
}
