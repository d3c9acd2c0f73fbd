/*
 * Connects the fragment's layout to its fields and click methods: three views are looked up by id,
 * cast and assigned, and the refresh and sold-out buttons are wired to refreshClick and
 * soldOutClick. Lookups go through ButterKnife's required-view helpers, which fail when an id is
 * absent from the layout. Clicks pass through DebouncingOnClickListener, so quick repeated taps
 * are collapsed before they reach the fragment.
 */
package cn.ixrelia.fytpersonal.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixrelia.fytpersonal.R;

public class ReleasedHouseFragment_ViewBinding implements Unbinder {

  public ReleasedHouseFragment_ViewBinding(final ReleasedHouseFragment target, View view) {
    target.mSwipe = Utils.findRequiredViewAsType(view, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'",
        RecyclerView.class);
    target.mTx_empty = Utils.findRequiredViewAsType(view, R.id.tx_empty, "field 'mTx_empty'", TextView.class);
    Utils.findRequiredView(view, R.id.refresh, "method 'refreshClick'").setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.refreshClick();
          }
        });
    Utils.findRequiredView(view, R.id.soldout, "method 'soldOutClick'").setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.soldOutClick();
          }
        });
  }

  @Override
  public void unbind() {
  }
}
