/*
 * Connects HouseDetailActivity's fields and click handlers to the house detail layout. One
 * constructor walks the root view, resolves each id with a required lookup, checks its class, and
 * stores it on the target. Tappable views also get a debouncing listener that calls an activity
 * method. Views that are both a field and a handler are fetched once as a raw View, cast into the
 * field, and then given the listener, so the field and the listener always refer to the same
 * instance. The target must have inflated the full layout before construction.
 */
package com.aldelix.lib.choose.acitivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.aldelix.lib.choose.R;
import com.galnero.view.FixedHeightGridView;
import com.lib.view.MyListView;

public class HouseDetailActivity_ViewBinding implements Unbinder {

    /**
     * Work runs strictly top to bottom. The first missing or wrongly typed id throws from Utils
     * with its quoted description, so fields after it stay null and listeners after it are never
     * attached.
     */
    public HouseDetailActivity_ViewBinding(final HouseDetailActivity target,
                                           View source) {

        target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title,
                "field 'top_title'", TextView.class);
        // One local, view, is reused for each later field-plus-method lookup. view2 and view3 are
        // separate locals but follow the same pattern.
        View view;
        // The description names both the field and the method, so a failure message identifies
        // every binding that depends on this id.
        view = Utils.findRequiredView(source, R.id.btn_detail_photo_collect,
                "field 'tx_collect' and method 'collectClick'");
        // castView only checks and casts the view already found into a TextView; it does not
        // search the hierarchy again.
        target.tx_collect = Utils.castView(view,
                R.id.btn_detail_photo_collect, "field 'tx_collect'", TextView.class);
        // The listener is attached after the cast, so a type mismatch throws before any listener
        // exists. The debounce ignores a repeat click that arrives before the main thread
        // re-enables clicking, so a double tap calls collectClick() once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.collectClick();
            }
        });

        // vp_detail_photo must be an androidx ViewPager instance; a widget of an unrelated
        // ViewPager class under this id would fail the cast.
        target.vp_detail_photo = Utils.findRequiredViewAsType(source, R.id.vp_detail_photo,
                "field 'vp_detail_photo'", ViewPager.class);

        target.tx_detail_photo_page = Utils.findRequiredViewAsType(source,
                R.id.tx_detail_photo_page, "field 'tx_detail_photo_page'", TextView.class);

        target.img_empty = Utils.findRequiredViewAsType(source, R.id.img_empty,
                "field 'img_empty'", ImageView.class);

        target.tx_lcaotion_haname = Utils.findRequiredViewAsType(source,
                R.id.tx_lcaotion_haname, "field 'tx_lcaotion_haname'", TextView.class);

        target.ll_ha_name_container = Utils.findRequiredViewAsType(source,
                R.id.ll_ha_name_container, "field 'll_ha_name_container'", LinearLayout.class);

        // Bound as a LinearLayout, so the view carrying this id must be a LinearLayout or a
        // subclass, or the cast throws.
        target.include_ha_location = Utils.findRequiredViewAsType(source,
                R.id.include_ha_location, "field 'include_ha_location'", LinearLayout.class);

        target.ll_rec_list = Utils.findRequiredViewAsType(source,
                R.id.ll_rec_list, "field 'll_rec_list'", LinearLayout.class);

        View view2;
        // Same pattern as the collect button: one required lookup feeds both iv_houselike and the
        // houseLikeClick() listener.
        view2 = Utils.findRequiredView(source, R.id.iv_houselike,
                "field 'iv_houselike' and method 'houseLikeClick'");
        target.iv_houselike = Utils.castView(view2,
                R.id.iv_houselike, "field 'iv_houselike'", ImageView.class);
        // The anonymous listener captures the constructor's target parameter, which is why that
        // parameter is declared final.
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.houseLikeClick();
            }
        });

        // Both lists are cast to MyListView, so a view that is not a MyListView under either id
        // fails the binding.
        target.lv_houselike = Utils.findRequiredViewAsType(source,
                R.id.lv_houselike, "field 'lv_houselike'", MyListView.class);
        target.lv_recommend = Utils.findRequiredViewAsType(source,
                R.id.lv_recommend, "field 'lv_recommend'", MyListView.class);

        View view3;
        view3 = Utils.findRequiredView(source, R.id.btn_detail_photo_share,
                "field 'btn_detail_photo_share' and method 'shareClick'");
        // The field is typed as TextView; a Button under this id also passes the cast because
        // Button extends TextView.
        target.btn_detail_photo_share = Utils.castView(view3,
                R.id.btn_detail_photo_share, "field 'btn_detail_photo_share'", TextView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.shareClick();
            }
        });

        // include_ha_houselike, include_house_middle_sale_info and, further down,
        // include_house_middle_rent_info are bound as plain View, so any widget class is accepted
        // for them.
        target.include_ha_houselike = Utils.findRequiredView(source,
                R.id.include_ha_houselike, "field 'include_ha_houselike'");
        target.include_house_middle_sale_info = Utils.findRequiredView(source,
                R.id.include_house_middle_sale_info, "field 'include_house_middle_sale_info'");


        // Plain TextView fields with no listeners follow. Each lookup is independent, so their
        // order only decides which failure is reported first.
        target.tx_house_top_info_title = Utils.findRequiredViewAsType(source,
                R.id.tx_house_top_info_title, "field 'tx_house_top_info_title'", TextView.class);
        target.tx_hout_top_info_total_price = Utils.findRequiredViewAsType(source,
                R.id.tx_hout_top_info_total_price, "field 'tx_hout_top_info_total_price'", TextView.class);
        target.tx_house_top_info_price_unit = Utils.findRequiredViewAsType(source,
                R.id.tx_house_top_info_price_unit, "field 'tx_house_top_info_price_unit'", TextView.class);
        target.tx_house_top_info_av_price = Utils.findRequiredViewAsType(source,
                R.id.tx_house_top_info_av_price, "field 'tx_house_top_info_av_price'", TextView.class);
        target.tx_house_top_info_checkcode = Utils.findRequiredViewAsType(source,
                R.id.tx_house_top_info_checkcode, "field 'tx_house_top_info_checkcode'", TextView.class);
        target.tx_house_top_info_update_time = Utils.findRequiredViewAsType(source,
                R.id.tx_house_top_info_update_time, "field 'tx_house_top_info_update_time'", TextView.class);
        target.tx_house_top_info_huxing = Utils.findRequiredViewAsType(source,
                R.id.tx_house_top_info_huxing, "field 'tx_house_top_info_huxing'", TextView.class);
        target.tv_evaluate = Utils.findRequiredViewAsType(source,
                R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
        target.tv_quote = Utils.findRequiredViewAsType(source,
                R.id.tv_quote, "field 'tv_quote'", TextView.class);
        target.tv_quote_value = Utils.findRequiredViewAsType(source,
                R.id.tv_quote_value, "field 'tv_quote_value'", TextView.class);
        target.tx_house_top_info_area = Utils.findRequiredViewAsType(source,
                R.id.tx_house_top_info_area, "field 'tx_house_top_info_area'", TextView.class);
        target.tx_house_top_info_face = Utils.findRequiredViewAsType(source,
                R.id.tx_house_top_info_face, "field 'tx_house_top_info_face'", TextView.class);
        target.tx_house_top_info_floor = Utils.findRequiredViewAsType(source,
                R.id.tx_house_top_info_floor, "field 'tx_house_top_info_floor'", TextView.class);
        target.tx_house_top_info_indeco = Utils.findRequiredViewAsType(source,
                R.id.tx_house_top_info_indeco, "field 'tx_house_top_info_indeco'", TextView.class);
        target.tx_house_top_info_chummage = Utils.findRequiredViewAsType(source,
                R.id.tx_house_top_info_chummage, "field 'tx_house_top_info_chummage'", TextView.class);


        // These sale detail fields and the rent detail fields further down are all required. Both
        // sections must therefore be present in the layout at the same time, whichever one is
        // shown.
        target.tx_house_middle_info_code = Utils.findRequiredViewAsType(source,
                R.id.tx_house_middle_info_code, "field 'tx_house_middle_info_code'", TextView.class);
        target.tx_house_middle_info_purpose = Utils.findRequiredViewAsType(source,
                R.id.tx_house_middle_info_purpose, "field 'tx_house_middle_info_purpose'", TextView.class);
        target.tx_house_middle_info_building_type = Utils.findRequiredViewAsType(source,
                R.id.tx_house_middle_info_building_type, "field 'tx_house_middle_info_building_type'", TextView.class);
        target.tx_house_middle_info_built_year = Utils.findRequiredViewAsType(source,
                R.id.tx_house_middle_info_built_year, "field 'tx_house_middle_info_built_year'", TextView.class);

        target.tx_house_middle_info_inner_structure = Utils.findRequiredViewAsType(source,
                R.id.tx_house_middle_info_inner_structure, "field 'tx_house_middle_info_inner_structure'", TextView.class);

        target.tx_house_middle_info_indeco = Utils.findRequiredViewAsType(source,
                R.id.tx_house_middle_info_indeco, "field 'tx_house_middle_info_indeco'", TextView.class);

        target.tx_house_middle_info_property = Utils.findRequiredViewAsType(source,
                R.id.tx_house_middle_info_property, "field 'tx_house_middle_info_property'", TextView.class);

        target.include_house_middle_rent_info = Utils.findRequiredView(source,
                R.id.include_house_middle_rent_info, "field 'include_house_middle_rent_info'");


        target.tv_haClName = Utils.findRequiredViewAsType(source,
                R.id.tv_haClName, "field 'tv_haClName'", TextView.class);
        target.tv_propType = Utils.findRequiredViewAsType(source,
                R.id.tv_propType, "field 'tv_propType'", TextView.class);

        target.tv_bldgType = Utils.findRequiredViewAsType(source,
                R.id.tv_bldgType, "field 'tv_bldgType'", TextView.class);
        target.tv_PropertyCost = Utils.findRequiredViewAsType(source,
                R.id.tv_PropertyCost, "field 'tv_PropertyCost'", TextView.class);

        target.tv_carNo = Utils.findRequiredViewAsType(source,
                R.id.tv_carNo, "field 'tv_carNo'", TextView.class);

        target.tv_VolumeRate = Utils.findRequiredViewAsType(source,
                R.id.tv_VolumeRate, "field 'tv_VolumeRate'", TextView.class);
        target.tv_GreeningRate = Utils.findRequiredViewAsType(source,
                R.id.tv_GreeningRate, "field 'tv_GreeningRate'", TextView.class);


        target.tx_house_middle_rent_info_code = Utils.findRequiredViewAsType(source,
                R.id.tx_house_middle_rent_info_code, "field 'tx_house_middle_rent_info_code'", TextView.class);
        target.tx_house_middle_rent_info_purpose = Utils.findRequiredViewAsType(source,
                R.id.tx_house_middle_rent_info_purpose, "field 'tx_house_middle_rent_info_purpose'", TextView.class);
        target.tx_house_middle_rent_info_building_type = Utils.findRequiredViewAsType(source,
                R.id.tx_house_middle_rent_info_building_type, "field 'tx_house_middle_rent_info_building_type'", TextView.class);
        target.tx_house_middle_rent_info_built_year = Utils.findRequiredViewAsType(source,
                R.id.tx_house_middle_rent_info_built_year, "field 'tx_house_middle_rent_info_built_year'", TextView.class);
        target.tx_house_middle_rent_info_floor = Utils.findRequiredViewAsType(source,
                R.id.tx_house_middle_rent_info_floor, "field 'tx_house_middle_rent_info_floor'", TextView.class);
        target.tx_house_middle_rent_info_pay = Utils.findRequiredViewAsType(source,
                R.id.tx_house_middle_rent_info_pay, "field 'tx_house_middle_rent_info_pay'", TextView.class);
        target.tx_house_middle_rent_info_property = Utils.findRequiredViewAsType(source,
                R.id.tx_house_middle_rent_info_property, "field 'tx_house_middle_rent_info_property'", TextView.class);
        target.tx_house_middle_rent_info_goods = Utils.findRequiredViewAsType(source,
                R.id.tx_house_middle_rent_info_goods, "field 'tx_house_middle_rent_info_goods'", TextView.class);
        // Bound untyped, so code using rl_house_middle_rent_info_goods can call only View methods,
        // such as setVisibility, without a cast.
        target.rl_house_middle_rent_info_goods = Utils.findRequiredView(source,
                R.id.rl_house_middle_rent_info_goods, "field 'rl_house_middle_rent_info_goods'");
        target.tx_haname_pre = Utils.findRequiredViewAsType(source,
                R.id.tx_haname_pre, "field 'tx_haname_pre'", TextView.class);
        // This reuses view. tx_haname is one of two views wired to goToHaDetail(); the other is
        // tv_ha_detail near the end, so tapping either runs the same handler.
        view = Utils.findRequiredView(source, R.id.tx_haname, "field 'tx_haname' and method 'goToHaDetail'");
        target.tx_haname = Utils.castView(view,
                R.id.tx_haname, "field 'tx_haname'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.goToHaDetail();
            }
        });
        target.tx_house_detail_describe = Utils.findRequiredViewAsType(source,
                R.id.tx_house_detail_describe, "field 'tx_house_detail_describe'", TextView.class);

        // img_pre_house is stored as the raw View without castView, so no class check applies
        // before its showListPreHouse() listener is set.
        view = Utils.findRequiredView(source, R.id.img_pre_house, "field 'img_pre_house' and method 'showListPreHouse'");
        target.img_pre_house = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.showListPreHouse();
            }
        });
        // The same untyped pattern applies to img_next_house, wired to showListNextHouse().
        view = Utils.findRequiredView(source, R.id.img_next_house, "field 'img_next_house' and method 'showListNextHouse'");
        target.img_next_house = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.showListNextHouse();
            }
        });
        target.ll_phone = Utils.findRequiredViewAsType(source,
                R.id.ll_phone, "field 'll_phone'", LinearLayout.class);

        // The three community offer bank views are required lookups with no listeners, so all of
        // them must exist whenever this layout is used.
        target.tx_community_offer_bank = Utils.findRequiredViewAsType(source,
                R.id.tx_community_offer_bank, "field 'tx_community_offer_bank'", TextView.class);
        target.tx_community_offer_bank_title = Utils.findRequiredViewAsType(source,
                R.id.tx_community_offer_bank_title, "field 'tx_community_offer_bank_title'", TextView.class);
        target.img_community_offer_bank = Utils.findRequiredViewAsType(source,
                R.id.img_community_offer_bank, "field 'img_community_offer_bank'", ImageView.class);

        // Untyped binding. The id and the field share this exact spelling, so renaming either one
        // breaks this line at compile time.
        target.inclue_community_offer = Utils.findRequiredView(source,
                R.id.inclue_community_offer, "field 'inclue_community_offer'");
        target.tv_coName = Utils.findRequiredViewAsType(source,
                R.id.tv_coName, "field 'tv_coName'", TextView.class);

        target.tv_contactName = Utils.findRequiredViewAsType(source,
                R.id.tv_contactName, "field 'tv_contactName'", TextView.class);

        target.iv_icon = Utils.findRequiredViewAsType(source,
                R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        // Bound as RelativeLayout, unlike the LinearLayout containers around it, so changing this
        // container's class in the layout means changing the cast here.
        target.rl_community_offer_bank = Utils.findRequiredViewAsType(source,
                R.id.rl_community_offer_bank, "field 'rl_community_offer_bank'",RelativeLayout.class);
        // The sale and rent grids are both required FixedHeightGridView lookups, so neither may be
        // left out of the layout.
        target.grid_middle_info_sale = Utils.findRequiredViewAsType(source,
                R.id.grid_middle_info_sale, "field 'grid_middle_info_sale'", FixedHeightGridView.class);
        target.grid_middle_info_rent = Utils.findRequiredViewAsType(source,
                R.id.grid_middle_info_rent, "field 'grid_middle_info_rent'", FixedHeightGridView.class);
        target.ll_detail_top = Utils.findRequiredViewAsType(source,
                R.id.ll_detail_top, "field 'll_detail_top'", LinearLayout.class);
        target.include_house_detail_describe = Utils.findRequiredViewAsType(source,
                R.id.include_house_detail_describe, "field 'include_house_detail_describe'", LinearLayout.class);
        target.ll_ha_detail = Utils.findRequiredViewAsType(source,
                R.id.ll_ha_detail, "field 'll_ha_detail'", LinearLayout.class);
        // Binding only stores the TextureMapView reference; no map method is called here.
        target.detailSmallMap = Utils.findRequiredViewAsType(source,
                R.id.detailSmallMap, "field 'detailSmallMap'", TextureMapView.class);
        target.ll_location_bottom = Utils.findRequiredViewAsType(source,
                R.id.ll_location_bottom, "field 'll_location_bottom'", LinearLayout.class);

        // Method-only bindings: img_back and tv_ha_detail get listeners but no fields, so the
        // activity receives no reference to either view.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'backClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
        // This is a second route into goToHaDetail(), alongside tx_haname.
        view = Utils.findRequiredView(source, R.id.tv_ha_detail, "method 'goToHaDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.goToHaDetail();
            }
        });

    }

    /**
     * Empty: the fields and the listeners set above remain in place after unbind() returns.
     */
    public void unbind() {

    }
}
