/*
 * Keeps a codes array parallel to the base Spinner's texts, so each district name has the code at
 * the same position. setItems installs both arrays. Lookups by position return null, rather than
 * throwing, for out-of-range positions or a missing array. setSelectionByCode and getDistrictInfo
 * search linearly and use the first match.
 */
package com.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自定义的行政区Spinner
 */
public class DistrictSpinner extends com.lib.widgets.Spinner{

	public DistrictSpinner(Context context) {
		super(context);
	}

	public DistrictSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DistrictSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * 设置数据
	 * @param names
	 * @param codes
	 */
	public void setItems(String[] names, String[] codes){
		// codes is stored as given and indexed alongside texts, so callers must pass arrays of
		// equal length.
		this.codes = codes;
		super.setTexts(names);
	}
	
	/** 
	 * 设置指定的项目
	 * @param pos			位置
	 * @param name			新的项目名称
	 * @param code			新的项目代码
	 */
	public void setItem(int pos, String name, String code){
		if (texts == null){
			return;
		}
		
		int len = texts.length;
		if (pos >= 0 && pos < len ){
			// Both arrays are edited in place, and the adapter is notified so the list redraws
			// with the new name.
			texts[pos] = name;
			this.codes[pos] = code;
			if (adapter != null){
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * 获取指定位置的区域代码
	 * @param pos
	 * @return
	 */
	public String getCodeAt(int pos){
		if (codes == null){
			return null;
		}
		
		int len = codes.length;
		if (pos >= 0 && pos < len){
			return codes[pos];
		}
		
		return null;
	}
	
	/**
	 * 通过区域代码设置选中的项
	 * @param code
	 */
	public void setSelectionByCode(String code){
		if (code == null || codes == null){
			return;
		}
		
		int len = codes.length;
		// Null codes are skipped. An unknown code leaves the selection unchanged.
		for (int i=0; i<len; i++){
			if (codes[i] == null){
				continue;
			}
			
			if (codes[i].equals(code)){
				setSelection(i);
				return;
			}			
		}
	}
	
	/**
	 * 获取指定位置的区域信息
	 * @param pos			位置
	 * @return				第一个位置是名称，第二个位置是代码
	 */
	public String[] getDistrictInfoAt(int pos){
		if (texts == null || codes == null){
			return null;
		}
		
		int len = codes.length;
		if (pos < 0){
			return null;
		}else if (pos >= len){
			return null;
		}
		
		return new String[]{texts[pos], codes[pos]};
	}
	
	/**
	 * 获取选中项的区域信息
	 * @return				第一个位置是名称，第二个位置是代码
	 */
	public String[] getDistrictInfo(){
		String curName = getCurrentText();
		if (curName == null){
			return null;
		}
		
		int len = texts.length;
		for (int i=0; i<len; i++){
			// The current text is matched by name, so when names repeat, the first position wins.
			if (texts[i].equals(curName)){
				return getDistrictInfoAt(i);
			}
		}
		
		return null;
	}
		
	/**
	 * 获取控件的数据
	 * @return			第一个位置是名称，第二个位置是代码
	 */
	public String[][] getData(){
		// The returned pair holds the live arrays, so changes to them alter this spinner's data.
		return new String[][]{texts, codes};
	}
	
	private String[] codes = null;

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
		if (position == 0)
		{
			return "";
		}else{
			return null;
		}
	}

}
