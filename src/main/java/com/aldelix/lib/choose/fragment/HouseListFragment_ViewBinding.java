/*
 * Binds the fragment's list view: the constructor finds the view with id rcl inside source, checks
 * that it is a RecyclerView, and stores it in target.mRecycleView, throwing when the view is
 * missing or of another type.
 */
package com.aldelix.lib.choose.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldelix.lib.choose.R;

public class HouseListFragment_ViewBinding implements Unbinder {
  public HouseListFragment_ViewBinding(HouseListFragment target, View source) {
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
