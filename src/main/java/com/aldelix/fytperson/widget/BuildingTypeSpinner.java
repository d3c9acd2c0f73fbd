/*
 * Fills a spinner with building-type labels from DataType, placing a prompt at position 0, and
 * maps a chosen position back to an EBuildingType. Calling initBieShu after construction swaps in
 * the alternate label list and raises a flag so getBuildTypeAt uses the matching lookup; init
 * clears the flag again.
 */
package com.aldelix.fytperson.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.belvetra.general.Data.DataType;
import com.belvetra.general.Data.DataType.EBuildingType;
import com.lib.widgets.Spinner;

public class BuildingTypeSpinner extends Spinner
{
	/**
	 * Must match the label list last given to setTexts, otherwise positions are mapped through the
	 * wrong DataType lookup.
	 */
	private boolean isBieshu=false;
	public BuildingTypeSpinner(Context context)
	{
		super(context);
		init(context);
	}
	public BuildingTypeSpinner(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public BuildingTypeSpinner(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}
	public void init(Context context)
	{
		isBieshu=false;
		int len = DataType.builddingTypeStr.length;
		String[] strs = new String[len+1];
		strs[0]=getPrompt();
		if(strs[0]==null||strs[0].length()==0)
			strs[0]="请选择建筑类型";
		System.arraycopy(DataType.builddingTypeStr, 0, strs, 1, len);
		setTexts(strs);
	}
	public void  initBieShu(Context context)
	{
		isBieshu=true;
		int len = DataType.builddingTypeStrbieshu.length;
		String[] strs = new String[len+1];
		strs[0]=getPrompt();
		if(strs[0]==null||strs[0].length()==0)
			strs[0]="请选择建筑类型";
		System.arraycopy(DataType.builddingTypeStrbieshu, 0, strs, 1, len);
		setTexts(strs);
	}
	

	public EBuildingType getBuildTypeAt(int index)
	{
		// Position 0 is the prompt and yields null; position 3 looks up label index 2.
		if(index==0)
			return null;
		if(isBieshu)
		{
			return DataType.getBuildingTypeByStrIndexbieshu(index-1);
		}
		else
			{
		       return DataType.getBuildingTypeByStrIndex(index-1);
		  }
	}


}
