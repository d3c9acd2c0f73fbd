/*
 * A ConditionZone variant that labels its left button and fills its three slots with an area
 * picker, a price picker and a more-conditions picker. Each picker is handed the zone's handler.
 * The getters return null until the matching onCreate method has built the picker.
 */
package com.aldelix.fytperson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ConditionDistrict extends ConditionZone {
    private PopArea area;
    private PopPrice price;
    private PopMoreCondition moreCondition;

    public ConditionDistrict(Context context) {
        super(context);
        // Set after super returns, so btnLeft must already exist once the ConditionZone
        // constructor finishes.
        btnLeft.setText("区域");
    }

    public ConditionDistrict(Context context, AttributeSet attrs) {
        super(context, attrs);
        btnLeft.setText("区域");
    }

    @Override
    protected View onCreateLeftView() {
        area = new PopArea();
        area.setHandler(handler);
        return area.popArea;
    }

    public PopPrice getPrice() {
        return price;
    }

    public PopMoreCondition getMoreCondition() {
        return moreCondition;
    }

    public PopArea getArea() {
        return area;
    }

    @Override
    protected void showLeftView() {
        area.show();
    }

    @Override
    protected View onCreateMiddleView() {
        price = new PopPrice();
        price.setHandler(handler);
        return price.popPrice;
    }

    @Override
    protected View onCreateRightView() {
        moreCondition = new PopMoreCondition();
        moreCondition.sethandler(handler);
        return moreCondition.popMoreCondition;
    }


}
