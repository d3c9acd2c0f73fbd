/*
 * Shows one property listing for sale or rent, and starts the network calls that fill in the
 * listing, its estate and its surroundings. onCreate takes either a single HouseInfo or a list
 * with a start position. loadHouseData then requests the listing, a nearby-facility summary and a
 * price estimate, while the estate-detail request and the recommendation search run alongside it.
 * Results come back through the listener methods this activity implements. onHouseLoaded renders
 * the listing and then starts the agent card, similar listings and mini map, and onDetailLoaded
 * fills in the estate facts and starts the nearby search that reports to onFindAround.
 * currentHouse is the state that every step shares and reads, and favourites, permission-gated
 * phone calls and tabs that follow the scroll position complete the screen.
 */
package com.aldelix.lib.choose.acitivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.aldelix.lib.choose.adapter.BannerPagerAdapter;
import com.aldelix.lib.choose.adapter.DetailInfoAdapter;
import com.aldelix.lib.choose.data.DistSearchCallback;
import com.aldelix.lib.choose.data.DistSearchContract;
import com.aldelix.lib.choose.data.DistSearchModel;
import com.aldelix.lib.choose.data.FilterListener;
import com.aldelix.lib.choose.data.HaDetailPresenter;
import com.aldelix.lib.choose.data.HaDetailPresenterImpl;
import com.aldelix.lib.choose.data.HouseAgentView;
import com.aldelix.lib.choose.data.HouseCollectCallback;
import com.aldelix.lib.choose.data.HouseCollectContract;
import com.aldelix.lib.choose.data.HouseCollectModel;
import com.aldelix.lib.choose.data.HouseDetailContract;
import com.aldelix.lib.choose.data.HouseDetailModel;
import com.aldelix.lib.choose.util.ItemLayoutUtil;
import com.aldelix.lib.choose.util.PhoneCaller;
import com.aldelix.lib.choose.util.ShareHelper;
import com.aldelix.lib.choose.util.StringUtils;
import com.aldelix.lib.choose.view.CustomScrollView;
import com.galnero.view.FixedHeightGridView;
import com.aldelix.lib.choose.view.IconTransformation;
import com.aldelix.lib.choose.view.LocationTextView;
import com.google.android.material.tabs.TabLayout;
import com.ixlezo.broadcast.BroadcastHelper;
import com.ixlezo.entity.AgentDealInfo;
import com.ixlezo.entity.AroundSummaryItem;
import com.ixlezo.entity.AssessResultAll;
import com.ixlezo.entity.DetailHaItemEntity;
import com.ixlezo.entity.DistSearchList;
import com.ixlezo.entity.FindAround;
import com.ixlezo.entity.HaContactItemEntity;
import com.ixlezo.entity.HaDetailEntityV3;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.HaPromotions;
import com.ixlezo.entity.HaTrendData;
import com.ixlezo.entity.HouseInfo;
import com.ixlezo.entity.HouseLayoutEntity;
import com.ixlezo.entity.IntrestHaEntity;
import com.ixlezo.location.LocationHelper;
import com.ixlezo.net.Network;
import com.ixlezo.util.AroundSummaryUtils;
import com.ixlezo.util.Constants;
import com.ixlezo.util.Util;
import com.pririlin.activity.EnvironmentActivity;
import com.pririlin.findaround.FindAroundListener;
import com.pririlin.findaround.FindAroundPresenter;
import com.seltarel.UserSession;
import com.lib.activity.BasicActivity;
import com.lib.helper.DialogHelper;
import com.lib.helper.ToastHelper;
import com.lib.helper.ToastUtils;
import com.lib.receiver.LoginStateReceiver;
import com.lib.toolkit.FileToolkit;
import com.lib.toolkit.StringToolkit;
import com.lib.user.LoginActivity;
import com.lib.view.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.mivenia.module.net.UrlParams;
import com.vincent.module.image.ImageLoader;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is the callback target for every request it starts. It implements the listener
 * interfaces that the presenters and models report to, so results arrive as calls such as
 * onHouseLoaded, onDetailLoaded, onFindAround, onHousesFound and the favourite callbacks, and each
 * of these writes into the bound views declared below.
 */
public class HouseDetailActivity extends BasicActivity implements FindAroundListener, HouseAgentView, FilterListener, HouseCollectCallback, DistSearchCallback {

    @BindView(R2.id.detailSmallMap)
    TextureMapView detailSmallMap;
    @BindView(R2.id.tx_community_offer_bank)
    TextView tx_community_offer_bank;
    @BindView(R2.id.inclue_community_offer)
    View inclue_community_offer;
    @BindView(R2.id.rl_community_offer_bank)
    RelativeLayout rl_community_offer_bank;
    @BindView(R2.id.tx_community_offer_bank_title)
    TextView tx_community_offer_bank_title;
    @BindView(R2.id.img_next_house)
    View img_next_house;
    @BindView(R2.id.img_pre_house)
    View img_pre_house;
    @BindView(R2.id.vp_detail_photo)
    ViewPager vp_detail_photo;
    @BindView(R2.id.tx_haname)
    TextView tx_haname;
    @BindView(R2.id.tv_coName)
    TextView tv_coName;
    @BindView(R2.id.grid_middle_info_sale)
    FixedHeightGridView grid_middle_info_sale;
    @BindView(R2.id.grid_middle_info_rent)
    FixedHeightGridView grid_middle_info_rent;
    @BindView(R2.id.lv_houselike)
    MyListView lv_houselike;
    @BindView(R2.id.iv_houselike)
    ImageView iv_houselike;
    @BindView(R2.id.lv_recommend)
    MyListView lv_recommend;
    @BindView(R2.id.img_empty)
    ImageView img_empty;
    @BindView(R2.id.tv_contactName)
    TextView tv_contactName;
    @BindView(R2.id.tx_haname_pre)
    TextView tx_haname_pre;
    /**
     * Unlike most views here, this one is not bound by ButterKnife. initViews looks it up by hand,
     * so it stays null until initViews has run.
     */
    private LinearLayout allNameContainer;
    @BindView(R2.id.top_title)
    TextView top_title;
    @BindView(R2.id.rl_house_middle_rent_info_goods)
    View rl_house_middle_rent_info_goods;
    @BindView(R2.id.tx_house_middle_rent_info_goods)
    TextView tx_house_middle_rent_info_goods;
    @BindView(R2.id.tx_house_middle_rent_info_built_year)
    TextView tx_house_middle_rent_info_built_year;
    @BindView(R2.id.tx_lcaotion_haname)
    TextView tx_lcaotion_haname;
    @BindView(R2.id.btn_detail_photo_collect)
    TextView tx_collect;
    @BindView(R2.id.tx_house_top_info_title)
    TextView tx_house_top_info_title;
    @BindView(R2.id.tx_house_top_info_face)
    TextView tx_house_top_info_face;
    @BindView(R2.id.tx_house_top_info_area)
    TextView tx_house_top_info_area;
    @BindView(R2.id.tv_propType)
    TextView tv_propType;
    @BindView(R2.id.tx_house_top_info_chummage)
    TextView tx_house_top_info_chummage;
    @BindView(R2.id.tx_house_top_info_huxing)
    TextView tx_house_top_info_huxing;
    @BindView(R2.id.tx_house_middle_info_building_type)
    TextView tx_house_middle_info_building_type;
    @BindView(R2.id.tx_house_top_info_update_time)
    TextView tx_house_top_info_update_time;
    @BindView(R2.id.tx_house_top_info_checkcode)
    TextView tx_house_top_info_checkcode;
    @BindView(R2.id.tx_house_top_info_price_unit)
    TextView tx_house_top_info_price_unit;
    @BindView(R2.id.tx_house_top_info_indeco)
    TextView tx_house_top_info_indeco;
    @BindView(R2.id.tx_detail_photo_page)
    TextView tx_detail_photo_page;
    @BindView(R2.id.tx_house_middle_info_indeco)
    TextView tx_house_middle_info_indeco;
    @BindView(R2.id.btn_detail_photo_share)
    TextView btn_detail_photo_share;
    @BindView(R2.id.tx_house_top_info_av_price)
    TextView tx_house_top_info_av_price;
    @BindView(R2.id.tx_house_top_info_floor)
    TextView tx_house_top_info_floor;
    @BindView(R2.id.tx_house_detail_describe)
    TextView tx_house_detail_describe;
    @BindView(R2.id.tx_house_middle_info_property)
    TextView tx_house_middle_info_property;
    @BindView(R2.id.tx_house_middle_info_purpose)
    TextView tx_house_middle_info_purpose;
    @BindView(R2.id.tx_house_middle_info_built_year)
    TextView tx_house_middle_info_built_year;
    @BindView(R2.id.img_community_offer_bank)
    ImageView img_community_offer_bank;
    @BindView(R2.id.tx_hout_top_info_total_price)
    TextView tx_hout_top_info_total_price;
    @BindView(R2.id.tx_house_middle_info_inner_structure)
    TextView tx_house_middle_info_inner_structure;
    @BindView(R2.id.ll_ha_name_container)
    LinearLayout ll_ha_name_container;
    @BindView(R2.id.tv_GreeningRate)
    TextView tv_GreeningRate;
    @BindView(R2.id.tv_VolumeRate)
    TextView tv_VolumeRate;
    @BindView(R2.id.tv_PropertyCost)
    TextView tv_PropertyCost;
    @BindView(R2.id.tv_carNo)
    TextView tv_carNo;
    @BindView(R2.id.tv_bldgType)
    TextView tv_bldgType;
    @BindView(R2.id.tv_haClName)
    TextView tv_haClName;
    @BindView(R2.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R2.id.tv_quote)
    TextView tv_quote;
    @BindView(R2.id.tv_quote_value)
    TextView tv_quote_value;
    @BindView(R2.id.ll_detail_top)
    LinearLayout ll_detail_top;
    @BindView(R2.id.include_house_detail_describe)
    LinearLayout include_house_detail_describe;
    @BindView(R2.id.ll_ha_detail)
    LinearLayout ll_ha_detail;
    @BindView(R2.id.include_ha_location)
    LinearLayout include_ha_location;
    @BindView(R2.id.ll_rec_list)
    LinearLayout ll_rec_list;
    @BindView(R2.id.include_house_middle_rent_info)
    View include_house_middle_rent_info;
    @BindView(R2.id.tx_house_middle_rent_info_code)
    TextView tx_house_middle_rent_info_code;
    @BindView(R2.id.tx_house_middle_rent_info_purpose)
    TextView tx_house_middle_rent_info_purpose;
    @BindView(R2.id.tx_house_middle_rent_info_property)
    TextView tx_house_middle_rent_info_property;
    @BindView(R2.id.include_house_middle_sale_info)
    View include_house_middle_sale_info;
    @BindView(R2.id.tx_house_middle_info_code)
    TextView tx_house_middle_info_code;
    @BindView(R2.id.include_ha_houselike)
    View include_ha_houselike;
    @BindView(R2.id.tx_house_middle_rent_info_building_type)
    TextView tx_house_middle_rent_info_building_type;
    @BindView(R2.id.tx_house_middle_rent_info_floor)
    TextView tx_house_middle_rent_info_floor;
    @BindView(R2.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R2.id.tx_house_middle_rent_info_pay)
    TextView tx_house_middle_rent_info_pay;
    @BindView(R2.id.ll_location_bottom)
    LinearLayout ll_location_bottom;
    @BindView(R2.id.iv_icon)
    ImageView iv_icon;
    /**
     * Estate-detail requests go through this object. Each getHaDetail call passes collectRef so
     * that the answer comes back to this activity.
     */
    HaDetailPresenter houseDetailPresenter = new HaDetailPresenterImpl();
    /**
     * medalView and signView are found in initViews and then written by bindAgent, so initViews
     * must run before any agent is bound.
     */
    private View medalView;
    private TextView signView;
    /**
     * Tracks whether the similar-listings list is expanded. houseLikeClick flips it together with
     * the icon and the list visibility.
     */
    private boolean isLiked = false;
    private WeakReference<Activity> mActivityRef = new WeakReference<>(this);
    /**
     * Both references are created in onCreate before the first request that passes them. A
     * WeakReference by itself does not keep the activity reachable.
     */
    private WeakReference<HouseAgentView> houseViewRef = null;
    private WeakReference<FilterListener> collectRef = null;
    /**
     * Passed with each favourite add or delete, so that onCollectAdded and onCollectDeleted(int)
     * land on this activity.
     */
    private WeakReference<HouseCollectCallback> collectCallbackRef = new WeakReference<HouseCollectCallback>(this);
    /**
     * The listing on screen. It starts as the intent's HouseInfo or as the list entry at
     * houseIndex, and onHouseLoaded replaces it with the server copy. Request builders and click
     * handlers across the class read it, so it must be set before loadHouseData runs.
     */
    private HouseInfo currentHouse;
    /**
     * Mirrors whether currentHouse has a favourite id. Each load resets it to false, and
     * onHouseLoaded, onCollectListLoaded, onCollectAdded and onCollectDeleted(int) set it again.
     */
    private boolean isCollected = false;
    private DialogHelper loadingDialog = new DialogHelper(this);
    /**
     * Filled only when the intent carried a "list" extra. The prev/next handlers keep houseIndex
     * within 0 to size-1.
     */
    private ArrayList<HouseInfo> houseList;
    private int houseIndex = 0;
    private BaiduMap baiduMap;
    private Marker houseMarker;
    /**
     * Backing list of the similar-listings adapter. The adapter's constructor points this field at
     * the list it receives, and setData refills that list in place.
     */
    private List<HouseInfo> likeList = new ArrayList<>();
    HouseLikeAdapter houseLikeAdapter;
    /**
     * Last nearby-search result. onClick reads it to build the estate screen opened from each
     * nearby row.
     */
    private FindAround findAround;
    private TextView schoolView, schoolDistanceView, scoreHaNameView, mallView, mallDistanceView, hospitalView, hospitalDistanceView;
    private TextView scoreView, scoreDistanceView;
    private View aroundContainer, scoreHaContainer, schoolContainer, mallContainer, hospitalContainer;
    /**
     * Set by bindAgent and read by openAgentPage, which does nothing while it is still null.
     */
    private AgentDealInfo agentDealInfo;
    /**
     * Sorted summary items stored by showAroundItems. A tap on the mini map opens the first of
     * them.
     */
    private ArrayList<AroundSummaryItem> aroundItems = null;

