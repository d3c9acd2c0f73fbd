/*
 * A FrameLayout whose touch expands a collapsed StateListener and consumes that event; once the
 * listener reports expanded, touches reach its children normally.
 */
package com.lanlavio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lorvovia.lib.callback.StateListener;

public class ToggleFrameLayout extends FrameLayout {
    private StateListener stateListener = null;

    public ToggleFrameLayout(Context context) {
        super(context);
    }

    public ToggleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With no listener set, every event passes through unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stateListener != null) {
            if (!stateListener.isExpanded()) {
                stateListener.setExpanded(true);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }
}
