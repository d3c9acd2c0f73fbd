/*
 * A ScrollView that collapses an expanded StateListener on touch and leaves mostly horizontal
 * drags to its children.
 */
package com.lanlavio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.lorvovia.lib.callback.StateListener;

public class ToggleScrollView extends ScrollView {
    private float sumDx;
    private float sumDy;
    private float lastX;
    private float lastY;

    private StateListener stateListener = null;

    public ToggleScrollView(Context context) {
        super(context);
    }

    public ToggleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When the listener reports expanded, the event only collapses it and is consumed, so neither
     * the scroll view nor its children see it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stateListener != null) {
            if (stateListener.isExpanded()) {
                stateListener.setExpanded(false);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Absolute distances add up from ACTION_DOWN: moves of (8, 3) then (6, 2) give sumDx 14 and
     * sumDy 5. The gesture is then not intercepted and a child can take it; otherwise ScrollView
     * decides as usual.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sumDy = 0;
                sumDx = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                sumDx += Math.abs(x - lastX);
                sumDy += Math.abs(y - lastY);

                lastX = x;
                lastY = y;

                if (sumDx > sumDy) {
                    return false;
                }
            // ACTION_MOVE falls through to here when vertical movement leads, reaching the normal
            // intercept check.
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }
}
