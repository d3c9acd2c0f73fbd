package com.jaredrummler.materialspinner;

import android.content.Context;

import java.util.List;

/**
 * Wraps a list whose entries include the hint, so the list must hold at least one element or
 * getCount goes negative.
 */
public class a<T> extends c {

    private final List<T> d;

    public a(Context context, List<T> items) {
        super(context);
        this.d = items;
    }

    @Override public T a(int position) {
        return d.get(position);
    }

    // The hint entry is not counted.
    @Override public int getCount() {
        return d.size() - 1;
    }

    // Positions at or after the hint are shifted by one to skip it.
    @Override public T getItem(int position) {
        if (position >= b()) {
            // Example: with the hint at 0, position 0 reads list index 1.
            return d.get(position + 1);
        }
        return d.get(position);
    }

}
