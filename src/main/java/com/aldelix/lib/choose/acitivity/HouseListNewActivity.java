/*
 * Shows a paged list of houses for sale or lease, which the user can narrow with filter panels and
 * reorder with sort tabs. A Condition taken from the launching intent holds every filter value.
 * The panel callbacks write into it, buildSearchParams turns it plus orderBy and pageIndex into
 * request parameters, and loadHouses sends them to the DistSearchContract model. Results return
 * through the DistSearchCallback methods, which append to houseInfos and notify the adapter. The
 * SwipeRefreshLayout's refreshing flag marks a load in flight: loadHouses sets it, onHousesFound
 * and onSearchError clear it, and the scroll listener asks for the next page only while it is off.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.adapter.HouseColListAdapter;
import com.aldelix.lib.choose.adapter.HouseOneListAdapter;
import com.aldelix.lib.choose.data.DistSearchCallback;
import com.aldelix.lib.choose.data.DistSearchContract;
import com.aldelix.lib.choose.data.DistSearchModel;
import com.aldelix.lib.choose.util.PhoneCaller;
import com.aldelix.lib.choose.view.RectLayoutGroup;
import com.aldelix.lib.choose.view.TextViewLayoutGroup;
import com.ixlezo.entity.CityInfo;
import com.ixlezo.entity.DistSearchList;
import com.ixlezo.entity.DistrictInfo;
import com.ixlezo.entity.HouseInfo;
import com.ixlezo.entity.RectInfo;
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
import java.util.List;
import java.util.Map;

/**
 * Receives every panel selection in onRangeSelected, keyed by Constants.RectType, and search
 * results through the DistSearchCallback methods; it also handles all tab clicks in onClick.
 */
public class HouseListNewActivity extends BasicActivity implements RectLayoutGroup.RangeListener, TextViewLayoutGroup.RangeSubmitListener, DistSearchCallback,HouseColListAdapter.DataListener {
    /**
     * Number passed to callPhone again when the call-permission request comes back granted.
     */
    private String phoneNumber;
    /**
     * Request code for the CALL_PHONE permission; onRequestPermissionsResult acts only on results
     * carrying this value.
     */
    private int requestCode = 0x42;

    /**
     * Its pending callbacks and messages are all removed in onDestroy, so nothing queued on it
     * runs after the activity is gone.
     */
    private Handler handler = new Handler();

    /**
     * Option lists backing the filter panels. The position a panel reports in onRangeSelected
     * indexes into its list, so a list must not change between its setData call and the callback.
     * The price and area lists may carry one extra custom entry at the end.
     */
    private ArrayList<RectInfo> saleRects = new ArrayList<>();
    private ArrayList<RectInfo> rentRects = new ArrayList<>();
    private ArrayList<RectInfo> distRects = new ArrayList<>();
    private ArrayList<RectInfo> propRects = new ArrayList<>();
    private ArrayList<RectInfo> layoutRects = new ArrayList<>();
    private ArrayList<RectInfo> areaRects = new ArrayList<>();
    private ArrayList<RectInfo> priceRects = new ArrayList<>();


    @BindView(R.id.rec_view)
    RecyclerView mRecycleView;
    @BindView(R.id.empty_view)
    View mEmptyView;

    private LinearLayoutManager layoutManager;

    /**
     * Backing list shared with houseAdapter. It is only cleared or appended to, each time together
     * with the matching notifyItemRange call, so the adapter's view of it stays in step.
     */
    private List<HouseInfo> houseInfos = new ArrayList<>();
    private HouseOneListAdapter houseAdapter = null;
    /**
     * Last page requested. A new search resets it to 0 and loadHouses increments it before each
     * request, so the first request asks for page 1.
     */
    private int pageIndex = 0;
    /**
     * Holds every filter value; the panel callbacks write it and buildSearchParams reads it.
     */
    private Condition condition = null;
    /**
     * Sale mode as given by the intent at creation; it picks the title and decides whether the
     * rent panel is filled. Later switches in the sale panel change only condition, not this
     * field.
     */
    private boolean isSale = true;

    /**
     * View stored per filter type; resetFilter hides it and drops the type from both this map and
     * selectedTypes.
     */
    private HashMap<Constants.RectType, TextView> selectedViews = new HashMap<>();

    /**
     * Width handed to every panel's setData.
     */
    private double groupWidth = 600;
    private ArrayList<Constants.RectType> selectedTypes = new ArrayList<>();


    /**
     * Sort code sent as orderBy. The default tab sets 1, and the other sort tabs alternate between
     * 6 and 7, 4 and 5, and 2 and 3.
     */
    private String orderBy = "1";
    /**
     * Direction toggles for the three sort tabs. Each starts true, so the first tap picks the ↓
     * code and the next tap the ↑ one. Each toggle keeps its state while another tab is active.
     */
    private boolean totalPriceAscending = true;
    private boolean unitPriceAscending = true;
    private boolean areaAscending = true;


    @BindView(R.id.srl)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Search backend; results go to the DistSearchCallback held in listenerRef.
     */
    private DistSearchContract houseModel = new DistSearchModel();

    /**
     * Handed to the model instead of this, so the reference passed does not by itself keep the
     * activity reachable.
     */
    private WeakReference<DistSearchCallback> listenerRef = new WeakReference<>(this);
    TextView titleView;       //表示 二手房  或者租房


    @BindView(R.id.tv_default_order)
    TextView tv_default_order;//默认排序

    @BindView(R.id.tv_total_price_order)
    TextView tv_total_price_order;

    @BindView(R.id.tv_price_order)
    TextView tv_price_order;

