/*
 * Offers a descending list of year labels headed by a prompt row and converts between row index
 * and year number. The constructors hide the view in the layout editor and fill the list via
 * setYears from the current calendar year down to 1900. getSelectedYear and setSelectionYear then
 * rely on the beginYear and endYear stored there.
 */
package com.aldelix.fytperson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lib.widgets.Spinner;

import java.util.Calendar;

/**
 * 年份选择spinner
 */
public class YearSpinner extends Spinner{
	private short beginYear;
	private short endYear;	
    public YearSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        beginYear = 0;
        endYear = (short)0;
		if(isInEditMode()) setVisibility(View.GONE);
        initData( context );
    }
    public YearSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        beginYear = 0;
        endYear = (short)0;
		if(isInEditMode()) setVisibility(View.GONE);
        initData( context );
    }
    
    private void initData( Context context ) {
    	int year = Calendar.getInstance().get(Calendar.YEAR);
        setYears( year, 1900);
    }
    /**
     * 设置年份列表(从起始年份倒序到结束年份)
     * @param startYear	起始年份
     * @param endYear	结束年份
     */
    public void setYears(int startYear, int endYear){
    	// Holds one slot per year from startYear down to endYear inclusive, plus the prompt. For
    	// example, startYear 10 and endYear 8 give 4 entries: the prompt, then 10年, 9年 and 8年.
    	int count = (startYear-endYear+2);
        String[] years = new String[count];
        years[0] = "请选择";
        for(int i=startYear, j=1; i>=endYear; i--, j++){
        	years[j] = String.format("%d年",i); 
        }
        this.beginYear = (short)startYear;
        this.endYear = (short)endYear;
        // Calls the superclass directly because the override below ignores its argument.
        super.setTexts(years);
    }
    
    // 年份列表只由setYears设置
    @Override
    public void setTexts(String[] texts){
    	
    }

    /**
     * 根据索引获取年份,未选时返回0
     * @param etNowPrice 索引
     * @return 年份
     */
    public int getSelectedYear( int etNowPrice ){		
		// Index 1 is beginYear and each later index is one year earlier, so index 3 gives
		// beginYear minus 2. Index 0 (the prompt) or an out-of-range index gives 0.
		if( etNowPrice > 0 && etNowPrice < this.texts.length ){
			return ( this.beginYear - etNowPrice +1 );
		}		
		return 0;
	}
    
    /**
     * 设置当前选中的年份.如果该年份在[endYear,beginYear]之外，就当未选
     * @param year
     */
    public void setSelectionYear(int year){
    	int select=0;
    	// Inverts getSelectedYear: beginYear lands on row 1, and a year outside the bounds selects
    	// the prompt row.
    	if(year<=this.beginYear && year>=this.endYear)
    		select = this.beginYear - year +1;
    	
    	setSelection( select );
    }
}
