/*
 * Abstract binding that exposes a single "more" text view and a view-model slot;
 * AgentFragmentBindingImpl supplies the views found in the inflated layout and implements
 * setViewModel.
 */
package com.aldelix.lib.choose.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldelix.lib.choose.viewmodel.ChooseHouseViewModel;

public abstract class AgentFragmentBinding extends ViewDataBinding {
  public final TextView moreText;
  protected ChooseHouseViewModel mViewModel;
  /**
   * Of the views passed in, only moreText is kept; _localFieldCount tells the base class how many
   * observable slots to reserve.
   */
  protected AgentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View lineMore, LinearLayout llContent, LinearLayout llNoData, RecyclerView rclAgentFragment,
      TextView tvMore, TextView tvNoData, TextView moreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreText = moreText;
  }

  public abstract void setViewModel(ChooseHouseViewModel viewModel);
}
