// Replacement in stubs/ for shizhefei ViewPagerIndicator's FixedIndicatorView (not the real library).
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/** Tabs of equal width in one row; the scroll bar is drawn under the selected tab. */
public class FixedIndicatorView extends LinearLayout implements Indicator {
    private IndicatorAdapter adapter;
    private ScrollBar scrollBar;
    private OnTransitionListener transitionListener;
    private OnItemSelectedListener itemSelectedListener;
    private int current = -1;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getView(i, null, this);
            final int position = i;
            tab.setOnClickListener(v -> setCurrentItem(position, true));
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.gravity = Gravity.CENTER;
            addView(tab, lp);
        }
        int select = current < 0 ? 0 : Math.min(current, adapter.getCount() - 1);
        current = -1;
        if (adapter.getCount() > 0) {
            setCurrentItem(select, false);
        }
    }

    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    /**
     * The anim flag is ignored, so the bar jumps straight to the tab, where the library animates
     * the move.
     */
    @Override
    public void setCurrentItem(int item, boolean anim) {
        if (item < 0 || item >= getChildCount()) {
            current = item;
            return;
        }
        int previous = current;
        current = item;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == item);
            if (transitionListener != null) {
                // Only the percents 0 and 1 reach the listener here; the library also reports
                // fractions while a page is being dragged.
                transitionListener.onTransition(tab, i, i == item ? 1f : 0f);
            }
        }
        invalidate();
        if (previous != item && itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(getChildAt(item), item, previous);
        }
    }

    @Override
    public int getCurrentItem() {
        return current;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.transitionListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            listener.onTransition(getChildAt(i), i, i == current ? 1f : 0f);
        }
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar == null || current < 0 || current >= getChildCount()) {
            return;
        }
        View tab = getChildAt(current);
        int barWidth = scrollBar.getWidth(tab.getWidth());
        int barHeight = scrollBar.getHeight(tab.getHeight());
        int left = tab.getLeft() + (tab.getWidth() - barWidth) / 2;
        int top = scrollBar.getGravity() == ScrollBar.Gravity.TOP ? 0 : getHeight() - barHeight;
        canvas.save();
        canvas.translate(left, top);
        scrollBar.draw(canvas, barWidth, barHeight);
        canvas.restore();
    }
}
