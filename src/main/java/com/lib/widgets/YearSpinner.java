/*
 * Lists years as labels with a 年 suffix from a newest year down to an oldest, by default the
 * current year down to 1900, and maps between list index and year by subtracting from beginYear.
 */
package com.lib.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

/**
 * 年份选择Spinner
 */
public class YearSpinner extends Spinner {
	private short beginYear=0;
	private short endYear=0;
	public YearSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initData(context);
	}

	public YearSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initData(context);
	}
	
	private void initData(Context context){
		int year=Calendar.getInstance().get(Calendar.YEAR);
		this.setYears(year, 1900);
	}
	
	public void setYears(int beginYear,int endYear){
		// Both ends are inclusive, so 1910 down to 1900 gives 11 entries; beginYear below endYear
		// gives an empty list or, below endYear-1, a negative array size that throws.
		int cnt = beginYear-endYear+1;
		String[] results = new String[cnt];
		int i,j;
		i = beginYear;
		j = 0;
		while(i>=endYear){
			results[j]=String.format("%d年", i);
			i--;
			j++;
		}
		this.beginYear=(short)beginYear;
		this.endYear=(short)endYear;
		super.setTexts(results);
	}
	
	/**
	 * 取得选择的年份
	 * @param selectedIdx 选中项的索引
	 * @return 对应的年份，索引无效时返回-1
	 */
	public int getSelectedYear(int selectedIdx){
		// Index 0 is beginYear, so with beginYear 1910 index 3 is 1907.
		if(selectedIdx<0||selectedIdx>=texts.length){
			return -1;
		}else{
			return beginYear-selectedIdx;
		}
	}

	/**
	 * Outside text lists are ignored; setYears uses super.setTexts directly.
	 */
	@Override
	public void setTexts(String[] texts) {
		
	}
	public void setSelectionYear(int year){
		int idx=0;
		// Years outside the range select index 0, the newest year.
		if(year>beginYear||year<endYear){
			idx=0;
		}else{
			idx=beginYear-year;
		}
		this.setSelection(idx);
	}
}
