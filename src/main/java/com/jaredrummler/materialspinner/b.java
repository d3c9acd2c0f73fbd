package com.jaredrummler.materialspinner;

import android.content.Context;
import android.widget.ListAdapter;

/**
 * Same hint-skipping scheme as the list variant, reading through another ListAdapter.
 */
final class b extends c {

    private final ListAdapter d;

    public b(Context context, ListAdapter adapter) {
        super(context);
        this.d = adapter;
    }

    @Override public Object a(int position) {
        return d.getItem(position);
    }

    // The hint entry is not counted.
    @Override public int getCount() {
        return d.getCount() - 1;
    }

    // Positions at or after the hint are shifted by one to skip it.
    @Override public Object getItem(int position) {
        if (position >= b()) {
            // Example: with the hint at 2, position 2 reads the wrapped item at 3.
            return d.getItem(position + 1);
        }
        return d.getItem(position);
    }

}
