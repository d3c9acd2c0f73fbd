/*
 * Connects TestActivity's three buttons to jump1, jump2 and jump3. The constructor finds each
 * required view by id in source and gives it a DebouncingOnClickListener that calls the target
 * method. The views are kept in fields so that unbind can remove their listeners and drop every
 * reference, target included.
 */
package com.manager.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.manager.R;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  protected T target;

  private View view2131492898;

  private View view2131492899;

  private View view2131492900;

  @UiThread
  public TestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if btn1 is not in source.
    view = Utils.findRequiredView(source, R.id.btn1, "method 'jump1'");
    view2131492898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jump1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'jump2'");
    view2131492899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jump2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "method 'jump3'");
    view2131492900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jump3();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of touching the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131492898.setOnClickListener(null);
    view2131492898 = null;
    view2131492899.setOnClickListener(null);
    view2131492899 = null;
    view2131492900.setOnClickListener(null);
    view2131492900 = null;

    this.target = null;
  }
}
