/*
 * Shows one housing estate's details together with a paged, filterable and sortable list of its
 * houses. onCreate reads the "condition" and "house" extras and builds the filter panels. It then
 * asks the presenter for the estate detail, which arrives in onDetailLoaded and leads on to agent
 * contacts and prices, and it starts the first house search, whose results arrive in onHousesFound
 * or onSearchError. Filter picks in onRangeSelected and sort taps in onClick change the shared
 * searchCondition and orderBy, then restart the list at page 1. The fields pageNumber, isLoading
 * and hasMore control when infinite scrolling may ask for another page.
 */
package com.aldelix.lib.choose.acitivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.R2;
import com.aldelix.lib.choose.adapter.AgentDealPagerAdapter;
import com.aldelix.lib.choose.adapter.HouseColListAdapter;
import com.aldelix.lib.choose.adapter.HouseOneListAdapter;
import com.aldelix.lib.choose.data.DistSearchCallback;
import com.aldelix.lib.choose.data.DistSearchContract;
import com.aldelix.lib.choose.data.DistSearchModel;
import com.aldelix.lib.choose.data.FilterListener;
import com.aldelix.lib.choose.data.HaDetailPresenter;
import com.aldelix.lib.choose.data.HaDetailPresenterImpl;
import com.aldelix.lib.choose.util.PhoneCaller;
import com.aldelix.lib.choose.view.RectLayoutGroup;
import com.aldelix.lib.choose.view.TextViewLayoutGroup;
import com.ixlezo.entity.AgentCommunityInfo;
import com.ixlezo.entity.AgentDealInfo;
import com.ixlezo.entity.DistSearchList;
import com.ixlezo.entity.HaContactItemEntity;
import com.ixlezo.entity.HaDetailEntityV3;
import com.ixlezo.entity.HaPromotions;
import com.ixlezo.entity.HaScore;
import com.ixlezo.entity.HaTrendData;
import com.ixlezo.entity.HouseInfo;
import com.ixlezo.entity.HouseLayoutEntity;
import com.ixlezo.entity.IntrestHaEntity;
import com.ixlezo.entity.RectInfo;
import com.ixlezo.net.Network;
import com.ixlezo.util.Constants;
import com.ixlezo.util.LogUtils;
import com.ixlezo.util.Util;
import com.lib.activity.BasicActivity;
import com.lib.entity.Condition;
import com.lib.helper.ToastHelper;
import com.lib.helper.ToastUtils;
import com.lib.view.ListDividerDecoration;
import com.lib.view.WrapContentLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.mivenia.module.net.UrlParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.relex.circleindicator.CircleIndicator;

/**
 * The activity is its own listener for range picks from the filter panels, for presenter results
 * and for search results, so all of these callbacks run against the same fields.
 */
public class HaOneDetailActivity extends BasicActivity implements RectLayoutGroup.RangeListener, TextViewLayoutGroup.RangeSubmitListener, DistSearchCallback, FilterListener, HouseColListAdapter.DataListener {

    /**
     * Looked up by id in onCreate rather than bound by ButterKnife, so it is null until onCreate
     * runs.
     */
    TextView topTitle;

    /**
     * Sort tabs; onCreate registers the activity as their click listener, and onClick colours the
     * selected tab and sets orderBy.
     */
    @BindView(R2.id.tv_default_order)
    TextView tv_default_order;
    /**
     * Price views for a new estate, filled by showPrices when the detail's isNew is "true".
     */
    @BindView(R2.id.tv_new_price_value)
    TextView tv_new_price_value;

    @BindView(R2.id.tv_new_price_unit)
    TextView tv_new_price_unit;

    @BindView(R2.id.tv_total_price_order)
    TextView tv_total_price_order;

    @BindView(R2.id.tv_price_order)
    TextView tv_price_order;

    @BindView(R2.id.tv_mianji_order)
    TextView tv_mianji_order;

    /**
     * Filter title bars; each one opens the TextViewLayoutGroup panel declared below and shows the
     * current selection as its text.
     */
    private TextView haNameText, addressText, propTypeText, saleLeaseText, roomText, areaText, totalPriceText;

    /**
     * Only one of these two containers is visible at a time: showPrices chooses between them from
     * the detail's isNew flag.
     */
    private View newPriceLayout,priceLayout;
    private TextView priceTitle,priceTitleSecond;
    TextView newPriceWan;
    private TextViewLayoutGroup propTypeGroup, saleGroup, roomGroup, areaGroup, totalPriceGroup;

    /**
     * Page indicator for vp_contact; loadAgentContacts shows it only when more than one distinct
     * agent is returned.
     */
    @BindView(R2.id.cir_contact)
    CircleIndicator cir_contact;
    @BindView(R2.id.tv_score)
    TextView tv_score;

    @BindView(R2.id.tv_sale_price_value)
    TextView tv_sale_price_value;

    @BindView(R2.id.tv_sale_price_unit)
    TextView tv_sale_price_unit;
    @BindView(R2.id.tv_sale_price_wan)
    TextView tv_sale_price_wan;
    @BindView(R2.id.tv_lease_price_value)
    TextView tv_lease_price_value;

    @BindView(R2.id.tv_lease_price_unit)
    TextView tv_lease_price_unit;
    @BindView(R2.id.tv_lease_price_wan)
    TextView tv_lease_price_wan;
    /**
     * Container for the agent pager, made visible only when the agent request returns a non-empty
     * list.
     */
    @BindView(R2.id.inclue_community_offer)
    View inclue_community_offer;

    @BindView(R2.id.vp_contact)
    ViewPager vp_contact;

    /**
     * Set in onDetailLoaded; loadAgentContacts reads it, so that method must run only after the
     * detail has arrived.
     */
    private HaDetailEntityV3 haDetail;
    /**
     * Number that onRequestPermissionsResult passes back to dialPhone once the call permission is
     * granted.
     */
    private String phoneNumber;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int CALL_PHONE = 66;
    /**
     * Taken from the "house" intent extra; it supplies the haCode and cityCode for the detail,
     * agent and house requests.
     */
    private HouseInfo houseInfo;

    /**
     * Assigned in onCreate and handed to the presenter; as a WeakReference it does not keep the
     * activity reachable while a request is pending.
     */
    private WeakReference<FilterListener> presenterRef = null;
    private HaDetailPresenter presenter = new HaDetailPresenterImpl();

    /**
     * Its pending callbacks are cleared in onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * Option lists behind each filter panel; index positions in these lists are what
     * onRangeSelected receives as position.
     */
    private ArrayList<RectInfo> saleOptions = new ArrayList<>();
    private ArrayList<RectInfo> propOptions = new ArrayList<>();
    private ArrayList<RectInfo> roomOptions = new ArrayList<>();
    /**
     * Holds six preset ranges; getAreaOptionIndex may append a seventh custom entry at index 6.
     */
    private ArrayList<RectInfo> areaOptions = new ArrayList<>();
    /**
     * Holds seven preset ranges; getTotalPriceOptionIndex may append an eighth custom entry at
     * index 7.
     */
    private ArrayList<RectInfo> totalPriceOptions = new ArrayList<>();

