/*
 * Shows the detail page of one residential estate: prices, score, layouts, photos, a small map,
 * nearby places, a price-trend chart, agent contacts and similar estates. onCreate works out
 * cityCode, haCode and haName from whichever extras it was launched with. It then asks for the
 * detail, the around summary and the trend, plus similar estates outside isPeiTao mode. The
 * presenter answers through the FilterListener callbacks, reached weakly through listenerRef.
 * onDetailLoaded stores detailEntity, fills the static sections and only then requests images,
 * layouts, promotions and contacts, whose handlers read detailEntity. With a launch list, the
 * arrows move position and reloadHaData resets the shared state and repeats the requests.
 */
package com.aldelix.lib.choose.acitivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.R2;
import com.aldelix.lib.choose.adapter.AgentDealPagerAdapter;
import com.aldelix.lib.choose.adapter.BannerPagerAdapter;
import com.aldelix.lib.choose.adapter.DetailHaItemAdapter;
import com.aldelix.lib.choose.adapter.HouseLayoutAdapter;
import com.aldelix.lib.choose.data.FilterListener;
import com.aldelix.lib.choose.data.HaDetailPresenter;
import com.aldelix.lib.choose.data.HaDetailPresenterImpl;
import com.aldelix.lib.choose.util.ItemLayoutUtil;
import com.aldelix.lib.choose.util.LineChartHelper;
import com.aldelix.lib.choose.util.PhoneCaller;
import com.aldelix.lib.choose.util.ShareHelper;
import com.aldelix.lib.choose.util.StringUtils;
import com.aldelix.lib.choose.view.CustomScrollView;
import com.galnero.view.FixedHeightGridView;
import com.aldelix.lib.choose.view.LocationTextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.google.android.material.tabs.TabLayout;
import com.ixlezo.entity.AgentCommunityInfo;
import com.ixlezo.entity.AgentDealInfo;
import com.ixlezo.entity.AnalysisItemData;
import com.ixlezo.entity.AnalysisResult;
import com.ixlezo.entity.AroundSummaryItem;
import com.ixlezo.entity.DetailHaItemEntity;
import com.ixlezo.entity.FindAround;
import com.ixlezo.entity.HaContactItemEntity;
import com.ixlezo.entity.HaDetailEntityV3;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.HaPromotionItemEntity;
import com.ixlezo.entity.HaPromotions;
import com.ixlezo.entity.HaScore;
import com.ixlezo.entity.HaScoreItemEntity;
import com.ixlezo.entity.HaTrendData;
import com.ixlezo.entity.HouseInfo;
import com.ixlezo.entity.HouseLayoutEntity;
import com.ixlezo.entity.IntrestHaEntity;
import com.ixlezo.net.Network;
import com.ixlezo.util.AroundSummaryUtils;
import com.ixlezo.util.Constants;
import com.ixlezo.util.LogUtils;
import com.ixlezo.util.Util;
import com.lanlavio.activity.AddHaInfoActivity;
import com.pririlin.activity.EnvironmentActivity;
import com.pririlin.findaround.FindAroundListener;
import com.pririlin.findaround.FindAroundPresenter;
import com.seltarel.UserSession;
import com.lib.activity.BasicActivity;
import com.lib.entity.Condition;
import com.lib.helper.NumberUtils;
import com.lib.helper.ToastHelper;
import com.lib.helper.ToastUtils;
import com.lib.receiver.LoginStateReceiver;
import com.lib.user.LoginActivity;
import com.lib.view.MyListView;
import com.lib.view.WrapContentLinearLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.mivenia.module.net.UrlParams;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.relex.circleindicator.CircleIndicator;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Receives the presenter's results as a FilterListener and the nearby-place search result as a
 * FindAroundListener. The view fields below are bound by ButterKnife in onCreate, so they are null
 * until ButterKnife.bind has run.
 */
public class HaDetailActivity extends BasicActivity implements FilterListener, FindAroundListener {


    /**
     * Arrows for stepping through haList; onCreate makes them invisible in every launch mode
     * except the list one, so they stay visible only when the screen was opened with a list.
     */
    @BindView(R2.id.img_pre_house)
    ImageView img_pre_house;
    @BindView(R2.id.img_next_house)
    ImageView img_next_house;
    @BindView(R2.id.include_hainfo)
    LinearLayout include_hainfo;
    /**
     * Hidden by bindDetail when the estate has no positive sale price and the no-data text is
     * shown in its place.
     */
    @BindView(R2.id.ll_sale_price_bottom)
    View ll_sale_price_bottom;
    /**
     * Photo counter in the form "current/total"; showPhotos clears it, dims its background and
     * rewrites it from the pager's scroll callback.
     */
    @BindView(R2.id.tx_detail_photo_page)
    TextView tx_detail_photo_page;
    @BindView(R2.id.img_empty)
    ImageView img_empty;
    @BindView(R2.id.include_ha_location)
    LinearLayout include_ha_location;
    @BindView(R2.id.ll_huxing)
    LinearLayout ll_huxing;
    @BindView(R2.id.tv_all)
    TextView tv_all;
    @BindView(R2.id.tx_huxing_haname)
    TextView tx_huxing_haname;
    /**
     * Horizontal list of house layouts (the view id and the field name differ); initHuxingList
     * sets its layout manager and onLayoutsLoaded sets its adapter.
     */
    @BindView(R2.id.rcl_huxing)
    RecyclerView lv_huxing;
    /**
     * Sale price block for existing estates: prefix label, value, optional unit mark, unit,
     * listing-count link and date. bindDetail switches between the value views and the no-data
     * views.
     */
    @BindView(R2.id.tv_sale_price_pre)
    TextView tv_sale_price_pre;
    @BindView(R2.id.tv_sale_no_data)
    TextView tv_sale_no_data;
    @BindView(R2.id.tv_sale_price_value)
    TextView tv_sale_price_value;
    @BindView(R2.id.tv_sale_price_wan)
    TextView tv_sale_price_wan;
    @BindView(R2.id.tv_sale_price_unit)
    TextView tv_sale_price_unit;
    @BindView(R2.id.tv_sale_num)
    TextView tv_sale_num;
    @BindView(R2.id.tv_sale_price_date)
    TextView tv_sale_price_date;

    /**
     * Lease counterpart of the sale price block, driven by the lease fields of the detail in the
     * same way.
     */
    @BindView(R2.id.tv_lease_price_pre)
    TextView tv_lease_price_pre;
    @BindView(R2.id.tv_lease_no_data)
    TextView tv_lease_no_data;
    @BindView(R2.id.tv_lease_price_value)
    TextView tv_lease_price_value;
    @BindView(R2.id.tv_lease_price_wan)
    TextView tv_lease_price_wan;
    @BindView(R2.id.tv_lease_price_unit)
    TextView tv_lease_price_unit;
    @BindView(R2.id.tv_lease_num)
    TextView tv_lease_num;
    @BindView(R2.id.tv_lease_price_date)
    TextView tv_lease_price_date;
    @BindView(R2.id.tv_promotion_sale_num)
    TextView tv_promotion_sale_num;
    /**
     * Score section; bindDetail shows it when the detail carries a score object and hides it again
     * when that object has no items. Outside isPeiTao mode it is also the fourth scroll target for
     * the tabs.
     */
    @BindView(R2.id.include_ha_score)
    LinearLayout include_ha_score;
    @BindView(R2.id.tv_score)
    TextView tv_score;
    @BindView(R2.id.tv_promotion_lease_num)
    TextView tv_promotion_lease_num;
    /**
     * Cleared and refilled with one inflated row per score item on every bindDetail, so reloading
     * another estate does not stack rows.
     */
    @BindView(R2.id.ll_ha_score_container)
    LinearLayout ll_ha_score_container;
    @BindView(R2.id.tx_lcaotion_haname)
    TextView tx_lcaotion_haname;
    /**
     * Page indicator for the agent pager; attached and shown only when more than one distinct
     * agent entry is loaded.
     */
    @BindView(R2.id.cir_contact)
    CircleIndicator cir_contact;
    @BindView(R2.id.rl_contact)
    View rl_contact;
    @BindView(R2.id.tx_new_hainfo_name)
    TextView tx_new_hainfo_name;
    @BindView(R2.id.tx_new_hainfo_zaishou)
    TextView tx_new_hainfo_zaishou;
    @BindView(R2.id.tv_one)
    TextView tv_one;
    @BindView(R2.id.tv_two)
    TextView tv_two;
    @BindView(R2.id.tv_three)
    TextView tv_three;
    @BindView(R2.id.tv_four)
    TextView tv_four;
    @BindView(R2.id.tv_five)
    TextView tv_five;
    @BindView(R2.id.tv_five_more)
    TextView tv_five_more;
    @BindView(R2.id.tv_promotion_expand)
    TextView tv_promotion_expand;
    @BindView(R2.id.ll_promotion_container)
    LinearLayout ll_promotion_container;
    @BindView(R2.id.tv_ha_des)
    TextView tv_ha_des;
    @BindView(R2.id.rl_sale_price)
    RelativeLayout rl_sale_price;
    @BindView(R2.id.rl_lease_price)
    RelativeLayout rl_lease_price;
    @BindView(R2.id.rl_new_price)
    RelativeLayout rl_new_price;
    /**
     * Small map preview. Its lifecycle is forwarded from onResume, onPause and onDestroy, which
     * the map view needs to render and to release its resources.
     */
    @BindView(R2.id.detailSmallMap)
    TextureMapView detailSmallMap;
    @BindView(R2.id.btn_community_offer_subscribe_shoulouchu)
    Button btn_community_offer_subscribe_shoulouchu;
    /**
     * Grid of label/value pairs produced by buildDetailItems from the loaded detail.
     */
    @BindView(R2.id.grid_info)
    FixedHeightGridView grid_info;
    @BindView(R2.id.tv_propType)
    TextView tv_propType;
    @BindView(R2.id.tv_buildyear)
    TextView tv_buildYear;
    @BindView(R2.id.ll_ha_huxing)
    LinearLayout ll_ha_huxing;
    @BindView(R2.id.tx_jt)
    TextView tx_jt;
    @BindView(R2.id.tx_yl)
    TextView tx_yl;
    @BindView(R2.id.tx_xx)
    TextView tx_xx;
    @BindView(R2.id.tx_gw)
    TextView tx_gw;
    @BindView(R2.id.ll_promotion)
    LinearLayout ll_promotion;
    @BindView(R2.id.divider_promotion)
    View divider_promotion;
    @BindView(R2.id.ll_location_bottom)
    LinearLayout ll_location_bottom;
    @BindView(R2.id.ll_lease_price_bottom)
    View ll_lease_price_bottom;
    @BindView(R2.id.ll_similar)
    LinearLayout ll_similar;
    @BindView(R2.id.tv_ha_btm_score)
    TextView tv_ha_btm_score;
    @BindView(R2.id.tx_cy)
    TextView tx_cy;
    /**
     * Collect toggle; refreshCollectIcon swaps its background between the collected and normal
     * drawables according to isCollected.
     */
    @BindView(R2.id.btn_detail_photo_collect)
    TextView tx_collect;

    @OnClick
    void moreHouseTypeClick() {
    }

