/*
 * Wires the views of EarlyWarningSetActivity's layout into the activity and routes their clicks to
 * its handler methods. The constructor finds each view in source by id and stores it in a field of
 * target. For six of the views it also installs a click listener that calls a target method, and
 * keeps those six views in this object's own fields. unbind reverses all of this and may run only
 * once, because it clears target last and throws when target is already null.
 */
package com.manager.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.manager.R;
import com.suke.widget.SwitchButton;

public class EarlyWarningSetActivity_ViewBinding<T extends EarlyWarningSetActivity> implements Unbinder {
  /**
   * The activity whose fields get filled in; unbind sets it to null, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * This field and the five below hold the clickable views only so that unbind can remove their
   * listeners later.
   */
  private View viewRlSellFanwei;

  private View viewRlRentFanwei;

  private View viewIvBack;

  private View viewTxWheelConfirm;

  private View viewWheelBlank;

  private View viewLlBtm;

  /**
   * Must run on the UI thread because it touches views and sets listeners; source is the root view
   * in which every id is searched.
   */
  @UiThread
  public EarlyWarningSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every view that gets a listener, so each must be copied into its own
    // field before the next lookup overwrites it.
    View view;
    // If the id is absent from the layout, the lookup fails with an exception whose message
    // includes this description, so a layout that drops the view fails as soon as the binding is
    // built.
    view = Utils.findRequiredView(source, R.id.rl_sell_fanwei, "field 'rl_sell_fanwei' and method 'showSellRange'");
    // The cast also checks the type, so the layout element must be a RelativeLayout.
    target.rl_sell_fanwei = Utils.castView(view, R.id.rl_sell_fanwei, "field 'rl_sell_fanwei'", RelativeLayout.class);
    viewRlSellFanwei = view;
    // The debouncing listener drops rapid repeated taps before calling doClick, so one double tap
    // does not run showSellRange twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSellRange();
      }
    });
    // Each lookup here finds the view and checks its type in one step; every target field assigned
    // here must be visible from this class for the assignment to compile.
    target.mTx_Sell = Utils.findRequiredViewAsType(source, R.id.tx_sell, "field 'mTx_Sell'", TextView.class);
    target.mTx_Rent = Utils.findRequiredViewAsType(source, R.id.tx_rent, "field 'mTx_Rent'", TextView.class);
    target.ll_sell_parent = Utils.findRequiredViewAsType(source, R.id.ll_sell_parent, "field 'll_sell_parent'", LinearLayout.class);
    target.toggle_sell_prediction = Utils.findRequiredViewAsType(source, R.id.toggle_sell_prediction, "field 'toggle_sell_prediction'", SwitchButton.class);
    target.toggle_sell_change = Utils.findRequiredViewAsType(source, R.id.toggle_sell_change, "field 'toggle_sell_change'", SwitchButton.class);
    target.div_sell_fanwei = Utils.findRequiredView(source, R.id.div_fanwei, "field 'div_sell_fanwei'");
    target.ll_rent_parent = Utils.findRequiredViewAsType(source, R.id.ll_rent_parent, "field 'll_rent_parent'", LinearLayout.class);
    target.toggle_rent_prediction = Utils.findRequiredViewAsType(source, R.id.toggle_rent_prediction, "field 'toggle_rent_prediction'", SwitchButton.class);
    target.toggle_rent_change = Utils.findRequiredViewAsType(source, R.id.toggle_rent_change, "field 'toggle_rent_change'", SwitchButton.class);
    target.div_rent_fanwei = Utils.findRequiredView(source, R.id.div_fanwei_rent, "field 'div_rent_fanwei'");
    view = Utils.findRequiredView(source, R.id.rl_rent_fanwei, "field 'rl_rent_fanwei' and method 'showRentRange'");
    target.rl_rent_fanwei = Utils.castView(view, R.id.rl_rent_fanwei, "field 'rl_rent_fanwei'", RelativeLayout.class);
    viewRlRentFanwei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRentRange();
      }
    });
    target.rl_wheel_parent = Utils.findRequiredViewAsType(source, R.id.rl_wheel_parent, "field 'rl_wheel_parent'", RelativeLayout.class);
    target.wheel_range1 = Utils.findRequiredViewAsType(source, R.id.wheel_range1, "field 'wheel_range1'", WheelPicker.class);
    target.wheel_range2 = Utils.findRequiredViewAsType(source, R.id.wheel_range2, "field 'wheel_range2'", WheelPicker.class);
    target.tx_wheel_range_1 = Utils.findRequiredViewAsType(source, R.id.tx_wheel_range_1, "field 'tx_wheel_range_1'", TextView.class);
    target.tx_wheel_range_2 = Utils.findRequiredViewAsType(source, R.id.tx_wheel_range_2, "field 'tx_wheel_range_2'", TextView.class);
    target.tx_range_1 = Utils.findRequiredViewAsType(source, R.id.tx_range_1, "field 'tx_range_1'", TextView.class);
    target.tx_range_2 = Utils.findRequiredViewAsType(source, R.id.tx_range_1_rent, "field 'tx_range_2'", TextView.class);
    // The back, confirm, blank and bottom views have no field on the activity; only their click
    // handlers are bound, which is why the description names just a method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_wheel_confirm, "method 'hideWheel'");
    viewTxWheelConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideWheel();
      }
    });
    view = Utils.findRequiredView(source, R.id.wheel_blank, "method 'blankClick'");
    viewWheelBlank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blankClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btm, "method 'btmClick'");
    viewLlBtm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the view fields lets the activity drop its references to the view tree.
    target.rl_sell_fanwei = null;
    target.mTx_Sell = null;
    target.mTx_Rent = null;
    target.ll_sell_parent = null;
    target.toggle_sell_prediction = null;
    target.toggle_sell_change = null;
    target.div_sell_fanwei = null;
    target.ll_rent_parent = null;
    target.toggle_rent_prediction = null;
    target.toggle_rent_change = null;
    target.div_rent_fanwei = null;
    target.rl_rent_fanwei = null;
    target.rl_wheel_parent = null;
    target.wheel_range1 = null;
    target.wheel_range2 = null;
    target.tx_wheel_range_1 = null;
    target.tx_wheel_range_2 = null;
    target.tx_range_1 = null;
    target.tx_range_2 = null;

    // Listeners are removed before the fields are nulled, since a nulled field could no longer
    // reach its view to detach the listener.
    viewRlSellFanwei.setOnClickListener(null);
    viewRlSellFanwei = null;
    viewRlRentFanwei.setOnClickListener(null);
    viewRlRentFanwei = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTxWheelConfirm.setOnClickListener(null);
    viewTxWheelConfirm = null;
    viewWheelBlank.setOnClickListener(null);
    viewWheelBlank = null;
    viewLlBtm.setOnClickListener(null);
    viewLlBtm = null;

    // Cleared last so that a second unbind call hits the check at the top.
    this.target = null;
  }
}
