/*
 * Binds views of a QuotesDetailView layout to the target's fields by id and wires the
 * question-mark view's click to qMarkClick; unbind undoes both. The constructor runs on the UI
 * thread with the inflated layout as source, and unbind may be called only once.
 */
package com.galnero.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnero.R;

public class QuotesDetailView_ViewBinding<T extends QuotesDetailView> implements Unbinder {
  /**
   * Held so unbind can clear the target's fields; it is set to null at the end of unbind, which is
   * how a second call is detected.
   */
  protected T target;

  /**
   * Kept because the listener sits on the view itself, and unbind must still reach it after the
   * target's field has been cleared.
   */
  private View qMarkView;

  @UiThread
  public QuotesDetailView_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field from its description string when the id is
    // missing from source or the view has another type.
    target.rl_one = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rl_one'", RelativeLayout.class);
    target.srl_center = Utils.findRequiredViewAsType(source, R.id.srl_center, "field 'srl_center'", SwipeRefreshLayout.class);
    target.tx_include_quote_tongbi_pre = Utils.findRequiredViewAsType(source, R.id.tx_include_quote_tongbi_pre, "field 'tx_include_quote_tongbi_pre'", TextView.class);
    target.tx_include_quote_tongbi = Utils.findRequiredViewAsType(source, R.id.tx_include_quote_tongbi, "field 'tx_include_quote_tongbi'", TextView.class);
    target.tx_include_quote_detail_title = Utils.findRequiredViewAsType(source, R.id.tx_include_quote_detail_title, "field 'tx_include_quote_detail_title'", TextView.class);
    target.tx_include_quote_price_pre = Utils.findRequiredViewAsType(source, R.id.tx_include_quote_price_pre, "field 'tx_include_quote_price_pre'", TextView.class);
    target.tx_include_quote_price = Utils.findRequiredViewAsType(source, R.id.tx_include_quote_price, "field 'tx_include_quote_price'", TextView.class);
    target.tx_include_quote_price_unit = Utils.findRequiredViewAsType(source, R.id.tx_include_quote_price_unit, "field 'tx_include_quote_price_unit'", TextView.class);
    target.tx_include_quote_shouzubi = Utils.findRequiredViewAsType(source, R.id.tx_include_quote_shouzubi, "field 'tx_include_quote_shouzubi'", TextView.class);
    target.tv_one_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_one_price_unit, "field 'tv_one_price_unit'", TextView.class);
    target.tv_one_price = Utils.findRequiredViewAsType(source, R.id.tv_one_price, "field 'tv_one_price'", TextView.class);
    // This field is looked up under R.id.tv_price, not under an id of its own name.
    target.tx_include_quote_price_title = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tx_include_quote_price_title'", TextView.class);
    target.tx_include_quote_zaishou_pre = Utils.findRequiredViewAsType(source, R.id.tx_include_quote_zaishou_pre, "field 'tx_include_quote_zaishou_pre'", TextView.class);
    target.tx_include_quote_zaishou = Utils.findRequiredViewAsType(source, R.id.tx_include_quote_zaishou, "field 'tx_include_quote_zaishou'", TextView.class);
    target.lv_include_quote_dstrict = Utils.findRequiredViewAsType(source, R.id.lv_include_quote_dstrict, "field 'lv_include_quote_dstrict'", FixedHeightListView.class);
    target.tx_include_quote_dstrict_title = Utils.findRequiredViewAsType(source, R.id.tx_include_quote_dstrict_title, "field 'tx_include_quote_dstrict_title'", TextView.class);
    // These three are bound as plain View, with no cast.
    target.inlcude_quote_detail_info = Utils.findRequiredView(source, R.id.inlcude_quote_detail_info, "field 'inlcude_quote_detail_info'");
    target.view_district_ranking = Utils.findRequiredView(source, R.id.view_district_ranking, "field 'view_district_ranking'");
    target.ll_inlcude_shouzubi = Utils.findRequiredView(source, R.id.ll_inlcude_shouzubi, "field 'll_inlcude_shouzubi'");
    // One view serves both the tx_quote_q_mark field and the click handler, so it is looked up
    // once and then cast separately.
    View view = Utils.findRequiredView(source, R.id.tx_quote_q_mark, "field 'tx_quote_q_mark' and method 'qMarkClick'");
    target.tx_quote_q_mark = Utils.castView(view, R.id.tx_quote_q_mark, "field 'tx_quote_q_mark'", TextView.class);
    qMarkView = view;
    // The debouncing listener ignores clicks that follow one another in quick succession, so
    // qMarkClick runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qMarkClick();
      }
    });
    target.tx_include_quote_shouzubi_pre = Utils.findRequiredViewAsType(source, R.id.tx_include_quote_shouzubi_pre, "field 'tx_include_quote_shouzubi_pre'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_one = null;
    target.srl_center = null;
    target.tx_include_quote_tongbi_pre = null;
    target.tx_include_quote_tongbi = null;
    target.tx_include_quote_detail_title = null;
    target.tx_include_quote_price_pre = null;
    target.tx_include_quote_price = null;
    target.tx_include_quote_price_unit = null;
    target.tx_include_quote_shouzubi = null;
    target.tv_one_price_unit = null;
    target.tv_one_price = null;
    target.tx_include_quote_price_title = null;
    target.tx_include_quote_zaishou_pre = null;
    target.tx_include_quote_zaishou = null;
    target.lv_include_quote_dstrict = null;
    target.tx_include_quote_dstrict_title = null;
    target.inlcude_quote_detail_info = null;
    target.view_district_ranking = null;
    target.ll_inlcude_shouzubi = null;
    target.tx_quote_q_mark = null;
    target.tx_include_quote_shouzubi_pre = null;

    // Removing the listener stops later clicks from calling qMarkClick on a released target.
    qMarkView.setOnClickListener(null);
    qMarkView = null;

    this.target = null;
  }
}
