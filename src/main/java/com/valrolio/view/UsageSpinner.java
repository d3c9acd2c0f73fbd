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
        setTexts(new String[]{"住宅","商铺","办公","普通公寓","酒店式公寓","商住","旅馆","车库","厂房库房","车位","其他"});
    }

    /**
     * Same code mapping as RentSpinner; with these labels, codes 22 and 21 select 商铺 and 办公.
     */
    public void setSelectionByPropCode(int propCode) {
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
            default:
                break;
        }
        setSelection(pos);
    }
}
