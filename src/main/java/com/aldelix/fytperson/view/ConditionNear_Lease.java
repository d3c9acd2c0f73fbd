/*
 * Rental nearby panel with a distance picker on the left, a price picker in the middle and the
 * rental more-conditions picker on the right, each given the zone's handler. Only the middle and
 * right pickers are stored, and their getters return null until the matching onCreate method has
 * run.
 */
package com.aldelix.fytperson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 列表页面，租房中的附近选择
 */
public class ConditionNear_Lease extends ConditionZone {

    private PopPrice price;
    private PopLease_Right popLease_Right;


    public ConditionNear_Lease(Context context) {
        super(context);
    }

    public ConditionNear_Lease(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateLeftView() {
        // Built from the context and returned as the slot view itself. No reference to it is kept.
        PopDistance popDistance = new PopDistance(getContext());
        popDistance.setHandler(handler);
        return popDistance;
    }


    @Override
    protected void showLeftView() {
    }

    @Override
    protected View onCreateMiddleView() {
        price = new PopPrice();
        price.setHandler(handler);
        return price.popPrice;
    }

    @Override
    protected View onCreateRightView() {
        popLease_Right = new PopLease_Right();
        popLease_Right.sethandler(handler);
        return popLease_Right.popMoreCondition_Lease;
    }


    public PopPrice getPrice() {
        return price;
    }


    public PopLease_Right getPopLease_Right() {
        return popLease_Right;
    }

}
