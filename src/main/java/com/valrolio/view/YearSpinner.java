/*
 * Spinner listing a fixed label and then years counting down from the current year to 1901, with a
 * lookup from a year to its row.
 */
package com.valrolio.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

public class YearSpinner extends Spinner {
    private short maxYear=0;
    private short minYear=0;

    public YearSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(isInEditMode())
        {
            setVisibility(GONE);
        }
        initYears(context);
    }

    public YearSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if(isInEditMode())
        {
            setVisibility(GONE);
        }
        initYears(context);
    }


    private void initYears(Context context) {

        Calendar date=Calendar.getInstance();
        setYearRange(date.get(Calendar.YEAR), 1901);

    }

    public void setYearRange(int maxYear,int minYear)
    {
        // One slot for the label plus maxYear - minYear + 1 years, so 1910 down to 1901 gives 11
        // slots.
        String[] years = new String[maxYear - minYear + 2];
        years[0] = "请选择";
        int y = maxYear;
        int i = 1;
        while (y >= minYear) {
            years[i] = String.format("%d年", y);
            y--;
            i++;
        }
        this.maxYear =(short) maxYear;
        this.minYear =(short) minYear;
        // Calls super.setTexts directly because this class's setTexts override discards its
        // argument.
        super.setTexts(years);
    }
    public void setSelectionYear(int year)
    {
        int pos=0;
        if(year>maxYear||year<minYear)pos=0;
        else
        {
            // Years descend from position 1, so with maxYear 1910, year 1905 sits at 1910 - 1905 +
            // 1 = 6.
            pos=maxYear-year+1;
        }
        setSelection(pos);
    }



    @Override
    public void setTexts(String[] texts) {
        // the items are always the year range; other texts are ignored
    }
}