    @BindView(R.id.tv_mianji_order)
    TextView tv_mianji_order;//面积排序
    /******************条件筛选 item**********************/


    //用途筛选
    private TextView purposeTextView;
    private TextViewLayoutGroup propGroup;

    //物业类型、或是销售或是整租合租
    private TextView saleLeaseTextView;
    private TextViewLayoutGroup saleGroup;

    //租房方式筛选
    private TextView rentTextView;
    private TextViewLayoutGroup rentGroup;

    //行政区域筛选
    private TextView distTextView;
    private TextViewLayoutGroup distGroup;

    //户型筛选
    private TextView layoutTextView;
    private TextViewLayoutGroup layoutGroup;

    //面积筛选
    private TextView areaTextView;
    private TextViewLayoutGroup areaGroup;

    //价格筛选
    private TextView priceTextView;
    private TextViewLayoutGroup priceGroup;


    /**
     * On Android M and later the permission is checked at run time. When it is granted the number
     * is dialled; if the number contains a space and splits into at least two parts, only the
     * first part is kept, so "123 456" dials "123". When it is not granted, a dialog explains the
     * permission and requests it only if the user confirms. Below M, runtime permission checks do
     * not apply, so the number is dialled as given.
     */
    private void callPhone(String telNumber) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                if (telNumber.contains(" ")) {
                    String[] phoneArr = telNumber.split(" ");
                    if (phoneArr != null && phoneArr.length >= 2) {
                        telNumber = phoneArr[0].trim();
                    }
                }
                PhoneCaller.call(getApplication(), telNumber);
            } else {
                if (currentapiVersion >= Build.VERSION_CODES.M) {
                    new AlertDialog.Builder(this).setTitle("提示").setMessage("如您需要联系房源维护人或客服，我们会申请拨打电话权限，该权限不会收集隐私信息。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The answer arrives in onRequestPermissionsResult under requestCode.
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, requestCode);
                        }
                    }).setNegativeButton("取消", null).show();
                } else {
                    ToastUtils.showToastIn(this, "请授予电话权限！");
                }
            }
        } else {
            PhoneCaller.call(getApplication(), telNumber);
        }
    }

    /**
     * The price list is rebuilt with the "不限" entry and the six presets for sale or lease.
     * getPriceIndex then appends a custom entry when the condition holds an unmatched range.
     */
    private void resetPriceRects() {
        priceRects.clear();
        priceRects.add(new RectInfo("价格不限", 0, 0));
        // Consecutive pairs of bounds become the six ranges, with 0 meaning open on that side. For
        // sale, (0,100) is titled 100万元以下, (280,810) is 280-810万元 and (810,0) is 810万元及以上. The
        // order must match the checks in getPriceIndex, which maps the condition back to indices 1
        // to 6.
        double[] bounds = condition.isSale() ? new double[]{0, 100, 160, 210, 280, 810, 0} : new double[]{0, 1100, 1300, 2100, 2600, 8500, 0};
        String unit = condition.isSale() ? "万元" : "元/月";
        for (int i = 0; i + 1 < bounds.length; i++) {
            priceRects.add(new RectInfo(formatRangeTitle("价格", bounds[i], bounds[i + 1], unit), bounds[i], bounds[i + 1]));
        }
        // Rebuilds the panel with the condition's current price preselected. An index of 7 means
        // getPriceIndex has just appended a custom entry for a range outside the presets.
        priceGroup.setData(priceRects, groupWidth, Constants.RectType.totalprice, true, getPriceIndex());
    }

    /**
     * Starts a search for the next page, or for page 1 again when newPage is true. It does nothing
     * until houseAdapter exists, so any selection raised while onCreate fills the panels does not
     * trigger a load.
     */
    private void loadHouses(boolean newPage) {
        if (houseAdapter == null)
            return;
        // Turning the spinner on also marks the load as busy; the scroll listener skips paging
        // while it is on.
        swipeRefreshLayout.setRefreshing(true);
        if (newPage) {
            // The size is read before clearing so that the removal notice covers every old row.
            int itemCount = houseInfos.size();
            houseInfos.clear();
            houseAdapter.notifyItemRangeRemoved(0, itemCount);
            pageIndex = 0;
        }
        // Incremented before the parameters are built, so buildSearchParams sends the page being
        // asked for.
        pageIndex++;
        houseModel.searchHouse(buildSearchParams(), listenerRef, false);
    }


    /**
     * Returns the index of the entry whose code equals value, ignoring case. A blank or zero
     * value, a null list or no match all give 0, the panel's first entry. For example, br "3" in
     * layoutRects gives 3, and an empty br gives 0 (户型不限).
     */
    private int indexOfRect(ArrayList<RectInfo> rects, String value) {
        if (!Util.isBlankOrZeroDecimal(value)) {
            if (rects != null) {
                for (int i = 0; i < rects.size(); i++) {
                    if (rects.get(i).getCode().equalsIgnoreCase(value)) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Hides all seven panels; callers then show at most one of them again.
     */
    private void hideFilterGroups() {
        propGroup.setVisibility(View.GONE);
        saleGroup.setVisibility(View.GONE);
        layoutGroup.setVisibility(View.GONE);
        areaGroup.setVisibility(View.GONE);
        priceGroup.setVisibility(View.GONE);
        distGroup.setVisibility(View.GONE);
        rentGroup.setVisibility(View.GONE);
    }

    /**
     * Looks up the condition's city by code, ignoring case, across every province in
     * Util.provinces, and returns that city's district list. It returns null when the city code is
     * blank or zero, when the province list is null or has fewer than two entries, or when no city
     * matches; initFilterOptions then offers only 全市.
     */
    ArrayList<DistrictInfo> getDistricts() {
        if (Util.isBlankOrZeroDecimal(condition.getCityCode())) {
            return null;
        }
        if (Util.provinces != null && Util.provinces.size() > 1) {
            for (int i = 0; i < Util.provinces.size(); i++) {
                ArrayList<CityInfo> citys = Util.provinces.get(i).getCitys();
                if (citys != null) {
                    for (int j = 0; j < citys.size(); j++) {
                        if (citys.get(j).getCode().equalsIgnoreCase(condition.getCityCode())) {
                            return citys.get(j).getDists();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds one page's request from condition, orderBy and pageIndex. Numeric bounds are sent
     * only when above 0 (floors only when not 0), so a 0 bound leaves that side of a range open,
     * and empty text fields are left out.
     */
    public Map<String, Object> buildSearchParams() {
        Map<String, Object> params = UrlParams.createParams(Util.getApiKey());
        params.put("saleOrLease", condition.isSale() ? "forsale" : "lease");
        // A lease request always carries chummage. A blank or zero value is written back into
        // condition as "0" before it is sent.
        if (!condition.isSale()) {
            if (Util.isBlankOrZeroDecimal(condition.getChummage()))
                condition.setChummage("0");
            params.put("chummage", condition.getChummage());
        }
        if (!TextUtils.isEmpty(condition.getPropType())) {
            params.put("propType", condition.getPropType());
        }
        params.put("city", condition.getCityCode());
        params.put("page", pageIndex);
        params.put("pageSize", 10);

        // A district is sent only for a non-empty code, so choosing 全市, whose code is empty, sends
        // none.
        if (TextUtils.isEmpty(condition.getDistCode())) {
            if (condition.getLatitude() > 0 && condition.getLongitude() != 0) {
                // no location parameters are added here
            }
        } else {
            params.put("district", condition.getDistCode());
        }

        // A ha code removes any gps and coordtype entries already in the map.
        if (!TextUtils.isEmpty(condition.getHaCode())) {
            params.put("ha", condition.getHaCode());
            params.remove("gps");
            params.remove("coordtype");
        }
        params.put("tmflags", 24);
        if (condition.getUnitPrice1() > 0) {
            params.put("unitPrice1", condition.getUnitPrice1() + "");
        }
        if (condition.getUnitPrice2() > 0) {
            params.put("unitPrice2", condition.getUnitPrice2() + "");
        }
        params.put("orderBy", orderBy);
        if (!TextUtils.isEmpty(condition.getBldgType())) {
            params.put("bldgType", condition.getBldgType());
        }
        // Layout code 5, the 5室及以上 entry, is sent as the lower bound br1 rather than as an exact
        // br. A positive getBr1 below then overwrites that br1.
        if (Util.isNotBlankOrZeroDecimal(condition.getBr())) {
            if (condition.getBr().equals("5")) {
                params.put("br1", condition.getBr() + "");
            } else {
                params.put("br", condition.getBr() + "");
            }
        }
        if (condition.getBr1() > 0) {
            params.put("br1", condition.getBr1() + "");
        }
        if (condition.getBr2() > 0) {
            params.put("br2", condition.getBr2() + "");
        }
        if (condition.getBldgArea1() > 0) {
            params.put("bldgArea1", condition.getBldgArea1() + "");
        }
        if (condition.getBldgArea2() > 0) {
            params.put("bldgArea2", condition.getBldgArea2() + "");
        }
        if (!TextUtils.isEmpty(condition.getFace())) {
            params.put("face", condition.getFace());
        }
        if (!TextUtils.isEmpty(condition.getIndostru())) {
            params.put("indostru", condition.getIndostru());
        }
        if (!TextUtils.isEmpty(condition.getIntdeco())) {
            params.put("intdeco", condition.getIntdeco());
        }
        // An offer of "all" is left out of the request, the same as an empty offer.
        if (!TextUtils.isEmpty(condition.getOffer()) && !condition.getOffer().equals("all")) {
            params.put("offer", condition.getOffer());
        }
        if (Util.toInt(condition.getFloor1()) != 0) {
            params.put("floor1", Util.toInt(condition.getFloor1()) + "");
        }
        if (Util.toInt(condition.getFloor2()) != 0) {
            params.put("floor2", Util.toInt(condition.getFloor2()) + "");
        }
        if (condition.getTotalPrice1() > 0)
            params.put("totalPrice1", condition.getTotalPrice1() + "");
        if (condition.getTotalPrice2() > 0)
            params.put("totalPrice2", condition.getTotalPrice2() + "");
        params.put("isDealImage", 1);

        return params;
    }

    /**
     * Maps the condition's area range to its preset index in areaRects, from 0 for no range up to
     * 5 for 200 and above. Any other range, for example 80 to 120, is appended as a seventh entry
     * and 6 is returned. The caller must first drop an earlier custom entry, or entries pile up.
     */
    int getAreaIndex() {
        if (condition.getBldgArea1() == 0 && condition.getBldgArea2() == 0) {
            return 0;
        }
        if (condition.getBldgArea1() == 0 && condition.getBldgArea2() == 50) {
            return 1;
        }
        if (condition.getBldgArea1() == 50 && condition.getBldgArea2() == 100) {
            return 2;
        }
        if (condition.getBldgArea1() == 100 && condition.getBldgArea2() == 150) {
            return 3;
        }
        if (condition.getBldgArea1() == 150 && condition.getBldgArea2() == 200) {
            return 4;
        }
        if (condition.getBldgArea1() == 200 && condition.getBldgArea2() == 0) {
            return 5;
        }
        areaRects.add(new RectInfo(formatRangeTitle("面积", condition.getBldgArea1(), condition.getBldgArea2(), "m²"), condition.getBldgArea1(), condition.getBldgArea2()));
        return 6;
    }

    /**
     * Same mapping for price, using the sale presets in 万元 or the lease presets in 元/月 according
     * to condition. A range matching neither, for example 300 to 500 for a sale, is appended as an
     * eighth entry titled 300-500万元, and 7 is returned. This relies on priceRects having first
     * been cut back to its seven fixed entries.
     */
    int getPriceIndex() {
        if (condition.isSale()) {
            if (condition.getTotalPrice1() == 0 && condition.getTotalPrice2() == 0) {
                return 0;
            }
            if (condition.getTotalPrice1() == 0 && condition.getTotalPrice2() == 100) {
                return 1;
            }
            if (condition.getTotalPrice1() == 100 && condition.getTotalPrice2() == 160) {
                return 2;
            }
            if (condition.getTotalPrice1() == 160 && condition.getTotalPrice2() == 210) {
                return 3;
            }
            if (condition.getTotalPrice1() == 210 && condition.getTotalPrice2() == 280) {
                return 4;
            }
            if (condition.getTotalPrice1() == 280 && condition.getTotalPrice2() == 810) {
                return 5;
            }
            if (condition.getTotalPrice1() == 810 && condition.getTotalPrice2() == 0) {
                return 6;
            }
            priceRects.add(new RectInfo(formatRangeTitle("价格", condition.getTotalPrice1(), condition.getTotalPrice2(), "万元"), condition.getTotalPrice1(), condition.getTotalPrice2()));
        } else {
            if (condition.getTotalPrice1() == 0 && condition.getTotalPrice2() == 0) {
                return 0;
            }
            if (condition.getTotalPrice1() == 0 && condition.getTotalPrice2() == 1100) {
                return 1;
            }
            if (condition.getTotalPrice1() == 1100 && condition.getTotalPrice2() == 1300) {
                return 2;
            }
            if (condition.getTotalPrice1() == 1300 && condition.getTotalPrice2() == 2100) {
                return 3;
            }
            if (condition.getTotalPrice1() == 2100 && condition.getTotalPrice2() == 2600) {
                return 4;
            }
            if (condition.getTotalPrice1() == 2600 && condition.getTotalPrice2() == 8500) {
                return 5;
            }
            if (condition.getTotalPrice1() == 8500 && condition.getTotalPrice2() == 0) {
                return 6;
            }
            priceRects.add(new RectInfo(formatRangeTitle("价格", condition.getTotalPrice1(), condition.getTotalPrice2(), "元/月"), condition.getTotalPrice1(), condition.getTotalPrice2()));
        }
        return 7;
    }

    /**
     * Labels a range where 0 means open on that side: min only gives 及以上, max only gives 以下, both
     * give min-max, neither gives the title plus 不限, and -1 on both gives the title plus 未提供. 万元
     * values are truncated to whole numbers, so (160, 210.5) gives 160-210万元; other units go
     * through Util.formatWanYi. Any other combination, such as a single negative bound, yields an
     * empty string.
     */
    String formatRangeTitle(String title, double minVal, double maxVal, String unit) {
        String text = "";
        if (unit.equals("万元")) {
            if (minVal == -1 && maxVal == -1) {
                text = title + "未提供";
            } else if (minVal > 0 && maxVal == 0) {
                text = (int) minVal + unit + "及以上";
            } else if (minVal == 0 && maxVal > 0) {
                text = (int) maxVal + unit + "以下";
            } else if (minVal > 0 && maxVal > 0) {
                text = (int) minVal + "-" + (int) maxVal + unit;
            } else if (minVal == 0 && maxVal == 0) {
                text = title + "不限";
            }
        } else {
            if (minVal == -1 && maxVal == -1) {
                text = title + "未提供";
            } else if (minVal > 0 && maxVal == 0) {
                text = Util.formatWanYi(minVal) + unit + "及以上";
            } else if (minVal == 0 && maxVal > 0) {
                text = Util.formatWanYi(maxVal) + unit + "以下";
            } else if (minVal > 0 && maxVal > 0) {
                text = Util.formatWanYi(minVal) + "-" + Util.formatWanYi(maxVal) + unit;
            } else if (minVal == 0 && maxVal == 0) {
                text = title + "不限";
            }
        }
        return text;
    }

    /**
     * Fills every panel's options and preselects entries from condition. onCreate calls it after
     * all panels and tabs are found and before houseAdapter exists.
     */
    void initFilterOptions() {
        propRects.clear();
        saleRects.clear();
        distRects.clear();
        rentRects.clear();
        propRects.add(new RectInfo("11", "住宅"));
        propRects.add(new RectInfo("12", "普通公寓"));
        propRects.add(new RectInfo("16", "酒店式公寓"));
        propRects.add(new RectInfo("13", "商住"));
        // With no property type set, 住宅 (code 11) is chosen and written into condition, so the
        // first search already carries propType 11.
        if (Util.isBlankOrZeroDecimal(condition.getPropType()))
            condition.setPropType("11");
        propGroup.setData(propRects, groupWidth, Constants.RectType.prop, false, indexOfRect(propRects, condition.getPropType()));

        saleRects.add(new RectInfo("forsale", "出售"));
        saleRects.add(new RectInfo("zhengzu", "整租"));
        saleRects.add(new RectInfo("hezu", "合租"));
        // Index 1 is 整租, so a lease condition opens on it regardless of its chummage.
        saleGroup.setData(saleRects, groupWidth, Constants.RectType.sale, false, condition.isSale() ? 0 : 1);

        distRects.add(new RectInfo("", "全市"));
        ArrayList<DistrictInfo> districtInfos = getDistricts();
        if (districtInfos != null) {
            for (DistrictInfo item : districtInfos) {
                distRects.add(new RectInfo(item.getDistCode(), item.getDistName()));
            }
        }
        // The district panel always opens on 全市, even when condition already carries a district
        // code.
        distGroup.setData(distRects, groupWidth, Constants.RectType.location, false, 0);
        layoutRects.add(new RectInfo("", "户型不限"));
        layoutRects.add(new RectInfo("1", "1室"));
        layoutRects.add(new RectInfo("2", "2室"));
        layoutRects.add(new RectInfo("3", "3室"));
        layoutRects.add(new RectInfo("4", "4室"));
        layoutRects.add(new RectInfo("5", "5室及以上"));
        layoutGroup.setData(layoutRects, groupWidth, Constants.RectType.br, false, indexOfRect(layoutRects, condition.getBr()));

        // These six entries must stay in the order that getAreaIndex checks.
        areaRects.add(new RectInfo("面积不限", 0, 0));
        areaRects.add(new RectInfo("50m²以下", 0, 50));
        areaRects.add(new RectInfo("50-100m²", 50, 100));
        areaRects.add(new RectInfo("100-150m²", 100, 150));
        areaRects.add(new RectInfo("150-200m²", 150, 200));
        areaRects.add(new RectInfo("200m²以上", 200, 0));

        areaGroup.setData(areaRects, groupWidth, Constants.RectType.area, true, getAreaIndex());

        // Price presets depend on condition.isSale, so they come from resetPriceRects, which the
        // sale panel reuses on a switch.
        resetPriceRects();
        // The rent tab and its two options are set up only when the screen opened in lease mode;
        // otherwise rentRects stays empty.
        if (!isSale) {
            rentTextView.setVisibility(View.VISIBLE);
            rentRects.add(new RectInfo("0", "整租"));
            rentRects.add(new RectInfo("1", "合租"));
            rentGroup.setData(rentRects, groupWidth, Constants.RectType.rentcode, false, 0);
        }
    }

    /**
     * Closes the open panel and restores every tab's style. For any type except prop, it also
     * hides the view stored for that type and forgets the type in selectedViews and selectedTypes.
     */
    void resetFilter(Constants.RectType type) {
        if (type != Constants.RectType.prop && selectedViews.get(type) != null) {
            selectedViews.get(type).setVisibility(View.GONE);
            selectedViews.remove(type);
            selectedTypes.remove(type);
        }
        hideFilterGroups();
        resetFilterStyles();
    }

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }


    /**
     * Applies one panel choice to condition and to the tab's label, then starts a fresh search
     * from page 1. position indexes the panel's list, or is -1 for a custom area or price range
     * given as start and end. An end of -2 closes the panel through resetFilter; area and price
     * presets close it every time.
     */
    @Override
    public void onRangeSelected(int position, Constants.RectType type, double start, double end) {
        String title = "";
        if (type == Constants.RectType.prop) {
            condition.setPropType(propRects.get(position).getCode());
            condition.setPropType_title(propRects.get(position).getTitle());
            purposeTextView.setText(propRects.get(position).getTitle() + "");
            if (end == -2)
                resetFilter(type);
        } else if (type == Constants.RectType.location) {
            distTextView.setText(distRects.get(position).getTitle() + "");
            // The 全市 entry's empty code clears the district filter.
            condition.setDistCode(distRects.get(position).getCode());
            if (end == -2)
                resetFilter(type);
        } else if (type == Constants.RectType.rentcode) {
            rentTextView.setText(rentRects.get(position).getTitle() + "");
            condition.setChummage(rentRects.get(position).getCode());
            if (end == -2)
                resetFilter(type);
        } else if (type == Constants.RectType.sale) {
            saleLeaseTextView.setText(saleRects.get(position).getTitle() + "");
            // Kept so that a switch between sale and lease can be detected below.
            boolean wasSale = condition.isSale();
            // 出售 searches sales; 整租 and 合租 search leases with chummage "0" and "1".
            condition.setSale(saleRects.get(position).getCode().equals("forsale"));
            if (!condition.isSale())
                condition.setChummage(saleRects.get(position).getCode().equals("hezu") ? "1" : "0");
            if (end == -2)
                resetFilter(type);
            // Sale prices are in 万元 and rents in 元/月, so a switch clears the price and rebuilds its
            // presets; their preselected 价格不限 sets the price tab and reloads the list.
            if (wasSale != condition.isSale()) {
                condition.setTotalPrice1(0);
                condition.setTotalPrice2(0);
                resetPriceRects();
                return;
            }
        } else if (type == Constants.RectType.br) {
            title = layoutRects.get(position).getTitle();
            condition.setBr(layoutRects.get(position).getCode());
            condition.setBr_title(title);
            if (end == -2)
                resetFilter(type);
            layoutTextView.setText(layoutRects.get(position).getTitle() + "");
        } else if (type == Constants.RectType.area) {
            // Custom range typed into the panel rather than a preset.
            if (position == -1) {
                if (start != 0 || end != 0) {
                    title = formatRangeTitle("面积", start, end, "㎡");
                }
                condition.setBldgArea1(start);
                condition.setBldgArea2(end);
                // Hides the keyboard. If no view has focus, getCurrentFocus returns null, and the
                // catch keeps the resulting exception from ending the callback.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Drops the earlier custom entry at index 6, so at most one custom entry follows
                // the six presets.
                if (areaRects != null && areaRects.size() == 7) {
                    areaRects.remove(6);
                }
                areaGroup.setData(areaRects, groupWidth, Constants.RectType.area, true, getAreaIndex());
                // The rebuild preselects this range's entry, and that selection sets the area, its
                // title and tab and reloads the list; a second load here would list each house twice.
                return;
            } else {
                title = areaRects.get(position).getTitle();
                condition.setBldgArea1(areaRects.get(position).start);
                condition.setBldgArea2(areaRects.get(position).end);
            }
            resetFilter(type);
            // A blank or zero title is not stored, so the previous title stays.
            if (!Util.isBlankOrZeroDecimal(title) && !title.equals("不限"))
                condition.setBldgArea_title(title);
            // The tab label is rebuilt from the stored bounds, so preset and custom ranges are
            // labelled the same way.
            areaTextView.setText(formatRangeTitle("面积", condition.getBldgArea1(), condition.getBldgArea2(), "m²"));

        } else if (type == Constants.RectType.totalprice) {
            if (position == -1) {
                if (start != 0 || end != 0) {
                    if (condition.isSale()) {
                        title = formatRangeTitle("价格", start, end, "万元");
                    } else {
                        title = formatRangeTitle("价格", start, end, "元/月");
                    }
                }
                condition.setTotalPrice1(start);
                condition.setTotalPrice2(end);
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Cuts priceRects back to its seven fixed entries before getPriceIndex may append
                // a new custom one.
                if (priceRects != null && priceRects.size() == 8) {
                    priceRects.remove(7);
                }
                priceGroup.setData(priceRects, groupWidth, Constants.RectType.totalprice, true, getPriceIndex());
                // As for the area: the preselected entry sets the price and reloads the list.
                return;
            } else {
                title = priceRects.get(position).getTitle();
                condition.setTotalPrice1(priceRects.get(position).start);
                condition.setTotalPrice2(priceRects.get(position).end);
            }
            resetFilter(type);
            condition.setTotalPrice_title(title);
            // The unit follows the current sale flag, so the label matches the preset set in use.
            priceTextView.setText(formatRangeTitle("价格", condition.getTotalPrice1(), condition.getTotalPrice2(), condition.isSale() ? "万元" : "元/月"));
        }
        LogUtils.logError("4444");
        // Only paths that did not return early reach here; each restarts the list from page 1 with
        // the updated condition.
        loadHouses(true);
    }


    @Override
    public void onHousesFound(List<HouseInfo> houses) {
        getLoadingHelper().hide();
        if (houses != null && houses.size() > 0) {
            int itembCount = houseInfos.size();
            houseInfos.addAll(houses);
            houseAdapter.notifyItemRangeInserted(itembCount, houses.size());
        }
        if (houseInfos.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Left empty; this screen handles only the house list results and search errors.
     */
    @Override
    public void onHaHousesFound(List<HouseInfo> houses) {

    }

    @Override
    public void onDistFound(DistSearchList distSearchList) {

    }

    /**
     * Returns all seven tabs to the unselected look: clear background, gray text and the tj_down
     * arrow. Tab clicks call it before highlighting their own tab, so the highlight must come
     * after it.
     */
    void resetFilterStyles() {
        rentTextView.setBackgroundColor(Color.TRANSPARENT);
        rentTextView.setTextColor(getResources().getColor(R.color.gray));
        rentTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);

        distTextView.setBackgroundColor(Color.TRANSPARENT);
        distTextView.setTextColor(getResources().getColor(R.color.gray));
        distTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);

        purposeTextView.setBackgroundColor(Color.TRANSPARENT);
        purposeTextView.setTextColor(getResources().getColor(R.color.gray));
        purposeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);

        saleLeaseTextView.setBackgroundColor(Color.TRANSPARENT);
        saleLeaseTextView.setTextColor(getResources().getColor(R.color.gray));
        saleLeaseTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);

        layoutTextView.setBackgroundColor(Color.TRANSPARENT);
        layoutTextView.setTextColor(getResources().getColor(R.color.gray));
        layoutTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);

        priceTextView.setBackgroundColor(Color.TRANSPARENT);
        priceTextView.setTextColor(getResources().getColor(R.color.gray));
        priceTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);

        areaTextView.setBackgroundColor(Color.TRANSPARENT);
        areaTextView.setTextColor(getResources().getColor(R.color.gray));
        areaTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);
    }

    @Override
    public void onHaHousesError(String message) {

    }

    @Override
    public void onDistError(String message) {

    }

    /**
     * Stops both indicators and clears the busy flag so that scrolling can ask again. Rows already
     * shown remain, and the message is not displayed.
     */
    @Override
    public void onSearchError(String message) {
        getLoadingHelper().hide();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Handles the back view, the four sort tabs and the seven filter tabs. A sort tab colours
     * itself with basic and the other three with default_text, sets orderBy and reloads from page
     * 1. A filter tab closes everything when its own panel is already open; otherwise it opens
     * only its own panel and highlights itself.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == topBackView) {
            finish();
        } else if (v == tv_default_order) {
            tv_default_order.setTextColor(getResources().getColor(R.color.basic));
            tv_total_price_order.setTextColor(getResources().getColor(R.color.default_text));
            tv_price_order.setTextColor(getResources().getColor(R.color.default_text));
            tv_mianji_order.setTextColor(getResources().getColor(R.color.default_text));
            orderBy = "1";
            LogUtils.logError("5555");
            loadHouses(true);
        } else if (v == tv_total_price_order) {
            tv_total_price_order.setTextColor(getResources().getColor(R.color.basic));
            tv_default_order.setTextColor(getResources().getColor(R.color.default_text));
            tv_price_order.setTextColor(getResources().getColor(R.color.default_text));
            tv_mianji_order.setTextColor(getResources().getColor(R.color.default_text));
            // The first tap sends 6 and the next sends 7, alternating; the arrow in the label
            // shows which one is active.
            if (totalPriceAscending) {
                orderBy = "6";//从高到低
                totalPriceAscending = false;
                tv_total_price_order.setText("总价↓");
            } else {
                tv_total_price_order.setText("总价↑");
                orderBy = "7";
                totalPriceAscending = true;
            }
            LogUtils.logError("6666");
            loadHouses(true);
        } else if (v == tv_price_order) {
            tv_price_order.setTextColor(getResources().getColor(R.color.basic));
            tv_default_order.setTextColor(getResources().getColor(R.color.default_text));
            tv_total_price_order.setTextColor(getResources().getColor(R.color.default_text));
            tv_mianji_order.setTextColor(getResources().getColor(R.color.default_text));
            // Alternates 4 and 5 the same way, starting with 4.
            if (unitPriceAscending) {
                orderBy = "4";
                unitPriceAscending = false;
                tv_price_order.setText("单价↓");
            } else {
                tv_price_order.setText("单价↑");
                orderBy = "5";
                unitPriceAscending = true;
            }
            LogUtils.logError("7777");
            loadHouses(true);
        } else if (v == tv_mianji_order) {
            tv_mianji_order.setTextColor(getResources().getColor(R.color.basic));
            tv_default_order.setTextColor(getResources().getColor(R.color.default_text));
            tv_total_price_order.setTextColor(getResources().getColor(R.color.default_text));
            tv_price_order.setTextColor(getResources().getColor(R.color.default_text));
            // Alternates 2 and 3 the same way, starting with 2.
            if (areaAscending) {
                orderBy = "2";
                areaAscending = false;
                tv_mianji_order.setText("面积↓");
            } else {
                tv_mianji_order.setText("面积↑");
                orderBy = "3";
                areaAscending = true;
            }
            LogUtils.logError("888");
            loadHouses(true);
        } else if (v == purposeTextView) {
            // A second tap on the tab of an open panel just closes it.
            if (propGroup.getVisibility() == View.VISIBLE) {
                hideFilterGroups();
                resetFilterStyles();
                return;
            }
            hideFilterGroups();
            propGroup.setVisibility(View.VISIBLE);
            resetFilterStyles();
            purposeTextView.setTextColor(getResources().getColor(R.color.tj_p));
            purposeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
            purposeTextView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
        } else if (v == distTextView) {
            if (distGroup.getVisibility() == View.VISIBLE) {
                hideFilterGroups();
                resetFilterStyles();
                return;
            }
            hideFilterGroups();
            distGroup.setVisibility(View.VISIBLE);
            resetFilterStyles();
            distTextView.setTextColor(getResources().getColor(R.color.tj_p));
            distTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
            distTextView.setBackgroundColor(getResources().getColor(R.color.rect_bg));

        } else if (v == rentTextView) {
            if (rentGroup.getVisibility() == View.VISIBLE) {
                hideFilterGroups();
                resetFilterStyles();
                return;
            }

            hideFilterGroups();
            rentGroup.setVisibility(View.VISIBLE);
            resetFilterStyles();

            rentTextView.setTextColor(getResources().getColor(R.color.tj_p));
            rentTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
            rentTextView.setBackgroundColor(getResources().getColor(R.color.rect_bg));

        } else if (v == saleLeaseTextView) {
            if (saleGroup.getVisibility() == View.VISIBLE) {
                hideFilterGroups();
                resetFilterStyles();
                return;
            }
            hideFilterGroups();
            saleGroup.setVisibility(View.VISIBLE);
            resetFilterStyles();

            saleLeaseTextView.setTextColor(getResources().getColor(R.color.tj_p));
            saleLeaseTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
            saleLeaseTextView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
        } else if (v == layoutTextView) {
            if (layoutGroup.getVisibility() == View.VISIBLE) {
                hideFilterGroups();
                resetFilterStyles();
                return;
            }
            hideFilterGroups();
            layoutGroup.setVisibility(View.VISIBLE);
            resetFilterStyles();
            layoutTextView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            layoutTextView.setTextColor(getResources().getColor(R.color.tj_p));
            layoutTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
        } else if (v == areaTextView) {
            if (areaGroup.getVisibility() == View.VISIBLE) {
                hideFilterGroups();
                resetFilterStyles();
                return;
            }
            hideFilterGroups();
            areaGroup.setVisibility(View.VISIBLE);
            resetFilterStyles();
            areaTextView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            areaTextView.setTextColor(getResources().getColor(R.color.tj_p));
            areaTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
        } else if (v == priceTextView) {
            if (priceGroup.getVisibility() == View.VISIBLE) {
                hideFilterGroups();
                resetFilterStyles();
                return;
            }
            hideFilterGroups();
            priceGroup.setVisibility(View.VISIBLE);
            resetFilterStyles();
            priceTextView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            priceTextView.setTextColor(getResources().getColor(R.color.tj_p));
            priceTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
        }
    }

    /**
     * Builds the screen in a fixed order. Views and the condition come first, because
     * initFilterOptions reads both; the adapter and listeners follow, and the first search comes
     * last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_list_new_activity);
        ButterKnife.bind(this);
        titleView = (TextView) findViewById(R.id.top_title);
        LinearLayout ll_bottom = (LinearLayout) findViewById(R.id.ll_btm);

        // A missing extra falls back to a new Condition.
        condition = (Condition) getIntent().getSerializableExtra("condition");
        if (condition == null) {
            condition = new Condition();
        }
        isSale = condition.isSale();
        if (isSale) {
            titleView.setText("二手房最新房源");
        } else {
            titleView.setText("租房最新房源");
        }

        tv_default_order.setOnClickListener(HouseListNewActivity.this);
        tv_total_price_order.setOnClickListener(HouseListNewActivity.this);
        tv_price_order.setOnClickListener(HouseListNewActivity.this);
        tv_mianji_order.setOnClickListener(HouseListNewActivity.this);

        purposeTextView = (TextView) this.findViewById(R.id.tv_yongtu);
        purposeTextView.setOnClickListener(this);
        distTextView = (TextView) this.findViewById(R.id.tv_dist);
        distTextView.setOnClickListener(this);

        propGroup = (TextViewLayoutGroup) findViewById(R.id.tlg_prop);
        propGroup.setTextViewLayoutListenner(this);

        saleLeaseTextView = (TextView) findViewById(R.id.tv_sale_lease);
        saleLeaseTextView.setOnClickListener(this);


        rentTextView = (TextView) findViewById(R.id.tv_rent);
        rentTextView.setOnClickListener(this);

        saleGroup = (TextViewLayoutGroup) findViewById(R.id.tlg_sale);
        saleGroup.setTextViewLayoutListenner(this);

        rentGroup = (TextViewLayoutGroup) findViewById(R.id.tlg_rent);
        rentGroup.setTextViewLayoutListenner(this);

        distGroup = (TextViewLayoutGroup) findViewById(R.id.tlg_dist);
        distGroup.setTextViewLayoutListenner(this);

        layoutTextView = (TextView) findViewById(R.id.tv_huxing);
        layoutTextView.setOnClickListener(this);
        layoutGroup = (TextViewLayoutGroup) findViewById(R.id.tlg_huxing);
        layoutGroup.setTextViewLayoutListenner(this);

        areaTextView = (TextView) findViewById(R.id.tv_mianji);
        areaTextView.setOnClickListener(this);
        areaGroup = (TextViewLayoutGroup) findViewById(R.id.tlg_mianji);
        areaGroup.setTextViewLayoutListenner(this);

        priceTextView = (TextView) findViewById(R.id.tv_price);
        priceTextView.setOnClickListener(this);
        priceGroup = (TextViewLayoutGroup) findViewById(R.id.tlg_price);
        priceGroup.setTextViewLayoutListenner(this);

        // Runs before houseAdapter is created, so loadHouses ignores any selection the panels
        // raise while they are filled.
        initFilterOptions();
        swipeRefreshLayout.setColorSchemeResources(R.color.basic);
        getLoadingHelper().show();

        // The scroll listener reads the item count and the first visible position from this
        // manager.
        layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(layoutManager);

        int dividerColor = ContextCompat.getColor(this, R.color.divider_color);
        mRecycleView.addItemDecoration(new ListDividerDecoration(this, 0, 1, dividerColor));
        mRecycleView.setHasFixedSize(true);

        // The adapter reads houseInfos directly; the list is never replaced, only cleared and
        // appended to.
        houseAdapter = new HouseOneListAdapter(HouseOneListAdapter.DisplayType.COLLECTION, houseInfos);
        houseAdapter.setOnItemClickListener(new HouseOneListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent detailIntent = new Intent(HouseListNewActivity.this, HouseDetailActivity.class);
                detailIntent.putExtra("propType", condition.getPropType());
                detailIntent.putExtra("houseInfo", houseInfos.get(pos));
                startActivity(detailIntent);
            }
        });
        mRecycleView.setAdapter(houseAdapter);
        // Pull to refresh restarts from page 1.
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
                super.onScrolled(recyclerView, dx, dy); // 就算要实现自己的逻辑，也最好别屏蔽父类的功能
                if (layoutManager.getItemCount() > 0) {
                    int totalItemCount = layoutManager.getItemCount();   // item的总数量
                    int mChildCount = recyclerView.getChildCount();      // recyclerView中，可以看到的item数量
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();    // 获取在屏幕中最上边的view位置
                    // Loads the next page once the visible window reaches the end of the list. For
                    // example, with 20 items, 8 children on screen and the first visible at
                    // position 12, 20 - 8 <= 12, so it fetches. No further page is requested while
                    // a load is still in progress.
                    if (!swipeRefreshLayout.isRefreshing() && totalItemCount - mChildCount <= firstPosition) {
                        loadHouses(false);
                    }
                }
            }
        });
        // This listener skips positions outside the list and shows a toast instead of opening
        // details for a house marked invalid.
        houseAdapter.setOnItemClickListener(new HouseOneListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int pos) {
                if (pos >= 0 && pos < houseInfos.size()) {
                    if (houseInfos.get(pos).isInvalid()) {
                        ToastUtils.showToastText("该房源已下架");
                        return;
                    }
                    HouseInfo houseInfo = houseInfos.get(pos);
                    Intent detailIntent = new Intent(HouseListNewActivity.this, HouseDetailActivity.class);
                    detailIntent.putExtra("houseInfo", houseInfo);
                    //加上propType的类型
                    detailIntent.putExtra("propType", condition.getPropType());

                    startActivity(detailIntent);
                }
            }
        });
        LogUtils.logError("3333");
        // First search, for page 1.
        loadHouses(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending message and callback on handler, since null matches all tokens.
        handler.removeCallbacksAndMessages(null);
        getLoadingHelper().hide();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page tracking here is paired with onResume under the same page name.
        MobclickAgent.onPageEnd("楼盘详细");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only on this screen's call request. If the first result is granted, callPhone runs
        // again with phoneNumber; otherwise a toast asks the user to enable the permission.
        if (requestCode == this.requestCode) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone(phoneNumber);
            } else {
                ToastHelper.showToastText("请开启拨打电话的权限");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("楼盘详细");
        MobclickAgent.onResume(this);
    }


}