    /**
     * Opens the listings for sale. In isPeiTao mode it opens the house list with a sale Condition
     * around this place (location flag 2, distance 1000). Otherwise it opens the one-estate screen
     * with a Condition and a HouseInfo stub. The stub reads detailEntity, which is null before the
     * first detail arrives and during a reload.
     */
    @OnClick
    void saleNumClick() {
        if (isPeiTao) {
            Intent intent = new Intent(this, ChooseHouseListActivity.class);
            intent.putExtra("isSale", true);
            Condition condition = new Condition();
            condition.setCityCode(cityCode);
            condition.setSale(true);
            condition.setHaCode(haCode);
            condition.setHaName(haName);
            condition.setLocationFlag(2);
            condition.setDistance(1000);
            condition.setPeiTao(isPeiTao);
            intent.putExtra("condition", condition);
            startActivity(intent);
            return;
        }
        Condition condition = new Condition();
        condition.setSale(true);
        condition.setCityCode(cityCode);
        // haInfo comes from the launch extras or is built in onDetailLoaded; while it is still
        // null the Condition simply carries no haCode.
        if(haInfo != null)
        condition.setHaCode(haInfo.getHaCode());
        Intent intent = new Intent(this, HaOneDetailActivity.class);
        // priceType was resolved in onDetailLoaded, from the intent first and from the detail
        // second.
        intent.putExtra("priceType", priceType);
        HouseInfo tempHouseinfo = new HouseInfo();
        tempHouseinfo.setHaCode(detailEntity.getHaCode());
        tempHouseinfo.setCityCode(cityCode);
        intent.putExtra("house", tempHouseinfo);
        intent.putExtra("condition", condition);
        startActivity(intent);

    }


    @OnClick
    void agentSpace() {
    }

    @OnClick
    void mapContainerClick() {
        // A null item makes openEnvironment fall back to its default estate category.
        openEnvironment(null);
    }

    @OnClick
    void moreLocationClick() {
        openEnvironment(null);
    }

    /**
     * Stores the promotions for promotionExpandClick, then fills the promotion section. It is only
     * requested from onDetailLoaded, so detailEntity is set when this runs. With no items,
     * existing estates hide the section. New estates keep the section bindDetail may have shown
     * for a positive price and hide it only when neither the sale nor the lease price is positive.
     */
    @Override
    public void onPromotionsLoaded(HaPromotions promotions) {
        this.promotions = promotions;
        if (promotions == null ||Util.isListEmptyRaw(promotions.getItems())){
            if (!"true".equals(detailEntity.getIsNew())){
                ll_promotion.setVisibility(View.GONE);
                divider_promotion.setVisibility(View.GONE);
            }else if (!(detailEntity.getSalePrice()>0)&&!(detailEntity.getLeasePrice()>0)){
                ll_promotion.setVisibility(View.GONE);
                divider_promotion.setVisibility(View.GONE);
            }
            return;
        }else{
            ll_promotion.setVisibility(View.VISIBLE);
            ll_promotion_divider.setVisibility(View.VISIBLE);
            // rl_status has no bound field, so it is looked up by id here.
            findViewById(R.id.rl_status).setVisibility(View.VISIBLE);
        }

        // Only the first entry is shown inline; entries from index 1 on are inflated on demand by
        // promotionExpandClick.
        HaPromotionItemEntity topItem = promotions.getItems().get(0);
        tv_promotion_date.setText(topItem.getUpdateTime());
        tv_promotion_content.setText(Html.fromHtml(topItem.getContent()));

        // With one entry there is nothing to expand, so the toggle is hidden; with more, the
        // toggle is shown and the section forced visible.
        if (promotions.getItems().size() == 1) {
            tv_promotion_expand.setVisibility(View.GONE);
        } else {
            ll_promotion.setVisibility(View.VISIBLE);
            ll_promotion_divider.setVisibility(View.VISIBLE);
            tv_promotion_expand.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Map marker for the estate; initSmallMap removes the previous one before adding a new one on
     * every detail load.
     */
    private Marker marker;//小眼图
    /**
     * Tag labels indexed by room count minus one, with every count above 5 folded into the last
     * label. Example: 7 rooms gives temp 6 and the label "5室以上". A count of 0 gives index -1; the
     * exception is caught and the label stays empty.
     */
    public static final String[] roomTypeNames = {"1室", "2室", "3室", "4室", "5室", "5室以上"};
    /**
     * Price rows inside the promotion section, used for new estates; bindDetail hides each row
     * when its side has neither sales nor listings.
     */
    @BindView(R2.id.rl_promotion_sale_price)
    RelativeLayout rl_promotion_sale_price;
    @BindView(R2.id.rl_promotion_lease_price)
    RelativeLayout rl_promotion_lease_price;
    @BindView(R2.id.tv_promotion_sale_price_value)
    TextView tv_promotion_sale_price_value;
    @BindView(R2.id.tv_promotion_lease_price_value)
    TextView tv_promotion_lease_price_value;
    @BindView(R2.id.ll_location)
    LinearLayout locationBorderLayout;
    @BindView(R2.id.vp_contact)
    ViewPager vp_contact;
    /**
     * Anchor view for the share menu, looked up in onCreate.
     */
    LinearLayout bottomLayout;
    @BindView(R2.id.ll_trend)
    LinearLayout ll_trend_parent;
    @BindView(R2.id.tv_promotion_date)
    TextView tv_promotion_date;
    @BindView(R2.id.ll_promotion_divider)
    View ll_promotion_divider;
    @BindView(R2.id.tv_promotion_content)
    TextView tv_promotion_content;
    @BindView(R2.id.inclue_community_offer)
    View inclue_community_offer;
    /**
     * Unit mark and divider for the new-estate price, looked up in onCreate because they have no
     * bound field.
     */
    TextView newPriceUnitView;
    View newPriceDivider;
    @BindView(R2.id.tv_des_expand)
    TextView tv_des_expand;
    @BindView(R2.id.ll_location_bottom_new)
    View ll_location_bottom_new;
    @BindView(R2.id.ll_location_bottom_old)
    View ll_location_bottom_old;
    @BindView(R2.id.lv_houselike)
    MyListView lv_houselike;
    @BindView(R2.id.ll_ha_trend)
    LinearLayout ll_ha_trend;
    @BindView(R2.id.tv_new_price_value)
    TextView tv_new_price_value;
    @BindView(R2.id.tv_new_price_unit)
    TextView tv_new_price_unit;
    @BindView(R2.id.tv_new_price_date)
    TextView tv_new_price_date;
    @BindView(R2.id.tv_new_price_no_data)
    TextView tv_new_price_no_data;
    /**
     * Created in onLayoutsLoaded; the tag click handlers replace its entities in place instead of
     * creating a new adapter.
     */
    HouseLayoutAdapter houseLayoutAdapter;
    private TextView priceTitleView;
    /**
     * Running bounds of the second-hand and new-estate trend series, which share the left axis; a
     * minPrice of 0 means no series has been added yet. reloadHaData resets both to 0 so another
     * estate's range does not widen the axis.
     */
    private double minPrice;
    private double maxPrice;
    /**
     * Set as soon as a collect or uncollect request is sent; backClick and onBackPressed turn it
     * into result code 1000 instead of 10.
     */
    private boolean hasChanged;
    private TabLayout tabLayout;
    private TextView addInfoButton;
    /**
     * Index of the shown estate in haList, read from the "position" extra and moved by the arrows.
     */
    private int position;
    /**
     * Launch mode from the "from" extra, -1 when absent; onCreate reads different extras for the
     * values 2 and 4.
     */
    private int fromType;
    /**
     * Map controller of detailSmallMap, fetched again on each initSmallMap call.
     */
    public static BaiduMap baiduMap;
    private FindAroundPresenter aroundLoader;
    /**
     * Forwarded to the one-estate screen and, outside isPeiTao mode, shown as the price title.
     */
    String priceType;
    private CustomScrollView scrollView;
    private LineChartHelper chartHelper;

    HaLikeAdapter haLikeAdapter;

    /**
     * Each of these opens the environment screen on one category. It passes a short code and the
     * display name: service, education, transport (with an empty code), dining and entertainment,
     * and medical.
     */
    @OnClick
    void gwClick() {
        openEnvironment(new AroundSummaryItem("se", "服务"));
    }

    @OnClick
    void xxClick() {
        openEnvironment(new AroundSummaryItem("ed", "教育"));
    }

    @OnClick
    void jtClick() {
        openEnvironment(new AroundSummaryItem("", "交通"));
    }

    @OnClick
    void cyClick() {
        openEnvironment(new AroundSummaryItem("rg", "餐饮娱乐"));
    }

    @OnClick
    void ylClick() {
        openEnvironment(new AroundSummaryItem("hp", "医疗"));
    }

    /**
     * Same result rule as onBackPressed: 1000 when the collect state was changed on this screen,
     * otherwise 10, then finish.
     */
    @OnClick
    void backClick() {
        if (hasChanged){
            setResult(1000);
        }else{
            setResult(10);
        }
        finish();
    }

    /**
     * Sends an uncollect or a collect request depending on isCollected; the delete call uses the
     * key "haCodes" while the add call uses "haCode". The result comes back through onCollected or
     * onCollectDeleted, which flip isCollected and the icon, while hasChanged is set right away.
     * Logged-out users get a login prompt, and the login receiver then reloads the collect state.
     */
    @OnClick
    void collectClick() {
        if (UserSession.initInstance(this).isLoggedIn()) {
            Map<String, Object> params = UrlParams.createParams(Util.getApiKey());
            params.put("userToken", UserSession.initInstance(this).getCurrentUser().getUserToken());
            params.put("cityCode", cityCode);
            if (isCollected) {
                params.put("haCodes", haCode);
                presenter.deleteHaCollect(params, listenerRef);

            } else {
                params.put("haCode", haCode);
                presenter.collectHaWithParams(params, listenerRef);
            }
            hasChanged=true;
        } else {
            if (!UserSession.initInstance(this).isLoggedIn()) {
                ToastHelper.showToastText("请先登录");
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }

    /**
     * Needs haInfo for the web URL to share; the menu is anchored on the bottom bar.
     */
    @OnClick
    void shareClick() {
        ShareHelper shareHelper = new ShareHelper(this);
        if (haInfo == null) return;
        shareHelper.showShareMenu(this, bottomLayout, haInfo.getWebUrl());
    }

    /**
     * Lease counterpart of saleNumClick; outside isPeiTao mode it reads both haInfo and
     * detailEntity, so both must be loaded.
     */
    @OnClick
    void leaseNumClick() {
        if (isPeiTao){
            Intent intent = new Intent(this, ChooseHouseListActivity.class);
            intent.putExtra("isSale", false);
            Condition condition = new Condition();
            condition.setCityCode(cityCode);
            condition.setSale(false);
            condition.setHaCode(haCode);
            condition.setHaName(haName);
            condition.setLocationFlag(2);
            condition.setDistance(1000);
            condition.setPeiTao(isPeiTao);
            intent.putExtra("condition", condition);
            startActivity(intent);
            return;
        }
        Condition condition = new Condition();
        condition.setHaCode(haInfo.getHaCode());
        condition.setCityCode(cityCode);
        condition.setSale(false);
        Intent intent = new Intent(this, HaOneDetailActivity.class);
        intent.putExtra("priceType", priceType);
        HouseInfo tempHouseinfo = new HouseInfo();
        tempHouseinfo.setHaCode(detailEntity.getHaCode());
        tempHouseinfo.setCityCode(cityCode);

        intent.putExtra("house", tempHouseinfo);
        intent.putExtra("condition", condition);
        startActivity(intent);
    }

    @OnClick
    void showNextHaInfo() {
        // Stays put at the last entry. Example: with 3 estates at position 2 nothing happens; at
        // position 1 it moves to 2 and reloads.
        if (position < haList.size() - 1) {
            position++;
            reloadHaData();
        }
    }

    @OnClick
    void showPreHaInfo() {
        // Mirrors showNextHaInfo at the lower end: position 0 stays where it is.
        if (position > 0) {
            position--;
            reloadHaData();
        }
    }


    /**
     * Toggles on the label text, so the label itself holds the state. Expanding shows the
     * container and, the first time only, inflates one row per promotion from index 1, since index
     * 0 is already shown inline. Later toggles just show or hide the rows already built.
     */
    @OnClick
    void promotionExpandClick() {
        if (tv_promotion_expand.getText().equals("展开")) {
            tv_promotion_expand.setText("收起");
            tv_promotion_expand.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.red_up_arrow), null);

            ll_promotion_container.setVisibility(View.VISIBLE);
            if (ll_promotion_container.getChildCount() == 0) {
                if (promotions == null) return;
                List<HaPromotionItemEntity> items = promotions.getItems();

                LayoutInflater inflater = LayoutInflater.from(this);
                for (int i = 1; i < items.size(); i++) {
                    HaPromotionItemEntity item = items.get(i);
                    View view = inflater.inflate(R.layout.choose_include_promotion_item, null);


                    TextView tv_promotion_date = (TextView) view.findViewById(R.id.tv_promotion_date);
                    TextView tv_promotion_content = (TextView) view.findViewById(R.id.tv_promotion_content);

                    tv_promotion_date.setText(item.getUpdateTime());
                    tv_promotion_content.setText(Html.fromHtml(item.getContent()));

                    ll_promotion_container.addView(view);
                }
            }


        } else {
            ll_promotion_container.setVisibility(View.GONE);

            tv_promotion_expand.setText("展开");
            tv_promotion_expand.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.red_down_arrow), null);
        }
    }

