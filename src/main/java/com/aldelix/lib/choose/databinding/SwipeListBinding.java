/*
 * Abstract binding for a swipe-to-refresh list layout that exposes an empty-state view with a
 * title and a subtitle, and leaves setViewModel to SwipeListBindingImpl.
 */
package com.aldelix.lib.choose.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldelix.lib.choose.viewmodel.ChooseHouseViewModel;

public abstract class SwipeListBinding extends ViewDataBinding {
  public final View emptyView;
  public final TextView emptyTitle;
  public final TextView emptySubtitle;
  protected ChooseHouseViewModel mViewModel;
  /**
   * Only the empty view, title and subtitle are stored; the containers, the list, the refresh
   * layout and the no-data text are taken but not kept.
   */
  protected SwipeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyView, LinearLayout llContent, LinearLayout llNoData, RecyclerView rclAgentFragment,
      SwipeRefreshLayout swipe, TextView emptyTitle, TextView tvNoData, TextView emptySubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.emptyTitle = emptyTitle;
    this.emptySubtitle = emptySubtitle;
  }

  public abstract void setViewModel(ChooseHouseViewModel viewModel);
}
