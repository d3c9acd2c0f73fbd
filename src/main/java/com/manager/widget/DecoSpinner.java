/*
 * Lists decoration types from DataType.getDeco after a prompt or fallback entry at position 0. It
 * converts between spinner positions and DataType.EDecoration values by shifting the index by one
 * in each direction, with null standing for position 0. In the layout editor the view hides
 * itself.
 */
package com.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lib.data.DataType;

public class DecoSpinner extends com.lib.widgets.Spinner {

	public DecoSpinner(Context context) {
		super(context);
		if (isInEditMode()){
			setVisibility(GONE);
		}
		init(context);
	}

	public DecoSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()){
			setVisibility(GONE);
		}
		init(context);
	}

	public DecoSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (isInEditMode()){
			setVisibility(GONE);
		}
		init(context);
	}
	
	protected void init(Context context){
		int len = DataType.getDeco().length;    
        String[] data = new String[1 + len];
        // The prompt leads the list; when it is null or empty, a fixed fallback label is used.
        data[0] = getPrompt();
        if(data[0] ==null || data[0].length() == 0)
        {
        	data[0] = "无";
        }
        System.arraycopy(DataType.getDeco(), 0, data, 1, len);
        setTexts(data);       
	}
	
	public void setSelectedItem(DataType.EDecoration deco)
	{
		if(deco == null)
		{
			setSelection(0);
		}else{
			// null selects the leading entry. Otherwise the enum's string index plus one skips
			// that entry, so index 0 selects position 1.
			setSelection(DataType.getDecoStrArrayIndex(deco) + 1);
		}		
	}
	
	public DataType.EDecoration getCurrentSel()
	{
		int pos = getSelectedItemPosition();
		if(pos == 0)
		{
			return null;
		}else{
			// Position 0 gives null; position p looks up index p - 1, so position 2 gives the
			// entry at index 1.
			return DataType.getDecoByStrArrayIndex(pos - 1);
		}
	}
	
	public DataType.EDecoration getItemBySelection(int pos)
	{
	    return pos == 0 ? null : DataType.getDecoByStrArrayIndex(pos - 1);
	}

	@Override
	public View customItemView(int position, View convertView, ViewGroup parent,
			String txt) {
		return null;
	}

	@Override
	public View customDropDownView(int position, View convertView,
			ViewGroup parent, String txt) {
		return null;
	}

	@Override
	public String getItemText(int position) {
		if( position == 0)		{
			return "";
		}else {
		    return null;
		}
	}

}
