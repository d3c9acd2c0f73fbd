/*
 * Nearby panel: the left slot is a distance picker that is itself a view, the middle holds a price
 * picker and the right a more-conditions picker, all sharing the zone's handler. The price and
 * more-conditions pickers are exposed as public fields instead of through getters.
 */
package com.aldelix.fytperson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 附近面板_存储_用来做固定的条件筛选面板
 */
public class ConditionNear extends ConditionZone {


    public PopPrice price;
    public PopMoreCondition moreCondition;


    public ConditionNear(Context context) {
        super(context);
    }

    @Override
    protected View onCreateLeftView() {
        // The distance picker is returned as the slot view and is not kept in a field, so nothing
        // here exposes it afterwards.
        PopDistance popDistance = new PopDistance(getContext());
        popDistance.setHandler(handler);
        return popDistance;
    }


    public ConditionNear(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        moreCondition = new PopMoreCondition();
        moreCondition.sethandler(handler);
        return moreCondition.popMoreCondition;
    }

}
