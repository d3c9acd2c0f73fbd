// Replacement in stubs/ for AndroidSwipeLayout's SwipeLayout (not the real library): a FrameLayout
// whose last child (the surface) slides left by the width of its first child (the bottom view).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /**
     * Three callbacks only, unlike AndroidSwipeLayout's SwipeListener, which also declares
     * onStartClose, onUpdate and onHandRelease.
     */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    public interface OnLayout {
        void onLayout(SwipeLayout layout);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final List<OnLayout> onLayoutListeners = new ArrayList<>();
    private final int touchSlop;
    private boolean opened;
    private boolean dragging;
    private float downX;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void addOnLayoutListener(OnLayout listener) {
        onLayoutListeners.add(listener);
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int dragDistance() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    public boolean isOpen() {
        return opened;
    }

    public void open() {
        View surface = surface();
        if (surface != null) {
            // Jumps straight to the open offset and only ever slides left; the library's open()
            // animates by default and supports other drag edges and show modes.
            surface.setTranslationX(-dragDistance());
        }
        if (!opened) {
            opened = true;
            for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                l.onOpen(this);
            }
        }
    }

    public void close() {
        View surface = surface();
        if (surface != null) {
            surface.setTranslationX(0);
        }
        if (opened) {
            opened = false;
            for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                l.onClose(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = surface();
        if (surface != null) {
            surface.setTranslationX(opened ? -dragDistance() : 0);
        }
        for (OnLayout l : new ArrayList<>(onLayoutListeners)) {
            l.onLayout(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startDrag() {
        dragging = true;
        if (!opened) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                l.onStartOpen(this);
            }
        }
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = surface();
        int distance = dragDistance();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag();
                }
                if (dragging && surface != null) {
                    float x = (opened ? -distance : 0) + ev.getX() - downX;
                    surface.setTranslationX(Math.max(-distance, Math.min(0, x)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && surface != null) {
                    dragging = false;
                    if (surface.getTranslationX() < -distance / 2f) {
                        open();
                    } else {
                        close();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
