/*
 * Binds the views of a RealEstateActivity layout to its fields by resource id and connects three
 * clickable views to rankClick, mapClick and backClick. Construction does every lookup and sets up
 * every listener. unbind reverses this: it clears the activity's sixteen view fields, then
 * detaches the three listeners. Between the two calls the object holds the activity and the
 * clickable views, and calling unbind twice throws.
 */
package com.aldelix.lib.choose.acitivity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldelix.lib.choose.R;

public class RealEstateActivity_ViewBinding implements Unbinder {
  private RealEstateActivity target;

  /**
   * Clickable views kept only for unbind. backView has no matching activity field.
   */
  private View rankView;
  private View mapView;
  private View backView;

  @UiThread
  public RealEstateActivity_ViewBinding(RealEstateActivity target) {
    // All lookups start at the window's decor view, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealEstateActivity_ViewBinding(final RealEstateActivity target, View source) {
    this.target = target;

    // The tx_rank field and the rankClick handler are both bound to the view with id tx_range,
    // found once and cast to TextView. A missing id or a wrong type throws, with the quoted
    // description in the message.
    View view = Utils.findRequiredView(source, R.id.tx_range, "field 'tx_rank' and method 'rankClick'");
    target.tx_rank = Utils.castView(view, R.id.tx_range, "field 'tx_rank'", TextView.class);
    rankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rankClick();
      }
    });
    // rl_purpose comes from rl_condition, tx_top_price from tx_price and tx_top_location from
    // tx_region. The field name and the id differ, so search by id when editing the layout.
    target.rl_purpose = Utils.findRequiredViewAsType(source, R.id.rl_condition, "field 'rl_purpose'", RelativeLayout.class);
    target.tx_top_prop = Utils.findRequiredViewAsType(source, R.id.tx_top_prop, "field 'tx_top_prop'", TextView.class);
    target.rl_price = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rl_price'", RelativeLayout.class);
    target.tx_top_price = Utils.findRequiredViewAsType(source, R.id.tx_price, "field 'tx_top_price'", TextView.class);
    target.rl_region = Utils.findRequiredViewAsType(source, R.id.rl_region, "field 'rl_region'", RelativeLayout.class);
    target.tx_top_location = Utils.findRequiredViewAsType(source, R.id.tx_region, "field 'tx_top_location'", TextView.class);
    target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    target.tx_more = Utils.findRequiredViewAsType(source, R.id.tx_more, "field 'tx_more'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // mEmptyView is kept as a plain View, so any view type under empty_content is accepted.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_content, "field 'mEmptyView'");
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'mRecycleView'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_btm = Utils.findRequiredViewAsType(source, R.id.ll_btm, "field 'll_btm'", LinearLayout.class);
    target.ll_top_tj = Utils.findRequiredViewAsType(source, R.id.ll_top_tj, "field 'll_top_tj'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tx_map, "field 'tx_map' and method 'mapClick'");
    target.tx_map = Utils.castView(view, R.id.tx_map, "field 'tx_map'", TextView.class);
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapClick();
      }
    });
    // img_back only feeds backClick. It is stored in backView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealEstateActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_rank = null;
    target.rl_purpose = null;
    target.tx_top_prop = null;
    target.rl_price = null;
    target.tx_top_price = null;
    target.rl_region = null;
    target.tx_top_location = null;
    target.rl_more = null;
    target.tx_more = null;
    target.swipeRefreshLayout = null;
    target.mEmptyView = null;
    target.mRecycleView = null;
    target.et_search = null;
    target.ll_btm = null;
    target.ll_top_tj = null;
    target.tx_map = null;

    // The listeners hold the activity through the captured target, so they are detached before the
    // view references are dropped.
    rankView.setOnClickListener(null);
    rankView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