    /**
     * Shared with houseAdapter; it is changed in place and followed by a matching notify call, so
     * adapter positions stay in step with it.
     */
    private List<HouseInfo> houseList = new ArrayList<>();
    private HouseOneListAdapter houseAdapter = null;

    /**
     * Last page requested; loadHouses increments it before building the query, so the first
     * request uses page 1.
     */
    private int pageNumber = 0;
    /**
     * True while a search request is in flight; the scroll listener checks it so the same page is
     * not requested twice.
     */
    private boolean isLoading = false;
    /**
     * Cleared when a page comes back empty, which stops further scroll loading until a fresh load
     * resets it.
     */
    private boolean hasMore = true;
    /**
     * Read from the "condition" extra; filter picks write into it and buildHouseQuery reads from
     * it, so it is the shared search state.
     */
    private Condition searchCondition = null;
    private boolean isForSale = true;
    /**
     * resetRectGroup hides the TextView stored for a range type and drops both this entry and the
     * type from selectedRectTypes.
     */
    private HashMap<Constants.RectType, TextView> rectTextMap = new HashMap();
    /**
     * Passed as the height argument to each panel's setData.
     */
    private double maxHeight = 600.0;
    private ArrayList<Constants.RectType> selectedRectTypes = new ArrayList();
    /**
     * Sent as the "orderBy" parameter; "1" matches the default sort tab.
     */
    private String orderBy = "1";
    /**
     * One direction flag per sort column; each flips on every tap of its own tab and keeps its
     * value when another tab is chosen.
     */
    private boolean totalPriceAscending = true, unitPriceAscending = true, areaAscending = true;
    /**
     * Runs the house searches; results come back through viewRef to onHousesFound or
     * onSearchError.
     */
    private DistSearchContract dataLoader = new DistSearchModel();
    private WeakReference<DistSearchCallback> viewRef = new WeakReference<>(this);