    /**
     * Fills the agent card from the first agent the server returned. A userType of "3" shows the
     * medal and the orange background, and any other type gets the gray one. A userSign of "1" or
     * "2" picks the label text and its colours. The phone row's listener reads the agentTel field
     * when it is tapped, so a later bindAgent call changes which number it offers.
     */
    void bindAgent(final AgentDealInfo agentDealInfo) {
        this.agentDealInfo = agentDealInfo;
        if ("3".equals(agentDealInfo.getUserType())) {
            medalView.setVisibility(View.VISIBLE);
            inclue_community_offer.setBackgroundColor(getResources().getColor(R.color.agent_orange));
        } else {
            medalView.setVisibility(View.GONE);
            inclue_community_offer.setBackgroundColor(getResources().getColor(R.color.agent_gray));
        }
        //显示认证用户或者社区中介
        if (Util.isNotBlankOrZero(agentDealInfo.getUserSign())) {
            signView.setVisibility(View.VISIBLE);
            if (agentDealInfo.getUserSign().equals("1")) {
                signView.setText("认证用户");
                signView.setTextColor(getResources().getColor(R.color.agent_orange_text));
                signView.setBackgroundResource(R.drawable.rect_orange);
            } else if (agentDealInfo.getUserSign().equals("2")) {
                signView.setText("社区中介");
                signView.setTextColor(getResources().getColor(R.color.agent_red_text));
                signView.setBackgroundResource(R.drawable.rect_red);
            }
        } else {
            signView.setVisibility(View.GONE);
        }
        //显示中介所属公司
        if (Util.isNotBlankOrZero(agentDealInfo.getComName())) {
            tv_coName.setVisibility(View.VISIBLE);
            tv_coName.setText(agentDealInfo.getComName());
        } else {
            tv_coName.setVisibility(View.GONE);
        }
        //显示中介头像
        if (Util.isNotBlankOrZero(agentDealInfo.getUserIcon())) {
            // Glide loads the avatar URL, applies IconTransformation and puts the result into
            // iv_icon. This only happens when the agent has an icon URL.
            com.bumptech.glide.DrawableTypeRequest<String> requestBuilder = com.bumptech.glide.Glide.with(this).load(agentDealInfo.getUserIcon());
            requestBuilder.transform(new IconTransformation(this));
            requestBuilder.into(iv_icon);
        }
        //显示中介昵称
        if (Util.isNotBlankOrZero(agentDealInfo.getUserNickName())) {
            tv_contactName.setText(agentDealInfo.getUserNickName());
        } else {
            tv_contactName.setText("");
        }
        // Kept in a field rather than captured by the listener, so the dialog and callPhone always
        // use the most recently bound agent's number.
        agentTel = agentDealInfo.getUserTel();
        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.showDialog("提示", "是否拨打" + agentTel + "?", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callPhone(agentTel);
                    }
                }, "取消", null);
            }
        });
    }

    private String agentTel;
    /**
     * Number waiting for the CALL_PHONE grant. onRequestPermissionsResult hands it back to
     * callPhone after the user answers.
     */
    private String pendingTel;

    /**
     * From Android 6.0 (VERSION_CODES.M) on, CALL_PHONE is a runtime permission. If it is already
     * granted the number is dialled at once. Otherwise the number is parked in pendingTel, an
     * explanation dialog appears, and only its confirm button requests the permission with request
     * code 10. Older versions dial directly.
     */
    private void callPhone(String tel) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                PhoneCaller.call(getApplication(), tel);
            } else {
                pendingTel = tel;
                if (sdkVersion >= Build.VERSION_CODES.M) {
                    new AlertDialog.Builder(this).setTitle("提示").setMessage("如您需要联系房源维护人或客服，我们会申请拨打电话权限，该权限不会收集隐私信息。")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 10);
                                }
                            }).setNegativeButton("取消", null).show();

                } else {
                    ToastUtils.showToastIn(this, "请授予电话权限！");
                }
            }
        } else {
            PhoneCaller.call(getApplication(), tel);
        }
    }

    /**
     * Adapter for the similar-listings list. It shows contact, price and posting time for each
     * row, and lets the user open that listing or call its number.
     */
    public class HouseLikeAdapter extends BaseAdapter {
        public HouseLikeAdapter(List<HouseInfo> likeList) {
            HouseDetailActivity.this.likeList = likeList;
        }

        /**
         * Clears the shared likeList and copies the new rows into it. A null list leaves the list
         * empty. notifyDataSetChanged then redraws the ListView.
         */
        public void setData(List<HouseInfo> list) {
            likeList.clear();
            if (list != null) {
                likeList.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return likeList.size();
        }

        @Override
        public Object getItem(int position) {
            return likeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled. A row is inflated and its views cached in a HouseLikeViewHolder tag
         * only when convertView is null. Both click listeners are set again on every call so that
         * they capture this position. If binding throws, the exception is printed and the row is
         * returned as far as it was filled.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                HouseLikeViewHolder holder = null;
                if (convertView == null) {
                    holder = new HouseLikeViewHolder();
                    convertView = LayoutInflater.from(HouseDetailActivity.this).inflate(R.layout.item_house_like, null);

                    holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
                    holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                    holder.phoneIcon = (ImageView) convertView.findViewById(R.id.iv_phone);
                    convertView.setTag(holder);
                } else {
                    holder = (HouseLikeViewHolder) convertView.getTag();
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The similar listing takes the estate code, city and sale/lease flag of
                        // the listing on screen before a new detail screen is opened for it. Its
                        // requests then run against the same estate and city.
                        HouseInfo houseInfo = likeList.get(position);
                        houseInfo.setHaCode(currentHouse.getHaCode());
                        houseInfo.setCityCode(currentHouse.getCityCode());
                        houseInfo.setSaleOrLease(currentHouse.getSaleOrLease());
                        Intent intent = new Intent(HouseDetailActivity.this, HouseDetailActivity.class);
                        intent.putExtra("houseInfo", houseInfo);
                        startActivity(intent);
                    }
                });
                String contact = likeList.get(position).getContact();
                if (Util.isNotBlankOrZero(contact)) {
                    holder.titleView.setText(contact);
                } else {
                    holder.titleView.setText("");
                }

                //均价
                if (likeList.get(position).getPrice() > 0) {
                    holder.priceView.setText(Util.formatWan(likeList.get(position).getPrice()) + likeList.get(position).getPriceUnit());
                } else {
                    holder.priceView.setText("");
                }

                //发布时间
                String offertm = likeList.get(position).getOffertm();
                if (Util.isNotBlankOrZero(offertm)) {
                    // Times longer than ten characters are cut to their first ten. A value laid
                    // out as yyyy-MM-dd HH:mm:ss therefore keeps only its yyyy-MM-dd part.
                    if (offertm.length() > 10) {
                        offertm = offertm.substring(0, 10);
                        holder.timeView.setText(offertm);
                    } else {
                        holder.timeView.setText(offertm);
                    }
                } else {
                    holder.timeView.setText("");
                }

                //电话
                final String tel = likeList.get(position).getTel();
                holder.phoneIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A blank number makes the phone icon ignore the tap, with no dialog.
                        if (Util.isBlankOrZero(tel)) {
                            return;
                        }

                        loadingDialog.showDialog("提示", "是否拨打" + tel + "?", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // This is the same permission flow as callPhone, with the same
                                // request code 10. After a grant, onRequestPermissionsResult dials
                                // this row's number.
                                int Version = Build.VERSION.SDK_INT;
                                if (Version >= Build.VERSION_CODES.M) {
                                    if (ContextCompat.checkSelfPermission(HouseDetailActivity.this, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                                        PhoneCaller.call(getApplication(), tel);
                                    } else {
                                        new AlertDialog.Builder(HouseDetailActivity.this).setTitle("提示").setMessage("如您需要联系房源维护人或客服，我们会申请拨打电话权限，该权限不会收集隐私信息。")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        pendingTel = tel;
                                                        requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 10);
                                                    }
                                                }).setNegativeButton("取消", null).show();
                                    }
                                } else {
                                    PhoneCaller.call(getApplication(), tel);
                                }
                            }
                        }, "取消", null);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * Caches the four views of a similar-listing row so that getView can skip findViewById on
     * recycled rows.
     */
    class HouseLikeViewHolder {
        TextView titleView;
        TextView priceView;
        TextView timeView;
        ImageView phoneIcon;
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound iv_icon, and before bindAgent,
     * which needs medalView and signView. The sign label opens AgentWebActivity.
     */
    private void initViews() {
        signView = (TextView) findViewById(R.id.tv_sign);
        ImageView ivAgentSale = (ImageView) findViewById(R.id.iv_agent_sale);
        medalView = findViewById(R.id.iv_medal);
        medalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HouseDetailActivity.this, AgentWebActivity.class);
                startActivity(intent);
            }
        });
        signView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HouseDetailActivity.this, AgentWebActivity.class);
                startActivity(intent);
            }
        });

        // aroundContainer is shown or hidden by onFindAround, depending on whether nearby data
        // came back.
        aroundContainer = findViewById(R.id.ll_around);
        allNameContainer = (LinearLayout) findViewById(R.id.ll_all_name);

        medalView.setOnClickListener(this);
        allNameContainer.setOnClickListener(this);

        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAgentPage();
            }
        });
        // Tapping the avatar or the name row leads to openAgentPage, which acts only once an agent
        // has been bound.
        allNameContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAgentPage();
            }
        });
    }

    /**
     * Starts the nearby-environment screen for one summary category. The listing's gps string
     * holds latitude first, but the HaInfo location is built longitude first, so "22.5,114.1"
     * becomes "114.1,22.5". A gps value that does not split into exactly two parts leaves the
     * location unset and still opens the screen.
     */
    private void openEnvironment(AroundSummaryItem summaryItem) {
        Intent intent = new Intent(HouseDetailActivity.this, EnvironmentActivity.class);

        //为发起周边搜索准备的HA信息
        HaInfo haInfo = new HaInfo();
        haInfo.setHaCode(currentHouse.getHaCode());
        haInfo.setCityCode(currentHouse.getCityCode());
        String gps = currentHouse.getGps();
        String[] gpsArr = gps.split(",");
        if (gpsArr != null && gpsArr.length == 2) {
            String lat = gpsArr[0];
            String lng = gpsArr[1];
            String bdLoc = lng + "," + lat;
            haInfo.setBdlocation(bdLoc);
        }
        intent.putExtra("haInfo", haInfo);
        // The category name is sent as "type" alongside the full summary item and the
        // "housedetail" origin tag.
        intent.putExtra("type", summaryItem.getName());
        intent.putExtra("cityCode", currentHouse.getCityCode());
        intent.putExtra("summaryItem", summaryItem);
        intent.putExtra("from", "housedetail");
        startActivity(intent);
    }

    /**
     * Created in onCreate with this activity as its listener. loadNearby depends on it, so it has
     * to exist before any onDetailLoaded arrives.
     */
    private FindAroundPresenter nearbyPresenter;

    /**
     * 获取二手房信息
     */
    private void loadHouseData() {
        // Resets the favourite icon at the start of every load, including the prev/next switches
        // and the reload after login. onHouseLoaded or onCollectListLoaded then sets the real
        // state.
        isCollected = false;
        updateCollectState();
        loadingDialog.showLoading();
        //显示标题
        String haName = currentHouse.getHaName();
        // Uses the estate name, falling back to getHa. If both are blank, the previous title
        // stays.
        if (Util.isBlankOrZero(haName)) {
            haName = currentHouse.getHa();
        }
        if (Util.isNotBlankOrZero(haName)) {
            top_title.setText(haName);
        }
        //显示房产信息
        String userToken = "";
        if (UserSession.initInstance(this).isLoggedIn()) {
            userToken = UserSession.initInstance(this).getCurrentUser().getUserToken();
        }
        String haCode = currentHouse.getHaCode();
        // Falls back to the estate id when there is no estate code, for the listing request only.
        if (TextUtils.isEmpty(haCode)) {
            haCode = currentHouse.getHaId();
        }
        // Requests the full listing. The answer is delivered through houseViewRef to this
        // activity's own callbacks.
        houseDetailPresenterField.getHouse(
                currentHouse.getSaleOrLease(), currentHouse.getCityCode(), userToken,
                currentHouse.getDealCode(), haCode, houseViewRef);

        // Runs in parallel with the listing request. Its callback is also the one that dismisses
        // the loading dialog.
        loadHaSummary(currentHouse.getCityCode(), currentHouse.getHaCode());

        // Only the city code "sz" combined with the intent's propType "11" skips the estimate,
        // with the labels fixed to "--" and the default colour. All other listings call
        // loadAssessment, which writes tv_evaluate and tv_quote_value once the estimate arrives.
        if (currentHouse.getCityCode().equals("sz") && "11".equals(getIntent().getStringExtra("propType"))) {
            //深圳写字楼不请求估算
            tv_evaluate.setText("估价：--");
            tv_quote.setText("报价：");
            tv_quote_value.setText("--");
            tv_quote_value.setTextColor(getResources().getColor(R.color.default_text));
        } else {
            tv_quote_value.setTextColor(getResources().getColor(R.color.rect_bg));
            loadAssessment();
        }
    }

    /**
     * Hides the agent card until an answer arrives, then asks for the agents of this deal, sending
     * showAgent. On a 200 reply with at least one agent, the first agent is bound. The card then
     * stays hidden for userType "4" and is shown for any other type. Any other reply leaves the
     * card hidden.
     */
    void loadAgentShow() {
        inclue_community_offer.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        params.put("showFrom", "deal");
        params.put("cityCode", currentHouse.getCityCode());
        params.put("dealCode", currentHouse.getDealCode());
        params.put("saleOrLease", currentHouse.getSaleOrLease());
        params.put("showAgent", showAgent);
        Network.get(Network.RequestID.agent_show_deal, params, new Network.Callback() {
            @Override
            public void onResult(int code, Object data) {
                if (code == 200) {
                    List<AgentDealInfo> list = (List<AgentDealInfo>) data;
                    if (list != null && list.size() > 0) {
                        bindAgent(list.get(0));
                        if ("4".equals(agentDealInfo.getUserType())) {
                            inclue_community_offer.setVisibility(View.GONE);
                        } else {
                            inclue_community_offer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sent as the showAgent parameter. It defaults to 1 and is replaced by the passed house's own
     * value when a single house opened the screen.
     */
    private int showAgent = 1;

    /**
     * Asks for facility counts for the estate, with distance 1000. The callback dismisses the
     * loading dialog whatever the result code, and only a 200 reply goes on to draw chips.
     */
    void loadHaSummary(String cityCode, String haCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        params.put("cityCode", cityCode);
        params.put("haCode", haCode);
        params.put("distance", 1000);
        Network.get(Network.RequestID.ha_summary, params, new Network.Callback() {
            @Override
            public void onResult(int code, Object data) {
                loadingDialog.dismissLoading();
                if (code == 200) {
                    ArrayList<AroundSummaryItem> list = (ArrayList<AroundSummaryItem>) data;
                    showAroundItems(list);
                }
            }
        });
    }

    /**
     * A null or empty list returns early and keeps any chips and aroundItems from before.
     * Otherwise the list is sorted in place and stored for the map tap, and each entry becomes a
     * chip labelled with its name and count. A name of 学校 with a total of 12 reads 学校(12), and
     * tapping the chip calls openEnvironment for that entry.
     */
    void showAroundItems(ArrayList<AroundSummaryItem> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        aroundItems = items;
        AroundSummaryUtils.sortAroundSummary(items);
        ll_location_bottom.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            TextView tx = new LocationTextView(this);
            tx.setTextColor(getResources().getColor(R.color.location_black));
            tx.setText(items.get(i).getName() + "(" + items.get(i).getTotal() + ")");
            final int index = i;
            tx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openEnvironment(items.get(index));
                }
            });
            ll_location_bottom.addView(tx);
        }
    }

    /**
     * Becomes true when a finger touches the scroll view and false when a tab is tapped. The tab
     * indicator follows scrolling only while it is true, so a tab's own smooth scroll does not
     * highlight the tabs it passes.
     */
    private boolean userScrolling;

    /***
     * 加载推荐房源
     */
    private DistSearchContract recommendPresenter = new DistSearchModel();
    private WeakReference<DistSearchCallback> recommendViewRef = new WeakReference<>(this);

    @Override
    public void onFindAround(FindAround findAround) {
        this.findAround = findAround;
        if (findAround == null || findAround.getAround() == null) {
            aroundContainer.setVisibility(View.GONE);
            return;
        } else {
            aroundContainer.setVisibility(View.VISIBLE);
        }

        if (findAround.getScoreHa() != null && Util.isNotBlankOrZero(findAround.getScoreHa().getName())) {
            scoreHaContainer.setVisibility(View.VISIBLE);
            scoreHaNameView.setText(findAround.getScoreHa().getName());
            String scoreStr = findAround.getScoreHa().getScore();
            if (Util.isNotBlankOrZero(scoreStr)) {
                scoreStr = scoreStr + "分";
            } else {
                scoreStr = "";
            }
            scoreView.setText(scoreStr);
            scoreDistanceView.setText(Util.isBlankOrZero(findAround.getScoreHa().getDistance()) ? "" : findAround.getScoreHa().getDistance());

        } else {
            scoreHaContainer.setVisibility(View.GONE);
        }

        if (findAround.getDistanceSchool() != null && Util.isNotBlankOrZero(findAround.getDistanceSchool().getName())) {
            schoolContainer.setVisibility(View.VISIBLE);
            schoolView.setText(Util.isBlankOrZero(findAround.getDistanceSchool().getName()) ? "" : findAround.getDistanceSchool().getName());
            schoolDistanceView.setText(Util.isBlankOrZero(findAround.getDistanceSchool().getDistance()) ? "" : findAround.getDistanceSchool().getDistance());
        } else {
            schoolContainer.setVisibility(View.GONE);
        }

        if (findAround.getDistanceMall() != null && Util.isNotBlankOrZero(findAround.getDistanceMall().getName())) {
            mallContainer.setVisibility(View.VISIBLE);
            mallView.setText(Util.isBlankOrZero(findAround.getDistanceMall().getName()) ? "" : findAround.getDistanceMall().getName());
            mallDistanceView.setText(Util.isBlankOrZero(findAround.getDistanceMall().getDistance()) ? "" : findAround.getDistanceMall().getDistance());
        } else {
            mallContainer.setVisibility(View.GONE);
        }

        if (findAround.getDistanceHospital() != null && Util.isNotBlankOrZero(findAround.getDistanceHospital().getName())) {
            hospitalView.setText(Util.isBlankOrZero(findAround.getDistanceHospital().getName()) ? "" : findAround.getDistanceHospital().getName());
            hospitalDistanceView.setText(Util.isBlankOrZero(findAround.getDistanceHospital().getDistance()) ? "" : findAround.getDistanceHospital().getDistance());
            hospitalContainer.setVisibility(View.VISIBLE);
        } else {
            hospitalContainer.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.img_back)
    void backClick() {
        finish();
    }

    @OnClick(R2.id.btn_detail_photo_collect)
    void collectClick() {
        if (UserSession.initInstance(this).isLoggedIn()) {
            String userToken = UserSession.initInstance(this).getCurrentUser().getUserToken();
            if (isCollected) {
                collectPresenter.deleteHouseCollect(userToken, currentHouse.getCityCode(), currentHouse.getMyCollectionId(), -1, collectCallbackRef);
            } else {
                collectPresenter.addHouseCollect(userToken, currentHouse.getCityCode(), TextUtils.isEmpty(currentHouse.getMyCollectionyyk()) ? "3" : currentHouse.getMyCollectionyyk(), currentHouse.getDealCode(), currentHouse.getSaleOrLease(), collectCallbackRef);
            }
        } else {
            showLoginPrompt();
        }
    }

    private void showLoginPrompt() {
        ToastHelper.showToastText("请先登录");
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    private HouseDetailContract houseDetailPresenterField = new HouseDetailModel();
    private HouseCollectContract collectPresenter = new HouseCollectModel();

    /**
     * Only listings whose haconfirmid is 2 open the estate screen. Any other value ignores the
     * tap.
     */
    @OnClick(R2.id.tx_haname)
    void goToHaDetail() {
        if (currentHouse.getHaconfirmid() == 2) {
            Intent intent = new Intent(this, HaDetailActivity.class);
            intent.putExtra("houseInfo", currentHouse);
            startActivity(intent);
        }
    }

    @OnClick(R2.id.iv_houselike)
    void houseLikeClick() {
        if (isLiked) {
            isLiked = false;
            iv_houselike.setImageResource(R.drawable.add_houselike);
            lv_houselike.setVisibility(View.GONE);
        } else {
            isLiked = true;
            iv_houselike.setImageResource(R.drawable.sub_houselike);
            lv_houselike.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载相似房源
     */
    void loadHouseLike() {
        if (currentHouse.getBldgArea() <= 0.0) {
            return;
        }
        String floor = currentHouse.getFloorAndHeight();
        if (Util.isBlankOrZero(floor)) {
            floor = currentHouse.getFloor();
        }
        if (Util.isBlankOrZero(floor)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();

        String[] arr = floor.split("/");
        if (arr == null || arr.length != 2 || TextUtils.isEmpty(arr[0]) || arr[0].equals("0") || TextUtils.isEmpty(arr[1]) || arr[1].equals("0")) {
            return;
        }
        String currentfloor = arr[0];
        String currenheight = arr[1];

        params.put("floor", currentfloor);
        params.put("height", currenheight);
        params.put("apiKey", Util.getApiKey());
        params.put("city", currentHouse.getCityCode());
        // "forsale" maps to the flag sale, and any other sale/lease value maps to rent.
        params.put("flag", currentHouse.getSaleOrLease().equals("forsale") ? "sale" : "rent");
        params.put("district", currentHouse.getDistName());
        String proptype = currentHouse.getPropTyp();
        // The property type falls back from getPropTyp to getPropType and finally to 住宅, so the
        // request always carries one.
        if (Util.isBlankOrZero(proptype)) {
            proptype = currentHouse.getPropType();
        }
        if (Util.isBlankOrZero(proptype)) {
            proptype = "住宅";
        }
        params.put("proptype", proptype);
        params.put("bldgarea", currentHouse.getBldgArea());
        params.put("haname", currentHouse.getHaCode());
        if (!TextUtils.isEmpty(currentHouse.getDealCode())) {
            params.put("excludeDealcode", currentHouse.getDealCode());
        }

        Network.get(Network.RequestID.house_like, params, new Network.Callback() {
            @Override
            public void onResult(int code, Object data) {
                // Only a List reply changes the section. A non-empty list shows the section with
                // its rows, while an empty list hides it and clears the adapter. Any reply that is
                // not a List leaves the section as it was.
                if (data instanceof List) {
                    List<HouseInfo> list = (List<HouseInfo>) data;
                    if (list != null && list.size() > 0) {
                        include_ha_houselike.setVisibility(View.VISIBLE);
                        houseLikeAdapter.setData(list);
                    } else {
                        include_ha_houselike.setVisibility(View.GONE);
                        houseLikeAdapter.setData(null);
                    }
                }
            }
        });
    }

    @OnClick(R2.id.img_pre_house)
    void showListPreHouse() {
        if (houseIndex > 0) {
            --houseIndex;
            currentHouse = houseList.get(houseIndex);
            loadHouseData();
            recommendPresenter.searchHouse(buildRecommendParams(), recommendViewRef, false);
            houseDetailPresenter.getHaDetail(currentHouse.getCityCode(), getIntent().getStringExtra("newPricePropTypeCode"), currentHouse.getHaCode(), collectRef);
        }
    }

    @OnClick(R2.id.img_next_house)
    void showListNextHouse() {
        // The upper bound is size-1, so the tap is ignored on the last entry.
        if (houseIndex < houseList.size() - 1) {
            ++houseIndex;
            currentHouse = houseList.get(houseIndex);
            loadHouseData();
            recommendPresenter.searchHouse(buildRecommendParams(), recommendViewRef, false);
            houseDetailPresenter.getHaDetail(currentHouse.getCityCode(), getIntent().getStringExtra("newPricePropTypeCode"), currentHouse.getHaCode(), collectRef);
        }
    }

    @Override
    public void onHouseLoaded(HouseInfo houseInfo) {
        loadingDialog.dismissLoading();
        if (!TextUtils.isEmpty(currentHouse.getMyCollectionId())) {
            houseInfo.setMyCollectionId(currentHouse.getMyCollectionId());
        }
        currentHouse = houseInfo;
        showHouseInfo(houseInfo);
        loadAgentShow();
        if (Util.isNotBlankOrZero(houseInfo.getImageUrl())) {
            // The image URL field is a comma-separated list. When that field is blank, the empty
            // list is used, which shows the placeholder image.
            List<String> urls = Arrays.asList(houseInfo.getImageUrl().split(","));
            if (urls != null && urls.size() > 0) {
                showPhotos(urls);
            } else {
                showPhotos(Collections.EMPTY_LIST);
            }

        } else {
            showPhotos(Collections.EMPTY_LIST);
        }
        initSmallMap();
        isCollected = !TextUtils.isEmpty(currentHouse.getMyCollectionId());
        updateCollectState();
        loadHouseLike();
    }

    /**
     * Posts the deal for an estimate, with flag 2 for "lease" and 1 otherwise. Only an
     * AssessResultAll that has a summary with a positive total is used, and any other reply leaves
     * the labels unchanged.
     */
    private void loadAssessment() {
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        params.put("cityCode", currentHouse.getCityCode());
        params.put("dealCode", currentHouse.getDealCode());
        if (currentHouse.getSaleOrLease().equals("lease")) {
            params.put("flag", 2);
        } else {
            params.put("flag", 1);
        }
        Network.post(Network.RequestID.deal_house, params, new Network.Callback() {
            @Override
            public void onResult(int code, Object data) {

                if (!(data instanceof AssessResultAll)) {
                    return;
                }
                AssessResultAll assessResultAll = (AssessResultAll) data;

                if (assessResultAll != null && assessResultAll.getAssessResult() != null && assessResultAll.getAssessResult().getSummary() != null) {

                    double serivceTotalPrice = assessResultAll.getAssessResult().getSummary().getTotalPrice();

                    if (serivceTotalPrice > 0.0) {

                        double diff = 0.0;
                        double result = 0.0;
                        if (currentHouse.getSaleOrLease().equals("lease")) {
                            tv_evaluate.setText("估价：" + Util.formatWan(serivceTotalPrice) + "元/月");
                            // The deviation is (listed - estimate) / listed. A rent of 5000
                            // against an estimate of 4000 gives 0.2, shown in red with ↑ and 20
                            // percent. A rent of 3000 against 4000 gives about -0.333, shown in
                            // green with ↓ and 33.33 percent with the minus sign removed.
                            diff = currentHouse.getTotalPrice() - serivceTotalPrice;
                            result = diff / currentHouse.getTotalPrice();
                        } else {
                            tv_evaluate.setText("估价：" + Util.formatWan(serivceTotalPrice) + "元");
                            diff = currentHouse.getTotalPrice() - Util.parseDoubleSafe(Util.formatCount(serivceTotalPrice));
                            result = diff / currentHouse.getTotalPrice();
                        }
                        tv_quote.setText("报价：");
                        String valStr = Util.formatTwoDecimals(result * 100);
                        // The division itself does not throw on a listed price of 0. The
                        // totalPrice > 0 tests then send that case, like a zero deviation, to the
                        // "--" branch.
                        if (Util.parseDoubleOrZero(valStr) > 0.0 && currentHouse.getTotalPrice() > 0.0) {
                            tv_quote_value.setTextColor(0xFFDB5252);
                            tv_quote_value.setText("↑" + valStr + "%");
                        } else if (Util.parseDoubleOrZero(valStr) < 0.0 && currentHouse.getTotalPrice() > 0.0) {
                            tv_quote_value.setTextColor(0xFF339900);
                            tv_quote_value.setText("↓" + valStr.replace("-", "") + "%");
                        } else {
                            tv_quote_value.setTextColor(getResources().getColor(R.color.default_text));
                            tv_quote_value.setText("--");
                        }
                    }
                }
            }
        });
    }

    /**
     * Switches the favourite button's background to match isCollected. Every place that changes
     * isCollected calls this afterwards.
     */
    private void updateCollectState() {
        if (isCollected) {
            tx_collect.setBackgroundResource(R.drawable.collect_click);
        } else {
            tx_collect.setBackgroundResource(R.drawable.collect_normal);
        }
    }

    @Override
    public void onImagesLoaded(List<String> photos) {
        //do nothing
    }

    @Override
    public void onFailure(String message) {
        loadingDialog.dismissLoading();
        ToastHelper.showToastText(message);
        if (message.contains("下架")) {
            finish();
        }
    }

    @Override
    public void onSearchError(String message) {

    }

    public void onAroundError(String message) {

    }

    private int currentTab = 0;

    /**
     * Moves the tab indicator only when the section changes, so repeated scroll events within one
     * section do no work. setScrollPosition moves the indicator without selecting the tab, so
     * onTabSelected and its smooth scroll are not triggered from here.
     */
    private void scrollToTab(final int indexTab) {
        if (currentTab != indexTab) {
            tabLayout.setScrollPosition(indexTab, 0f, true);
        }
        currentTab = indexTab;
    }

    /**
     * Five titles, matched by index to the five anchors added to tabAnchors in onCreate. The
     * scroll loop iterates up to tabTitles.length and indexes tabAnchors, so both lists must keep
     * the same length and order.
     */
    private String[] tabTitles = {"房产信息", "房源描述", "小区简介", "附近环境", "推荐房源",};
    private List<LinearLayout> tabAnchors = new ArrayList<>();
    private TabLayout tabLayout;
    private CustomScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.houstdetail_activity);
        ButterKnife.bind(this);
        initViews();
        // Reloads the listing only when the login state changes to logged in, so the
        // token-dependent request runs again. A logout changes nothing on screen.
        loginStateReceiver = LoginStateReceiver.register(this, new LoginStateReceiver.LoginStateListener() {

            @Override
            public void onLoginStateChanged(boolean loginState) {
                if (loginState) {
                    loadHouseData();
                }
            }
        });

        houseViewRef = new WeakReference<>(this);
        collectRef = new WeakReference<>(this);

        Intent intent = getIntent();

        currentHouse = (HouseInfo) intent.getSerializableExtra("houseInfo");
        if (currentHouse == null) {
            houseList = (ArrayList<HouseInfo>) intent.getSerializableExtra("list");
            // position defaults to 0, so a list without it opens on its first entry.
            houseIndex = intent.getIntExtra("position", 0);
            currentHouse = houseList.get(houseIndex);
        } else {
            showAgent = currentHouse.getShowAgent();
            img_pre_house.setVisibility(View.INVISIBLE);
            img_next_house.setVisibility(View.INVISIBLE);
        }

        loadingDialog.showLoading();

        findViewById(R.id.ll_bottom_title).setVisibility(View.VISIBLE);
        scoreHaContainer = findViewById(R.id.ll_score_ha);
        schoolContainer = findViewById(R.id.ll_school);
        mallContainer = findViewById(R.id.ll_mall);
        hospitalContainer = findViewById(R.id.ll_hospital);

        // The four nearby rows route to onClick, which matches the clicked view against each
        // container.
        scoreHaContainer.setOnClickListener(this);
        schoolContainer.setOnClickListener(this);
        mallContainer.setOnClickListener(this);
        hospitalContainer.setOnClickListener(this);

        hospitalView = (TextView) findViewById(R.id.tv_find_hospital);
        hospitalDistanceView = (TextView) findViewById(R.id.tv_find_hospital_distance);
        schoolView = (TextView) findViewById(R.id.tv_find_school);
        schoolDistanceView = (TextView) findViewById(R.id.tv_find_school_distance);
        scoreHaNameView = (TextView) findViewById(R.id.tv_find_ha);
        mallView = (TextView) findViewById(R.id.tv_find_mall);
        mallDistanceView = (TextView) findViewById(R.id.tv_find_mall_distance);
        TextView replaceView = (TextView) findViewById(R.id.tv_find_price);
        scoreDistanceView = (TextView) findViewById(R.id.tv_find_distance);
        scoreView = (TextView) findViewById(R.id.tv_find_score);

        // Both adapters are attached before the requests that fill them are started, so the
        // callbacks always find an adapter to notify.
        houseLikeAdapter = new HouseLikeAdapter(likeList);
        lv_houselike.setAdapter(houseLikeAdapter);

        houseRecAdapter = new HouseRecAdapter(recommendList);
        lv_recommend.setAdapter(houseRecAdapter);
        recommendPresenter.searchHouse(buildRecommendParams(), recommendViewRef, false);

        loadHouseData();
        // The estate detail request uses the intent's newPricePropTypeCode. Its answer drives
        // onDetailLoaded and, through it, the nearby search.
        houseDetailPresenter.getHaDetail(currentHouse.getCityCode(), getIntent().getStringExtra("newPricePropTypeCode"), currentHouse.getHaCode(), collectRef);

        nearbyPresenter = new FindAroundPresenter(this);

        tabLayout = findViewById(R.id.tablayout);
        scrollView = findViewById(R.id.customScrollView);
        // Anchors are added in the same order as tabTitles, so tab i scrolls to section i.
        tabAnchors.add(ll_detail_top);
        tabAnchors.add(include_house_detail_describe);
        tabAnchors.add(ll_ha_detail);
        tabAnchors.add(include_ha_location);
        tabAnchors.add(ll_rec_list);
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Cleared before the programmatic scroll so that passing other sections does not
                // move the indicator.
                userScrolling = false;
                int pos = tab.getPosition();
                // The anchor's getTop, its offset inside its parent, is used as the scroll target.
                int top = tabAnchors.get(pos).getTop();
                scrollView.smoothScrollTo(0, top);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //Listen for the touch events
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is handled. Returning false lets the scroll view still process
                // the touch itself.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        userScrolling = true;
                        break;
                }
                return false;
            }
        });
        scrollView.setCallbacks(new CustomScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Sections are checked from the bottom up with 10 pixels of slack. With anchor
                // tops of 0, 800, 1500, 2200 and 3000 and a scroll of t = 1600, the first match is
                // index 2, because 1600 > 1490, so the third tab is marked. A scroll of t = 5
                // still matches index 0, because 5 > -10.
                if (userScrolling) {
                    for (int i = tabTitles.length - 1; i >= 0; i--) {
                        if (t > tabAnchors.get(i).getTop() - 10) {
                            scrollToTab(i);
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private LoginStateReceiver loginStateReceiver = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingDialog.dismissLoading();
        loginStateReceiver.unregister();
        detailSmallMap.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        detailSmallMap.onPause();
        if (Util.isBlankOrZero(currentHouse.saleOrLease) || currentHouse.saleOrLease.equals("forsale")) {
            MobclickAgent.onPageEnd("二手房详细");
        } else {
            MobclickAgent.onPageEnd("租房详细");
        }
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Util.isBlankOrZero(currentHouse.saleOrLease) || currentHouse.saleOrLease.equals("forsale")) {
            MobclickAgent.onPageStart("二手房详细");
        } else {
            MobclickAgent.onPageStart("租房详细");
        }
        MobclickAgent.onResume(this);
        detailSmallMap.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Runs from onHouseLoaded for every listing shown. The first call takes the map, turns off the
     * rotate, scroll, overlook and zoom gestures along with the zoom and scale controls, and makes
     * a tap open the first nearby category once summary items exist. Later calls only remove the
     * previous marker. The gps string must then split into exactly two parts, or the method
     * returns with the location section as showHouseInfo left it.
     */
    private void initSmallMap() {
        if (baiduMap == null) {
            baiduMap = detailSmallMap.getMap();
            baiduMap.getUiSettings().setRotateGesturesEnabled(false);
            baiduMap.getUiSettings().setScrollGesturesEnabled(false);
            baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
            baiduMap.getUiSettings().setZoomGesturesEnabled(false);
            detailSmallMap.showZoomControls(false);
            detailSmallMap.showScaleControl(false);
            baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

                @Override
                public void onMapClick(LatLng arg0) {
                    if (aroundItems == null || aroundItems.isEmpty()) {
                        return;
                    }
                    openEnvironment(aroundItems.get(0));
                }

                @Override
                public boolean onMapPoiClick(MapPoi arg0) {
                    return false;
                }
            });
        } else {
            if (houseMarker != null) {
                houseMarker.remove();
            }
        }

        if (currentHouse == null || Util.isBlankOrZero(currentHouse.getGps())) {
            return;
        }
        String gps = currentHouse.getGps();
        String[] gpsArr = gps.split(",");
        if (gpsArr == null || gpsArr.length != 2) {
            return;
        }
        // Index 0 holds latitude and index 1 holds longitude. Both are parsed before the blank
        // check below. A part that is blank or not a number hides the location section.
        String lon = gpsArr[1];
        String lat = gpsArr[0];
        LatLng latLng;
        try {
            latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        } catch (NumberFormatException e) {
            include_ha_location.setVisibility(View.GONE);
            return;
        }
        if (baiduMap == null || Util.isBlankOrZero(gpsArr[1])) {
            include_ha_location.setVisibility(View.GONE);
            return;
        }
        // Centres the map on the listing at zoom level 17 before the marker is added.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 17));
        final View mapViewTemp = LayoutInflater.from(this).inflate(ItemLayoutUtil.getItemLayout(Constants.Type.Second_Hand), null);
        LinearLayout avPriceC = (LinearLayout) mapViewTemp.findViewById(R.id.ll_avprice);
        avPriceC.setVisibility(View.GONE);
        {//房源标记Ha标题
            TextView tx = (TextView) mapViewTemp.findViewById(R.id.tv_ol_title);
            tx.setText(currentHouse.getHaName());
        }
        BitmapDescriptor cpoi = BitmapDescriptorFactory.fromResource(R.drawable.ha_location_orange);

        MarkerOptions of = new MarkerOptions().position(latLng).icon(cpoi);
        // The marker is kept so that the next listing's call can remove it before placing its own.
        houseMarker = (Marker) baiduMap.addOverlay(of);
    }

    private HouseRecAdapter houseRecAdapter;

    /**
     * Adapter for the recommendation list. It reads recommendList, which onHousesFound refills,
     * and opens a new detail screen for a tapped row.
     */
    public class HouseRecAdapter extends BaseAdapter {

        public HouseRecAdapter(List<HouseInfo> list) {
            recommendList = list;
        }

        @Override
        public int getCount() {
            return recommendList.size();
        }

        @Override
        public Object getItem(int position) {
            return recommendList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                ViewHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(HouseDetailActivity.this).inflate(R.layout.item_house_one_list, null);
                    holder = new ViewHolder();
                    holder.tx_house_title = (TextView) convertView.findViewById(R.id.tx_house_title);
                    holder.tx_house_main_info = (TextView) convertView.findViewById(R.id.tx_house_main_info);
                    holder.tx_house_price = (TextView) convertView.findViewById(R.id.tx_house_price);
                    holder.tx_house_price_unit = (TextView) convertView.findViewById(R.id.tx_house_price_unit);
                    holder.tx_house_price_ = (TextView) convertView.findViewById(R.id.tx_house_price_);
                    holder.tx_house_price_unit_ = (TextView) convertView.findViewById(R.id.tx_house_price_unit_);

                    holder.img_house = (ImageView) convertView.findViewById(R.id.img_house);
                    holder.item_collect_list_container = (LinearLayout) convertView.findViewById(R.id.item_collect_list_container);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The recommendation is passed on exactly as returned, without copying the
                        // estate or city of the listing on screen.
                        HouseInfo house = recommendList.get(position);
                        Intent intent = new Intent(HouseDetailActivity.this, HouseDetailActivity.class);
                        intent.putExtra("houseInfo", house);
                        startActivity(intent);
                    }
                });

                HouseInfo house = recommendList.get(position);
                if (!TextUtils.isEmpty(house.getHeadline())) {
                    holder.tx_house_title.setText(house.getHeadline());
                } else {
                    holder.tx_house_title.setText(house.getHaName());
                }

                // The placeholder is set first, so a recycled row does not show the previous photo
                // while the new one loads.
                holder.img_house.setImageResource(R.drawable.empty_photo_ha_csfc);
                if (Util.isNotBlankOrZero(house.getImageUrl())) {
                    ImageLoader.getInstance().load(house.getImageUrl(), holder.img_house);
                } else {
                    holder.img_house.setImageResource(R.drawable.empty_photo_ha_csfc);
                }

                // Builds the info line from whichever parts exist, joined by " | ": property type,
                // area with m², the room summary, the floor string plus 层, and the getFac value. A
                // row with type 住宅, rooms 3室2厅, floor string 5/18, zero area and an empty getFac
                // value reads 住宅 | 3室2厅 | 5/18层.
                StringBuffer tx_house_main_info_ = new StringBuffer();
                if (house.getSaleOrLease().equals("forsale")) {

                    if (house.getTotalPrice() > 0.0) {
                        holder.tx_house_price.setText(Util.formatWan(house.getTotalPrice()));
                        holder.tx_house_price_unit.setText(house.getTotalPriceUnit());
                    }
                    if (house.getUnitPrice() > 0.0) {
                        holder.tx_house_price_.setText("单价："+Util.formatWan(house.getUnitPrice()));
                        holder.tx_house_price_unit_.setText(house.getUnitPriceUnit());
                    }

                    if (!TextUtils.isEmpty(house.getPropTyp())) {
                        tx_house_main_info_.append(house.getPropTyp());
                    }
                    if (house.getBldgArea() > 0.0) {
                        if (!TextUtils.isEmpty(tx_house_main_info_.toString())) {
                            tx_house_main_info_.append(" | ");
                        }
                        tx_house_main_info_.append(Util.formatWan(house.getBldgArea()) + "m\u00B2");
                    }
                    String tx = buildRoomSummary(house);
                    if (!TextUtils.isEmpty(tx)) {
                        if (!TextUtils.isEmpty(tx_house_main_info_.toString())) {
                            tx_house_main_info_.append(" | ");
                        }
                        tx_house_main_info_.append(tx);
                    }

                    String floorStr = house.getFloor_str();
                    if (Util.isNotBlankOrZero(floorStr)) {
                        if (!TextUtils.isEmpty(tx_house_main_info_.toString())) {
                            tx_house_main_info_.append(" | ");
                        }
                        tx_house_main_info_.append(floorStr + "层");
                    }

                    if (!TextUtils.isEmpty(house.getFac())) {
                        if (!TextUtils.isEmpty(tx_house_main_info_.toString())) {
                            tx_house_main_info_.append(" | ");
                        }
                        tx_house_main_info_.append(house.getFac());
                    }
                } else {
                    if (house.getTotalPrice() > 0.0) {
                        holder.tx_house_price.setText(Util.formatWan(house.getTotalPrice()));
                        holder.tx_house_price_unit.setText(house.getTotalPriceUnit());
                    }
                    if (house.getUnitPrice() > 0.0) {
                        holder.tx_house_price_.setText("单价："+Util.formatWan(house.getUnitPrice()));
                        holder.tx_house_price_unit_.setText(house.getUnitPriceUnit());
                    }

                    if (!TextUtils.isEmpty(house.getPropTyp())) {
                        tx_house_main_info_.append(house.getPropTyp());
                    }
                    if (house.getBldgArea() > 0.0) {
                        if (!TextUtils.isEmpty(tx_house_main_info_.toString())) {
                            tx_house_main_info_.append(" | ");
                        }
                        tx_house_main_info_.append(Util.formatWan(house.getBldgArea()) + "m\u00B2");
                    }
                    String tx = buildRoomSummary(house);
                    if (!TextUtils.isEmpty(tx)) {
                        if (!TextUtils.isEmpty(tx_house_main_info_.toString())) {
                            tx_house_main_info_.append(" | ");
                        }
                        tx_house_main_info_.append(tx);
                    }

                    String floorStr = house.getFloor_str();
                    if (Util.isNotBlankOrZero(floorStr)) {
                        if (!TextUtils.isEmpty(tx_house_main_info_.toString())) {
                            tx_house_main_info_.append(" | ");
                        }
                        tx_house_main_info_.append(floorStr + "层");
                    }

                    if (!TextUtils.isEmpty(house.getFac())) {
                        if (!TextUtils.isEmpty(tx_house_main_info_.toString())) {
                            tx_house_main_info_.append(" | ");
                        }
                        tx_house_main_info_.append(house.getFac());
                    }


                }

                holder.tx_house_main_info.setText(tx_house_main_info_.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * The fields are filled by findViewById in getView and kept as the row's tag.
         */
        class ViewHolder {
            @BindView(R2.id.tx_house_title)
            TextView tx_house_title;
            @BindView(R2.id.tx_house_main_info)
            TextView tx_house_main_info;
            @BindView(R2.id.img_house)
            ImageView img_house;
            @BindView(R2.id.tx_house_price)
            TextView tx_house_price;
            @BindView(R2.id.tx_house_price_unit)
            TextView tx_house_price_unit;
            @BindView(R2.id.tx_house_price_)
            TextView tx_house_price_;
            @BindView(R2.id.tx_house_price_unit_)
            TextView tx_house_price_unit_;
            @BindView(R2.id.item_collect_list_container)
            LinearLayout item_collect_list_container;
        }
    }

    /**
     * Each nearby container opens the estate detail for that facility's estate code. It needs a
     * network connection and a loaded findAround. The city comes from the listing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == scoreHaContainer) {
            if (!Util.isNetworkAvailable(this)) {
                ToastUtils.showToastRes(R.string.no_active_network);
                return;
            }
            if (findAround == null) {
                return;
            }
            HouseInfo info = new HouseInfo();
            info.setHaCode(findAround.getScoreHa().getHaCode());
            info.setHaName(findAround.getScoreHa().getName());
            info.setCityCode(currentHouse.getCityCode());

            Intent intent = new Intent(this, HaDetailActivity.class);
            intent.putExtra("houseInfo", info);
            startActivity(intent);

        } else if (v == schoolContainer) {
            if (!Util.isNetworkAvailable(this)) {
                ToastUtils.showToastRes(R.string.no_active_network);
                return;
            }
            if (findAround == null) {
                return;
            }
            HouseInfo info = new HouseInfo();
            info.setHaCode(findAround.getDistanceSchool().getHaCode());
            info.setHaName(findAround.getDistanceSchool().getName());
            info.setCityCode(currentHouse.getCityCode());

            Intent intent = new Intent(this, HaDetailActivity.class);
            intent.putExtra("houseInfo", info);
            // The school, mall and hospital rows add peiTao true to the intent, while the scoreHa
            // row does not.
            intent.putExtra("peiTao", true);

            startActivity(intent);
        } else if (v == mallContainer) {
            if (!Util.isNetworkAvailable(this)) {
                ToastUtils.showToastRes(R.string.no_active_network);
                return;
            }
            if (findAround == null) {
                return;
            }
            HouseInfo info = new HouseInfo();
            info.setHaCode(findAround.getDistanceMall().getHaCode());
            info.setHaName(findAround.getDistanceMall().getName());
            info.setCityCode(currentHouse.getCityCode());

            Intent intent = new Intent(this, HaDetailActivity.class);
            intent.putExtra("houseInfo", info);
            intent.putExtra("peiTao", true);

            startActivity(intent);
        } else if (v == hospitalContainer) {
            if (!Util.isNetworkAvailable(this)) {
                ToastUtils.showToastRes(R.string.no_active_network);
                return;
            }
            if (findAround == null) {
                return;
            }
            HouseInfo info = new HouseInfo();
            info.setHaCode(findAround.getDistanceHospital().getHaCode());
            info.setHaName(findAround.getDistanceHospital().getName());
            info.setCityCode(currentHouse.getCityCode());

            Intent intent = new Intent(this, HaDetailActivity.class);
            intent.putExtra("houseInfo", info);
            intent.putExtra("peiTao", true);

            startActivity(intent);

        }
    }

    /**
     * Asks for the first page of five for-sale listings in the same city, limited to the estate
     * when the listing has an estate code, with orderBy 1 and isDealImage 1. The sale flag is
     * fixed, so a rental listing also gets for-sale recommendations.
     */
    public Map<String, Object> buildRecommendParams() {
        Map<String, Object> params = UrlParams.createParams(Util.getApiKey());
        params.put("saleOrLease", "forsale");
        params.put("city", currentHouse.getCityCode());
        params.put("page", 1);
        params.put("pageSize", 5);
        if (!TextUtils.isEmpty(currentHouse.getHaCode())) {
            params.put("ha", currentHouse.getHaCode());
        }
        params.put("orderBy", 1);
        params.put("isDealImage", 1);
        return params;
    }

    @Override
    public void onError(String errorMessage) {
        ToastHelper.showToastText(errorMessage);
    }

    private List<HouseInfo> recommendList = new ArrayList<>();

    @Override
    public void onHousesFound(List<HouseInfo> list) {
        recommendList.clear();
        if (list != null && list.size() > 0) {
            recommendList.addAll(list);
            houseRecAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onDistError(String message) {
        //不处理
    }

    @Override
    public void onDistFound(DistSearchList distSearchList) {
        //不处理
    }

    @Override
    public void onCollectListLoaded(List<HouseInfo> collectStatus) {
        if (collectStatus != null && !collectStatus.isEmpty()) {
            for (HouseInfo info : collectStatus) {
                if (info.getDealCode().equals(currentHouse.getDealCode())) {
                    isCollected = true;
                    currentHouse.setMyCollectionId(info.getMyCollectionId());
                    currentHouse.setMyCollectionyyk(info.getMyCollectionyyk());
                    updateCollectState();
                    break;
                }
            }
        }
        loadingDialog.dismissLoading();
    }

    @Override
    public void onCollectDeleted() {
        //do nothing
    }

    @Override
    public void onCollectDeleted(int position) {
        isCollected = false;
        currentHouse.setMyCollectionId(null);
        updateCollectState();
    }

    @Override
    public void onCollectAdded(String id) {
        isCollected = true;
        currentHouse.setMyCollectionId(id);
        updateCollectState();
    }

    @Override
    public void onLayoutsLoaded(Map<Integer, List<HouseLayoutEntity>> layouts) {
        //not implemented
    }

    @Override
    public void onCollected() {
        //do nothing
    }

    @Override
    public void onHaHousesError(String errorMessage) {
        //do nothing
    }

    @Override
    public void onHaHousesFound(List<HouseInfo> houseList) {
        //do nothing
    }

    @Override
    public void onPromotionsLoaded(HaPromotions promotions) {
        //do nothing
    }

    @Override
    public void onContactsLoaded(List<HaContactItemEntity> contacts) {
        //do nothing
    }

    @Override
    public void onDetailLoaded(HaDetailEntityV3 haNearby) {
        if (haNearby == null) {
            return;
        }
        loadNearby(haNearby);
        if (Util.isNotBlankOrZero(haNearby.getHaClName())) {
            tv_haClName.setText("分类：" + haNearby.getHaClName());
        } else {
            tv_haClName.setText("分类：--");
        }
        if (Util.isNotBlankOrZero(haNearby.getPropType())) {
            tv_propType.setText("楼盘用途：" + haNearby.getPropType());
        } else {
            tv_propType.setText("楼盘用途：--");
        }
        if (Util.isNotBlankOrZero(haNearby.getBldgType())) {
            tv_bldgType.setText("建筑类型：" + haNearby.getBldgType());
        } else {
            tv_bldgType.setText("建筑类型：--");
        }
        if (Util.isNotBlankOrZero(haNearby.getPropertyCost())) {
            tv_PropertyCost.setText("物业费：" + haNearby.getPropertyCost());
        } else {
            tv_PropertyCost.setText("物业费：--");
        }
        if (haNearby.getCarItem() != null && haNearby.getCarItem().size() > 0) {
            String carInfo = "";
            // Parking entries that have both a type and a quantity are joined with a full-width
            // comma. Types 地上 with 100 and 地下 with 50 give 地上100个，地下50个. Entries missing either
            // part are skipped, and if every entry is skipped the label has no value after it.
            for (int i = 0; i < haNearby.getCarItem().size(); i++) {
                String type = haNearby.getCarItem().get(i).getType();
                String qnt = haNearby.getCarItem().get(i).getQnt();
                if (Util.isNotBlankOrZero(type) && Util.isNotBlankOrZero(qnt)) {
                    if (Util.isNotBlankOrZero(carInfo)) {
                        carInfo = carInfo + "，" + type + qnt + "个";
                    } else {
                        carInfo = type + qnt + "个";
                    }
                }
            }
            tv_carNo.setText("车位信息：" + carInfo);
        } else {
            tv_carNo.setText("车位信息：--");
        }
        if (Util.isNotBlankOrZero(haNearby.getVolumeRate())) {
            tv_VolumeRate.setText("容积率：" + haNearby.getVolumeRate());
        } else {
            tv_VolumeRate.setText("容积率：--");
        }
        if (Util.isNotBlankOrZero(haNearby.getGreeningRate())) {
            tv_GreeningRate.setText("绿化率：" + haNearby.getGreeningRate());
        } else {
            tv_GreeningRate.setText("绿化率：--");
        }
    }

    // 按小区坐标发起周边查询
    private void loadNearby(HaDetailEntityV3 haDetail) {
        Map<String, Object> params = new HashMap<>();
        double[] location = Util.parseGps(haDetail.getBd09GPS());
        if (location != null) {
            params.put("gps", location[0] + "," + location[1]);
            params.put("cityCode", currentHouse.getCityCode());
            params.put("distCode", haDetail.getDistCode());
            nearbyPresenter.findAround(currentHouse.getCityCode(), 0, location[0] + "," + location[1], 1000);
        }
    }

    @Override
    public void onTrendLoaded(HaTrendData trendData) {
        //do nothing
    }

    @Override
    public void onIntrestLoaded(Map<String, IntrestHaEntity> intrestHa) {
        //do nothing
    }

    /**
     * Residential listings, meaning a blank type, "11" or 住宅, list rooms in 室, 厅, 厨 and 卫 order,
     * so 3, 2, 1 and 2 give 3室2厅1厨2卫. Other types show only 间 and 卫, so 2 and 1 give 2间1卫. Counts
     * of zero or less are left out, which can leave the result empty.
     */
    public static String buildRoomSummary(HouseInfo houseInfo) {
        StringBuffer roomTypeBuf = new StringBuffer();
        if (Util.isBlankOrZero(houseInfo.getPropTyp())
                || houseInfo.getPropTyp().equals("11")
                || houseInfo.getPropTyp().equals("住宅")) {
            //住宅才显示几室几厅几厨几卫,
            if (houseInfo.getBr() > 0) {
                roomTypeBuf.append(houseInfo.getBr());
                roomTypeBuf.append("室");
            }

            if (houseInfo.getLr() > 0) {
                roomTypeBuf.append(houseInfo.getLr());
                roomTypeBuf.append("厅");
            }

            if (houseInfo.getCr() > 0) {
                roomTypeBuf.append(houseInfo.getCr());
                roomTypeBuf.append("厨");
            }

            if (houseInfo.getBa() > 0) {
                roomTypeBuf.append(houseInfo.getBa());
                roomTypeBuf.append("卫");
            }
        } else {
            //非住宅显示几间几卫
            if (houseInfo.getBr() > 0) {
                roomTypeBuf.append(houseInfo.getBr());
                roomTypeBuf.append("间");
            }
            if (houseInfo.getBa() > 0) {
                roomTypeBuf.append(houseInfo.getBa());
                roomTypeBuf.append("卫");
            }
        }
        return roomTypeBuf.toString();
    }

    /**
     * Fills the header and either the sale or the rent block from the loaded listing. The report
     * button needs a login. A logged-out user triggers an action_re_login broadcast instead of
     * opening ReportHouseActivity.
     */
    private void showHouseInfo(HouseInfo house) {

        tx_house_top_info_title.setText(house.getHeadline());
        if (house.getUnitPrice() == 0) {
            tx_house_top_info_av_price.setText(StringUtils.concat("单价：", "--"));
        } else {
            tx_house_top_info_av_price.setText(StringUtils.concat("单价：", (Util.formatWan(house.getUnitPrice())), house.getUnitPriceUnit()));
        }

        //更新时间
        String upTime = house.getFlushTime();
        // The stored flush time is parsed and printed again with "-" separators. A blank value
        // clears the label.
        if (Util.isNotBlankOrZero(upTime)) {
            upTime = StringToolkit.formatDate(FileToolkit.parseDate(upTime, null), "-");
            tx_house_top_info_update_time.setText(StringUtils.concat("更新时间:", upTime));
        } else {
            tx_house_top_info_update_time.setText("");
        }

        findViewById(R.id.iv_detail_phone).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_detail_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.getInstance().isNotLoggedIn()){
                    BroadcastHelper.sendAction("action_re_login");
                    return;
                }

                Intent intent = new Intent(HouseDetailActivity.this, ReportHouseActivity.class);
                intent.putExtra("dealCode", currentHouse.getDealCode());
                intent.putExtra("city", currentHouse.getCityCode());
                intent.putExtra("saleOrLease", currentHouse.saleOrLease);
                startActivity(intent);

            }
        });

        //核验码
        if (!TextUtils.isEmpty(house.getVerificationCode())) {
            tx_house_top_info_checkcode.setVisibility(View.VISIBLE);
            tx_house_top_info_checkcode.setText(StringUtils.concat("房源核验码:", (house.getVerificationCode())));
        } else {
            tx_house_top_info_checkcode.setVisibility(View.GONE);
        }
        tx_house_top_info_huxing.setText(buildRoomSummary(house));
        // When the two-decimal text ends in .00, only the integer part is shown, so an area of
        // 89.0 reads 89m².
        String temp = Util.formatTwoDecimals(house.getBldgArea());
        if (temp.endsWith(".00")) {
            temp = "" + (int) house.getBldgArea();
        }
        tx_house_top_info_area.setText(temp + "m\u00B2");
        tx_house_top_info_face.setText(house.getFac());

        // Sale prices are multiplied by 10000 before formatting, so 350 becomes 3500000 before
        // formatWan and is shown with 元. A price of 0 hides the number and shows 总价：--.
        if (house.getSaleOrLease().equals("forsale")) {

            if (house.getTotalPrice() == 0) {
                tx_hout_top_info_total_price.setVisibility(View.GONE);
                tx_house_top_info_price_unit.setText("总价：--");
                tx_house_top_info_price_unit.setTextColor(getResources().getColor(R.color.default_text));
            } else {
                tx_hout_top_info_total_price.setVisibility(View.VISIBLE);
                tx_hout_top_info_total_price.setText(Util.formatWan(house.getTotalPrice() * 10000));
                tx_house_top_info_price_unit.setText("元");
                tx_house_top_info_price_unit.setTextColor(getResources().getColor(R.color.red_bg));
            }

            tx_house_top_info_floor.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(house.getFloorAndHeight())) {
                tx_house_top_info_floor.setText("");
            } else {
                tx_house_top_info_floor.setText(house.getFloorAndHeight() + "层");
            }
            //二手房顶部信息布局
            tx_house_top_info_chummage.setVisibility(View.GONE);
            tx_house_top_info_indeco.setVisibility(View.GONE);

            include_house_middle_sale_info.setVisibility(View.VISIBLE);
            include_house_middle_rent_info.setVisibility(View.GONE);

            //楼盘信息列表
            tx_house_middle_info_code.setText(house.getLabel());
            tx_house_middle_info_building_type.setText(house.getBldgType());
            tx_house_middle_info_built_year.setText(house.getBuildYear() + "年");
            tx_house_middle_info_inner_structure.setText(house.getIndostru());
            tx_house_middle_info_indeco.setText(house.getIntdeco());
            tx_house_middle_info_property.setText(house.getPropRigh());
            DetailInfoAdapter someAdapter = new DetailInfoAdapter(buildSaleItems(house));
            grid_middle_info_sale.setAdapter(someAdapter);

        } else {

            //顶部楼盘信息布局
            if (house.getTotalPrice() == 0) {
                tx_house_top_info_price_unit.setText("--");
            } else {
                tx_hout_top_info_total_price.setText(Util.formatWan(house.getTotalPrice()));
                tx_house_top_info_price_unit.setText(house.getTotalPriceUnit());
            }

            //租房不显示楼层
            tx_house_top_info_floor.setVisibility(View.GONE);
            tx_house_top_info_chummage.setVisibility(View.VISIBLE);
            tx_house_top_info_chummage.setText(house.getChummag());

            tx_house_top_info_indeco.setVisibility(View.VISIBLE);
            tx_house_top_info_indeco.setText(house.getIntdeco());

            //楼盘信息列表
            include_house_middle_sale_info.setVisibility(View.GONE);
            include_house_middle_rent_info.setVisibility(View.VISIBLE);
            //出租楼盘编号
            tx_house_middle_rent_info_code.setText(house.getLabel());
            //建筑类型
            tx_house_middle_rent_info_building_type.setText(house.getBldgType());
            //建筑年代
            tx_house_middle_rent_info_built_year.setText(house.getBuildYear() + "年");
            //所在楼层
            tx_house_middle_rent_info_floor.setText(house.getFloorAndHeight());
            //支付方式
            tx_house_middle_rent_info_pay.setText(house.getPay());
            //房屋产权
            tx_house_middle_rent_info_property.setText(house.getPropRigh());

            if (TextUtils.isEmpty(house.getGoods())) {
                rl_house_middle_rent_info_goods.setVisibility(View.GONE);
            } else {
                rl_house_middle_rent_info_goods.setVisibility(View.VISIBLE);
                tx_house_middle_rent_info_goods.setText(house.getGoods());
            }

            DetailInfoAdapter someAdapter = new DetailInfoAdapter(buildRentItems(house));
            grid_middle_info_rent.setAdapter(someAdapter);

        }

        // A haclcode of "pa" labels the estate line 地址:, and any other code labels it 坐标:.
        if (house.getHaclcode().equals("pa")) {
            tx_haname_pre.setText("地址:");
        } else {
            tx_haname_pre.setText("坐标:");
        }
        tx_haname.setText(house.getHaName());
        //房源描述
        if (TextUtils.isEmpty(house.getNote())) {
            include_house_detail_describe.setVisibility(View.GONE);
        } else {
            include_house_detail_describe.setVisibility(View.VISIBLE);
            tx_house_detail_describe.setText(house.getNote());
        }
        //小区简介
        if (TextUtils.isEmpty(house.getHaCode())) {
            ll_ha_name_container.setVisibility(View.GONE);
            include_ha_location.setVisibility(View.GONE);
        } else {
            ll_ha_name_container.setVisibility(View.VISIBLE);
            include_ha_location.setVisibility(View.VISIBLE);
        }
        //位置简介
        syncHaNameTitle();
    }

    /**
     * Only non-empty fields become rows, in a fixed order, so the grid shows as many rows as there
     * are values. buildSaleItems follows the same rule with its own fields.
     */
    private List<DetailHaItemEntity> buildRentItems(final HouseInfo btd) {
        final List<DetailHaItemEntity> items = new ArrayList<DetailHaItemEntity>();
        if (!TextUtils.isEmpty(btd.getPropTyp()))
            items.add(new DetailHaItemEntity("房屋用途:", btd.getPropTyp()));
        if (!TextUtils.isEmpty(btd.getBldgType()))
            items.add(new DetailHaItemEntity("建筑类型:", btd.getBldgType()));
        if (!TextUtils.isEmpty(btd.getBuildYear()))
            items.add(new DetailHaItemEntity("建筑年代:", btd.getBuildYear()));
        //楼层信息
        if (!TextUtils.isEmpty(btd.getFloorAndHeight()))
            items.add(new DetailHaItemEntity("所在楼层:", btd.getFloorAndHeight()));
        if (!TextUtils.isEmpty(btd.getPropRigh()))
            items.add(new DetailHaItemEntity("房屋产权:", btd.getPropRigh()));
        if (!TextUtils.isEmpty(btd.getPay()))
            items.add(new DetailHaItemEntity("支付方式:", btd.getPay()));
        return items;
    }

    private List<DetailHaItemEntity> buildSaleItems(final HouseInfo btd) {
        final List<DetailHaItemEntity> items = new ArrayList<DetailHaItemEntity>();
        if (!TextUtils.isEmpty(btd.getPropTyp()))
            items.add(new DetailHaItemEntity("房屋用途:", btd.getPropTyp()));
        if (!TextUtils.isEmpty(btd.getBldgType()))
            items.add(new DetailHaItemEntity("建筑类型:", btd.getBldgType()));
        if (!TextUtils.isEmpty(btd.getBuildYear()))
            items.add(new DetailHaItemEntity("建筑年代:", btd.getBuildYear()));
        if (!TextUtils.isEmpty(btd.getIndostru()))
            items.add(new DetailHaItemEntity("室内结构:", btd.getIndostru()));
        if (!TextUtils.isEmpty(btd.getIntdeco()))
            items.add(new DetailHaItemEntity("装修程度:", btd.getIntdeco()));
        if (!TextUtils.isEmpty(btd.getPropRigh()))
            items.add(new DetailHaItemEntity("房屋产权:", btd.getPropRigh()));
        return items;
    }

    /**
     * No photos means the empty image is shown and the pager and counter are hidden. Four
     * ImageViews are handed to BannerPagerAdapter together with the URL list.
     */
    private void showPhotos(final List<String> photos) {
        final int photoCount = photos.size();

        tx_detail_photo_page.setText("");
        if (photoCount <= 0) {
            tx_detail_photo_page.setVisibility(View.INVISIBLE);
            img_empty.setVisibility(View.VISIBLE);
            vp_detail_photo.setVisibility(View.INVISIBLE);
        } else {
            tx_detail_photo_page.setVisibility(View.VISIBLE);
            img_empty.setVisibility(View.INVISIBLE);
            vp_detail_photo.setVisibility(View.VISIBLE);
        }

        // The counter's background alpha is set to 130 of 255, roughly half transparent.
        tx_detail_photo_page.getBackground().setAlpha(130);
        List<ImageView> iv_list = new ArrayList<ImageView>();
        for (int i = 0; i < 4; i++) {
            iv_list.add(new ImageView(this));
        }
        BannerPagerAdapter adapter = new BannerPagerAdapter(this, photos, iv_list);
        vp_detail_photo.setAdapter(adapter);
        vp_detail_photo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int currentPhoto) {
            }


            @Override
            public void onPageScrollStateChanged(int scrollState) {
            }

            @Override
            public void onPageScrolled(int currentPhoto, float positionOffset, int positionOffsetPixels) {
                // The counter is written during scrolling as page + 1 over the total, so the third
                // of eight photos reads 3/8. It stays blank until the first scroll event.
                tx_detail_photo_page.setText(StringUtils.concat(currentPhoto + 1, "/", photos.size()));
            }
        });
    }

    @OnClick(R2.id.btn_detail_photo_share)
    void shareClick() {
        ShareHelper shareHelper = new ShareHelper(this);
        shareHelper.showShareMenu(this, inclue_community_offer, currentHouse.getWebUrl());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 10 is the request code used by both phone flows. A grant dials the number that asked
        // for the permission, and a denial only shows a toast.
        if (requestCode == 10) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // callPhone checks the permission again before dialling, so this path dials only
                // when the grant is in place.
                callPhone(pendingTel);
            } else {
                ToastHelper.showToastText("请开启拨打电话的权限");
            }
        }
    }

    /**
     * Copies whatever tx_haname currently shows. It must run after that text is set, as
     * showHouseInfo does.
     */
    void syncHaNameTitle() {
        tx_lcaotion_haname.setText(tx_haname.getText());
    }

    /**
     * Acts only for a bound agent with userType "3". With isAd equal to 1 it opens
     * AgentShopActivity. Otherwise it opens AgentSpaceActivity, but only if the agent has a user
     * uid. The agent record is given this listing's city before it is put into the intent.
     */
    private void openAgentPage() {
        if (agentDealInfo == null) {
            return;
        }
        if (agentDealInfo.getUserType() == null) {
            return;
        }

        if (agentDealInfo.getUserType() != null && agentDealInfo.getUserType().equals("3")) {
            if (agentDealInfo.getIsAd() == 1) {
                Intent intent = new Intent(HouseDetailActivity.this, AgentShopActivity.class);
                agentDealInfo.setCityCode(currentHouse.getCityCode());
                intent.putExtra("agentDealInfo", (Serializable) agentDealInfo);
                startActivity(intent);
            } else {
                if (Util.isNotBlankOrZero(agentDealInfo.getUserUid())) {
                    Intent intent = new Intent(HouseDetailActivity.this, AgentSpaceActivity.class);
                    agentDealInfo.setCityCode(currentHouse.getCityCode());
                    intent.putExtra("agentDealInfo", (Serializable) agentDealInfo);
                    startActivity(intent);
                }
            }
        }
    }

}
