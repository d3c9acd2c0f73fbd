// Replacement in stubs/ for AndroidSwipeLayout's SwipeItemMangerImpl, the base of the local
// SwipeItemAdapterMangerImpl (not the real library). It remembers which rows are open and re-applies
// that state to recycled SwipeLayouts when they lay out.
package com.daimajia.swipe.implments;

import android.widget.BaseAdapter;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

/**
 * Lacks the library's closeItem, isOpen and getOpenItems; only the methods below exist.
 */
public class SwipeItemMangerImpl {

    private final BaseAdapter adapter;
    private Attributes.Mode mode = Attributes.Mode.Single;
    private final Set<Integer> openPositions = new HashSet<>();
    /** Every SwipeLayout bound so far. */
    protected final Set<SwipeLayout> mShownLayouts = new HashSet<>();

    public SwipeItemMangerImpl(BaseAdapter adapter) {
        if (!(adapter instanceof SwipeAdapterInterface)) {
            throw new IllegalArgumentException("adapter should implement the SwipeAdapterInterface");
        }
        this.adapter = adapter;
    }

    /** The SwipeLayout view id of the row at this position. */
    public int getSwipeLayoutId(int position) {
        return ((SwipeAdapterInterface) adapter).getSwipeLayoutResourceId(position);
    }

    /** Closes every row. */
    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout layout : mShownLayouts) {
            layout.close();
        }
    }

    /** Opens the row at this position (in Single mode, closing the others). */
    public void openItem(int position) {
        if (mode == Attributes.Mode.Single) {
            openPositions.clear();
        }
        openPositions.add(position);
        adapter.notifyDataSetChanged();
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        openPositions.clear();
        mShownLayouts.clear();
    }

    /** Tracks a row's open state as the user swipes it. */
    class SwipeMemory extends SimpleSwipeListener {
        private int position;

        SwipeMemory(int position) {
            this.position = position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Single) {
                for (SwipeLayout other : mShownLayouts) {
                    if (other != layout) {
                        other.close();
                    }
                }
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Single) {
                openPositions.clear();
            }
            openPositions.add(position);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            openPositions.remove(position);
        }
    }

    /** Re-applies the remembered state when a (possibly recycled) row lays out. */
    class OnLayoutListener implements SwipeLayout.OnLayout {
        private int position;

        OnLayoutListener(int position) {
            this.position = position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onLayout(SwipeLayout layout) {
            if (openPositions.contains(position)) {
                layout.open();
            } else {
                layout.close();
            }
        }
    }

    /** Tag kept on each SwipeLayout: its listeners and current position. */
    static class ValueBox {
        OnLayoutListener onLayoutListener;
        SwipeMemory swipeMemory;
        int position;

        ValueBox(int position, OnLayoutListener onLayoutListener, SwipeMemory swipeMemory) {
            this.position = position;
            this.onLayoutListener = onLayoutListener;
            this.swipeMemory = swipeMemory;
        }
    }
}