    /**
     * On API 23 and above the call is placed only when CALL_PHONE is granted; otherwise an
     * explanation dialog offers to request it, and the grant arrives in
     * onRequestPermissionsResult, which calls this method again with phoneNumber. Below API 23 the
     * number is dialled as given.
     */
    private void dialPhone(String phone) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                // Keeps only the text before the first space when the number has at least two
                // space-separated parts, e.g. "4008001234 转 567" is dialled as "4008001234".
                if (phone.contains(" ")) {
                    String[] arr = phone.split(" ");
                    if (arr != null && arr.length >= 2) {
                        phone = arr[0].trim();
                    }
                }
                PhoneCaller.dial(getApplication(), phone);
            } else {
                if (currentapiVersion >= 23) {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("如您需要联系房源维护人或客服，我们会申请拨打电话权限，该权限不会收集隐私信息。")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Uses CALL_PHONE as the request code so
                                    // onRequestPermissionsResult can tell this result from others.
                                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE);
                                }
                            }).setNegativeButton("取消", null)
                            .show();
                } else {
                    ToastUtils.showToastIn(this, "请授予电话权限！");
                }
            }
        } else {
            PhoneCaller.dial(getApplication(), phone);
        }
    }


    /**
     * Rebuilds the total-price options for the current sale or lease mode. Sale ranges are in 万元
     * and lease ranges in 元 per month, and an end of 0 means there is no bound on that side. The
     * setData call has to come after the seven presets are added, because getTotalPriceOptionIndex
     * may append a custom eighth entry for a range that matches no preset.
     */
    private void buildTotalPriceOptions() {
        totalPriceOptions.clear();
        if (searchCondition.isSale()) {
            totalPriceOptions.add(new RectInfo("价格不限", 0, 0));
            totalPriceOptions.add(new RectInfo("100万元以下", 0, 100));
            totalPriceOptions.add(new RectInfo("100-160万元", 100, 160));
            totalPriceOptions.add(new RectInfo("160-210万元", 160, 210));
            totalPriceOptions.add(new RectInfo("210-280万元", 210, 280));
            totalPriceOptions.add(new RectInfo("280-810万元", 280, 810));
            totalPriceOptions.add(new RectInfo("810万元及以上", 810, 0));
        } else {
            totalPriceOptions.add(new RectInfo("价格不限", 0, 0));
            totalPriceOptions.add(new RectInfo("1,100元/月以下", 0, 1100));
            totalPriceOptions.add(new RectInfo("1,100-1,300元/月", 1100, 1300));
            totalPriceOptions.add(new RectInfo("1,300-2,100元/月", 1300, 2100));
            totalPriceOptions.add(new RectInfo("2,100-2,600元/月", 2100, 2600));
            totalPriceOptions.add(new RectInfo("2,600-8,500元/月", 2600, 8500));
            totalPriceOptions.add(new RectInfo("8,500元/月及以上", 8500, 0));
        }
        totalPriceGroup.setData(totalPriceOptions, maxHeight, Constants.RectType.totalprice, true, getTotalPriceOptionIndex());
    }


    /**
     * Does nothing until onCreate has created houseAdapter. With startNew the list is emptied and
     * the adapter is told about the removed range. The page counter is reset to 0 and then
     * incremented, so a refresh after three pages asks for page 1 again. The request is
     * asynchronous, and isLoading stays true until onHousesFound or onSearchError clears it.
     */
    private void loadHouses(boolean startNew) {
        LogUtils.logError("fetchCollectHouses");
        if (houseAdapter == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(true);
        isLoading = true;
        if (startNew) {
            int size = houseList.size();
            houseList.clear();
            // The size is read before clear, so the removal notice covers every row that was
            // shown.
            houseAdapter.notifyItemRangeRemoved(0, size);
            pageNumber = 0;
            hasMore = true;
        }
        pageNumber++;
        Map<String, Object> params = buildHouseQuery();
        dataLoader.searchHouse(params, viewRef, false);
    }

    /**
     * Finds the option whose code matches case-insensitively. It returns 0 for a blank or zero
     * code and also when nothing matches, which selects the first entry; for example "21" in the
     * property list gives index 1.
     */
    private int indexOfCode(ArrayList<RectInfo> options, String code) {
        if (Util.isBlankOrZeroDecimal(code)) {
            return 0;
        }
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getCode().equalsIgnoreCase(code)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Chosen in onDetailLoaded and forwarded as the "priceType" extra when HaDetailActivity is
     * opened.
     */
    private String priceTypeLabel = "";

    /**
     * Hides all five panels; the open handlers in onClick call this first, so at most one panel is
     * visible.
     */
    private void hideRectGroups() {
        propTypeGroup.setVisibility(View.GONE);
        saleGroup.setVisibility(View.GONE);
        roomGroup.setVisibility(View.GONE);
        areaGroup.setVisibility(View.GONE);
        totalPriceGroup.setVisibility(View.GONE);
    }

    @BindView(R2.id.empty_content)
    View mEmptyView;
    @BindView(R2.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.rcl)
    RecyclerView mRecycleView;
    private LinearLayoutManager listLayoutManager;

    @OnClick
    void back(){
        finish();
    }

    /**
     * For a new estate only newPriceLayout is shown, otherwise sale and lease prices are shown. A
     * positive price is formatted with Util.formatWan; if the result contains 万, that unit is
     * moved to its own view and removed from the number text. A price of zero or less hides the
     * number, the 万 view and the unit.
     */
    void showPrices(HaDetailEntityV3 haDetail){
        if (haDetail.getIsNew()!=null&&haDetail.getIsNew().equals("true")) {
            newPriceLayout.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.GONE);
            if (haDetail.getNewPrice() > 0.0) {
                String price = Util.formatWan(haDetail.getNewPrice());
                if (price.contains("万")) {
                    newPriceWan.setText("万");
                    newPriceWan.setVisibility(View.VISIBLE);
                } else {
                    newPriceWan.setVisibility(View.GONE);
                }
                tv_new_price_value.setText(price.replace("万", ""));
                tv_new_price_unit.setText("元/m\u00B2");
            } else {
                tv_new_price_value.setVisibility(View.GONE);
                newPriceWan.setVisibility(View.GONE);
                tv_new_price_unit.setVisibility(View.GONE);
            }
        } else {
            newPriceLayout.setVisibility(View.GONE);
            priceLayout.setVisibility(View.VISIBLE);
            if (haDetail.getSalePrice() > 0.0) {
                String price = Util.formatWan(haDetail.getSalePrice());
                if (price.contains("万")) {
                    tv_sale_price_wan.setText("万");
                    tv_sale_price_wan.setVisibility(View.VISIBLE);
                } else {
                    tv_sale_price_wan.setVisibility(View.GONE);
                }
                tv_sale_price_value.setText(price.replace("万", ""));
                tv_sale_price_unit.setText("元/m\u00B2");
            } else {
                tv_sale_price_value.setVisibility(View.GONE);
                tv_sale_price_wan.setVisibility(View.GONE);
                tv_sale_price_unit.setVisibility(View.GONE);
            }
            if (haDetail.getLeasePrice() > 0.0) {
                String price = Util.formatWan(haDetail.getLeasePrice());
                if (price.contains("万")) {
                    tv_lease_price_wan.setText("万");
                    tv_lease_price_wan.setVisibility(View.VISIBLE);
                } else {
                    tv_lease_price_wan.setVisibility(View.GONE);
                }
                tv_lease_price_value.setText(price.replace("万", ""));
                tv_lease_price_unit.setText("元/月/m\u00B2");
            } else {
                tv_lease_price_value.setVisibility(View.GONE);
                tv_lease_price_wan.setVisibility(View.GONE);
                tv_lease_price_unit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the endpoint from the detail's isNew flag: a new estate uses agent_show_deal with
     * showFrom "newha" and expects a List<AgentDealInfo>, while other estates use
     * agent_show_community and read items from an AgentCommunityInfo. Both haDetail and houseInfo
     * must be non-null. Responses with a code other than 200 leave the views as they were.
     */
    void loadAgentContacts() {
        Network.RequestID requestId;
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());

        if (Util.isNotBlankOrZero(haDetail.getIsNew()) && haDetail.getIsNew().equals("true")) {
            params.put("showFrom", "newha");
            requestId = Network.RequestID.agent_show_deal;
        } else {
            params.put("showFrom", "community");
            requestId = Network.RequestID.agent_show_community;
        }

        params.put("haCode", haDetail.getHaCode());
        params.put("cityCode", houseInfo.getCityCode());
        Network.get(requestId, params, new Network.Callback() {
            @Override
            public void onResult(int responseCode, Object data) {
                if (responseCode == 200) {
                    List<AgentDealInfo> list = null;
                    if (requestId == Network.RequestID.agent_show_deal) {
                        list = (List<AgentDealInfo>) data;
                    } else {
                        AgentCommunityInfo agentCommunityInfo = (AgentCommunityInfo) data;
                        if (agentCommunityInfo != null) {
                            list = agentCommunityInfo.getItems();
                        }
                    }
                    if (list != null && list.size() > 0) {
                        // Duplicate agents are dropped through a HashSet, which relies on
                        // AgentDealInfo's equals and hashCode and does not keep the server's
                        // order.
                        Set<AgentDealInfo> set = new HashSet<>(list);
                        AgentDealPagerAdapter agentAdapter = new AgentDealPagerAdapter(new ArrayList<>(set),
                                HaOneDetailActivity.this, requestId, houseInfo.getCityCode());
                        vp_contact.setAdapter(agentAdapter);
                        // The indicator is attached only for two or more distinct agents; with a
                        // single agent it is hidden.
                        if (set.size() > 1) {
                            cir_contact.setViewPager(vp_contact);
                            cir_contact.setVisibility(View.VISIBLE);
                        } else {
                            cir_contact.setVisibility(View.GONE);
                            AgentDealInfo item = list.get(0);
                        }
                        inclue_community_offer.setVisibility(View.VISIBLE);
                    } else {
                        inclue_community_offer.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ha_one_detail_activity);


        ButterKnife.bind(this);
        topTitle = (TextView) findViewById(R.id.top_title);
        haNameText = (TextView) findViewById(R.id.tv_ha_name);
        addressText = (TextView) findViewById(R.id.tv_ha_address);
        LinearLayout un_headlayout = (LinearLayout) findViewById(R.id.ll_btm);
        newPriceLayout= findViewById(R.id.ll_new_price);
        priceLayout=findViewById(R.id.ll_price);

        // Must be read before initFilterOptions and before any click handler runs, because both
        // read it.
        searchCondition = (Condition) getIntent().getSerializableExtra("condition");
        tv_default_order.setOnClickListener(this);
        tv_total_price_order.setOnClickListener(this);
        tv_price_order.setOnClickListener(this);
        tv_mianji_order.setOnClickListener(this);
        priceTitle=(TextView)findViewById(R.id.tx_house_price_title);
        priceTitleSecond=(TextView)findViewById(R.id.tx_house_price_title2);
        newPriceWan=(TextView) findViewById(R.id.tv_new_price_wan);
        propTypeText = (TextView) findViewById(R.id.tv_yongtu);
        propTypeText.setOnClickListener(this);
        propTypeGroup = findViewById(R.id.tlg_prop);
        propTypeGroup.setTextViewLayoutListenner(this);
        saleLeaseText = (TextView) findViewById(R.id.tv_sale_lease);
        saleLeaseText.setOnClickListener(this);
        saleGroup = findViewById(R.id.tlg_sale);
        saleGroup.setTextViewLayoutListenner(this);
        roomText = (TextView) findViewById(R.id.tv_huxing);
        roomText.setOnClickListener(this);
        roomGroup = findViewById(R.id.tlg_huxing);
        roomGroup.setTextViewLayoutListenner(this);
        areaText = (TextView) findViewById(R.id.tv_mianji);
        areaText.setOnClickListener(this);
        areaGroup = findViewById(R.id.tlg_mianji);
        areaGroup.setTextViewLayoutListenner(this);
        totalPriceText = (TextView) findViewById(R.id.tv_price);
        totalPriceText.setOnClickListener(this);
        totalPriceGroup = (TextViewLayoutGroup) findViewById(R.id.tlg_price);
        totalPriceGroup.setTextViewLayoutListenner(this);

        this.initFilterOptions();

        houseInfo = (HouseInfo) getIntent().getSerializableExtra("house");
        if (houseInfo == null) {
            return;
        }

        // Both the detail link and the estate name open HaDetailActivity with the same house,
        // price type label and property type extras.
        findViewById(R.id.tv_ha_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HaOneDetailActivity.this, HaDetailActivity.class);
                intent.putExtra("priceType",priceTypeLabel);
                intent.putExtra("houseInfo", houseInfo);
                intent.putExtra("newPricePropTypeCode",searchCondition.getPropType());
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_ha_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HaOneDetailActivity.this, HaDetailActivity.class);
                intent.putExtra("houseInfo", houseInfo);
                intent.putExtra("priceType",priceTypeLabel);
                intent.putExtra("newPricePropTypeCode",searchCondition.getPropType());
                startActivity(intent);
            }
        });
        this.swipeRefreshLayout.setColorSchemeResources(R.color.basic);

        presenterRef = new WeakReference<>(this);

        // The loading indicator stays visible until onDetailLoaded, onError or onImagesLoaded
        // dismisses it.
        getLoadingHelper().show();
        String propCode = this.searchCondition.getPropType();
        presenter.getHaDetail(houseInfo.getCityCode(), propCode, houseInfo.getHaCode(), presenterRef);

        // Putting the estate code into the condition makes buildHouseQuery send it as the "ha"
        // parameter, which limits the list to this estate.
        searchCondition.setHaCode(houseInfo.getHaCode());
        searchCondition.setHaName(houseInfo.getHaName());

        listLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(listLayoutManager);
        int dividerColor = ContextCompat.getColor(this, R.color.divider_color);
        ListDividerDecoration listDecoration = new ListDividerDecoration(this, 0, 1, dividerColor);
        mRecycleView.addItemDecoration(listDecoration);
        mRecycleView.setHasFixedSize(true);
        this.houseAdapter = new HouseOneListAdapter(HouseOneListAdapter.DisplayType.COLLECTION, houseList);
        houseAdapter.setOnItemClickListener(new HouseOneListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(HaOneDetailActivity.this, HouseDetailActivity.class);
                intent.putExtra("propType", searchCondition.getPropType());
                intent.putExtra("houseInfo", houseList.get(position));
                startActivity(intent);
            }
        });
        mRecycleView.setAdapter(houseAdapter);

        // Pull-to-refresh restarts the list from page 1 with the current filters and sort.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHouses(true);
            }
        });

        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (listLayoutManager.getItemCount() > 0) {
                    // Loads the next page when the rows still below the viewport are no more than
                    // the first visible position. For example, with 20 items, 8 attached children
                    // and the first visible at 12, 20 - 8 = 12 ≤ 12 triggers a load. The isLoading
                    // and hasMore checks stop repeat or useless requests.
                    if (!isLoading && hasMore && listLayoutManager.getItemCount() - recyclerView.getChildCount() <= listLayoutManager.findFirstVisibleItemPosition()) {
                        loadHouses(false);
                    }
                }
            }
        });


        this.houseAdapter.setOnItemClickListener(new HouseOneListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores positions outside the current list, and rows marked invalid show a
                // notice instead of opening the house detail.
                if (position >= 0 && position < houseList.size()) {
                    // 如果是失效房源
                    if (houseList.get(position).isInvalid()) {
                        ToastUtils.showToastText("该房源已下架");
                        return;
                    }
                    HouseInfo houseInfo = houseList.get(position);
                    Intent intent = new Intent(HaOneDetailActivity.this, HouseDetailActivity.class);
                    intent.putExtra("propType", searchCondition.getPropType());
                    intent.putExtra("houseInfo", houseInfo);
                    startActivity(intent);
                }
            }
        });
        // Initial fetch of page 1; it runs after the adapter exists, so the null check in
        // loadHouses passes.
        loadHouses(true);
    }


    /**
     * Maps the condition's area bounds to one of the six preset indexes. Any other pair, e.g. 80
     * to 120, appends a custom entry titled by formatRange and returns 6. Because of that append,
     * callers remove an earlier custom entry first so the list does not keep growing.
     */
    int getAreaOptionIndex() {
        if (searchCondition.getBldgArea1() == 0 && searchCondition.getBldgArea2() == 0) {
            return 0;
        } else if (searchCondition.getBldgArea1() == 0 && searchCondition.getBldgArea2() == 50) {
            return 1;
        } else if (searchCondition.getBldgArea1() == 50 && searchCondition.getBldgArea2() == 100) {
            return 2;
        } else if (searchCondition.getBldgArea1() == 100 && searchCondition.getBldgArea2() == 150) {
            return 3;
        } else if (searchCondition.getBldgArea1() == 150 && searchCondition.getBldgArea2() == 200) {
            return 4;
        } else if (searchCondition.getBldgArea1() == 200 && searchCondition.getBldgArea2() == 0) {
            return 5;
        } else {
            areaOptions.add(new RectInfo(this.formatRange("面积", searchCondition.getBldgArea1(), searchCondition.getBldgArea2(), "m\u00B2"), searchCondition.getBldgArea1(), searchCondition.getBldgArea2()));
            return 6;
        }
    }

    /**
     * Same mapping for total price, using separate preset tables for sale and lease that have to
     * match buildTotalPriceOptions entry for entry. An unmatched sale range of 300 to 500 appends
     * "300-500万元" (from formatRange) and returns 7.
     */
    int getTotalPriceOptionIndex() {
        if (searchCondition.isSale()) {
            if (searchCondition.getTotalPrice1() == 0 && searchCondition.getTotalPrice2() == 0) {
                return 0;
            } else if (searchCondition.getTotalPrice1() == 0 && searchCondition.getTotalPrice2() == 100) {
                return 1;
            } else if (searchCondition.getTotalPrice1() == 100 && searchCondition.getTotalPrice2() == 160) {
                return 2;
            } else if (searchCondition.getTotalPrice1() == 160 && searchCondition.getTotalPrice2() == 210) {
                return 3;
            } else if (searchCondition.getTotalPrice1() == 210 && searchCondition.getTotalPrice2() == 280) {
                return 4;
            } else if (searchCondition.getTotalPrice1() == 280 && searchCondition.getTotalPrice2() == 810) {
                return 5;
            } else if (searchCondition.getTotalPrice1() == 810 && searchCondition.getTotalPrice2() == 0) {
                return 6;
            } else {
                totalPriceOptions.add(new RectInfo(this.formatRange("价格", searchCondition.getTotalPrice1(), searchCondition.getTotalPrice2(), "万元"), searchCondition.getTotalPrice1(), searchCondition.getTotalPrice2()));
                return 7;
            }
        } else {
            if (searchCondition.getTotalPrice1() == 0 && searchCondition.getTotalPrice2() == 0) {
                return 0;
            } else if (searchCondition.getTotalPrice1() == 0 && searchCondition.getTotalPrice2() == 1100) {
                return 1;
            } else if (searchCondition.getTotalPrice1() == 1100 && searchCondition.getTotalPrice2() == 1300) {
                return 2;
            } else if (searchCondition.getTotalPrice1() == 1300 && searchCondition.getTotalPrice2() == 2100) {
                return 3;
            } else if (searchCondition.getTotalPrice1() == 2100 && searchCondition.getTotalPrice2() == 2600) {
                return 4;
            } else if (searchCondition.getTotalPrice1() == 2600 && searchCondition.getTotalPrice2() == 8500) {
                return 5;
            } else if (searchCondition.getTotalPrice1() == 8500 && searchCondition.getTotalPrice2() == 0) {
                return 6;
            } else {
                totalPriceOptions.add(new RectInfo(this.formatRange("价格", searchCondition.getTotalPrice1(), searchCondition.getTotalPrice2(), "元/月"), searchCondition.getTotalPrice1(), searchCondition.getTotalPrice2()));
                return 7;
            }
        }
    }

    /**
     * Builds the search parameters from searchCondition, the current pageNumber and orderBy, with
     * a fixed page size of 10. Most numeric filters are sent only when positive and text filters
     * only when non-empty, so "any" options add nothing. For a lease search a blank chummage is
     * first stored as "0" in the condition and then sent.
     */
    public Map<String, Object> buildHouseQuery() {
        Map<String, Object> params = UrlParams.createParams(Util.getApiKey());
        params.put("saleOrLease", searchCondition.isSale() ? "forsale" : "lease");
        if (!searchCondition.isSale()) {
            if (Util.isBlankOrZeroDecimal(searchCondition.getChummage())) {
                searchCondition.setChummage("0");
            }
            params.put("chummage", searchCondition.getChummage());
        }
        if (!TextUtils.isEmpty(searchCondition.getPropType())) {
            params.put("propType", searchCondition.getPropType());
        }
        params.put("city", searchCondition.getCityCode());
        params.put("page", this.pageNumber);
        int pageSize = 10;
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(searchCondition.getDistCode())) {
            params.put("district", searchCondition.getDistCode());
        } else if (searchCondition.getLatitude() > 0 && searchCondition.getLongitude() > 0) {
        }
        // The estate code from houseInfo is used first and is replaced by the condition's code
        // when that is set; either way gps and coordtype are removed.
        if (!TextUtils.isEmpty(this.houseInfo.getHaCode())) {
            params.put("ha", this.houseInfo.getHaCode());
            params.remove("gps");
            params.remove("coordtype");

        }
        if (!TextUtils.isEmpty(searchCondition.getHaCode())) {
            params.put("ha", searchCondition.getHaCode());
            params.remove("gps");
            params.remove("coordtype");
        }
        if (searchCondition.getUnitPrice1() > 0) {
            params.put("unitPrice1", "" + searchCondition.getUnitPrice1());
        }
        if (searchCondition.getUnitPrice2() > 0) {
            params.put("unitPrice2", "" + searchCondition.getUnitPrice2());
        }
        params.put("orderBy", orderBy);
        if (!TextUtils.isEmpty(searchCondition.getBldgType())) {
            params.put("bldgType", searchCondition.getBldgType());
        }
        // A room code of "5" belongs to the open-ended "5室及以上" option and is sent as the lower
        // bound br1; other codes such as "3" are sent as an exact br.
        if (Util.isNotBlankOrZeroDecimal(searchCondition.getBr())) {
            if (searchCondition.getBr().equals("5")) {
                params.put("br1", "" + searchCondition.getBr());
            } else {
                params.put("br", "" + searchCondition.getBr());
            }
        }
        // Explicit room bounds on the condition are added after br and can overwrite the br1 set
        // above.
        if (searchCondition.getBr1() > 0) {
            params.put("br1", "" + searchCondition.getBr1());
        }
        if (searchCondition.getBr2() > 0) {
            params.put("br2", "" + searchCondition.getBr2());
        }

        if (searchCondition.getBldgArea1() > 0) {
            params.put("bldgArea1", "" + searchCondition.getBldgArea1());
        }
        if (searchCondition.getBldgArea2() > 0) {
            params.put("bldgArea2", "" + searchCondition.getBldgArea2());
        }
        if (!TextUtils.isEmpty(searchCondition.getFace())) {
            params.put("face", searchCondition.getFace());
        }
        if (!TextUtils.isEmpty(searchCondition.getIndostru())) {
            params.put("indostru", searchCondition.getIndostru());
        }
        if (!TextUtils.isEmpty(searchCondition.getIntdeco())) {
            params.put("intdeco", searchCondition.getIntdeco());
        }
        // An offer of "all" is treated like an empty one and left out.
        if (!TextUtils.isEmpty(searchCondition.getOffer()) && !searchCondition.getOffer().equals("all")) {
            params.put("offer", searchCondition.getOffer());
        }
        // Floors go through Util.toInt, and a result of 0 leaves the parameter out.
        if (Util.toInt(searchCondition.getFloor1()) != 0) {
            params.put("floor1", "" + Util.toInt(searchCondition.getFloor1()));
        }
        if (Util.toInt(searchCondition.getFloor2()) != 0) {
            params.put("floor2", "" + Util.toInt(searchCondition.getFloor2()));
        }

        if (searchCondition.getTotalPrice1() > 0) {
            params.put("totalPrice1", String.valueOf(searchCondition.getTotalPrice1()));
        }
        if (searchCondition.getTotalPrice2() > 0) {
            params.put("totalPrice2", String.valueOf(searchCondition.getTotalPrice2()));
        }
        params.put("isDealImage",1);
        return params;
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == this.backView) {
            finish();
        } else if (view == tv_default_order) {
            tv_default_order.setTextColor(getResources().getColor(R.color.basic));
            tv_total_price_order.setTextColor(getResources().getColor(R.color.default_text));
            tv_price_order.setTextColor(getResources().getColor(R.color.default_text));
            tv_mianji_order.setTextColor(getResources().getColor(R.color.default_text));
            this.orderBy = "1";
            LogUtils.logError("5555");
            this.loadHouses(true);
        } else if (view == tv_total_price_order) {
            tv_total_price_order.setTextColor(getResources().getColor(R.color.basic));
            tv_default_order.setTextColor(getResources().getColor(R.color.default_text));
            tv_price_order.setTextColor(getResources().getColor(R.color.default_text));
            tv_mianji_order.setTextColor(getResources().getColor(R.color.default_text));

            // The first tap sends "6" and shows a down arrow, the next sends "7" and an up arrow,
            // and so on alternately.
            if (totalPriceAscending) {
                this.orderBy = "6";
                totalPriceAscending = false;
                tv_total_price_order.setText("总价↓");

            } else {
                this.orderBy = "7";
                tv_total_price_order.setText("总价↑");
                totalPriceAscending = true;
            }
            LogUtils.logError("6666");
            this.loadHouses(true);
        } else if (view == tv_price_order) {
            tv_price_order.setTextColor(getResources().getColor(R.color.basic));
            tv_default_order.setTextColor(getResources().getColor(R.color.default_text));
            tv_total_price_order.setTextColor(getResources().getColor(R.color.default_text));
            tv_mianji_order.setTextColor(getResources().getColor(R.color.default_text));

            // Same alternation for unit price: "4" with a down arrow, then "5" with an up arrow.
            if (unitPriceAscending) {
                this.orderBy = "4";
                unitPriceAscending = false;
                tv_price_order.setText("单价↓");

            } else {
                this.orderBy = "5";
                tv_price_order.setText("单价↑");
                unitPriceAscending = true;
            }
            LogUtils.logError("7777");
            this.loadHouses(true);
        } else if (view == tv_mianji_order) {
            tv_mianji_order.setTextColor(getResources().getColor(R.color.basic));
            tv_default_order.setTextColor(getResources().getColor(R.color.default_text));
            tv_total_price_order.setTextColor(getResources().getColor(R.color.default_text));
            tv_price_order.setTextColor(getResources().getColor(R.color.default_text));

            // Same alternation for area: "2" with a down arrow, then "3" with an up arrow.
            if (areaAscending) {
                this.orderBy = "2";
                areaAscending = false;
                tv_mianji_order.setText("面积↓");

            } else {
                this.orderBy = "3";
                tv_mianji_order.setText("面积↑");
                areaAscending = true;
            }
            LogUtils.logError("888");
            this.loadHouses(true);

        } else if (view == this.propTypeText) {
            if (propTypeGroup.getVisibility() == View.VISIBLE) {
                hideRectGroups();
                resetFilterTitles();
                return;
            }
            // Titles are reset after the panels are hidden and before this title is highlighted;
            // in the other order the reset would clear the highlight.
            hideRectGroups();
            propTypeGroup.setVisibility(View.VISIBLE);
            resetFilterTitles();
            propTypeText.setTextColor(getResources().getColor(R.color.tj_p));
            propTypeText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
            propTypeText.setBackgroundColor(getResources().getColor(R.color.rect_bg));

        } else if (view == this.saleLeaseText) {
            if (saleGroup.getVisibility() == View.VISIBLE) {
                hideRectGroups();
                resetFilterTitles();
                return;
            }
            hideRectGroups();
            saleGroup.setVisibility(View.VISIBLE);
            resetFilterTitles();
            saleLeaseText.setTextColor(getResources().getColor(R.color.tj_p));
            saleLeaseText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
            saleLeaseText.setBackgroundColor(getResources().getColor(R.color.rect_bg));
        } else if (view == this.roomText) {
            if (roomGroup.getVisibility() == View.VISIBLE) {
                hideRectGroups();
                resetFilterTitles();
                return;
            }
            hideRectGroups();
            roomGroup.setVisibility(View.VISIBLE);
            resetFilterTitles();
            roomText.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            roomText.setTextColor(getResources().getColor(R.color.tj_p));
            roomText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
        } else if (view == areaText) {
            if (areaGroup.getVisibility() == View.VISIBLE) {
                hideRectGroups();
                resetFilterTitles();
                return;
            }
            hideRectGroups();
            areaGroup.setVisibility(View.VISIBLE);
            resetFilterTitles();
            areaText.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            areaText.setTextColor(getResources().getColor(R.color.tj_p));
            areaText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
        } else if (this.totalPriceText == view) {
            if (totalPriceGroup.getVisibility() == View.VISIBLE) {
                hideRectGroups();
                resetFilterTitles();
                return;
            }
            hideRectGroups();
            totalPriceGroup.setVisibility(View.VISIBLE);
            resetFilterTitles();
            totalPriceText.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            totalPriceText.setTextColor(getResources().getColor(R.color.tj_p));
            totalPriceText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Puts all five filter titles back to the unselected look: transparent background, grey text
     * and the plain arrow.
     */
    void resetFilterTitles() {
        propTypeText.setBackgroundColor(Color.TRANSPARENT);
        propTypeText.setTextColor(getResources().getColor(R.color.gray));
        propTypeText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);

        saleLeaseText.setBackgroundColor(Color.TRANSPARENT);
        saleLeaseText.setTextColor(getResources().getColor(R.color.gray));
        saleLeaseText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);

        roomText.setBackgroundColor(Color.TRANSPARENT);
        roomText.setTextColor(getResources().getColor(R.color.gray));
        roomText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);

        totalPriceText.setBackgroundColor(Color.TRANSPARENT);
        totalPriceText.setTextColor(getResources().getColor(R.color.gray));
        totalPriceText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);

        areaText.setBackgroundColor(Color.TRANSPARENT);
        areaText.setTextColor(getResources().getColor(R.color.gray));
        areaText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);
    }

    /**
     * Builds a range label. Both ends -1 give label + "未提供", both 0 give label + "不限", start only
     * gives "…及以上", end only gives "…以下", and both ends positive give "start-end". Any other
     * combination returns an empty string. For 万元 the numbers are cut to integers, so ("价格", 0,
     * 100.9, "万元") gives "100万元以下". Other units format their numbers through Util.formatWanYi.
     */
    String formatRange(String label, double start, double end, String unit) {
        String result = "";
        if (unit.equals("万元")) {
            if (start == -1 && end == -1) {
                result = label + "未提供";
            } else if (start > 0 && end == 0) {
                result = (int) start + unit + "及以上";
            } else if (start == 0 && end > 0) {
                result = (int) end + unit + "以下";
            } else if (start > 0 && end > 0) {
                result = (int) start + "-" + (int) end + unit;
            } else if (start == 0 && end == 0) {
                result = label + "不限";
            }
        } else {
            if (start == -1 && end == -1) {
                result = label + "未提供";
            } else if (start > 0 && end == 0) {
                result = Util.formatWanYi(start) + unit + "及以上";
            } else if (start == 0 && end > 0) {
                result = Util.formatWanYi(end) + unit + "以下";
            } else if (start > 0 && end > 0) {
                result = Util.formatWanYi(start) + "-" + Util.formatWanYi(end) + unit;
            } else if (start == 0 && end == 0) {
                result = label + "不限";
            }
        }

        return result;
    }

    @Override
    public void onRangeSelected(int position,  Constants.RectType rectType, double min, double max) {
        String rangeStr = "";
        if (rectType == Constants.RectType.prop) {
            searchCondition.setPropType(this.propOptions.get(position).getCode());
            searchCondition.setPropType_title(this.propOptions.get(position).getTitle());
            propTypeText.setText("" + this.propOptions.get(position).getTitle());
            if (max == -2) {
                this.resetRectGroup(rectType);
            }
        } else if (rectType == Constants.RectType.sale) {
            saleLeaseText.setText("" + this.saleOptions.get(position).getTitle());
            // The old mode is kept so the price filter can be cleared when the mode changes
            // between sale and lease, because the price units differ between the two modes.
            boolean wasSale = searchCondition.isSale();
            if (this.saleOptions.get(position).getCode().equals("forsale")) {
                isForSale = true;
            } else if (this.saleOptions.get(position).getCode().equals("zhengzu")) {
                isForSale = false;
                // "zhengzu" stores chummage "0" and "hezu" stores "1"; buildHouseQuery sends it
                // only for lease searches.
                searchCondition.setChummage("0");
            } else if (this.saleOptions.get(position).getCode().equals("hezu")) {
                isForSale = false;
                searchCondition.setChummage("1");
            }
            searchCondition.setSale(isForSale);
            if (wasSale != isForSale) {
                searchCondition.setTotalPrice1(0);
                searchCondition.setTotalPrice2(0);
                searchCondition.setTotalPrice_title("");
                totalPriceText.setText(formatRange("价格", 0, 0, isForSale ? "万元" : "元/月"));
            }
            if (max == -2) {
                this.resetRectGroup(rectType);
            }
            // Price options are rebuilt on every sale pick so the panel shows the ranges for the
            // mode now in effect.
            buildTotalPriceOptions();

        } else if (rectType == Constants.RectType.br) {
            String title = this.roomOptions.get(position).getTitle();
            searchCondition.setBr(this.roomOptions.get(position).getCode());
            searchCondition.setBr_title(title);
            if (max == -2) {
                this.resetRectGroup(rectType);
            }
            roomText.setText("" + this.roomOptions.get(position).getTitle());
        } else if (rectType == Constants.RectType.area) {
            rangeStr = "";
            if (position == -1) {
                if (min != 0 || max != 0) {
                    rangeStr = this.formatRange("面积", min, max, "㎡");
                }
                searchCondition.setBldgArea1(min);
                searchCondition.setBldgArea2(max);
                // getCurrentFocus can return null when nothing has focus, and the try block keeps
                // that case from ending the selection.
                try {
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A list of seven means an earlier custom entry is still at index 6; it is removed
                // so getAreaOptionIndex can append the new one and the list does not grow past
                // seven.
                if (this.areaOptions != null && this.areaOptions.size() == 7) {
                    this.areaOptions.remove(6);
                }
                areaGroup.setData(this.areaOptions, maxHeight, Constants.RectType.area, true, getAreaOptionIndex());
            } else {
                rangeStr = this.areaOptions.get(position).getTitle();
                searchCondition.setBldgArea1(this.areaOptions.get(position).start);
                searchCondition.setBldgArea2(this.areaOptions.get(position).end);
            }
            this.resetRectGroup(rectType);
            // The stored area title changes only when the new label is non-blank and not exactly
            // "不限".
            if( !Util.isBlankOrZeroDecimal(rangeStr) && !rangeStr.equals("不限") ){
                searchCondition.setBldgArea_title(rangeStr);
            }
            areaText.setText(formatRange("面积", searchCondition.getBldgArea1(), searchCondition.getBldgArea2(), "m\u00B2"));
        } else if (rectType == Constants.RectType.totalprice) {
            rangeStr = "";
            if (position == -1) {
                if (min != 0 || max != 0) {
                    if (searchCondition.isSale()) {
                        rangeStr = this.formatRange("价格", min, max, "万元");
                    } else {
                        rangeStr = this.formatRange("价格", min, max, "元/月");
                    }
                }
                searchCondition.setTotalPrice1(min);
                searchCondition.setTotalPrice2(max);
                try {
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Same cleanup as for area: a list of eight still holds the previous custom price
                // at index 7.
                if (this.totalPriceOptions != null && this.totalPriceOptions.size() == 8) {
                    this.totalPriceOptions.remove(7);
                }
                totalPriceGroup.setData(this.totalPriceOptions, maxHeight, Constants.RectType.totalprice, true, getTotalPriceOptionIndex());

            } else {
                rangeStr = this.totalPriceOptions.get(position).getTitle();
                searchCondition.setTotalPrice1(this.totalPriceOptions.get(position).start);
                searchCondition.setTotalPrice2(this.totalPriceOptions.get(position).end);
            }
            this.resetRectGroup(rectType);
            // Stored even when empty; an empty value is what a cleared custom range leaves.
            searchCondition.setTotalPrice_title(rangeStr);
            totalPriceText.setText(formatRange("价格", searchCondition.getTotalPrice1(), searchCondition.getTotalPrice2(), searchCondition.isSale() ? "万元" : "元/月"));
        }
        LogUtils.logError("4444");
        this.loadHouses(true);
    }


    /**
     * Fills the panels from the incoming condition. The property list and the sale list are
     * cleared first, while the room and area lists are appended to. A blank property type is set
     * to "11" (the first option) before lookup, so both the panel and later queries use it. The
     * sale panel preselects index 0 for sale and index 1 for any lease. The room option with an
     * empty code is selected when the condition has no room filter, because indexOfCode returns 0
     * for blank codes.
     */
    void initFilterOptions() {
        propOptions.clear();
        saleOptions.clear();
        propOptions.add(new RectInfo("11", "住宅"));
        propOptions.add(new RectInfo("21", "办公"));
        propOptions.add(new RectInfo("22", "商铺"));
        propOptions.add(new RectInfo("12", "普通公寓"));
        propOptions.add(new RectInfo("16", "酒店式公寓"));
        propOptions.add(new RectInfo("13", "商住"));
        if (Util.isBlankOrZeroDecimal(searchCondition.getPropType())) {
            searchCondition.setPropType("11");
        }
        propTypeGroup.setData(propOptions, this.maxHeight, Constants.RectType.prop, false, indexOfCode(propOptions, searchCondition.getPropType()));

        saleOptions.add(new RectInfo("forsale", "出售"));
        saleOptions.add(new RectInfo("zhengzu", "整租"));
        saleOptions.add(new RectInfo("hezu", "合租"));
        saleGroup.setData(saleOptions, this.maxHeight, Constants.RectType.sale, false, searchCondition.isSale() ? 0 : 1);

        roomOptions.add(new RectInfo("", "户型不限"));
        roomOptions.add(new RectInfo("1", "1室"));
        roomOptions.add(new RectInfo("2", "2室"));
        roomOptions.add(new RectInfo("3", "3室"));
        roomOptions.add(new RectInfo("4", "4室"));
        roomOptions.add(new RectInfo("5", "5室及以上"));
        roomGroup.setData(this.roomOptions, this.maxHeight, Constants.RectType.br, false, indexOfCode(roomOptions, searchCondition.getBr()));

        areaOptions.add(new RectInfo("面积不限", 0, 0));
        areaOptions.add(new RectInfo("50m\u00B2以下", 0, 50));
        areaOptions.add(new RectInfo("50-100m\u00B2", 50, 100));
        areaOptions.add(new RectInfo("100-150m\u00B2", 100, 150));
        areaOptions.add(new RectInfo("150-200m\u00B2", 150, 200));
        areaOptions.add(new RectInfo("200m\u00B2以上", 200, 0));
        areaGroup.setData(this.areaOptions, this.maxHeight, Constants.RectType.area, true, getAreaOptionIndex());

        // Built last because it depends on searchCondition.isSale and on totalPriceGroup being
        // bound.
        buildTotalPriceOptions();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message posted to this handler.
        handler.removeCallbacksAndMessages(null);
        getLoadingHelper().dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟的页面统计方法
        MobclickAgent.onPageEnd("楼盘详细");
        MobclickAgent.onPause(this);
    }




    @Override
    public void onImagesLoaded(List<String> imageUrls) {
        getLoadingHelper().dismiss();
    }


    @Override
    public void onDetailLoaded(HaDetailEntityV3 detail) {
        getLoadingHelper().dismiss();
        if (detail != null) {
            this.haDetail = detail;
            topTitle.setText("" + detail.getHaName());
            haNameText.setText("" + detail.getHaName());
            HaScore hascore = detail.getHascore();
            // The score is shown only when it is positive; otherwise the view keeps its layout
            // text.
            if (hascore != null && hascore.getScore() > 0.0F) {
                tv_score.setText(hascore.getScore() + "分");
            }
            String address = detail.getDistName();
            if (Util.isNotBlankOrZero(detail.getStreetName())) {
                if (Util.isNotBlankOrZero(address)) {
                    address = address + " " + detail.getStreetName();
                } else {
                    address = detail.getStreetName();
                }
            }
            if (Util.isNotBlankOrZero(detail.getStreetNo())) {
                if (Util.isNotBlankOrZero(address)) {
                    address = address + " " + detail.getStreetNo();
                } else {
                    address = detail.getStreetNo();
                }
            }
            if (Util.isNotBlankOrZero(address)) {
                addressText.setText(address);
            }
            // Label precedence, from highest: the intent's "priceType" extra, then the condition's
            // property type title, then the detail's own price type. The detail value is used only
            // if the label is still blank.
            if (searchCondition != null && Util.isNotBlankOrZero(searchCondition.getPropType_title())) {
                priceTypeLabel = searchCondition.getPropType_title();
            }
            if (Util.isBlankOrZero(priceTypeLabel) && Util.isNotBlankOrZero(haDetail.getPriceType())) {
                priceTypeLabel = haDetail.getPriceType();
            }
            if (Util.isNotBlankOrZero(getIntent().getStringExtra("priceType"))) {
                priceTypeLabel = getIntent().getStringExtra("priceType");
            }
            if (Util.isNotBlankOrZero(priceTypeLabel)) {
                priceTitle.setText(priceTypeLabel);
                priceTitleSecond.setText(priceTypeLabel);
                priceTitle.setVisibility(View.VISIBLE);
                priceTitleSecond.setVisibility(View.VISIBLE);
            } else {
                priceTitle.setVisibility(View.GONE);
                priceTitleSecond.setVisibility(View.GONE);
            }
            loadAgentContacts();
            showPrices(detail);
        } else {
            findViewById(R.id.tv_ha_detail).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTrendLoaded(HaTrendData trend) {
    }

    @Override
    public void onContactsLoaded(List<HaContactItemEntity> contacts) {
    }


    @Override
    public void onError(String message) {
        getLoadingHelper().dismiss();
    }


    @Override
    public void onPromotionsLoaded(HaPromotions promotions) {
    }

    /**
     * Closes all panels and resets the titles. For every type except property it also hides and
     * forgets that type's entry in rectTextMap.
     */
    void resetRectGroup(Constants.RectType rectType) {
        if (rectType != Constants.RectType.prop) {
            if (rectTextMap.get(rectType) != null) {
                rectTextMap.get(rectType).setVisibility(View.GONE);
                rectTextMap.remove(rectType);
                selectedRectTypes.remove(rectType);
            }
        }
        hideRectGroups();
        resetFilterTitles();
    }


    @Override
    public void onIntrestLoaded(Map<String, IntrestHaEntity> map) {

    }

    @Override
    public void onLayoutsLoaded(Map<Integer, List<HouseLayoutEntity>> newsLayouts) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟的页面统计方法
        MobclickAgent.onPageStart("楼盘详细");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CALL_PHONE) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dialPhone(phoneNumber);
            } else {
                ToastHelper.showToastText("请开启拨打电话的权限");
            }
        }

    }

    @Override
    public void onDistFound(DistSearchList distSearchList) {
    }

    @Override
    public void onDistError(String msg) {

    }

    @Override
    public void onHaHousesFound(List<HouseInfo> houseInfoList) {

    }

    @Override
    public void onHaHousesError(String msg) {
    }

    @Override
    public void onHousesFound(List<HouseInfo> houseInfoList) {
        if (houseInfoList != null && houseInfoList.size() > 0) {
            int itemCount = houseList.size();
            houseList.addAll(houseInfoList);
            houseAdapter.notifyItemRangeInserted(itemCount, houseInfoList.size());
        } else {
            hasMore = false;
        }
        if (houseList.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
    }

    @Override
    public void onSearchError(String msg) {
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        if (pageNumber > 0) {
            pageNumber--;
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToastText(msg);
        }
    }


    @Override
    public void onCollectDeleted() {

    }

    @Override
    public void onCollected() {
    }



}
