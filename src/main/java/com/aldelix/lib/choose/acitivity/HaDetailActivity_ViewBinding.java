/*
 * Connects HaDetailActivity to its layout. The constructor looks up each required view under
 * source by id, stores it in the matching field of target and, for clickable ones, attaches a
 * listener that calls the named method on target. Every lookup goes through ButterKnife's Utils
 * helpers, which throw IllegalStateException naming the field or method when an id is absent or
 * the view has the wrong class. So the layout searched as source must hold every id listed here.
 * Binding must happen once the content view exists and before any code reads these fields, which
 * stay null until then.
 */
package com.aldelix.lib.choose.acitivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.aldelix.lib.choose.R;
import com.galnero.view.FixedHeightGridView;
import com.lib.view.MyListView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Keeps no fields of its own; every reference it finds is written straight into target, so those
 * fields must be reachable from this package and not final.
 */
public class HaDetailActivity_ViewBinding implements Unbinder {
  /**
   * Lookups run strictly top to bottom. If one id is missing, the exception escapes while target
   * has only the fields bound before it, and the rest stay null.
   */
  public HaDetailActivity_ViewBinding(final HaDetailActivity target, View source) {

    // One local is reused for each id that needs both a field and a listener, so the listener goes
    // on the same instance that was stored in the field.
    View view;
    // The description string only builds the exception message when the id is missing or the cast
    // fails; it is not matched against anything at runtime.
    view = Utils.findRequiredView(source, R.id.btn_detail_photo_collect, "field 'tx_collect' and method 'collectClick'");
    // castView checks the found view against TextView and throws if the layout has another class
    // under this id; a Button passes, since Button extends TextView.
    target.tx_collect = Utils.castView(view, R.id.btn_detail_photo_collect, "field 'tx_collect'", TextView.class);
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the main thread's next message. A second tap on any bound view before then is dropped, so
    // a fast double tap calls collectClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collectClick();
      }
    });

    // findRequiredViewAsType does the lookup and the class check in one call; it is used wherever
    // a view needs a field but no listener.
    target.vp_detail_photo = Utils.findRequiredViewAsType(source, R.id.vp_detail_photo, "field 'vp_detail_photo'",
      ViewPager.class);
    target.tx_detail_photo_page = Utils.findRequiredViewAsType(source, R.id.tx_detail_photo_page, "field 'tx_detail_photo_page'"
      , TextView.class);
    target.img_empty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'img_empty'", ImageView.class);
    target.rl_new_price = Utils.findRequiredViewAsType(source, R.id.rl_new_price, "field 'rl_new_price'", RelativeLayout.class);
    target.rl_sale_price = Utils.findRequiredViewAsType(source, R.id.rl_sale_price, "field 'rl_sale_price'", RelativeLayout.class);
    target.rl_lease_price = Utils.findRequiredViewAsType(source, R.id.rl_lease_price, "field 'rl_lease_price'", RelativeLayout.class);
    target.tv_new_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_new_price_unit, "field 'tv_new_price_unit'"
      , TextView.class);
    target.tv_new_price_no_data = Utils.findRequiredViewAsType(source, R.id.tv_new_price_no_data,
      "field 'tv_new_price_no_data'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    // The field tv_buildYear is filled from id tv_buildyear, and tv_propType from tv_proptype.
    // Field and id differ in case, so renaming either side means changing this line by hand.
    target.tv_buildYear = Utils.findRequiredViewAsType(source, R.id.tv_buildyear, "field 'tv_buildYear'", TextView.class);
    target.tv_propType = Utils.findRequiredViewAsType(source, R.id.tv_proptype, "field 'tv_propType'", TextView.class);
    target.tx_new_hainfo_name = Utils.findRequiredViewAsType(source, R.id.tx_new_hainfo_name, "field 'tx_new_hainfo_name'"
      , TextView.class);
    target.tx_new_hainfo_zaishou = Utils.findRequiredViewAsType(source, R.id.tx_new_hainfo_zaishou,
      "field 'tx_new_hainfo_zaishou'", TextView.class);
    target.tv_new_price_value = Utils.findRequiredViewAsType(source, R.id.tv_new_price_value, "field 'tv_new_price_value'",
      TextView.class);
    target.tv_new_price_date = Utils.findRequiredViewAsType(source, R.id.tv_new_price_date, "field 'tv_new_price_date'",
      TextView.class);
    target.ll_ha_trend = Utils.findRequiredViewAsType(source, R.id.ll_ha_trend, "field 'll_ha_trend'", LinearLayout.class);
    target.include_hainfo = Utils.findRequiredViewAsType(source, R.id.include_hainfo, "field 'include_hainfo'", LinearLayout.class);
    target.ll_ha_huxing = Utils.findRequiredViewAsType(source, R.id.ll_ha_huxing, "field 'll_ha_huxing'", LinearLayout.class);
    target.include_ha_score = Utils.findRequiredViewAsType(source, R.id.include_ha_score, "field 'include_ha_score'",
      LinearLayout.class);
    target.ll_similar = Utils.findRequiredViewAsType(source, R.id.ll_similar, "field 'll_similar'", LinearLayout.class);
    // lv_huxing is filled from id rcl_huxing and checked as RecyclerView, so the activity must
    // declare it as RecyclerView or a supertype, whatever the field name suggests.
    target.lv_huxing = Utils.findRequiredViewAsType(source, R.id.rcl_huxing, "field 'lv_huxing'", RecyclerView.class);
    target.tx_huxing_haname = Utils.findRequiredViewAsType(source, R.id.tx_huxing_haname, "field 'tx_huxing_haname'"
      , TextView.class);
    target.ll_huxing = Utils.findRequiredViewAsType(source, R.id.ll_huxing, "field 'll_huxing'", LinearLayout.class);
    target.tx_lcaotion_haname = Utils.findRequiredViewAsType(source, R.id.tx_lcaotion_haname, "field 'tx_lcaotion_haname'"
      , TextView.class);
    target.tx_jt = Utils.findRequiredViewAsType(source, R.id.tx_jt, "field 'tx_jt'", TextView.class);
    target.tx_xx = Utils.findRequiredViewAsType(source, R.id.tx_xx, "field 'tx_xx'", TextView.class);
    target.tx_yl = Utils.findRequiredViewAsType(source, R.id.tx_yl, "field 'tx_yl'", TextView.class);
    target.tx_gw = Utils.findRequiredViewAsType(source, R.id.tx_gw, "field 'tx_gw'", TextView.class);
    target.tx_cy = Utils.findRequiredViewAsType(source, R.id.tx_cy, "field 'tx_cy'", TextView.class);
    // tv_all through tv_five_more are seven separate fields, each found by its own id. Nothing
    // groups them, so adding another count needs a new field in the activity and a new line here.
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
    target.tv_four = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tv_four'", TextView.class);
    target.tv_five = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tv_five'", TextView.class);
    target.tv_five_more = Utils.findRequiredViewAsType(source, R.id.tv_five_more, "field 'tv_five_more'", TextView.class);
    // The map view is only looked up and stored. No map lifecycle call is made on it in this
    // class, so those calls rest with the activity.
    target.detailSmallMap = Utils.findRequiredViewAsType(source, R.id.detailSmallMap, "field 'detailSmallMap'"
      , TextureMapView.class);
    // Both arrows get a field as well as a handler, so the activity can change the arrow views and
    // also react to taps on them.
    view = Utils.findRequiredView(source, R.id.img_pre_house, "field 'img_pre_house' and method 'showPreHaInfo'");
    target.img_pre_house = Utils.castView(view, R.id.img_pre_house, "field 'img_pre_house'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPreHaInfo();
      }
    });

    view = Utils.findRequiredView(source, R.id.img_next_house, "field 'img_next_house' and method 'showNextHaInfo'");
    target.img_next_house = Utils.castView(view, R.id.img_next_house, "field 'img_next_house'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showNextHaInfo();
      }
    });

    target.tv_sale_price_date = Utils.findRequiredViewAsType(source, R.id.tv_sale_price_date, "field 'tv_sale_price_date'"
      , TextView.class);
    target.tv_sale_price_pre = Utils.findRequiredViewAsType(source, R.id.tv_sale_price_pre, "field 'tv_sale_price_pre'"
      , TextView.class);
    // An untyped findRequiredView returns a plain View, so ll_sale_price_bottom must be declared
    // with a type a View can be assigned to. The same holds for every other untyped lookup here,
    // such as the lease and location bottoms, the dividers and rl_contact.
    target.ll_sale_price_bottom = Utils.findRequiredView(source,R.id.ll_sale_price_bottom, "field 'll_sale_price_bottom'");
    target.tv_sale_price_value = Utils.findRequiredViewAsType(source,R.id.tv_sale_price_value,"field 'tv_sale_price_value'", TextView.class);
    target.tv_sale_price_wan = Utils.findRequiredViewAsType(source,R.id.tv_sale_price_wan,"field 'tv_sale_price_wan'", TextView.class);
    target.ll_lease_price_bottom = Utils.findRequiredView(source,R.id.ll_lease_price_bottom, "field 'll_lease_price_bottom'");
    target.tv_sale_no_data = Utils.findRequiredViewAsType(source,R.id.tv_sale_no_data,"field 'tv_sale_no_data'", TextView.class);
    target.tv_sale_price_unit = Utils.findRequiredViewAsType(source ,R.id.tv_sale_price_unit,"field 'tv_sale_price_unit'",TextView.class);
    // tv_sale_num and, further down, tv_promotion_sale_num both call saleNumClick with no
    // argument, so the handler cannot tell which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.tv_sale_num, "field 'tv_sale_num' and method 'saleNumClick'");
    target.tv_sale_num = Utils.castView(view, R.id.tv_sale_num, "field 'tv_sale_num'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saleNumClick();
      }
    });

    target.tv_lease_price_date = Utils.findRequiredViewAsType(source, R.id.tv_lease_price_date, "field 'tv_lease_price_date'",
      TextView.class);
    target.tv_lease_price_value = Utils.findRequiredViewAsType(source, R.id.tv_lease_price_value, "field 'tv_lease_price_value'",
      TextView.class);
    target.tv_lease_price_pre = Utils.findRequiredViewAsType(source, R.id.tv_lease_price_pre, "field 'tv_lease_price_pre'",
      TextView.class);
    target.tv_lease_price_wan = Utils.findRequiredViewAsType(source, R.id.tv_lease_price_wan, "field 'tv_lease_price_wan'",
      TextView.class);
    target.tv_lease_no_data = Utils.findRequiredViewAsType(source,R.id.tv_lease_no_data, "field 'tv_lease_no_data'",TextView.class);
    target.tv_lease_price_unit = Utils.findRequiredViewAsType(source ,R.id.tv_lease_price_unit,"field 'tv_lease_price_unit'",TextView.class);

    // tv_lease_num shares leaseNumClick with tv_promotion_lease_num below. Any change to that
    // method affects both the normal and the promotion price blocks.
    view = Utils.findRequiredView(source, R.id.tv_lease_num, "field 'tv_lease_num' and method 'leaseNumClick'");
    target.tv_lease_num = Utils.castView(view, R.id.tv_lease_num, "field 'tv_lease_num'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leaseNumClick();
      }
    });
    // The listener sits on the whole location container rather than on the map view inside it, so
    // mapContainerClick fires for a tap anywhere in that layout.
    view = Utils.findRequiredView(source, R.id.locationBorderLayout, "field 'locationBorderLayout' and method 'mapContainerClick'");
    target.locationBorderLayout = Utils.castView(view, R.id.locationBorderLayout, "field 'locationBorderLayout'"
      , LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mapContainerClick();
      }
    });

    target.include_ha_location = Utils.findRequiredViewAsType(source, R.id.include_ha_location, "field 'include_ha_location'",
      LinearLayout.class);
    target.ll_location_bottom_new = Utils.findRequiredView(source, R.id.ll_location_bottom_new, "field 'll_location_bottom_new'");
    target.ll_location_bottom_old = Utils.findRequiredView(source, R.id.ll_location_bottom_old, "field 'll_location_bottom_old'");
    target.ll_location_bottom = Utils.findRequiredViewAsType(source,R.id.ll_location_bottom,"field 'll_location_bottom'", LinearLayout.class);
    target.btn_community_offer_subscribe_shoulouchu = Utils.findRequiredViewAsType(source ,R.id.btn_community_offer_subscribe_shoulouchu,
            "field 'btn_community_offer_subscribe_shoulouchu'", Button.class);

    target.rl_promotion_sale_price = Utils.findRequiredViewAsType(source, R.id.rl_promotion_sale_price,
      "field 'rl_promotion_sale_price'", RelativeLayout.class);
    target.tv_promotion_sale_price_value = Utils.findRequiredViewAsType(source, R.id.tv_promotion_sale_price_value,
      "field 'tv_promotion_sale_price_value'", TextView.class);
    // Same handler as tv_lease_num; doClick ignores its View argument, so leaseNumClick gets no
    // hint of which block was used.
    view = Utils.findRequiredView(source, R.id.tv_promotion_lease_num, "field 'tv_promotion_lease_num' and method 'leaseNumClick'");
    target.tv_promotion_lease_num = Utils.castView(view, R.id.tv_promotion_lease_num, "field 'tv_promotion_lease_num'",
      TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leaseNumClick();
      }
    });

    target.rl_promotion_lease_price = Utils.findRequiredViewAsType(source, R.id.rl_promotion_lease_price,
      "field 'rl_promotion_lease_price'", RelativeLayout.class);
    target.tv_promotion_lease_price_value = Utils.findRequiredViewAsType(source, R.id.tv_promotion_lease_price_value,
      "field 'tv_promotion_lease_price_value'", TextView.class);
    target.tv_promotion_date = Utils.findRequiredViewAsType(source, R.id.tv_promotion_date, "field 'tv_promotion_date'",
      TextView.class);
    target.tv_promotion_content = Utils.findRequiredViewAsType(source, R.id.tv_promotion_content, "field 'tv_promotion_content'",
      TextView.class);
    // The promotion block is bound as separate pieces: container, divider, expand toggle, dates
    // and prices. Showing or hiding them together is left to the activity's own code.
    target.ll_promotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'll_promotion'", LinearLayout.class);
    target.ll_promotion_divider = Utils.findRequiredView(source, R.id.ll_promotion_divider, "field 'll_promotion_divider'");
    view = Utils.findRequiredView(source, R.id.tv_promotion_expand, "field 'tv_promotion_expand' and method 'promotionExpandClick'");
    target.tv_promotion_expand = Utils.castView(view, R.id.tv_promotion_expand, "field 'tv_promotion_expand'"
      ,TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.promotionExpandClick();
      }
    });

    target.ll_promotion_container = Utils.findRequiredViewAsType(source, R.id.ll_promotion_container,
      "field 'll_promotion_container'", LinearLayout.class);
    // FixedHeightGridView and MyListView come from project libraries. The cast only passes if the
    // layout uses exactly these classes or subclasses of them.
    target.grid_info = Utils.findRequiredViewAsType(source, R.id.grid_info, "field 'grid_info'", FixedHeightGridView.class);
    target.tv_ha_des = Utils.findRequiredViewAsType(source, R.id.tv_ha_des, "field 'tv_ha_des'", TextView.class);
    target.divider_promotion = Utils.findRequiredView(source, R.id.divider_promotion, "field 'divider_promotion'");
    target.tv_ha_btm_score = Utils.findRequiredViewAsType(source, R.id.tv_ha_btm_score, "field 'tv_ha_btm_score'", TextView.class);
    target.ll_ha_score_container = Utils.findRequiredViewAsType(source, R.id.ll_ha_score_container, "field 'll_ha_score_container'",
      LinearLayout.class);
    // The indicator and the pager are bound independently. No link between them is made in this
    // class, so attaching cir_contact to vp_contact rests with the activity.
    target.cir_contact = Utils.findRequiredViewAsType(source, R.id.cir_contact, "field 'cir_contact'", CircleIndicator.class);
    target.vp_contact = Utils.findRequiredViewAsType(source, R.id.vp_contact, "field 'vp_contact'", ViewPager.class);
    target.inclue_community_offer = Utils.findRequiredView(source, R.id.inclue_community_offer, "field 'inclue_community_offer'");
    target.rl_contact = Utils.findRequiredView(source, R.id.rl_contact, "field 'rl_contact'");
    target.ll_trend_parent = Utils.findRequiredViewAsType(source, R.id.ll_trend_parent, "field 'll_trend_parent'"
      , LinearLayout.class);
    // Where this sits among the lookups has no effect on behaviour, apart from which missing id is
    // reported first when several are absent.
    view = Utils.findRequiredView(source, R.id.tv_des_expand, "field 'tv_des_expand' and method 'desExpandClick'");
    target.tv_des_expand = Utils.castView(view, R.id.tv_des_expand, "field 'tv_des_expand'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.desExpandClick();
      }
    });

    // The second caller of saleNumClick. Both sale-count views therefore share one debounced path
    // into the activity.
    view = Utils.findRequiredView(source, R.id.tv_promotion_sale_num, "field 'tv_promotion_sale_num' and method 'saleNumClick'");
    target.tv_promotion_sale_num = Utils.castView(view, R.id.tv_promotion_sale_num, "field 'tv_promotion_sale_num'"
      , TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saleNumClick();
      }
    });

    target.lv_houselike = Utils.findRequiredViewAsType(source, R.id.lv_houselike, "field 'lv_houselike'", MyListView.class);
    // From here on, views are bound only for their clicks and no field is set. The activity keeps
    // no reference to them through this class, yet each id must still exist or construction
    // throws.
    view = Utils.findRequiredView(source, R.id.top_title, "method 'agentSpace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agentSpace();
      }
    });

    // The back arrow is debounced like every other listener, so a tap on another bound view in the
    // same main-thread frame can swallow it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });

    // Unlike btn_detail_photo_collect, the share button gets no field, so its look cannot be
    // changed through this binding.
    view = Utils.findRequiredView(source, R.id.btn_detail_photo_share, "method 'shareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick();
      }
    });

    // tx_huxing_more and tx_location_more only forward taps, while the name views beside them,
    // tx_huxing_haname and tx_lcaotion_haname, were stored as fields earlier.
    view = Utils.findRequiredView(source, R.id.tx_huxing_more, "method 'moreHouseTypeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreHouseTypeClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.tx_location_more, "method 'moreLocationClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreLocationClick();
      }
    });

    // Listeners go on the five ll_ containers, while the tx_ views with the same suffixes were
    // bound above as plain fields with no listener.
    view = Utils.findRequiredView(source, R.id.ll_jt, "method 'jtClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jtClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_xx, "method 'xxClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.xxClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_yl, "method 'ylClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ylClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_gw, "method 'gwClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gwClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_cy, "method 'cyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cyClick();
      }
    });

  }

  @Override
  public void unbind() {

  }

}
