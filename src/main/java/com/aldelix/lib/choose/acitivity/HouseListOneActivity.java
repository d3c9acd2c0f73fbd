/*
 * Shows a paged, pull-to-refresh list of houses that match search filters passed in the launching
 * Intent, with an edit mode that shows or hides delete controls in the adapter. Each resume and
 * each pull-down calls fetchCollectHouses(true), which clears the list and restarts at page 1. It
 * builds query parameters from mCondition in getNetParams and sends them to mApi with a weakly
 * held callback. onSearchHouseSuccess converts the returned entities with toHouseInfos, appends
 * them to mHouses (the list the adapter reads) and syncs the empty view. Scrolling to the last row
 * loads the next page, and a failed request rolls the page counter back. Row images are fetched
 * lazily by position through getHouseImageUrl and cached by deal code once showHouseImages
 * delivers them.
 */
package com.aldelix.lib.choose.acitivity;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.adapter.HouseColListAdapter;
import com.aldelix.lib.choose.api.DetailInfoContact;
import com.aldelix.lib.choose.api.HouseDetailContact;
import com.aldelix.lib.choose.api.HouseImageApiImpl;
import com.aldelix.lib.choose.api.SearchHouseApiImpl;
import com.aldelix.lib.choose.api.SearchHouseContact;
import com.lib.account.AccountManager;
import com.lib.activity.BasicActivity;
import com.lib.date.DateUtils;
import com.lib.entity.Condition;
import com.lib.entity.HouseImageEntity;
import com.ixlezo.entity.HouseInfo;
import com.ixlezo.entity.PriceRangeEntity;
import com.ixlezo.entity.UserInfo;
import com.lib.map.LocationManager;
import com.lib.util.Util;
import com.lib.util.ToastUtil;
import com.lib.view.ListDividerDecoration;
import com.lib.view.WrapContentLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.mivenia.module.net.NetHelper;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseListOneActivity extends BasicActivity implements
        SearchHouseContact.SearchHouseCallback, HouseDetailContact.HouseCollectCallback, HouseColListAdapter.HouseItemOpCallback,
        DetailInfoContact.HouseImageCallback {

    @BindView(R.id.rcl)
    RecyclerView mRecycleView;
    @BindView(R.id.empty_content)
    View mEmptyView;
    @BindView(R.id.tx_edit)
    TextView tx_edit;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;

    private TextView top_title;
    /**
     * Last visible adapter position, updated on every scroll and read when scrolling stops to
     * decide whether to load the next page.
     */
    private int mLastVisibleItem;
    /**
     * True while delete controls are shown; reset on refresh and whenever the list becomes empty,
     * so the edit label text stays in step.
     */
    private boolean mIsEdit = false;

    /**
     * Maps a deal code to its first large image URL, so a house whose image has already arrived is
     * not requested again.
     */
    private Map<String, String> imgUrlMap = new HashMap<>();
    /**
     * The APIs get callbacks only through weak references, so a pending request does not keep this
     * activity reachable; the activity itself holds the WeakReference objects as fields.
     */
    private WeakReference<SearchHouseContact.SearchHouseCallback> mSearchHouseCallback = new WeakReference<>(this);
    private WeakReference<HouseDetailContact.HouseCollectCallback> mCallBack = null;
    private SearchHouseContact.ISearchHouseApi mApi = new SearchHouseApiImpl();

    private WeakReference<DetailInfoContact.HouseImageCallback> mImageCallback = new WeakReference<>(this);
    private DetailInfoContact.HouseImageApi mImageApi = new HouseImageApiImpl();
    /**
     * Page number of the last request sent. fetchCollectHouses increments it before sending, so a
     * refresh asks for page 1, and onSearchHouseError decrements it so the next load asks for the
     * same page.
     */
    private int mPage = 0;
    /**
     * The same list object is handed to the adapter, so every change here must be followed by the
     * matching adapter notify call.
     */
    private List<HouseInfo> mHouses = new ArrayList<>();
    private UserInfo mUserInfo = null;
    private LinearLayoutManager mLayoutManager = null;
    private HouseColListAdapter mAdapter = null;
    private String mCityCode = null;
    /**
     * Read from the Intent's "condition" extra; getNetParams dereferences it on every request, so
     * the activity must be started with that extra.
     */
    private Condition mCondition = null;
    private boolean mIsQuoteList = false;// 是否是我的报价列表

    @OnClick(R.id.img_back)
    void backClick() {
        finish();
    }

    @OnClick(R.id.tx_edit)
    void editClick() {
        // Toggles edit mode. Entering it is refused with a toast when there are no rows, and the
        // early return then leaves mIsEdit unchanged.
        if (mIsEdit) {
            tx_edit.setText("编辑");
            mAdapter.hideDelete();
        } else {
            if (mHouses.size() <= 0) {
                ToastUtil.show("暂无数据");
                return;
            }

            tx_edit.setText("完成");
            mAdapter.showDelete();
        }

        mIsEdit = !mIsEdit;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_house_list);

        ButterKnife.bind(this);
        tx_edit.setVisibility(View.INVISIBLE);
        // On failure the activity finishes and returns before mCondition, the adapter and the
        // listeners are set up.
        if (!AccountManager.getInstance(this).isLogin()) {
            ToastUtil.show("请先登录");
            finish();
            return;
        }
        mCondition = (Condition) getIntent().getSerializableExtra("condition");
        swipeRefreshLayout.setColorSchemeResources(R.color.basic);

        mCityCode = LocationManager.getInstance(getApplicationContext()).getLocationInfo().getSelectCityCode_choose();

        mCallBack = new WeakReference<HouseDetailContact.HouseCollectCallback>(this);

        mUserInfo = AccountManager.getInstance(this).getUserInfo();
        mLayoutManager = new WrapContentLinearLayoutManager(HouseListOneActivity.this, LinearLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(mLayoutManager);
        int color = ContextCompat.getColor(this, R.color.divider_color);
        mRecycleView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.HORIZONTAL, 1, color));
        mRecycleView.setHasFixedSize(true);
        // The adapter reads mHouses directly, in COLLECTION style, and receives this activity as
        // its callback.
        mAdapter = new HouseColListAdapter(HouseColListAdapter.DisplayType.COLLECTION, this, mHouses);
        mAdapter.setOnItemClickListener(new HouseColListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(HouseListOneActivity.this, HouseDetailActivity.class);
                intent.putExtra("houseInfo", (Serializable) mHouses.get(pos));
                startActivity(intent);
            }
        });
        mRecycleView.setAdapter(mAdapter);

        top_title = (TextView) findViewById(R.id.top_title);
        top_title.setText("");
        // Adds the refresh and scroll listeners and sets the item click listener again, this time
        // with a bounds check on the position.
        setClick();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume reloads from page 1, so pages loaded earlier are dropped.
        fetchCollectHouses(true);
        MobclickAgent.onPageStart("收藏房源列表");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("收藏房源列表");
        MobclickAgent.onPause(this);
    }

    /**
     * With isRefresh it leaves edit mode, empties the list and resets mPage to 0. In both cases
     * mPage is then incremented, so a refresh requests page 1 and a load-more requests the next
     * page. The spinner turned on here is turned off by the success or error callback.
     */
    private void fetchCollectHouses(boolean isRefresh) {
        swipeRefreshLayout.setRefreshing(true);

        if (isRefresh) {
            mIsEdit = false;
            tx_edit.setText("编辑");
            mAdapter.hideDelete();

            // The count is taken before clear so the adapter learns how many rows vanished; for
            // example, 20 loaded rows give notifyItemRangeRemoved(0, 20).
            int originCount = mHouses.size();
            mHouses.clear();
            mAdapter.notifyItemRangeRemoved(0, originCount);
            mPage = 0;
        }
        mPage++;
        mApi.searchHouse(getNetParams(), mSearchHouseCallback);
    }

    /**
     * Starts from the API key parameters and adds the current mPage and the filters from
     * mCondition. An optional filter is added only when it is set, meaning a non-empty string or a
     * positive number.
     */
    public Map<String, String> getNetParams() {
        Map<String, String> params = NetHelper.getApiKeyParams(Util.getAppKey());
        params.put("saleOrLease", mCondition.isSale() ? "forsale" : "lease");
        if (!TextUtils.isEmpty(mCondition.getPropType()))
            params.put("propType", mCondition.getPropType());
        params.put("city", mCondition.getCityCode());
        params.put("page", String.valueOf(mPage));
        // Page size is fixed at 10; onSearchHouseSuccess treats an empty page as the end of the
        // data.
        params.put("pageSize", String.valueOf(10));

        // 地址定位
        if (TextUtils.isEmpty(mCondition.getDistCode())) {
            if (mCondition.getLatitude() > 0 && mCondition.getLongitude() > 0) {
                String location = mCondition.getLongitude() + "," + mCondition.getLatitude();
                params.put("gps", location);
                params.put("coordtype", "gcj02ll");
                params.put("distance", mCondition.getDistance() + "");
            }
        } else {
            params.put("district", mCondition.getDistCode());
        }
        // 小区
        if (!TextUtils.isEmpty(mCondition.getHaName())) {
            params.put("ha", mCondition.getHaName());
            params.remove("gps");
            params.remove("coordtype");
        }
        if (!TextUtils.isEmpty(mCondition.getHaCode())) {
            params.put("ha", mCondition.getHaCode());
            params.remove("gps");
            params.remove("coordtype");
        }
        //单价
        if (mCondition.getUnitPrice1() > 0) {
            params.put("unitPrice1", mCondition.getUnitPrice1() + "");
        }
        if (mCondition.getUnitPrice2() > 0) {
            params.put("unitPrice2", mCondition.getUnitPrice2() + "");
        }
        //总额排序
        if (!TextUtils.isEmpty(mCondition.getHouseOb())) {
            params.put("orderBy", mCondition.getHouseOb() + "");
        }
        //建筑类型
        if (!TextUtils.isEmpty(mCondition.getBldgType())) {
            params.put("bldgType", mCondition.getBldgType());
        }
        //房型
        if (Util.notEmptyZero(mCondition.getBr())) {
            params.put("br", mCondition.getBr() + "");
        }

        //房型
        if (mCondition.getBr1() > 0) {
            params.put("br1", mCondition.getBr1() + "");
        }
        if (mCondition.getBr2() > 0) {
            params.put("br2", mCondition.getBr2() + "");
        }
        //建筑面积
        if (mCondition.getBldgArea1() > 0) {
            params.put("bldgArea1", mCondition.getBldgArea1() + "");
        }
        if (mCondition.getBldgArea2() > 0) {
            params.put("bldgArea2", mCondition.getBldgArea2() + "");
        }
        //房屋朝向
        if (!TextUtils.isEmpty(mCondition.getFace())) {
            params.put("face", mCondition.getFace());
        }
        //建筑结构
        if (!TextUtils.isEmpty(mCondition.getIndostru())) {
            params.put("indostru", mCondition.getIndostru());
        }
        //装修程度
        if (!TextUtils.isEmpty(mCondition.getIntdeco())) {
            params.put("intdeco", mCondition.getIntdeco());
        }
        // 公售私售
        if (!TextUtils.isEmpty(mCondition.getOffer()) && !mCondition.getOffer().equals("all")) {
            params.put("offer", mCondition.getOffer());
        }
        // 产权年限
        if (!TextUtils.isEmpty(mCondition.getChummage())) {
            params.put("chummage", mCondition.getChummage());
        }
        //楼层
        if ((int) mCondition.getFloor1() != 0)
            params.put("floor1", (int) mCondition.getFloor1() + "");
        if ((int) mCondition.getFloor2() != 0)
            params.put("floor2", (int) mCondition.getFloor2() + "");
        //总价位
        if (mCondition.getTotalPrice1() > 0) {
            params.put("totalPrice1", mCondition.getTotalPrice1() + "");
        }
        if (mCondition.getTotalPrice2() > 0) {
            params.put("totalPrice2", mCondition.getTotalPrice2() + "");
        }
        // 特殊处理我的报价列表
        if (mIsQuoteList) {
            Date date = new Date();
            String endTime = DateUtils.format(date);
            String beginTime = DateUtils.format(DateUtils.addDays(date, -30));
            params.put("beginTime", beginTime);
            params.put("endTime", endTime);
        } else {
            if (Util.notEmptyZero(mCondition.getBeginTime())) {
                params.put("tmflags", "1");
            } else {
                if (mCondition.isSale()) {
                    params.put("tmflags", "1");
                } else {
                    params.put("tmflags", "1");
                }
            }
        }
        return params;
    }

    @Override
    public void showHouseImagesError(String msg) {
        swipeRefreshLayout.setRefreshing(false);
        ToastUtil.show(msg);
    }

    /**
     * Rolls back the increment made by fetchCollectHouses; rows already loaded stay in place.
     */
    @Override
    public void onSearchHouseError(String message) {
        mPage--;
        swipeRefreshLayout.setRefreshing(false);
        ToastUtil.show(message);
    }

    /**
     * Appends the converted page after the existing rows and notifies only that range; an empty
     * page shows a "loaded" toast. The empty view and edit state are then synced to the total
     * count. For example, a refresh that returns nothing leaves mHouses empty and shows the empty
     * view.
     */
    @Override
    public void onSearchHouseSuccess(List<com.lib.entity.HouseInfo> items) {
        List<HouseInfo> houseInfoList = toHouseInfos(items);
        if (houseInfoList != null && houseInfoList.size() > 0) {
            int originCount = mHouses.size();
            mHouses.addAll(houseInfoList);
            mAdapter.notifyItemRangeInserted(originCount, houseInfoList.size());
        } else {
            ToastUtil.show(getApplication(), "加载完毕");
        }
        if (mHouses.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mIsEdit = false;
            tx_edit.setText("编辑");
            mEmptyView.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void searchHaWithHouseError(String message) {

    }

    @Override
    public void searchHaWithHouseSuccess(List<com.lib.entity.HouseInfo> houseInfoList) {

    }

    @Override
    public void showPriceRange(List<PriceRangeEntity> priceRangeEntities) {

    }

    @Override
    public void onCollectHouseSuccess(String msg) {
    }

    @Override
    public void onHouseCollectError(String error) {
        swipeRefreshLayout.setRefreshing(false);
        ToastUtil.show(error);
    }

    /**
     * 房源收藏
     */
    @Override
    public void showCollectHouses(List<com.lib.entity.HouseInfo> items) {
        List<HouseInfo> houseInfos = toHouseInfos(items);
        if (houseInfos != null && houseInfos.size() > 0) {
            int originCount = mHouses.size();
            mHouses.addAll(houseInfos);
            mAdapter.notifyItemRangeInserted(originCount, houseInfos.size());
        } else {
            ToastUtil.show(getApplication(), "加载完毕");
        }
        if (mHouses.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mIsEdit = false;
            tx_edit.setText("编辑");
            mEmptyView.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onUnCollectHouseSuccess(int pos) {
        // pos must be a valid index into mHouses, or List.remove throws.
        mHouses.remove(pos);
        mAdapter.notifyItemRemoved(pos);
        mAdapter.notifyDataSetChanged();

        // When the last row goes, edit mode is left and the empty view is shown.
        if (mHouses.size() <= 0) {
            mIsEdit = false;
            tx_edit.setText("编辑");
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The search and collect APIs parse into com.lib.entity.HouseInfo, while the list adapter and
     * the detail screen read com.ixlezo.entity.HouseInfo, so the fields they show are copied over.
     */
    private static List<HouseInfo> toHouseInfos(List<com.lib.entity.HouseInfo> items) {
        List<HouseInfo> list = new ArrayList<>();
        // A null input yields an empty list rather than null.
        if (items == null)
            return list;
        for (com.lib.entity.HouseInfo h : items) {
            HouseInfo info = new HouseInfo();
            info.setDealCode(h.getDealCode());
            info.setSaleOrLease(h.getSaleOrLease());
            info.setCityCode(h.cityCode);
            info.setHaCode(h.getHaCode());
            info.setHaName(h.haName);
            info.setTitle(h.getHeadline());
            info.setImageUrl(h.getImageUrl());
            info.setDistName(h.distName);
            info.setStreetName(h.streetName);
            info.setPropTyp(h.getPropTyp());
            info.setFac(h.getFac());
            info.setChummag(h.getChummag());
            info.setFlushTime(h.getFlushTime());
            // Total price and area get their unit appended only when positive and are null
            // otherwise; for example, area 89.5 becomes Util.getDoubleText(89.5) followed by "㎡".
            info.setTotalPriceWithUnit(h.getTotalPrice() > 0 ? Util.getDoubleText(h.getTotalPrice()) + h.getTotalPriceUnit() : null);
            info.setBldgAreaWithUnit(h.getBldgArea() > 0 ? Util.getDoubleText(h.getBldgArea()) + "㎡" : null);
            list.add(info);
        }
        return list;
    }

    private void setClick() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchCollectHouses(true);
            }
        });
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more when scrolling stops with the last row visible, for example last
                // visible 24 of 25 items. The check on the first visible position stops a list
                // that fits on one screen from triggering it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && mLayoutManager.findFirstVisibleItemPosition() != 0
                        && mLastVisibleItem + 1 == mAdapter.getItemCount()) {
                    swipeRefreshLayout.setRefreshing(true);
                    fetchCollectHouses(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mLastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

        mAdapter.setOnItemClickListener(new HouseColListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int pos) {
                // Clicks on positions outside mHouses are ignored.
                if (pos >= 0 && pos < mHouses.size()) {
                    HouseInfo houseInfo = mHouses.get(pos);
                    Intent intent = new Intent(HouseListOneActivity.this, HouseDetailActivity.class);
                    intent.putExtra("houseInfo", houseInfo);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void uncollecClick(final int pos) {
        if (pos >= 0) {
            int size = mHouses.size();

        }
    }

    /**
     * Returns the cached URL, also storing it on the house. Otherwise it starts an image request
     * for pos and returns null, and showHouseImages later fills the cache. pos must index mHouses.
     */
    @Override
    public String getHouseImageUrl(int pos) {
        HouseInfo houseInfo = mHouses.get(pos);
        if (imgUrlMap.containsKey(houseInfo.getDealCode())) {
            String url = imgUrlMap.get(houseInfo.getDealCode());
            houseInfo.setImageUrl(url);
            return url;
        } else {
            mImageApi.getHouseImage(pos, houseInfo.getSaleOrLease(), houseInfo.getCityCode(), houseInfo.getDealCode(),
                    houseInfo.getHaCode(), mImageCallback);
        }
        return null;
    }

    @Override
    public void showHouseImages(int pos, List<HouseImageEntity> imageEntities) {
        // pos is checked again because the list may have been refreshed or shortened while the
        // request was pending. Only the first image's large URL is used.
        if (pos >= 0 && pos < mHouses.size()) {
            if (imageEntities != null && !imageEntities.isEmpty()) {
                String url = imageEntities.get(0).getImageUrlBig();
                HouseInfo houseInfo = mHouses.get(pos);
                houseInfo.setImageUrl(url);
                imgUrlMap.put(houseInfo.getDealCode(), url);
                mAdapter.notifyItemChanged(pos);
            }
        }
    }

}
