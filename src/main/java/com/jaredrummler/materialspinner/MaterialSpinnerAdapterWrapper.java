package com.jaredrummler.materialspinner;

import android.content.Context;
import android.widget.ListAdapter;

/**
 * Same skipping of the selected item as the list variant, reading through another ListAdapter.
 */
final class MaterialSpinnerAdapterWrapper extends MaterialSpinnerBaseAdapter {

    private final ListAdapter listAdapter;

    public MaterialSpinnerAdapterWrapper(Context context, ListAdapter adapter) {
        super(context);
        // Every read goes through the wrapped adapter, so its changes show here at once.
        this.listAdapter = adapter;
    }

    @Override public Object get(int position) {
        return listAdapter.getItem(position);
    }

    // The selected entry is not counted.
    @Override public int getCount() {
        // An empty wrapped adapter gives a count of -1.
        return listAdapter.getCount() - 1;
    }

    // Positions at or after the selected one are shifted by one to skip it.
    @Override public Object getItem(int position) {
        if (position >= getSelectedIndex()) {
            // Example: with item 2 selected, position 2 reads the wrapped item at 3.
            return listAdapter.getItem(position + 1);
        }
        // Positions before the selection read unchanged: with item 2 selected, position 1 reads
        // item 1.
        return listAdapter.getItem(position);
    }

}