    /**
     * Resets every tag in the layout strip to white so that only the tag highlighted next stands
     * out.
     */
    private void clearHuxingBackground() {

        int childCount = ll_huxing.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ll_huxing.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Room count of the selected tag, with 0 meaning all; passed to the layout screen as "tag"
     * together with the clicked position.
     */
    private Integer selectedRoomCount = 0;

    /**
     * Builds one tag per room-count key showing its number of layouts, e.g. key 2 with three
     * layouts reads "2室(3)", plus an "all" tag placed first and highlighted. It also stores the
     * merged list in the caller's map under key 0, so the all tag and the map sent to the layout
     * screen both find it there. The adapter needs the detail's sale price, so nothing is built
     * while detailEntity is null.
     */
    @Override
    public void onLayoutsLoaded(final Map<Integer, List<HouseLayoutEntity>> layouts) {
        if (layouts == null || layouts.isEmpty()) {
            ll_ha_huxing.setVisibility(View.GONE);
            return;
        }

        ll_ha_huxing.setVisibility(View.VISIBLE);
        if (detailEntity == null) return;
        ll_huxing.removeAllViews();

        final List<HouseLayoutEntity> allLayouts = new ArrayList<HouseLayoutEntity>();
        for (final Map.Entry<Integer, List<HouseLayoutEntity>> entry : layouts.entrySet()) {
            Integer roomCount = entry.getKey();
            final List<HouseLayoutEntity> entities = entry.getValue();

            int size = entities.size();
            int temp;
            // Counts above 5 share the last label.
            if (roomCount > 5) {
                temp = 6;
            } else {
                temp = roomCount;
            }
            String roomType = "";
            try {
                roomType = roomTypeNames[temp - 1];
            } catch (Exception e) {
                e.printStackTrace();
            }

            final TextView txView = createTagView(StringUtils.concat(roomType, "(", size, ")"));
            txView.setTag(roomCount);
            txView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // roomCount is the map key captured by this listener; the adapter's list is
                    // emptied and refilled from the map, so the same adapter serves every tag.
                    selectedRoomCount = roomCount;
                    clearHuxingBackground();
                    txView.setBackgroundColor(getResources().getColor(R.color.layout_tx_hadetail_red));
                    houseLayoutAdapter.getEntities().clear();
                    houseLayoutAdapter.getEntities().addAll(layouts.get(roomCount));
                    houseLayoutAdapter.notifyDataSetChanged();
                }
            });
            ll_huxing.addView(txView);
            allLayouts.addAll(entities);
        }

        // 0 表示全部户型
        layouts.put(0, allLayouts);

        final TextView allView = createTagView("全部");
        allView.setBackgroundColor(getResources().getColor(R.color.layout_tx_hadetail_red));
        allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRoomCount = 0;
                clearHuxingBackground();
                allView.setBackgroundColor(getResources().getColor(R.color.layout_tx_hadetail_red));
                houseLayoutAdapter.getEntities().clear();
                houseLayoutAdapter.getEntities().addAll(layouts.get(0));
                houseLayoutAdapter.notifyDataSetChanged();
            }
        });

        // Index 0 places the all tag before the room-count tags.
        ll_huxing.addView(allView,0);


        // The adapter gets its own copy of allLayouts, so clearing its entities on a tag click
        // cannot empty the list stored under key 0.
        houseLayoutAdapter = new HouseLayoutAdapter("11", new ArrayList<>(allLayouts), detailEntity.getSalePrice());
        houseLayoutAdapter.setOnItemClickListener(new HouseLayoutAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(HaDetailActivity.this, HaLayoutActivity.class);
                // The whole map, including key 0, goes to the layout screen together with the tag
                // and position that pick the list; the cast needs the presenter's map to be
                // Serializable at run time.
                intent.putExtra("layouts", (Serializable) layouts);
                intent.putExtra("tag", selectedRoomCount);
                intent.putExtra("position", position);

                startActivity(intent);
            }
        });
        lv_huxing.setAdapter(houseLayoutAdapter);


    }

    /**
     * Stores the result for onClick, which opens the entry behind a tapped row. Without an around
     * object the whole section is hidden. Otherwise each of the four rows (score estate, school,
     * mall, hospital) is shown only when its entry exists with a non-empty name.
     */
    @Override
    public void onFindAround(FindAround find) {
        findAround = find;
        if (find == null || find.getAround() == null) {
            aroundLayout.setVisibility(View.GONE);
            return;
        }
        aroundLayout.setVisibility(View.VISIBLE);
        if (find.getScoreHa() != null && Util.isNotEmpty(find.getScoreHa().getName())) {
            scoreHaLayout.setVisibility(View.VISIBLE);
            scoreHaNameView.setText(find.getScoreHa().getName());
            // A non-empty score gets the points suffix "分", e.g. "8.6" becomes "8.6分"; an empty
            // score shows nothing.
            String scoreStr = find.getScoreHa().getScore();
            if (Util.isNotEmpty(scoreStr)) {
                scoreStr = scoreStr + "分";
            } else {
                scoreStr = "";
            }
            scoreView.setText(scoreStr);
            distanceView.setText(Util.isEmpty(find.getScoreHa().getDistance()) ? "" : find.getScoreHa().getDistance());
        }else{
            scoreHaLayout.setVisibility(View.GONE);
        }
        if (find.getDistanceSchool() != null&&Util.isNotEmpty(find.getDistanceSchool().getName())) {
            schoolLayout.setVisibility(View.VISIBLE);
            schoolNameView.setText(Util.isEmpty(find.getDistanceSchool().getName()) ? "" : find.getDistanceSchool().getName());
            schoolDistanceView.setText(Util.isEmpty(find.getDistanceSchool().getDistance()) ? "" : find.getDistanceSchool().getDistance());
        }else{
            schoolLayout.setVisibility(View.GONE);
        }
        if (find.getDistanceMall() != null&&Util.isNotEmpty(find.getDistanceMall().getName())) {
            mallLayout.setVisibility(View.VISIBLE);
            mallNameView.setText(Util.isEmpty(find.getDistanceMall().getName()) ? "" : find.getDistanceMall().getName());
            mallDistanceView.setText(Util.isEmpty(find.getDistanceMall().getDistance()) ? "" : find.getDistanceMall().getDistance());
        }else{
            mallLayout.setVisibility(View.GONE);
        }
        if (find.getDistanceHospital() != null&&Util.isNotEmpty(find.getDistanceHospital().getName())) {
            hospitalNameView.setText(Util.isEmpty(find.getDistanceHospital().getName()) ? "" : find.getDistanceHospital().getName());
            hospitalDistanceView.setText(Util.isEmpty(find.getDistanceHospital().getDistance()) ? "" : find.getDistanceHospital().getDistance());
            hospitalLayout.setVisibility(View.VISIBLE);
        }else{
            hospitalLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Row views of a similar-estate item, cached in the row's tag so recycled rows skip the
     * findViewById calls.
     */
    class HaLikeViewHolder {
        TextView haNameView, priceView, priceUnitView, distanceView;
    }

    /**
     * Adapter over the activity's similarHaList. The constructor writes the given list back into
     * that field, so loadSimilarHa's addAll and reloadHaData's clear change what the adapter
     * shows, followed by notifyDataSetChanged.
     */
    public class HaLikeAdapter extends BaseAdapter {
        public HaLikeAdapter(List<HaInfo> similarHaList) {
            HaDetailActivity.this.similarHaList = similarHaList;
        }

        @Override
        public int getCount() {

            return similarHaList.size();
        }

        @Override
        public Object getItem(int position) {
            return HaDetailActivity.this.similarHaList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one similar estate. The whole body is inside a try, so a failing row is logged and
         * the view returned as it stands.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HaLikeViewHolder holder = null;
            try {
                if (convertView == null) {
                    convertView = LayoutInflater.from(HaDetailActivity.this).inflate(R.layout.item_ha_like, null);
                    holder = new HaLikeViewHolder();
                    holder.haNameView = (TextView) convertView.findViewById(R.id.tv_smi_ha);
                    holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
                    holder.priceUnitView = (TextView) convertView.findViewById(R.id.tv_price_unit);
                    holder.distanceView = (TextView) convertView.findViewById(R.id.tv_dist);
                    convertView.setTag(holder);
                } else {
                    holder = (HaLikeViewHolder) convertView.getTag();
                }

                // Set on every bind because a recycled row may now stand for a different position.
                // The click opens another copy of this screen with a "houseInfo" extra, which
                // onCreate reads in its no-list branch.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HouseInfo find = new HouseInfo();
                        find.setHaCode(similarHaList.get(position).getHaCode());
                        find.setHaName(similarHaList.get(position).getName());
                        find.setCityCode(cityCode);
                        Intent intent = new Intent(HaDetailActivity.this, HaDetailActivity.class);
                        intent.putExtra("houseInfo", find);
                        startActivity(intent);
                    }
                });

                if (Util.isNotEmpty(similarHaList.get(position).getHaName())) {
                    holder.haNameView.setText(similarHaList.get(position).getHaName());
                } else {
                    holder.haNameView.setText("");
                }

                if (Util.isNotEmpty(similarHaList.get(position).getDistName())) {
                    holder.distanceView.setText(similarHaList.get(position).getDistName() + " >");
                } else {
                    holder.distanceView.setText("");
                }

                // The price and unit are filled only when the sale price text is non-empty.
                if (Util.isNotEmpty(similarHaList.get(position).getSalePrice())) {
                    holder.priceView.setText(similarHaList.get(position).getSalePrice());
                    if (Util.isNotEmpty(similarHaList.get(position).getSalePriceUnit())) {
                        holder.priceUnitView.setText(similarHaList.get(position).getSalePriceUnit());
                    } else {
                        holder.priceView.setText("");
                    }
                } else {
                    holder.priceView.setText("");
                    holder.priceUnitView.setText("");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    private void refreshCollectIcon() {
        if (isCollected) {
            tx_collect.setBackgroundResource(R.drawable.collect_click);
        } else {
            tx_collect.setBackgroundResource(R.drawable.collect_normal);
        }
    }

    /**
     * Called by the presenter after a successful collect request.
     */
    @Override
    public void onCollected() {
        isCollected = true;
        refreshCollectIcon();
    }

    /**
     * Asks for the collect state of this estate only when a user is logged in; called after each
     * detail load and when the login receiver reports a login.
     */
    public void loadCollectStatus() {
        if (UserSession.initInstance(this).isLoggedIn()) {
            String token = UserSession.initInstance(this).getCurrentUser().getUserToken();
            presenter.collectHa(cityCode, haCode, token, listenerRef);
        }
    }

    /**
     * Called by the presenter after a successful uncollect request.
     */
    @Override
    public void onCollectDeleted() {
        isCollected = false;
        refreshCollectIcon();
    }

    /**
     * Agent contacts are loaded by loadAgentContacts, so this callback does nothing.
     */
    @Override
    public void onContactsLoaded(List<HaContactItemEntity> contactList) {
    }


    /**
     * One of the callbacks that close the loading indicator shown in onCreate and reloadHaData.
     */
    @Override
    public void onImagesLoaded(List<String> photos) {
        getLoadingHelper().dismiss();
        showPhotos(photos);
    }

    /**
     * Does not call super; it sets the same result code as backClick and finishes the activity
     * itself.
     */
    @Override
    public void onBackPressed() {
        if (hasChanged){
            setResult(1000);
        }else{
            setResult(10);
        }
        finish();
    }

    /**
     * Only closes the loading indicator; no message is shown to the user.
     */
    @Override
    public void onError(String msg) {
        getLoadingHelper().dismiss();
    }

    /**
     * Central callback for the detail; a null detail only closes the indicator. Otherwise
     * detailEntity is stored first, because every later step and the callbacks of the requests
     * sent at the end read it. haInfo is built from the detail when no launch extra supplied it;
     * when it was supplied, it only gets the detail's map coordinates if it has none.
     */
    @Override
    public void onDetailLoaded(final HaDetailEntityV3 detail) {
        getLoadingHelper().dismiss();
        if (detail != null) {
            detailEntity = detail;

            loadNearbyAround();

            if (haInfo == null) {
                haInfo = new HaInfo();
                haInfo.setHaCode(detailEntity.getHaCode());
                haInfo.setHaName(detailEntity.getHaName());
                haInfo.setCityCode(cityCode);
                haInfo.setLocation(detailEntity.getWgs84GPS());
                haInfo.setBdlocation(detailEntity.getBd09GPS());
            } else {
                if (TextUtils.isEmpty(haInfo.getBdlocation())) {
                    haInfo.setBdlocation(detailEntity.getBd09GPS());
                }
            }
            priceType = getIntent().getStringExtra("priceType");
            // The "priceType" extra wins; the detail's own value is the fallback.
            if (Util.isEmpty(priceType)&&Util.isNotEmpty(detailEntity.getPriceType())){
                priceType=detailEntity.getPriceType();
            }
            // In isPeiTao mode the price title is never shown.
            if (Util.isNotEmpty(priceType)&&!isPeiTao) {
                priceTitleView.setText(priceType);
                priceTitleView.setVisibility(View.VISIBLE);
            }else{
                priceTitleView.setVisibility(View.GONE);
            }
            if(Util.isNotEmpty(haInfo.getHaName())) {
                titleView.setText(haInfo.getHaName());
                tx_new_hainfo_name.setText(haInfo.getHaName());

            }

            // initHuxingList sets the layout list's manager and header before the layouts request
            // below is sent.
            loadAgentContacts();
            bindDetail(detail);
            hideLocationHeader();
            initHuxingList();

            initSmallMap();

            loadCollectStatus();
            // These requests go out only once detailEntity is set; onLayoutsLoaded and
            // onPromotionsLoaded rely on it.
            presenter.getImages(cityCode, haCode, listenerRef);


            presenter.getHaLayouts(cityCode, haCode, listenerRef);

            presenter.getPromotions(cityCode, haCode, listenerRef);

            presenter.getContacts(cityCode, haCode, listenerRef);

        }
    }

    /**
     * Last loaded promotions, kept for the expand toggle.
     */
    private HaPromotions promotions;

    /**
     * Null until the first detail arrives, and again from reloadHaData until the next one.
     */
    private HaDetailEntityV3 detailEntity;


    /**
     * Fills the sections that come straight from the detail. These are the price labels, the
     * score, the type line and the info grid. Then come either the new-estate price block or the
     * sale and lease blocks, and finally the description.
     */
    void bindDetail(final HaDetailEntityV3 detail) {

        // isPeiTao mode labels the prices as averages within 1 km nearby instead of the estate's
        // own averages.
        if (isPeiTao) {
            tv_sale_price_pre.setText("附近1km平均单价");
            tv_lease_price_pre.setText("附近1km平均租金");
        }else {
            tv_sale_price_pre.setText("平均房价");
            tv_lease_price_pre.setText("平均租金");
        }

        if( detail.getHascore() != null){
            include_ha_score.setVisibility(View.VISIBLE);
            final HaScore haScore = detail.getHascore();

            // A positive overall score is shown at the top and, coloured, at the bottom.
            if (haScore.getScore()>0){
                tv_score.setVisibility(View.VISIBLE);
                tv_score.setText(haScore.getScore()+"分");
                // The span covers every character but the last, so only the number is coloured and
                // "分" keeps the default colour. Example: "8.5分" has length 4, so the span 0 to 3
                // covers "8.5".
                SpannableString spannableString = new SpannableString(haScore.getScore()+"分");
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.btm_tx_red));
                spannableString.setSpan(span, 0, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_ha_btm_score.setText(spannableString);
            }else {
                if (haScore.getItems()!=null&&haScore.getItems().size()>0){
                    // Without an overall score, the top shows the highest item score and the
                    // bottom shows "--". The maximum starts at 0, so negative item scores never
                    // count, and items that are all zero or negative hide the top score.
                    float manxScore=0;
                    for (HaScoreItemEntity itemEntity:haScore.getItems()) {
                        if (itemEntity.getScore()>manxScore){
                            manxScore=itemEntity.getScore();
                        }
                    }
                    if (manxScore>0){
                       tv_score.setVisibility(View.VISIBLE);
                       tv_score.setText(manxScore+"分");
                       tv_ha_btm_score.setText("--");
                    }else {
                        tv_score.setVisibility(View.INVISIBLE);
                    }
                }else {
                    tv_score.setVisibility(View.INVISIBLE);
                }
            }



            ll_ha_score_container.removeAllViews();
            if( haScore.getItems()!= null &&haScore.getItems().size() > 0) {
                include_ha_score.setVisibility(View.VISIBLE);
                LayoutInflater inflater = LayoutInflater.from(this);
                for(HaScoreItemEntity item :  haScore.getItems()) {
                    View ll=null;
                   // A negative item score means no score: that item uses the no-score row layout
                   // and rating 0, and gets no value text.
                   if(item.getScore()>=0){
                        ll = inflater.inflate(R.layout.ha_score_item, null);
                   }else{
                       ll = inflater.inflate(R.layout.ha_score_item_no_score, null);
                   }
                    TextView tx_name = (TextView) ll.findViewById(R.id.tv_ha_score_item_name);
                    RatingBar rt_score = (MaterialRatingBar) ll.findViewById(R.id.rt_ha_score_item);
                    TextView tx_score = (TextView) ll.findViewById(R.id.tv_ha_score_item_value);
                    tx_name.setText(item.getName());
                    if (item.getScore()>=0){
                        tx_score.setText(item.getScore()+"");
                        rt_score.setRating(Util.getStarRating(item.getScore()));
                    }else{
                        rt_score.setRating(0);
                    }

                    // Rows are right-aligned in the container.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.RIGHT;
                    ll.setLayoutParams(layoutParams);
                    ll_ha_score_container.addView(ll);
                }
            }else {
                include_ha_score.setVisibility(View.GONE);
            }
        }

        // Type line: haClName, then " | " and the incomeHouse text only when something already
        // precedes it. Example: "A" and "B" give "A | B"; an empty haClName drops the incomeHouse
        // text too.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(detail.getHaClName())){
            sb.append(detail.getHaClName());
        }
        if (!TextUtils.isEmpty(detail.getIncomeHouse()) && sb.toString().length() > 0){
            sb.append(" | ");
            sb.append(detail.getIncomeHouse());
        }
        tv_propType.setText(sb.toString());
        if (!TextUtils.isEmpty(detail.getBuildYear())){
            tv_buildYear.setVisibility(View.VISIBLE);
            tv_buildYear.setText("建筑年代"+detail.getBuildYear());
        }else {
            tv_buildYear.setVisibility(View.GONE);
        }


        // The row is shown when either line has text; this code never hides it.
        if (Util.isNotEmpty(sb.toString())||Util.isNotEmpty(detail.getBuildYear())) {
            findViewById(R.id.ll_zaishou).setVisibility(View.VISIBLE);
        }

        List<DetailHaItemEntity> detailHaItemEntities = buildDetailItems(detailEntity);
        DetailHaItemAdapter adapter = new DetailHaItemAdapter(detailHaItemEntities);
        grid_info.setAdapter(adapter);


        // isNew is a string, so only the exact text "true" selects the new-estate layout.
        if (detail.getIsNew() != null && detail.getIsNew().equals("true")) {

            rl_new_price.setVisibility(View.VISIBLE);
            rl_sale_price.setVisibility(View.GONE);
            rl_lease_price.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(detail.getSalePhases())) {
                tx_new_hainfo_zaishou.setText(detail.getSalePhases());

                if (isPeiTao){
                    tx_new_hainfo_zaishou.setVisibility(View.GONE);
                }else {
                    tx_new_hainfo_zaishou.setVisibility(View.VISIBLE);
                }
            } else {
                tx_new_hainfo_zaishou.setVisibility(View.GONE);
            }
            // Util.formatPrice may put a "万" unit into the text; when it does, the separate unit
            // view is shown and the character is stripped from the value. Example: a text "1.2万"
            // is shown as "1.2" plus the unit view.
            if (detail.getNewPrice() > 0) {
                rl_new_price.setVisibility(View.VISIBLE);
                newPriceDivider.setVisibility(View.VISIBLE);
                String priceStr=Util.formatPrice(detail.getNewPrice());
                if (priceStr.contains("万")) {
                    newPriceUnitView.setVisibility(View.VISIBLE);
                } else {
                    newPriceUnitView.setVisibility(View.GONE);
                }
                tv_new_price_value.setText(priceStr.replace("万", ""));
            } else {
                tv_new_price_value.setVisibility(View.GONE);
                newPriceUnitView.setVisibility(View.GONE);
                tv_new_price_unit.setVisibility(View.GONE);
                tv_new_price_no_data.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(detail.getNewPriceTime())) {
                tv_new_price_date.setVisibility(View.VISIBLE);
                tv_new_price_date.setText("(" + detail.getNewPriceTime() + ")");
            } else {
                tv_new_price_date.setVisibility(View.GONE);
            }


            //出售里面显示的价格
            if (detail.getSalePrice()>0){
                // Sale row of the promotion section, formatted as "平均房价…元/m²"; without a positive
                // price it reads "暂无数据" and is hidden only when there are neither sales nor
                // listings.
                ll_promotion.setVisibility(View.VISIBLE);
                ll_promotion_divider.setVisibility(View.VISIBLE);
                tv_promotion_sale_price_value.setVisibility(View.VISIBLE);
                tv_promotion_sale_price_value.setText("平均房价"+Util.formatPrice(detail.getSalePrice())+"元/m²");

            }else {
                tv_promotion_sale_price_value.setText("暂无数据");

                if (detail.getSaleSum()==0 && detail.getForsalePublish()==0){
                    rl_promotion_sale_price.setVisibility(View.GONE);
                }else{
                    tv_promotion_sale_num.setVisibility(View.VISIBLE);
                }
            }
            //出租里面显示的价格
            if (detail.getLeasePrice()>0&&detail.getLeasePublish() > 0) {
                // The lease row needs both a positive price and at least one listing; otherwise it
                // reads "暂无数据" and is hidden only when both counts are 0.
                ll_promotion.setVisibility(View.VISIBLE);
                ll_promotion_divider.setVisibility(View.VISIBLE);
                tv_promotion_lease_price_value.setText("平均租金"+Util.formatPrice(detail.getLeasePrice())+"元/月/m²");
                tv_promotion_lease_price_value.setVisibility(View.VISIBLE);
            }else {
                tv_promotion_lease_price_value.setText("暂无数据");
                if (detail.getLeaseSum()==0&&detail.getLeasePublish() == 0){
                    rl_promotion_lease_price.setVisibility(View.GONE);
                }else{
                    tv_promotion_lease_num.setVisibility(View.VISIBLE);
                }
            }

        } else {

            // Existing estates use the separate sale and lease blocks and hide the new-estate
            // block and the promotion price rows.
            rl_sale_price.setVisibility(View.VISIBLE);
            rl_lease_price.setVisibility(View.VISIBLE);
            tx_new_hainfo_zaishou.setVisibility(View.GONE);
            rl_new_price.setVisibility(View.GONE);

            rl_promotion_sale_price.setVisibility(View.GONE);
            rl_promotion_lease_price.setVisibility(View.GONE);

            // The date and the prefix label are shown together, only when a sale price date
            // exists.
            if (Util.isNotEmpty(detail.getSalePriceTime())) {
                tv_sale_price_date.setVisibility(View.VISIBLE);
                tv_sale_price_pre.setVisibility(View.VISIBLE);
                tv_sale_price_date.setText("(" + detail.getSalePriceTime() + ")");
            } else {
                tv_sale_price_date.setVisibility(View.GONE);
                tv_sale_price_pre.setVisibility(View.GONE);
            }

            if (detail.getSalePrice() > 0) {
                String priceValue=Util.formatPrice(detail.getSalePrice());
                if (priceValue.contains("万")){
                    tv_sale_price_wan.setVisibility(View.VISIBLE);
                }else {
                    tv_sale_price_wan.setVisibility(View.GONE);
                }
                tv_sale_price_value.setText(priceValue.replace("万",""));

            } else {
                // isPeiTao mode always shows the no-data layout here, even when both counts are
                // zero.
                if (isPeiTao){
                    ll_sale_price_bottom.setVisibility(View.GONE);
                    tv_sale_price_pre.setVisibility(View.VISIBLE);
                    tv_sale_no_data.setVisibility(View.VISIBLE);
                    tv_sale_price_value.setVisibility(View.GONE);
                    tv_sale_price_wan.setVisibility(View.GONE);
                    tv_sale_price_unit.setVisibility(View.GONE);
                }else {
                    // INVISIBLE rather than GONE keeps the block's space and lets the check after
                    // both blocks detect that both are empty.
                    if (detail.getSaleSum() == 0&& detail.getForsalePublish() == 0) {
                        rl_sale_price.setVisibility(View.INVISIBLE);
                    }else {
                        ll_sale_price_bottom.setVisibility(View.GONE);
                        tv_sale_price_value.setVisibility(View.GONE);
                        tv_sale_price_wan.setVisibility(View.GONE);
                        tv_sale_price_unit.setVisibility(View.GONE);
                        tv_sale_no_data.setVisibility(View.VISIBLE);
                        tv_sale_num.setVisibility(View.VISIBLE);
                    }
                }

            }

            if (Util.isNotEmpty(detail.getLeasePriceTime())) {
                tv_lease_price_date.setVisibility(View.VISIBLE);
                tv_lease_price_date.setText("(" + detail.getLeasePriceTime() + ")");
            } else {
                tv_lease_price_date.setVisibility(View.GONE);
            }

            if (detail.getLeasePrice() > 0 ) {
                String priceUnit=Util.formatPrice(detail.getLeasePrice());
                    if (priceUnit.contains("万")){
                        tv_lease_price_wan.setVisibility(View.VISIBLE);
                    }else {
                        tv_lease_price_wan.setVisibility(View.GONE);
                    }
                    tv_lease_price_value.setText(priceUnit.replace("万",""));
                    tv_lease_price_value.setVisibility(View.VISIBLE);
                    tv_lease_price_pre.setVisibility(View.VISIBLE);
            } else {
                if (isPeiTao){
                    ll_lease_price_bottom.setVisibility(View.GONE);
                    tv_lease_price_pre.setVisibility(View.VISIBLE);
                    tv_lease_price_value.setVisibility(View.GONE);
                    tv_lease_price_wan.setVisibility(View.GONE);
                    tv_lease_price_unit.setVisibility(View.GONE);
                    tv_lease_no_data.setVisibility(View.VISIBLE);
                    tv_lease_num.setVisibility(View.VISIBLE);
                }else {
                    if (detail.getLeaseSum() == 0&& detail.getLeasePublish() == 0) {
                        rl_lease_price.setVisibility(View.INVISIBLE);
                    }else {
                        ll_lease_price_bottom.setVisibility(View.GONE);
                        tv_lease_price_value.setVisibility(View.GONE);
                        tv_lease_price_wan.setVisibility(View.GONE);
                        tv_lease_price_unit.setVisibility(View.GONE);
                        tv_lease_no_data.setVisibility(View.VISIBLE);
                        tv_lease_num.setVisibility(View.VISIBLE);
                        tv_lease_price_pre.setVisibility(View.VISIBLE);
                    }
                }
            }
            // When both are empty, both collapse to GONE. When only one is empty, it keeps its
            // space so the other block stays in its own place.
            if (rl_sale_price.getVisibility()==View.INVISIBLE&&rl_lease_price.getVisibility()==View.INVISIBLE){
                rl_sale_price.setVisibility(View.GONE);
                rl_lease_price.setVisibility(View.GONE);
            }
        }
        LogUtils.d("1:"+rl_sale_price.getVisibility());
        LogUtils.d("2:"+rl_lease_price.getVisibility());



        // The description is HTML, and its line count is only known after layout, so a one-shot
        // pre-draw listener measures it. Above 5 + 2 lines, i.e. 8 or more, it is clamped to 5
        // lines with an ellipsis and the expand toggle appears. Example: 8 lines gives 6 > 5 and
        // collapses; 7 lines gives 5 and stays in full.
        if (!TextUtils.isEmpty(detailEntity.getDetail())){
            tv_ha_des.setText(Html.fromHtml(detailEntity.getDetail()));

                tv_ha_des.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed first so the check runs once per bind.
                        tv_ha_des.getViewTreeObserver().removeOnPreDrawListener(this);
                        int lineCount = tv_ha_des.getLineCount();
                        if (lineCount - 2 > 5) {
                            tv_des_expand.setVisibility(View.VISIBLE);
                            tv_ha_des.setMaxLines(5);
                            tv_ha_des.setEllipsize(TextUtils.TruncateAt.END);
                            tv_ha_des.setVisibility(View.VISIBLE);
                        } else {
                            tv_des_expand.setVisibility(View.GONE);
                        }
                        // Returning false cancels this draw pass, so the next frame already uses
                        // the clamped line count.
                        return false;
                    }
                });

            }else {
            tv_des_expand.setVisibility(View.GONE);
            tv_ha_des.setVisibility(View.GONE);
        }




    }

    /**
     * Tag for the layout strip: 12sp centred single-line text with ellipsis. Its horizontal
     * margins come from the dimension resource and its vertical margins are half that; the padding
     * is in raw pixels.
     */
    private TextView createTagView(String tagText) {
        TextView tv = new TextView(this);
        tv.setText(tagText);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(12);
        tv.setTextColor(getResources().getColor(R.color.basic));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        float tx_margin = getResources().getDimension(R.dimen.layout_item_tx_margin);
        layoutParams.setMargins((int) tx_margin, (int) (tx_margin / 2), (int) tx_margin, (int) (tx_margin / 2));
        tv.setPadding(10, 4, 10, 4);
        tv.setLayoutParams(layoutParams);
        tv.setLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    /**
     * Only non-empty fields become grid items, in a fixed order. The location joins district,
     * street name and street number without separators and is added when any of the three is
     * non-empty.
     */
    private List<DetailHaItemEntity> buildDetailItems(HaDetailEntityV3 detailEntity) {
        List<DetailHaItemEntity> items = new ArrayList<>();

        if (Util.isNotEmpty(detailEntity.getDistName())||Util.isNotEmpty(detailEntity.getStreetName())||Util.isNotEmpty(detailEntity.getStreetNo())){
            items.add(new DetailHaItemEntity("位置",detailEntity.getDistName()+detailEntity.getStreetName()+detailEntity.getStreetNo()));
        }

        if (!TextUtils.isEmpty(detailEntity.getPropType()))
            items.add(new DetailHaItemEntity("房屋用途", detailEntity.getPropType()));


        if (!TextUtils.isEmpty(detailEntity.getBldgType()))
            items.add(new DetailHaItemEntity("建筑类型", detailEntity.getBldgType()));

        if (!TextUtils.isEmpty(detailEntity.getGroundArea()))
            items.add(new DetailHaItemEntity("占地面积", detailEntity.getGroundArea()));

        if (!TextUtils.isEmpty(detailEntity.getVolumeRate()))
            items.add(new DetailHaItemEntity("容积率", detailEntity.getVolumeRate()));

        if (!TextUtils.isEmpty(detailEntity.getConstArea()))
            items.add(new DetailHaItemEntity("建筑面积", detailEntity.getConstArea()));

        if (!TextUtils.isEmpty(detailEntity.getGreeningRate()))
            items.add(new DetailHaItemEntity("绿化率", detailEntity.getGreeningRate()));

        if (!TextUtils.isEmpty(detailEntity.getDevCoName()))
            items.add(new DetailHaItemEntity("开发商", detailEntity.getDevCoName()));

        if (!TextUtils.isEmpty(detailEntity.getWyCoName()))
            items.add(new DetailHaItemEntity("物业公司", detailEntity.getWyCoName()));


        if (!TextUtils.isEmpty(detailEntity.getPropertyCost()))
            items.add(new DetailHaItemEntity("物业费", detailEntity.getPropertyCost()));

        return items;
    }

    /**
     * Collect state of the shown estate, updated by onIntrestLoaded, onCollected and
     * onCollectDeleted and read by collectClick.
     */
    boolean isCollected = false;

    /**
     * Adds up to three series in a fixed order: new, second-hand, then rent. Rent goes last
     * because showTrendChart puts it on the right axis only when an earlier series is already on
     * the chart. Each call has its own try, so a missing list for one series skips only that
     * series. When no series has rows, the section's visibility is left unchanged.
     */
    @Override
    public void onTrendLoaded(HaTrendData trendData) {
        if (hasTrendData(trendData.getData())){
            ll_ha_trend.setVisibility(View.VISIBLE);
            try {
                showTrendChart("新楼盘", trendData.getData().getHa2().get(0), 2);
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                showTrendChart("二手房", trendData.getData().getHa().get(0), 0);
            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                showTrendChart("租金", trendData.getData().getHa1().get(0), 1);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The map is keyed by haCode; the estate counts as collected when its code is a key.
     */
    @Override
    public void onIntrestLoaded(Map<String, IntrestHaEntity> collectionMap) {
        getLoadingHelper().dismiss();
        if (collectionMap.containsKey(haCode)) {
            isCollected = true;
        } else {
            isCollected = false;
        }
        refreshCollectIcon();
    }


    /**
     * Runs on every detail load. Gestures are off, so the map is a static preview. A tap opens the
     * environment screen on the first around-summary item; taps before that summary arrives are
     * ignored.
     */
    void initSmallMap() {
        baiduMap = detailSmallMap.getMap();
        baiduMap.getUiSettings().setAllGesturesEnabled(false);

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (aroundItems == null || aroundItems.isEmpty()) return;
                openEnvironment(aroundItems.get(0));
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        detailSmallMap.showZoomControls(false);
        detailSmallMap.showScaleControl(false);

        // Clears the previous estate's overlays before a marker is added for this one.
        baiduMap.clear();
        if (marker != null) {
            marker.remove();
        }

        // The coordinates are "longitude,latitude" text from the detail; anything that does not
        // split into exactly two parts hides the location section. Example: "121.47,31.23" gives
        // LatLng(31.23, 121.47), since LatLng takes latitude first.
        String location=null;
         if(Util.isNotEmpty(detailEntity.getBd09GPS())){
            location  = detailEntity.getBd09GPS();
        }
        String[] lonLat = null;
        if (location != null) {
            lonLat = location.split(",");
        }
        if (lonLat == null || lonLat.length != 2) {
            include_ha_location.setVisibility(View.GONE);
        } else {
            final String longitude = lonLat[0];
            final String laditude = lonLat[1];

            LatLng cenpt = new LatLng(Double.parseDouble(laditude), Double.parseDouble(longitude));

            if (baiduMap == null || Util.isEmpty(longitude)) {
                include_ha_location.setVisibility(View.GONE);
                return;
            }
            // Centres the preview on the estate at zoom level 17.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(cenpt, 17));


            LayoutInflater ViewInflater = LayoutInflater.from(HaDetailActivity.this);
            int itemlayout = ItemLayoutUtil.getItemLayout(Constants.Type.Second_Hand);
            View priceLayout = ViewInflater.inflate(itemlayout, null);
            LinearLayout ll_avprice = (LinearLayout) priceLayout.findViewById(R.id.ll_avprice);
            ll_avprice.setVisibility(View.GONE);
            TextView tx_ol_name = (TextView) priceLayout.findViewById(R.id.tv_ol_title);
            tx_ol_name.setText(detailEntity.getHaName());

            BitmapDescriptor bitmap1 = BitmapDescriptorFactory.fromResource(R.drawable.ha_location_orange);
            MarkerOptions option1 = new MarkerOptions().position(cenpt).icon(bitmap1);
            marker = (Marker) (baiduMap.addOverlay(option1));

            include_ha_location.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Rows of the nearby section, filled by onFindAround and handled in onClick.
     */
    private View hospitalLayout;
    private View mallLayout;
    private View schoolLayout;
    private View scoreHaLayout;
    private TextView hospitalNameView,
            hospitalDistanceView, schoolNameView, schoolDistanceView, scoreHaNameView,
            mallNameView, mallDistanceView,
            distanceView, scoreView;

    /**
     * Asks aroundLoader for nearby places within 1000 of the detail's coordinates, and the answer
     * arrives in onFindAround. Nothing is requested when the coordinates cannot be parsed.
     */
    private void loadNearbyAround() {
        Map<String,String> params = new HashMap<>();
        double[] location = Util.parseGps(detailEntity.getBd09GPS());
        if (location != null) {
            params.put("gps", location[0] + "," + location[1]);
            params.put("cityCode", cityCode);
            params.put("distCode", detailEntity.getDistCode());
            aroundLoader.findAround(cityCode, 0, location[0] + "," + location[1], 1000);
        }
    }

    /**
     * Set from the launch extras and replaced by an empty string before the first request when
     * missing.
     */
    private String cityCode=null;
    /**
     * Shows the photo pager or, with no photos, the empty image. The adapter gets a pool of four
     * image views to reuse across pages. The counter stays blank until the pager reports a scroll,
     * then reads position + 1 over the total, e.g. "1/5" on the first of five.
     */
    private void showPhotos(final List<String> pics) {
        tx_detail_photo_page.setText("");
        tx_detail_photo_page.setText("");
        if (pics != null && pics.size() > 0) {
            tx_detail_photo_page.setVisibility(View.VISIBLE);
            img_empty.setVisibility(View.INVISIBLE);
            vp_detail_photo.setVisibility(View.VISIBLE);
            // An alpha of 130 out of 255 makes the counter background about half transparent.
            tx_detail_photo_page.getBackground().setAlpha(130);
            List<ImageView> viewList=new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                viewList.add(new ImageView(this));
            }
            final BannerPagerAdapter fragmentAdapter = new BannerPagerAdapter(this,pics,viewList);
            vp_detail_photo.setAdapter(fragmentAdapter);
            vp_detail_photo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    tx_detail_photo_page.setText(StringUtils.concat(position + 1, "/", pics.size()));
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            tx_detail_photo_page.setVisibility(View.INVISIBLE);
            img_empty.setVisibility(View.VISIBLE);
            vp_detail_photo.setVisibility(View.INVISIBLE);
        }

    }


    @BindView(R2.id.vp_detail_photo)
    ViewPager vp_detail_photo;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private LoginStateReceiver loginReceiver;

    /**
     * Request code shared by requestPermissions in callPhone and the check in
     * onRequestPermissionsResult.
     */
    private int callPhoneRequestCode = 66;
    /**
     * Read from the "peiTao" extra. It selects three tabs instead of five and different price
     * labels, hides the price title and skips the similar-estate section.
     */
    private boolean isPeiTao;

    /**
     * Presenter callbacks reach the activity through this weak reference; onCreate creates it
     * before the first presenter request.
     */
    private WeakReference<FilterListener> listenerRef = null;
    private HaDetailPresenter presenter = new HaDetailPresenterImpl();
    /**
     * Estates to step through, from the "list" extra; null in the single-estate launch modes.
     */
    private ArrayList<HaInfo> haList = null;
    private LinearLayoutManager layoutManager;

    /**
     * Scroll targets indexed like tabTitles: tab i scrolls to the top of section i, and scrolling
     * past section i selects tab i.
     */
    private List<LinearLayout> sectionViews = new ArrayList<>();
    private HaInfo haInfo = null;
    private int currentTab = 0;
    /**
     * True after the user touches the scroll view and false after a tab is selected, so the smooth
     * scroll started by a tab does not move the tab indicator while it runs.
     */
    private boolean isUserScrolling;
    private String[] tabTitles;
    /**
     * Shared with haLikeAdapter, which reads this list directly.
     */
    private List<HaInfo> similarHaList = new ArrayList<>();

    /**
     * Creates the single chart once, places it in the trend section, styles its axes and requests
     * the trend data, which onTrendLoaded then plots.
     */
    private void initTrendChart() {

        lineChart = chartHelper.createChart(this, 30);
        lineChart.setExtraRightOffset(0.0f);
        ll_trend_parent.addView(lineChart);

        lineChart.getAxisRight().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        lineChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        lineChart.getXAxis().setDrawGridLines(true);
        lineChart.getXAxis().setDrawAxisLine(true);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisRight().setDrawGridLines(false);

        presenter.getTrend(cityCode, haCode, listenerRef);
    }

    /**
     * One chart holds all series; reloadHaData clears it before the next trend request.
     */
    private LineChart lineChart;
    /**
     *
     * @param title 图表名称
     * @param item 趋势数据
     * @param type 0:二手房; 1:租金; 2:新楼盘
     */
    private void showTrendChart(String title, AnalysisResult item, int type) {
        // Colour and axis depend on type. Rent is plotted on the right axis beside existing data,
        // or alone on the left axis with the right one disabled. The other two types share the
        // left axis, whose range covers every such series so far. An axis maximum is roundUp of
        // the largest value scaled by 1.2, and an axis minimum is the smallest value scaled by
        // 0.8.
        try {
            String unit = item.getUnit();
            List<AnalysisItemData> data = item.getRows();
            if (data != null && data.size() > 0) {
                LineChart chart = lineChart;
                int lineColor = getResources().getColor(R.color.trendline);
                boolean hasData = true;
                if (type == 2) {
                    lineColor = getResources().getColor(R.color.trendlinenew);
                } else if (type == 1) {
                    lineColor = getResources().getColor(R.color.trendlinenew_2);
                    // No data set on the chart yet means rent will be the only series.
                    if (chart.getLineData() == null || chart.getLineData().getDataSetCount()==0) {
                        hasData = false;
                    }
                }

                String label = chartHelper.buildLabel(unit);
                LineDataSet dataSet = chartHelper.createDataSet(chart, title, data, label, lineColor);
                // A null data set means nothing to plot; for rent on an empty chart the whole
                // trend section is hidden.
                if (dataSet == null) {
                    if (type==1 && !hasData) {
                        ll_ha_trend.setVisibility(View.GONE);
                    }
                    return;
                }

                if (type == 1) {
                    if (!hasData) {
                        lineChart.getAxisRight().setEnabled(false);
                    }
                    final YAxis axis = hasData ? chart.getAxisRight() : chart.getAxisLeft();
                    dataSet.setAxisDependency(hasData ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT);
                    axis.setAxisMaximum(scaleUp(NumberUtils.roundUp((int) dataSet.getYMax())));
                    axis.setAxisMinimum(scaleDown(dataSet.getYMin()));

                    axis.setLabelCount(5, true);
                    axis.setEnabled(true);
                } else {
                    dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

                    double currentHighestPrice = dataSet.getYMax();
                    double currentLowerestPrice = dataSet.getYMin();

                    // Running bounds over the second-hand and new series. Example: new 8000–12000,
                    // then second-hand 6000–10000, leave min 6000 and max 12000, so the axis
                    // starts at scaleDown(6000) = 4800.
                    maxPrice = maxPrice < currentHighestPrice ? currentHighestPrice : maxPrice;
                    minPrice = minPrice == 0 ? currentLowerestPrice : (minPrice > currentLowerestPrice ? currentLowerestPrice : minPrice);

                    chart.getAxisLeft().setAxisMaximum(scaleUp(NumberUtils.roundUp((int) maxPrice)));
                    chart.getAxisLeft().setAxisMinimum(scaleDown(minPrice));
                    chart.getAxisLeft().setLabelCount(5, true);
                }

                // The chart has no LineData until the first series, so it is created here on
                // demand.
                LineData lineData = chart.getLineData();
                if (lineData == null) {
                    lineData = new LineData();
                    chart.setData(lineData);
                }

                lineData.addDataSet(dataSet);

                // The X axis runs from 0 to the widest series, with seven evenly forced labels.
                chart.getXAxis().setAxisMinimum(0);
                chart.getXAxis().setAxisMaximum(lineData.getXMax());
                chart.getXAxis().setLabelCount(7, true);
                // A baseline at the left axis minimum, drawn in the axis line colour; old limit
                // lines are removed first so each call leaves exactly one.
                LimitLine limitLine = new LimitLine(chart.getAxisLeft().getAxisMinimum());
                limitLine.setLineColor(chart.getAxisLeft().getAxisLineColor());
                chart.getAxisLeft().removeAllLimitLines();
                chart.getAxisLeft().addLimitLine(limitLine);

                // notifyDataSetChanged recomputes the chart's bounds after the data set was added,
                // and invalidate redraws it.
                chart.notifyDataSetChanged();
                chart.invalidate();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the nearby category summary within distance 1000. The callback closes the loading
     * indicator whatever the code, and only a 200 reply is cast and turned into tabs.
     */
    private void loadAroundSummary(String cityCode, String haCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        params.put("cityCode", cityCode);
        params.put("haCode", haCode);
        params.put("distance", 1000);

        Network.get(Network.RequestID.ha_summary, params, new Network.Callback() {
            @Override
            public void onResult(int code, Object arg) {
                getLoadingHelper().dismiss();
                if (code == 200) {
                    ArrayList<AroundSummaryItem> items = (ArrayList<AroundSummaryItem>)arg;
                    showLocationTabs(items);
                }
            }
        });
    }

    /**
     * Null until the summary arrives and again after reloadHaData; the map tap uses element 0.
     */
    private ArrayList<AroundSummaryItem> aroundItems;

    /**
     * A null or empty reply keeps the previous items and adds no tabs. Otherwise the list is
     * stored and passed to sortAroundSummary. One tab per item is then appended, reading
     * "name(total)". reloadHaData clears the container before the next summary.
     */
    private void showLocationTabs(final ArrayList<AroundSummaryItem> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        aroundItems = items;
        AroundSummaryUtils.sortAroundSummary(items);
        for (int i = 0; i < items.size(); i++) {
            TextView haLocationTabView = new LocationTextView(this);
            haLocationTabView.setTextColor(getResources().getColor(R.color.location_black));

            haLocationTabView.setText(items.get(i).getName() +
                    "(" + items.get(i).getTotal() + ")");
            // A final copy of the loop index for the click listener.
            final int index=i;
            haLocationTabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openEnvironment(items.get(index));
                }
            });

            ll_location_bottom.addView(haLocationTabView);
        }
    }

    /**
     * True when any of the second-hand, rent or new series has rows, checked in that order. A null
     * or empty list throws at get(0); the exception is caught and false is returned without
     * checking the remaining series.
     */
    private boolean hasTrendData(HaTrendData.Data data) {
        if (data == null) return false;
        try {
            AnalysisResult two = data.getHa().get(0);
            if (hasRows(two)) return true;

            AnalysisResult rent = data.getHa1().get(0);
            if (hasRows(rent)) return true;

            AnalysisResult newP = data.getHa2().get(0);
            if (hasRows(newP)) return true;
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * A null result, null rows and zero rows all count as no data.
     */
    private boolean hasRows(AnalysisResult twoResult) {
        return twoResult != null &&twoResult.getRows() !=null
                && twoResult.getRows().size() > 0;
    }
    /**
     * Copies the estate name into the layout header and gives the layout list a horizontal
     * manager; the manager is built vertical and then switched.
     */
    void initHuxingList() {

        tx_huxing_haname.setText(tx_new_hainfo_name.getText());
        layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lv_huxing.setHasFixedSize(true);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        lv_huxing.setLayoutManager(layoutManager);

    }

    /**
     * Only moves the indicator: setScrollPosition does not select the tab, so scrolling never
     * triggers onTabSelected and its smooth scroll.
     */
    private void scrollTabTo(int pos) {
        if(currentTab != pos) {
            tabLayout.setScrollPosition(pos, 0, true);
        }
        currentTab = pos;


    }

    /**
     * New estates (isNew "true") ask for deal agents with showFrom "newha"; others ask for
     * community agents. The two replies differ in shape: a plain list, or a profile whose items
     * are used.
     */
    void loadAgentContacts() {
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());

        Network.RequestID requestId;
        if (Util.isNotEmpty(detailEntity.getIsNew())&&detailEntity.getIsNew().equals("true")){
            params.put("showFrom", "newha");
            requestId = Network.RequestID.agent_show_deal;
        }else {
            params.put("showFrom", "community");
            requestId = Network.RequestID.agent_show_community;
        }
        params.put("haCode", detailEntity.getHaCode());
        params.put("cityCode",cityCode);

        Network.get(requestId, params, new Network.Callback() {
            @Override
            public void onResult(int code, Object arg) {
                if (code == 200) {

                    List<AgentDealInfo> items = null;
                    // requestId is assigned once per call, so the callback can use it to tell
                    // which reply shape arrived.
                    if (requestId == Network.RequestID.agent_show_deal) {
                        items = (List<AgentDealInfo>) arg;
                    } else {
                        AgentCommunityInfo profile = (AgentCommunityInfo)arg;
                        if (profile != null) {
                            items = profile.getItems();
                        }
                    }

                    if (items != null && items.size() > 0) {
                        // Passing through a HashSet drops entries that are equal by the items'
                        // equals, and the resulting order follows the set's iteration.
                        Set userNameList = new HashSet();
                        userNameList.addAll(items);

                        List<AgentDealInfo> list = new ArrayList<>(userNameList);
                        AgentDealPagerAdapter adapter = new AgentDealPagerAdapter(list, HaDetailActivity.this, requestId, cityCode);
                        vp_contact.setAdapter(adapter);
                        if (list.size() > 1) { // 超过一条信息，显示滚动条
                            cir_contact.setViewPager(vp_contact);
                            cir_contact.setVisibility(View.VISIBLE);
                        } else {
                            cir_contact.setVisibility(View.GONE);

                            // A single entry hides the offer block when its user type is "3" on a
                            // community request, or "4" on either request, because && binds
                            // tighter than ||.
                            AgentDealInfo infoZero = items.get(0);
                            if (infoZero.getUserType().equals("3")
                                    && requestId == Network.RequestID.agent_show_community
                                    || "4".equals(infoZero.getUserType())) {
                                inclue_community_offer.setVisibility(View.GONE);
                                return;
                            }
                        }
                        // Shown when there is more than one entry or the single entry passes the
                        // check above, and hidden on an empty reply; non-200 replies leave it
                        // unchanged.
                        inclue_community_offer.setVisibility(View.VISIBLE);
                    } else {
                        inclue_community_offer.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private String phone;
    /**
     * Requests the first page of five similar estates. On a 200 reply they are appended to the
     * shared list, then either the list or the empty-state view is shown. reloadHaData clears the
     * list first so estates do not pile up.
     */
    private void loadSimilarHa() {
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        params.put("city", cityCode);
        params.put("ha", haCode);
        params.put("page", 1);
        params.put("pageSize", 5);

        Network.get(Network.RequestID.ha_similar, params, new Network.Callback() {
            @Override
            public void onResult(int code, Object arg) {
                if (code == 200) {
                    ArrayList<HaInfo> similarList = (ArrayList<HaInfo>)arg;
                    if (similarList!=null&&similarList.size()>0){
                        similarHaList.addAll(similarList);
                        lv_houselike.setVisibility(View.VISIBLE);
                        houseLikeLayout.setVisibility(View.GONE);
                    }else{
                        lv_houselike.setVisibility(View.GONE);
                        houseLikeLayout.setVisibility(View.VISIBLE);
                    }
                    haLikeAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Truncating scale by 0.8 for axis minimums, e.g. 6000 gives 4800; the float factor is widened
     * to double before multiplying.
     */
    private int scaleDown(double input) {
        return (int)(input * 0.8f);
    }
    /**
     * Truncating scale by 1.2 for axis maximums, e.g. 10000 gives 12000.
     */
    private int scaleUp(double input) {
        return (int)(input * 1.2f);
    }



    /**
     * A null item falls back to the estate category. haInfo is passed as it stands, and "hadetail"
     * marks where the environment screen was opened from.
     */
    private void openEnvironment(AroundSummaryItem item) {
        if (item == null) {
            item = new AroundSummaryItem("pa", "楼盘小区");
        }
        Intent naviIntent = new Intent(this, EnvironmentActivity.class);
        naviIntent.putExtra("haInfo", haInfo);
        naviIntent.putExtra("summaryItem", item);
        naviIntent.putExtra("from", "hadetail");
        startActivity(naviIntent);
    }

    /**
     * Only the phone request code is handled. A grant retries the call with the stored phone
     * number, and a denial shows a hint.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == callPhoneRequestCode) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone(phone);
            } else {
                ToastHelper.showToastText("请开启拨打电话的权限");
            }
        }
    }

    /**
     * From API 23 the CALL_PHONE permission is checked at run time. When granted, a number
     * containing a space is cut to its first part if splitting gives at least two, e.g. "12345
     * 678" becomes "12345". When not granted, a dialog explains the request, and its OK button
     * asks for the permission; the answer comes back in onRequestPermissionsResult. Below API 23
     * the call goes out directly.
     */
    private void callPhone(String phone) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(HaDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                if (phone.contains(" ")) {
                    String[] phoneArr = phone.split(" ");

                    if (phoneArr != null && phoneArr.length >= 2) {
                        phone = phoneArr[0].trim();
                    }
                }
                PhoneCaller.call(getApplication(), phone);
            } else if (Build.VERSION.SDK_INT >= 23) {

                new AlertDialog.Builder(HaDetailActivity.this).setTitle("提示").setMessage("如您需要联系房源维护人或客服，我们会申请拨打电话权限，该权限不会收集隐私信息。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, callPhoneRequestCode);
                    }
                }).

                        setNegativeButton("取消", null).

                        show();
            } else {
                ToastUtils.showToastIn(HaDetailActivity.this, "请授予电话权限！");
            }

        } else {
            PhoneCaller.call(getApplication(), phone);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hadetail_activity);
        ButterKnife.bind(this);
        // isPeiTao decides the tab titles, three or five, which must match the number of sections
        // added to sectionViews further down.
        isPeiTao = getIntent().getBooleanExtra("peiTao", false);
        if (isPeiTao){
            tabTitles = new String[]{"小区信息", "市场行情", "附近环境"};
        }else {
            tabTitles = new String[]{"小区信息", "市场行情", "附近环境", "综合评分", "同质楼盘"};
        }

        // Views without bound fields are looked up by id after ButterKnife.bind.
        titleView = (TextView) findViewById(R.id.top_title);
        aroundLayout = findViewById(R.id.ll_around);
        houseLikeLayout = findViewById(R.id.ll_houselike);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_btm);

        addInfoButton = (TextView) findViewById(R.id.tv_buchong);
        // Passes the estate's codes, names and address to the add-info screen; it reads
        // detailEntity, which must be loaded by the time of the tap.
        addInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addIntent = new Intent(HaDetailActivity.this, AddHaInfoActivity.class);
                HaInfo info = new HaInfo();
                info.setHaCode(detailEntity.getHaCode());
                info.setHaName(detailEntity.getHaName());
                info.setDistCode(detailEntity.getDistCode());
                info.setDistName(detailEntity.getDistName());
                info.setStreetName(detailEntity.getStreetName());
                info.setStreetNo(detailEntity.getStreetNo());
                info.setCityCode(cityCode);
                addIntent.putExtra("haInfo", info);
                startActivity(addIntent);
            }
        });
        scoreHaLayout = findViewById(R.id.ll_score_ha);
        schoolLayout = findViewById(R.id.ll_school);
        mallLayout = findViewById(R.id.ll_mall);
        hospitalLayout = findViewById(R.id.ll_hospital);

        // The nearby rows use the activity itself as their listener; see onClick.
        scoreHaLayout.setOnClickListener(this);
        schoolLayout.setOnClickListener(this);
        mallLayout.setOnClickListener(this);
        hospitalLayout.setOnClickListener(this);

        hospitalNameView = (TextView) findViewById(R.id.tv_find_hospital);
        hospitalDistanceView = (TextView) findViewById(R.id.tv_find_hospital_distance);

        schoolNameView = (TextView) findViewById(R.id.tv_find_school);
        schoolDistanceView = (TextView) findViewById(R.id.tv_find_school_distance);

        scoreHaNameView = (TextView) findViewById(R.id.tv_find_ha);

        mallNameView = (TextView) findViewById(R.id.tv_find_mall);
        mallDistanceView = (TextView) findViewById(R.id.tv_find_mall_distance);

        TextView priceView = (TextView) findViewById(R.id.tv_find_price);
        distanceView = (TextView) findViewById(R.id.tv_find_distance);
        scoreView = (TextView) findViewById(R.id.tv_find_score);

        priceTitleView = (TextView) findViewById(R.id.tx_house_price_title);
        newPriceUnitView = (TextView) findViewById(R.id.tv_new_price_wan);
        newPriceDivider = findViewById(R.id.divider_new_price);
        chartHelper = new LineChartHelper();

        new RxPermissions(this);

        //  注册登陆广播
        loginReceiver = LoginStateReceiver.register(this, new LoginStateReceiver.LoginStateListener() {
            @Override
            public void onLoginStateChanged(boolean isLogin) {

                // After a login the collect state is fetched again, so the icon matches the user's
                // saved estates.
                if (isLogin) {
                    loadCollectStatus();
                }
            }
        });
        // Of the two location footers, only the new one is used.
        ll_location_bottom_new.setVisibility(View.VISIBLE);
        ll_location_bottom_old.setVisibility(View.GONE);

        // Created before any presenter call below, since every request takes it.
        listenerRef = new WeakReference<FilterListener>(this);


        Intent intent = getIntent();


        haList = (ArrayList<HaInfo>) intent.getSerializableExtra("list");

        position = intent.getIntExtra("position", 0);
        fromType = intent.getIntExtra("from", -1);

        // Launch modes, checked in order. from 2 reads cityCode, haId, haName and a "haItem"
        // HaInfo. from 4 reads a "haInfo" extra. With no list, a "houseInfo" extra is preferred
        // over "haInfo". Otherwise the estate at position in the list is shown. Only the list mode
        // leaves the step arrows visible.
        if (fromType == 2) {
            cityCode = getIntent().getStringExtra("cityCode");
            haCode = getIntent().getStringExtra("haId");
            haName = getIntent().getStringExtra("haName");
            img_next_house.setVisibility(View.INVISIBLE);
            img_pre_house.setVisibility(View.INVISIBLE);
            haInfo = (HaInfo) getIntent().getSerializableExtra("haItem");
            // This mode needs the "haItem" extra, whose name fills both titles.
            titleView.setText(haInfo.getHaName());
            tx_new_hainfo_name.setText(haInfo.getHaName());
        } else if (fromType == 4) {
            haInfo = (HaInfo) getIntent().getSerializableExtra("haInfo");
            if (haInfo != null) {
                cityCode = haInfo.getCityCode();
                haCode = haInfo.getHaCode();
                if (Util.isEmpty(haCode)) {
                    haCode = haInfo.getHaCode();
                }
                haName = haInfo.getHaName();

                titleView.setText(haInfo.getHaName());
                tx_new_hainfo_name.setText(haInfo.getHaName());
            }

            img_next_house.setVisibility(View.INVISIBLE);
            img_pre_house.setVisibility(View.INVISIBLE);
        } else if (haList == null) {
            houseInfo = (HouseInfo) getIntent().getSerializableExtra("houseInfo");
            if (houseInfo != null) {
                cityCode = houseInfo.getCityCode();
                haCode = houseInfo.getHaCode();
                haName = houseInfo.getHaName();

                titleView.setText(houseInfo.getHaName());
                tx_new_hainfo_name.setText(houseInfo.getHaName());
            } else {
                haInfo = (HaInfo) getIntent().getSerializableExtra("haInfo");
                if (haInfo != null) {
                    cityCode = haInfo.getCityCode();
                    haCode = haInfo.getHaCode();
                    haName = haInfo.getHaName();

                    titleView.setText(haInfo.getHaName());
                    tx_new_hainfo_name.setText(haInfo.getHaName());
                }
            }

            img_next_house.setVisibility(View.INVISIBLE);
            img_pre_house.setVisibility(View.INVISIBLE);
        } else {
            haInfo = haList.get(position);
            if (haInfo != null) {
                cityCode = haInfo.getCityCode();
                haCode = haInfo.getHaCode();
                haName = haInfo.getHaName();
                titleView.setText(haInfo.getHaName());
                tx_new_hainfo_name.setText(haInfo.getHaName());
            }
        }
       // Closed by onDetailLoaded, onError, onImagesLoaded, onIntrestLoaded or the around-summary
       // reply.
       getLoadingHelper().show();
        hideLocationHeader();

        // An empty city code is sent rather than null.
        if (Util.isEmpty(cityCode)){
            cityCode="";
        }
        // The optional "newPricePropTypeCode" extra goes along with the detail request.
        presenter.getHaDetail(cityCode, getIntent().getStringExtra("newPricePropTypeCode"),haCode, listenerRef);
        loadAroundSummary(cityCode,haCode);

        initTrendChart();


        this.tabLayout = (TabLayout) findViewById(R.id.tablayout);
        scrollView = (CustomScrollView) findViewById(R.id.customScrollView);

        // The order matches tabTitles; isPeiTao mode stops after the first three.
        sectionViews.add(this.include_hainfo);
        sectionViews.add(this.ll_ha_trend);
        sectionViews.add(this.include_ha_location);

        // 同质楼盘
        if (!isPeiTao){
            sectionViews.add(this.include_ha_score);
            sectionViews.add(this.ll_similar);
        }

        // Tab 选择事件到页面滚动容器的绑定
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }

        // Selecting a tab scrolls to its section and clears isUserScrolling, so the scroll
        // callback ignores this programmatic scroll.
        this.tabLayout.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        isUserScrolling = false;
                        int selectIndex = tab.getPosition();
                        int scrollTo = sectionViews.get(selectIndex).getTop();
                        scrollView.smoothScrollTo(0, scrollTo);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });


        // A touch down marks user scrolling again; returning false leaves the touch for the scroll
        // view to handle.
        this.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    isUserScrolling = true;
                }
                return false;
            }
        });

        // Walks the sections from last to first and selects the first whose top, less 10, lies
        // above the scroll offset. Example: with tops 0, 800 and 1500 and t = 900, the check fails
        // at 1490, matches at 790 and selects tab 1.
        this.scrollView.setCallbacks(
                new CustomScrollView.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged(int l, int t, int oldl, int oldt) {
                        if (!isUserScrolling)
                            return;

                        // 用户滚动时，让 Tab 跟随当前可见的区块
                        for (int i = tabTitles.length - 1; i >= 0; i--) {
                            if (t > sectionViews.get(i).getTop() - 10) {
                                scrollTabTo(i);
                                return;
                            }
                        }
                    }
                });

        aroundLoader = new FindAroundPresenter(this);

        // The adapter is attached before the similar-estate request, so the reply only needs
        // notifyDataSetChanged.
        haLikeAdapter = new HaLikeAdapter(similarHaList);
        lv_houselike.setAdapter(haLikeAdapter);

        //不显示同质楼盘
        if (!isPeiTao){
            loadSimilarHa();
        }else {
            ll_similar.setVisibility(View.GONE);
        }

    }


    TextView titleView;
    private View aroundLayout;
    private View houseLikeLayout;
    /**
     * Clears pending handler messages, closes the indicator, unregisters the login receiver and
     * destroys the map view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        getLoadingHelper().dismiss();

        loginReceiver.unregister();
        detailSmallMap.onDestroy();
    }

    /**
     * Toggles on the label text. Expanding drops the ellipsis and calls setSingleLine(false),
     * which also lifts the 5-line cap; collapsing restores the cap and the ellipsis.
     */
    @OnClick
    void desExpandClick(){
        if (tv_des_expand.getText().equals("展开")){
            tv_des_expand.setText("收起");
            tv_des_expand.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.red_up_arrow), null);
            tv_ha_des.setEllipsize(null);
            tv_ha_des.setSingleLine(false);
        }else {
            tv_ha_des.setEllipsize(TextUtils.TruncateAt.END);
            tv_ha_des.setMaxLines(5);

            tv_des_expand.setText("展开");
            tv_des_expand.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.red_down_arrow), null);
        }
    }

    /**
     * Map and analytics calls, paired with onResume under the same page name.
     */
    @Override
    protected void onPause() {
        super.onPause();

        detailSmallMap.onPause();
        MobclickAgent.onPageEnd("楼盘详细");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        detailSmallMap.onResume();
        MobclickAgent.onPageStart("楼盘详细");
        MobclickAgent.onResume(this);
    }
    /**
     * Called on every load; the location header and its grid line are only ever hidden here.
     */
    void hideLocationHeader() {
        tx_lcaotion_haname.setVisibility(View.GONE);
        findViewById(R.id.tv_location_grid_line).setVisibility(View.GONE);
    }

    private Handler handler = new Handler();

    //切换楼盘
    private void reloadHaData(){
        // Shows the estate at the new position. It scrolls to the top and drops detailEntity until
        // the new detail arrives. It gives the list item the current cityCode and re-sends the
        // detail, trend, summary and similar requests. Layouts, promotions, photos and contacts
        // follow from onDetailLoaded.
        scrollView.scrollTo(0, 0);
        detailEntity=null;
        haInfo = haList.get(position);
        haInfo.setCityCode(cityCode);
        haCode = haInfo.getHaCode();
        haName = haInfo.getHaName();
        titleView.setText(haInfo.getHaName());
        tx_new_hainfo_name.setText(haInfo.getHaName());
        hideLocationHeader();
        getLoadingHelper().show();


        presenter.getHaDetail(cityCode,getIntent().getStringExtra("newPricePropTypeCode"), haCode, listenerRef);
        // Chart data and the running bounds are reset so the previous estate's series and range do
        // not carry over.
        lineChart.clear();
        minPrice = 0;
        maxPrice = 0;
        presenter.getTrend(cityCode, haCode, listenerRef);
        // Old location tabs and aroundItems are dropped, so map taps wait for the new summary.
        ll_location_bottom.removeAllViews();
        aroundItems = null;
        loadAroundSummary(cityCode, haCode);
        // Emptied before the similar-estate request, whose reply appends to it.
        similarHaList.clear();
        haLikeAdapter.notifyDataSetChanged();
        if (!isPeiTao){
            loadSimilarHa();
        }
    }

    /**
     * Read from the "houseInfo" extra in the no-list launch mode.
     */
    private HouseInfo houseInfo;
    /**
     * Code and name of the shown estate, set in onCreate and by reloadHaData and used by every
     * request.
     */
    private String haCode;
    private String haName;

    /**
     * Last nearby search result, null until onFindAround runs; the nearby rows read their targets
     * from it.
     */
    private FindAround findAround;

    /**
     * Each nearby row needs a network connection and a loaded result, then opens another copy of
     * this screen with a "houseInfo" extra. The school, mall and hospital rows add peiTao true;
     * the score-estate row does not.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == scoreHaLayout ) {
            if (!Util.isNetworkAvailable(this)) {
                ToastUtils.showToastRes(R.string.no_active_network);
                return;
            }

            if (findAround == null) return;

            HouseInfo find = new HouseInfo();
            find.setHaCode(findAround.getScoreHa().getHaCode());
            find.setHaName(findAround.getScoreHa().getName());
            find.setCityCode(cityCode);
            Intent intent = new Intent(this, HaDetailActivity.class);
            intent.putExtra("houseInfo", find);
            startActivity(intent);

        } else if (v == schoolLayout) {
            if (!Util.isNetworkAvailable(this)) {
                ToastUtils.showToastRes(R.string.no_active_network);
                return;
            }

            if (findAround == null) return;

            HouseInfo find = new HouseInfo();
            find.setHaCode(findAround.getDistanceSchool().getHaCode());
            find.setHaName(findAround.getDistanceSchool().getName());
            find.setCityCode(cityCode);
            Intent intent = new Intent(this, HaDetailActivity.class);
            intent.putExtra("houseInfo", find);
            intent.putExtra("peiTao",true);
            startActivity(intent);
        } else if (v == mallLayout) {
            if (!Util.isNetworkAvailable(this)) {
                ToastUtils.showToastRes(R.string.no_active_network);
                return;
            }



            if (findAround == null) return;

            HouseInfo find = new HouseInfo();
            find.setHaCode(findAround.getDistanceMall().getHaCode());
            find.setHaName(findAround.getDistanceMall().getName());
            find.setCityCode(cityCode);
            Intent intent = new Intent(this, HaDetailActivity.class);
            intent.putExtra("houseInfo", find);
            intent.putExtra("peiTao",true);
            startActivity(intent);
        } else if (v == hospitalLayout) {
            if (!Util.isNetworkAvailable(this)) {
                ToastUtils.showToastRes(R.string.no_active_network);
                return;
            }

            if (findAround == null) return;

            HouseInfo find = new HouseInfo();
            find.setHaCode(findAround.getDistanceHospital().getHaCode());
            find.setHaName(findAround.getDistanceHospital().getName());
            find.setCityCode(cityCode);
            Intent intent = new Intent(this, HaDetailActivity.class);
            intent.putExtra("houseInfo", find);
            intent.putExtra("peiTao",true);
            startActivity(intent);
        }
    }


}
