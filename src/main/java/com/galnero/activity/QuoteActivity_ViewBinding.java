/*
 * Binds QuoteActivity's annotated fields to views under a given root, routes taps on the back
 * image to backClick, and undoes all of it in unbind. Each lookup fails with the quoted field or
 * method name when the id is missing or the view has the wrong type.
 */
package com.galnero.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnero.R;
import com.galnero.view.FixedTabsView;

public class QuoteActivity_ViewBinding<T extends QuoteActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View viewImgBack;

  @UiThread
  public QuoteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.mFixedTabs = Utils.findRequiredViewAsType(source, R.id.fixedtabs, "field 'mFixedTabs'", FixedTabsView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'backClick'");
    viewImgBack = view;
    // The debouncing listener drops taps that arrive before an earlier one has been handled, so
    // backClick does not run twice for one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.mFixedTabs = null;
    target.mViewPager = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    // Clearing target makes a second unbind throw at the check above.
    this.target = null;
  }
}
