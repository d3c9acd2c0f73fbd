package com.lib.view;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager of the lists whose adapter data is replaced while a layout is pending:
 * the "inconsistency detected" IndexOutOfBoundsException of such a layout pass is logged
 * instead of crashing the screen.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

	public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		try {
			// Only IndexOutOfBoundsException is caught. That layout pass is abandoned and the rows
			// keep their state until the next layout.
			super.onLayoutChildren(recycler, state);
		} catch (IndexOutOfBoundsException e) {
			Log.e("WrapContentLLM", "layout of changed data", e);
		}
	}
}
