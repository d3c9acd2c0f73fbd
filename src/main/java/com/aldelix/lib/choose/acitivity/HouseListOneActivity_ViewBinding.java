/*
 * Finds HouseListOneActivity's bound views in the source view, assigns them to its fields, and
 * routes clicks on the edit label and back button to editClick and backClick through debouncing
 * listeners. unbind clears the fields and listeners and can succeed only once.
 */
package com.aldelix.lib.choose.acitivity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldelix.lib.choose.R;

public class HouseListOneActivity_ViewBinding<T extends HouseListOneActivity> implements Unbinder {
	protected T target;

	/**
	 * Kept so unbind can remove the listener from the edit label.
	 */
	private View view2131493944;

	/**
	 * Kept so unbind can remove the listener from the back button.
	 */
	private View view2131493078;

	@UiThread
	public HouseListOneActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Fails when the id is missing from the layout; the message names the field and method
		// that need the view.
		view = Utils.findRequiredView(source, R.id.tx_edit, "field 'tx_edit' and method 'editClick'");
		target.tx_edit = Utils.castView(view, R.id.tx_edit, "field 'tx_edit'", TextView.class);
		view2131493944 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.editClick();
			}
		});
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
		target.mEmptyView = Utils.findRequiredView(source, R.id.empty_content, "field 'mEmptyView'");
		target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'mRecycleView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.img_back, "method 'backClick'");
		view2131493078 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.backClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target is nulled at the end, so a second call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		
		target.tx_edit = null;
		target.swipeRefreshLayout = null;
		target.mEmptyView = null;
		target.mRecycleView = null;

		view2131493944.setOnClickListener(null);
		view2131493944 = null;
		view2131493078.setOnClickListener(null);
		view2131493078 = null;

		this.target = null;
	}
}
