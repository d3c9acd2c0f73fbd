/*
 * Binds ManagerDefaultFragment's view with ButterKnife. The constructor finds the view with id
 * manager_default_tx_add and forwards debounced clicks to target.addHouse. Unbind removes the
 * listener and drops both references.
 */
package com.manager.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.manager.R;

public class ManagerDefaultFragment_ViewBinding<T extends ManagerDefaultFragment> implements Unbinder {
  protected T target;

  private View addView;

  @UiThread
  public ManagerDefaultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source; the string names the bound method
    // in that error.
    addView = Utils.findRequiredView(source, R.id.manager_default_tx_add, "method 'addHouse'");
    addView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addHouse();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a second call fails instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    addView.setOnClickListener(null);
    addView = null;

    target = null;
  }
}
