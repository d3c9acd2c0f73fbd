/*
 * Nearby panel that relabels its middle button. The left slot holds a distance picker, and the
 * middle and right slots hold Ha-family pickers, all sharing the zone's handler. The two Ha
 * pickers are stored for the getters, but the distance picker is not. Those getters stay null
 * until the matching onCreate method runs.
 */
package com.aldelix.fytperson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 附近面板_存储_用来做固定的条件筛选面板
 */
public class ConditionNear_ha extends ConditionZone {

    private PopHa_Middle popHa_Middle;

    private PopHa_Right popHa_Right;


    public ConditionNear_ha(Context context) {
        super(context);
        // Set after super returns, so btnMiddle must already exist once the ConditionZone
        // constructor finishes. This label replaces whatever text the button had.
        btnMiddle.setText("楼盘小区");
    }

    public ConditionNear_ha(Context context, AttributeSet attrs) {
        super(context, attrs);
        btnMiddle.setText("楼盘小区");
    }

    @Override
    protected View onCreateLeftView() {
        // Returned directly as the slot view, with no field holding it.
        PopDistance popDistance = new PopDistance(getContext());
        popDistance.setHandler(handler);
        return popDistance;
    }


    @Override
    protected View onCreateMiddleView() {
        popHa_Middle = new PopHa_Middle();
        popHa_Middle.setHandler(handler);
        return popHa_Middle.popHouseType;
    }


    @Override
    protected View onCreateRightView() {
        popHa_Right = new PopHa_Right();
        popHa_Right.setHandler(handler);
        return popHa_Right.popmorecondition_ha;
    }


    public PopHa_Middle getPopHa_Middle() {
        return popHa_Middle;
    }


    public PopHa_Right getPopHa_Right() {
        return popHa_Right;
    }


    @Override
    protected void showLeftView() {

    }

}
