/*
 * Binds the child views of a QuotesView layout to the fields of a QuotesView target, using Butter
 * Knife's helpers. The constructor finds each required view under `source` by id and casts it
 * where a type is given. It attaches debounced click listeners that forward to four target
 * methods. It keeps those four views so `unbind` can detach them later. `unbind` nulls every bound
 * field, removes the listeners and clears `target`, so the binding can be undone exactly once.
 */
package com.galnero.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnero.R;

public class QuotesView_ViewBinding<T extends QuotesView> implements Unbinder {
  /**
   * Holds the bound object until `unbind`; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * The four `...ClickView` fields hold only the views that got listeners, so `unbind` can detach
   * them without looking them up again.
   */
  private View cityPriceClickView;

  private View distPriceClickView;

  private View detailClickView;

  private View buchongClickView;

  @UiThread
  public QuotesView_ViewBinding(final T target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is absent from `source` or the view has the wrong
    // type; the quoted text names the field in that error.
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.ll_ha_parent = Utils.findRequiredViewAsType(source, R.id.ll_ha_parent, "field 'll_ha_parent'", LinearLayout.class);
    View view;
    // The view is looked up once and then both cast into the field and given the listener, so the
    // field and the clickable view are the same instance.
    view = Utils.findRequiredView(source, R.id.tx_city_price, "field 'tx_city_price' and method 'cityPriceClick'");
    target.tx_city_price = Utils.castView(view, R.id.tx_city_price, "field 'tx_city_price'", TextView.class);
    cityPriceClickView = view;
    // Butter Knife's debouncing listener drops a rapid repeat click before forwarding to
    // `doClick`, so `cityPriceClick` is not fired twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cityPriceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_dist_price, "field 'tx_dist_price' and method 'distPriceClick'");
    target.tx_dist_price = Utils.castView(view, R.id.tx_dist_price, "field 'tx_dist_price'", TextView.class);
    distPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.distPriceClick();
      }
    });
    target.tx_unit_price = Utils.findRequiredViewAsType(source, R.id.tx_unit_price, "field 'tx_unit_price'", TextView.class);
    target.tx_unit_price_unit = Utils.findRequiredViewAsType(source, R.id.tx_unit_price_unit, "field 'tx_unit_price_unit'", TextView.class);
    target.tx_tongbi = Utils.findRequiredViewAsType(source, R.id.tx_tongbi, "field 'tx_tongbi'", TextView.class);
    target.ll_tongbi = Utils.findRequiredViewAsType(source, R.id.ll_tongbi, "field 'll_tongbi'", LinearLayout.class);
    target.tx_zushoubi = Utils.findRequiredViewAsType(source, R.id.tx_zushoubi, "field 'tx_zushoubi'", TextView.class);
    target.tx_zaishou = Utils.findRequiredViewAsType(source, R.id.tx_zaishou, "field 'tx_zaishou'", TextView.class);
    target.ll_layout_parent = Utils.findRequiredViewAsType(source, R.id.ll_layout_parent, "field 'll_layout_parent'", LinearLayout.class);
    target.tx_zaishou_pre = Utils.findRequiredViewAsType(source, R.id.tx_zaishou_pre, "field 'tx_zaishou_pre'", TextView.class);
    target.tx_unit_price_pre = Utils.findRequiredViewAsType(source, R.id.tx_unit_price_pre, "field 'tx_unit_price_pre'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.lv_layout = Utils.findRequiredViewAsType(source, R.id.lv_layout, "field 'lv_layout'", FixedHeightListView.class);
    target.sclView = Utils.findRequiredViewAsType(source, R.id.sclView, "field 'sclView'", ScrollView.class);
    target.ll_top_info = Utils.findRequiredViewAsType(source, R.id.ll_top_info, "field 'll_top_info'", LinearLayout.class);
    target.tx_tongbi_pre = Utils.findRequiredViewAsType(source, R.id.tx_tongbi_pre, "field 'tx_tongbi_pre'", TextView.class);
    target.tx_zushoubi_pre = Utils.findRequiredViewAsType(source, R.id.tx_zushoubi_pre, "field 'tx_zushoubi_pre'", TextView.class);
    // These three are bound as plain `View` with no cast, so any view type in the layout is
    // accepted for them.
    target.ll_city_dist = Utils.findRequiredView(source, R.id.ll_city_dist, "field 'll_city_dist'");
    target.ll_shouzubi_container = Utils.findRequiredView(source, R.id.ll_shouzubi_container, "field 'll_shouzubi_container'");
    target.mtv = Utils.findRequiredViewAsType(source, R.id.mtv, "field 'mtv'", TextViewGroup.class);
    target.dividerer_ha = Utils.findRequiredView(source, R.id.dividerer_ha, "field 'dividerer_ha'");
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tv_detail' and method 'detailClick'");
    // `tv_detail` gets the raw view with no type check, unlike the `TextView` fields above.
    target.tv_detail = view;
    detailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.detailClick();
      }
    });
    target.tv_ha = Utils.findRequiredViewAsType(source, R.id.tv_ha, "field 'tv_ha'", TextView.class);
    // `tv_buchong_ha` is bound only for its click method; no target field receives it, so `unbind`
    // clears only its listener.
    view = Utils.findRequiredView(source, R.id.tv_buchong_ha, "method 'buchongClick'");
    buchongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buchongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind` fails here, because the first one set `this.target` to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.no_data = null;
    target.ll_ha_parent = null;
    target.tx_city_price = null;
    target.tx_dist_price = null;
    target.tx_unit_price = null;
    target.tx_unit_price_unit = null;
    target.tx_tongbi = null;
    target.ll_tongbi = null;
    target.tx_zushoubi = null;
    target.tx_zaishou = null;
    target.ll_layout_parent = null;
    target.tx_zaishou_pre = null;
    target.tx_unit_price_pre = null;
    target.swipe = null;
    target.lv_layout = null;
    target.sclView = null;
    target.ll_top_info = null;
    target.tx_tongbi_pre = null;
    target.tx_zushoubi_pre = null;
    target.ll_city_dist = null;
    target.ll_shouzubi_container = null;
    target.mtv = null;
    target.dividerer_ha = null;
    target.tv_detail = null;
    target.tv_ha = null;

    // Removing each listener breaks the reference from the view to the anonymous listener, which
    // holds the final `target`.
    cityPriceClickView.setOnClickListener(null);
    cityPriceClickView = null;
    distPriceClickView.setOnClickListener(null);
    distPriceClickView = null;
    detailClickView.setOnClickListener(null);
    detailClickView = null;
    buchongClickView.setOnClickListener(null);
    buchongClickView = null;

    // Cleared last, after every field and listener is released, so the guard above trips on any
    // later call.
    this.target = null;
  }
}
