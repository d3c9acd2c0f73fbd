/*
 * Attaches HouseListNewActivity's four order TextViews, its SwipeRefreshLayout, its empty view and
 * its RecyclerView to their fields through required lookups in the inflated root, then wires the
 * back arrow to back(). The constructor must run after that layout is set. unbind() is empty, so
 * the fields stay set.
 */
package com.aldelix.lib.choose.acitivity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldelix.lib.choose.R;

/**
 * Provides routines to bind Butterknife view fields.
 */
public class HouseListNewActivity_ViewBinding implements Unbinder {
    public HouseListNewActivity_ViewBinding(final HouseListNewActivity target,
                                            View source) {
        View view;

        target.tv_default_order = Utils.findRequiredViewAsType(source,
                R.id.tv_default_order, "field 'tv_default_order'", TextView.class);
        target.tv_total_price_order = Utils.findRequiredViewAsType(source,
                R.id.tv_total_price_order, "field 'tv_total_price_order'", TextView.class);
        target.tv_price_order = Utils.findRequiredViewAsType(source,
                R.id.tv_price_order, "field 'tv_price_order'", TextView.class);
        target.tv_mianji_order = Utils.findRequiredViewAsType(source,
                R.id.tv_mianji_order, "field 'tv_mianji_order'", TextView.class);
        // swipeRefreshLayout is found under the id swipe rather than its own name, so renaming the
        // field leaves the lookup unchanged.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

        // mEmptyView takes whatever view carries empty_content, while mRecycleView must be a
        // RecyclerView or Utils throws.
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_content, "field 'mEmptyView'");
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl,
                "field 'mRecycleView'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        // Debounced, so a quick repeat tap calls back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.back();
            }
        });


    }

    @Override
    public void unbind() {

    }
}
