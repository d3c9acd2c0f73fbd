/*
 * Binds FindFragment's views and clicks to its layout: the constructor looks up each required
 * view, stores the four view fields, and attaches click listeners that forward to the fragment's
 * handlers. unbind reverses this by clearing the fields and listeners, and it may be called only
 * once.
 */
package com.galnero.fragment;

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

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  /**
   * The four view fields keep the clicked views so unbind can remove their listeners after the
   * fragment's own references are cleared.
   */
  private View view2131493158;

  private View view2131493183;

  private View view2131493209;

  private View view2131493195;

  @UiThread
  public FindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFixedTabs = Utils.findRequiredViewAsType(source, R.id.fixedtabs, "field 'mFixedTabs'", FixedTabsView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // tv_pro is looked up once and serves both as a bound field and as the click source for
    // proClick; the other three views are only click sources.
    view = Utils.findRequiredView(source, R.id.tv_pro, "field 'tv_pro' and method 'proClick'");
    target.tv_pro = Utils.castView(view, R.id.tv_pro, "field 'tv_pro'", TextView.class);
    view2131493158 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in the same frame as an accepted
    // one, so a fast double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.proClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_find, "method 'findClick'");
    view2131493183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.findClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_voice, "method 'voiceClick'");
    view2131493209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.voiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_navigation, "method 'navigationClick'");
    view2131493195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFixedTabs = null;
    target.mViewPager = null;
    target.tv_address = null;
    target.tv_pro = null;

    view2131493158.setOnClickListener(null);
    view2131493158 = null;
    view2131493183.setOnClickListener(null);
    view2131493183 = null;
    view2131493209.setOnClickListener(null);
    view2131493209 = null;
    view2131493195.setOnClickListener(null);
    view2131493195 = null;

    this.target = null;
  }
}
