package com.jaredrummler.materialspinner;

import android.content.Context;

import java.util.List;

/**
 * Wraps a list whose entries include the selection, so the list must hold at least one element or
 * getCount goes negative.
 */
public class MaterialSpinnerAdapter<T> extends MaterialSpinnerBaseAdapter {

    private final List<T> items;

    public MaterialSpinnerAdapter(Context context, List<T> items) {
        super(context);
        // The list is kept, not copied, so later changes to it show in the dropdown.
        this.items = items;
    }

    /**
     * This takes a raw index, so it can return the selected entry.
     */
    @Override public T get(int position) {
        return items.get(position);
    }

    // The selected entry is not counted.
    @Override public int getCount() {
        return items.size() - 1;
    }

    // Positions at or after the selected one are shifted by one to skip it.
    @Override public T getItem(int position) {
        // With item 1 of 3 selected, positions 0 and 1 read list indexes 0 and 2.
        if (position >= getSelectedIndex()) {
            // Example: with item 0 selected, position 0 reads list index 1.
            return items.get(position + 1);
        }
        return items.get(position);
    }

}
