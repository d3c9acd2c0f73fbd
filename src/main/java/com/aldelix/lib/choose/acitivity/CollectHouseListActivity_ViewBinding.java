/*
 * Looks up the activity's views by id, assigns them to its bound fields and wires the edit and
 * back views to editClick and backClick. Each required lookup fails with an error naming the field
 * or method when the view is missing from the layout.
 */
package com.aldelix.lib.choose.acitivity;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldelix.lib.choose.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CollectHouseListActivity_ViewBinding implements Unbinder {
    public CollectHouseListActivity_ViewBinding(final CollectHouseListActivity target, View source) {
        View view;
        // The view found here is used both as the tx_edit field and as the target of the editClick
        // handler.
        view = Utils.findRequiredView(source, R.id.tx_edit, "field 'tx_edit' and method 'editClick'");
        target.tx_edit = Utils.castView(view, R.id.tx_edit, "field 'tx_edit'", TextView.class);
        // DebouncingOnClickListener drops a click that comes right after another, so a fast double
        // tap runs editClick only once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.editClick();
            }
        });
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.empty_content, "field 'mEmptyView'");
        target.mEmptyView = view;
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'mRecycleView'", SwipeMenuRecyclerView.class);
        // img_back gets a click handler but no field.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'backClick'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
