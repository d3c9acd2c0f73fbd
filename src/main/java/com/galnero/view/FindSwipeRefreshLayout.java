/*
 * Lets a horizontal drag pass to child views instead of starting a pull-to-refresh. Each gesture
 * records its down point. On a move whose horizontal distance exceeds the touch slop and is at
 * least the vertical distance, a flag latches, and every later move in that gesture returns false
 * without further checks. Up, cancel and the next down clear the flag.
 */
package com.galnero.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 横向滑动时不拦截触摸事件，避免与下拉刷新冲突
 */
public class FindSwipeRefreshLayout extends SwipeRefreshLayout {
    private float downY;
    private float downX;
    private boolean horizontalSwipe;

    public FindSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (horizontalSwipe) {
                    return false;
                }
                float dY = (ev.getY() - downY);
                float dX = (ev.getX() - downX);
                // Example: with a slop of 24 px, dX 30 and dY 10 counts as horizontal, while dX 30
                // and dY 40 falls through to super. Equal distances count as horizontal.
                if (Math.abs(dX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(dX) >= Math.abs(dY)) {
                    horizontalSwipe = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                horizontalSwipe = false;
                break;
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                horizontalSwipe = false;
                break;
            case MotionEvent.ACTION_UP:
                horizontalSwipe = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
