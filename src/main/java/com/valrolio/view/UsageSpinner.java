/*
 * Spinner with eleven fixed usage-type labels that a numeric property code can preselect.
 */
package com.valrolio.view;

import android.content.Context;
import android.util.AttributeSet;

public class UsageSpinner extends Spinner {
    public UsageSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initItems(context);
    }

    public UsageSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initItems(context);
    }


    private void initItems(Context context) {
        // This array's order fixes the positions that setSelectionByPropCode targets, so inserting
        // or reordering labels shifts the row for every code.
        setTexts(new String[]{"住宅","商铺","办公","普通公寓","酒店式公寓","商住","旅馆","车库","厂房库房","车位","其他"});
    }

    /**
     * Codes 11, 22, 21, 12, 16, 13, 14, 15, 31, 41 and 99 select the rows in list order; any other
     * code selects position 0.
     */
    public void setSelectionByPropCode(int propCode) {
        // Code 16 gives position 4, the fifth label; a code outside the list, such as 50, gives 0,
        // the first label.
        int pos=0;
        switch (propCode) {

            case 11:
                pos=0;
                break;
            case 22:
                pos=1;
                break;
            case 21:
                pos=2;
                break;
            case 12:
                pos=3;
                break;
            case 16:
                pos=4;
                break;
            case 13:
                pos=5;
                break;
            case 14:
                pos=6;
                break;
            case 15:
                pos=7;
                break;
            case 31:
                pos=8;
                break;
            case 41:
                pos=9;
                break;
            case 99:
                pos=10;
                break;
            default:
                break;
        }
        // The base setSelection also copies the chosen label into the text the spinner draws.
        setSelection(pos);
    }
}
