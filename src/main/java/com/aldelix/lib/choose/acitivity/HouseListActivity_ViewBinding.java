/*
 * Looks up the views of a HouseListActivity layout by resource id, stores them in the activity's
 * fields, and connects five clickable views to the activity's handler methods. The constructor
 * does all binding in one pass. unbind undoes it: it nulls the activity's fields, detaches each
 * click listener and drops its own references. Between the two calls the object holds the activity
 * and the five clickable views. unbind must follow construction and may run only once, since a
 * second call throws.
 */
package com.aldelix.lib.choose.acitivity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldelix.lib.choose.R;

public class HouseListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private HouseListActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners. backView, saveView
   * and secondSelectView have no matching activity field.
   */
  private View mapView;
  private View rankView;
  private View backView;
  private View saveView;
  private View secondSelectView;

  @UiThread
  public HouseListActivity_ViewBinding(HouseListActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window. The content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseListActivity_ViewBinding(final HouseListActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field in that error. Some fields use other ids: rl_purpose is found
    // under rl_condition, tx_top_price under tx_price and tx_top_location under tx_region.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rl_purpose = Utils.findRequiredViewAsType(source, R.id.rl_condition, "field 'rl_purpose'", RelativeLayout.class);
    target.rl_price = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rl_price'", RelativeLayout.class);
    target.tx_top_price = Utils.findRequiredViewAsType(source, R.id.tx_price, "field 'tx_top_price'", TextView.class);
    target.rl_region = Utils.findRequiredViewAsType(source, R.id.rl_region, "field 'rl_region'", RelativeLayout.class);
    target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    target.tx_more = Utils.findRequiredViewAsType(source, R.id.tx_more, "field 'tx_more'", TextView.class);
    target.ll_top_tj = Utils.findRequiredViewAsType(source, R.id.ll_top_tj, "field 'll_top_tj'", LinearLayout.class);
    target.ll_btm = Utils.findRequiredViewAsType(source, R.id.ll_btm, "field 'll_btm'", LinearLayout.class);
    // One lookup serves both the tx_map field and mapClick. The view is found once, cast to
    // TextView for the field, and kept in mapView for unbinding.
    View view = Utils.findRequiredView(source, R.id.tx_map, "field 'tx_map' and method 'mapClick'");
    target.tx_map = Utils.castView(view, R.id.tx_map, "field 'tx_map'", TextView.class);
    mapView = view;
    // The click goes through DebouncingOnClickListener, which ignores rapid repeat clicks, before
    // reaching mapClick on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_rank, "field 'tx_rank' and method 'rankClick'");
    target.tx_rank = Utils.castView(view, R.id.tx_rank, "field 'tx_rank'", TextView.class);
    rankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rankClick();
      }
    });
    target.tx_top_location = Utils.findRequiredViewAsType(source, R.id.tx_region, "field 'tx_top_location'", TextView.class);
    target.tx_top_prop = Utils.findRequiredViewAsType(source, R.id.tx_top_prop, "field 'tx_top_prop'", TextView.class);
    // This include is bound as a plain View, so its type is not checked.
    target.include_second_house_list_tj = Utils.findRequiredView(source, R.id.include_second_house_list_tj, "field 'include_second_house_list_tj'");
    target.tx_inlude_second_house_list_tj = Utils.findRequiredViewAsType(source, R.id.tx_inlude_second_house_list_tj, "field 'tx_inlude_second_house_list_tj'", TextView.class);
    // The back, save and select views feed only click handlers, so the description names the
    // method rather than a field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_save, "method 'saveClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_inlude_second_house_list_select, "method 'secondHouseTopSelectClick'");
    secondSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secondHouseTopSelectClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseListActivity target = this.target;
    // The target is copied to a local and then cleared. A second unbind therefore sees null and
    // throws IllegalStateException instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means the activity no longer refers to the layout's views
    // once unbound.
    target.et_search = null;
    target.rl_purpose = null;
    target.rl_price = null;
    target.tx_top_price = null;
    target.rl_region = null;
    target.rl_more = null;
    target.tx_more = null;
    target.ll_top_tj = null;
    target.ll_btm = null;
    target.tx_map = null;
    target.tx_rank = null;
    target.tx_top_location = null;
    target.tx_top_prop = null;
    target.include_second_house_list_tj = null;
    target.tx_inlude_second_house_list_tj = null;

    // Each anonymous listener captures target, so listeners are removed before the references are
    // dropped; otherwise a view would keep the activity reachable.
    mapView.setOnClickListener(null);
    mapView = null;
    rankView.setOnClickListener(null);
    rankView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    secondSelectView.setOnClickListener(null);
    secondSelectView = null;
  }
}
