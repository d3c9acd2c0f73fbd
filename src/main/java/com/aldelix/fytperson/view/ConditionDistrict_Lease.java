/*
 * Rental version of the area panel. The left slot holds an area picker, the middle a price picker,
 * and the right a rental more-conditions picker. Every picker gets the zone's handler when it is
 * created. Unlike ConditionDistrict, no left label is set here.
 */
package com.aldelix.fytperson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 列表页面，租房条件下的区域选择
 */
public class ConditionDistrict_Lease extends ConditionZone {
    private PopArea area;
    private PopPrice price;
    private PopLease_Right popLease_Right;


    public ConditionDistrict_Lease(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConditionDistrict_Lease(Context context) {
        super(context);
    }

    @Override
    protected View onCreateLeftView() {
        area = new PopArea();
        area.setHandler(handler);
        return area.popArea;
    }


    @Override
    protected View onCreateMiddleView() {
        price = new PopPrice();
        price.setHandler(handler);
        return price.popPrice;
    }

    /**
     * The getters below return null until the matching onCreate method has created its picker.
     */
    @Override
    protected View onCreateRightView() {
        popLease_Right = new PopLease_Right();
        popLease_Right.sethandler(handler);
        return popLease_Right.popMoreCondition_Lease;
    }

    @Override
    protected void showLeftView() {
        area.show();
    }

    public PopArea getArea() {
        return area;
    }

    public PopLease_Right getPopLease_Right() {
        return popLease_Right;
    }

    public PopPrice getPrice() {
        return price;
    }

}
