/*
 * Shows a paged list of HouseInfo parent entries that match a search Condition, and lets a parent
 * row expand to load its own child entries. A static factory puts the Condition into the
 * arguments, and setArguments reads it back at once. onCreateView inflates the view once, sets up
 * the RecyclerView and adapter, and starts the first load. loadHouses sends buildListParams to the
 * DistSearchModel presenter, and onHaHousesFound appends each returned page. loadChildren sends
 * buildChildParams, and onHousesFound attaches the child batch. The page counter, houseList and
 * the adapter are shared state that these paths change in turn.
 */
package com.aldelix.lib.choose.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.R2;
import com.aldelix.lib.choose.adapter.HouseListAdapter;
import com.aldelix.lib.choose.data.DistSearchContract;
import com.aldelix.lib.choose.data.DistSearchCallback;
import com.aldelix.lib.choose.data.DistSearchModel;
import com.aldelix.lib.choose.view.ChildViewPager;
import com.ixlezo.entity.DistSearchList;
import com.ixlezo.entity.HouseInfo;
import com.ixlezo.util.LogUtils;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.lib.date.DateUtils;
import com.lib.entity.Condition;
import com.lib.fragment.BaseFragment;
import com.lib.helper.DialogHelper;
import com.lib.helper.ToastHelper;
import com.lib.helper.ToastUtils;
import com.lib.view.ListDividerDecoration;
import com.lib.view.WrapContentLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.mivenia.module.net.UrlParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class HouseListFragment extends BaseFragment implements DistSearchCallback, HouseListAdapter.LoadCallback {
    /**
     * Static, so one value serves every instance: the latest newChooseInstance or
     * newInstatnce(callback, ...) call decides where every list reports its loaded pages.
     */
    private static SummaryCallback summaryCallback;

    @BindView (R2.id.rcl)
    RecyclerView mRecycleView;
    View rootView;
    View emptyView;
    HouseInfo parentHouse;
    // 最后一个可见条目的位置
    private int lastVisiblePosition;
    /**
     * Chooses the child layout given to the adapter and how onHousesFound builds children;
     * resolveBrRange recomputes it on each child request.
     */
    private boolean showChildren = true;
    /**
     * The value the current adapter was built with; when showChildren differs from it,
     * buildChildParams replaces the adapter.
     */
    private boolean lastShowChildren = true;
    /**
     * Created in onCreateView and used only when viewPager is null, because tab pages show no
     * loading dialog.
     */
    private DialogHelper loadingHelper = null;
    // 选房模式：只查第一页
    boolean isChooseMode = false;

    /**
     * 0 before any load. loadHouses raises it before each request, so the first request asks for
     * page 1, and onHaHousesError lowers it again so the failed page is asked for next time.
     */
    private int pageNumber;
    /**
     * The same instance is passed to the adapter; the code changes it in place and then notifies
     * the adapter of the changed range.
     */
    private ArrayList<HouseInfo> houseList;

    private LinearLayoutManager layoutManager = null;
    private HouseListAdapter adapter = null;
    /**
     * Non-null only for instances from newPagerInstance. It selects the tab layout, suppresses the
     * loading dialog and receives the root view.
     */
    private ChildViewPager viewPager;
    private int pagerPosition;

    private DistSearchContract presenter;

    private Condition condition = null;
    private boolean isQuoteList = false;
    private HouseListCallback listener = null;

    /**
     * The presenter receives the fragment only through this weak reference, so that argument gives
     * a request in flight no strong hold on the fragment.
     */
    private WeakReference<DistSearchCallback> listenerRef = new WeakReference<>(this);
    private WeakReference<DistSearchCallback> listenerRefForChildren = new WeakReference<>(this);

    /**
     * The host context gets the whole list after every page or child load when it implements this;
     * onAttach picks it up.
     */
    public interface HouseListCallback {
        void onHouseListChanged(List<HouseInfo> houses);
    }

    public interface SummaryCallback {
        void onSummaryChanged(ArrayList<HouseInfo> houses);
    }

    /** The older screens' HouseListCallback: they take the list in fetchHousesDone. */
    public interface HouseListFragmentCallback extends HouseListCallback {
        void fetchHousesDone(List<HouseInfo> houses);

        @Override
        default void onHouseListChanged(List<HouseInfo> houses) {
            fetchHousesDone(houses);
        }
    }

    /** The older screens' SummaryCallback: they take the loaded page in setListSummary. */
    public interface ListSummaryCallback extends SummaryCallback {
        void setListSummary(ArrayList<HouseInfo> houses);

        @Override
        default void onSummaryChanged(ArrayList<HouseInfo> houses) {
            setListSummary(houses);
        }
    }

    /**
     * Only buildChildParams writes and sends this; the top-level list sends its own fixed sizes.
     */
    private int pageSize;

    /**
     * Used for standalone, choose and quote lists. It leaves viewPager null, which selects the
     * standalone layout and the loading dialog.
     */
    public HouseListFragment() {
        presenter = new DistSearchModel();
        pageNumber = 0;
        houseList = new ArrayList<HouseInfo>();
        layoutManager = null;
        adapter = null;
        condition = null;
        isQuoteList = false;
        pageSize = 10;
        // Sort code 1 is sent until reloadWithCondition supplies another.
        orderBy = 1;
    }

    /**
     * Keeps the pager and this page's tab index, which the adapter and onHaHousesFound use to tell
     * whether this page is the one shown.
     */
    public HouseListFragment(ChildViewPager viewPager, int position) {
        presenter = new DistSearchModel();
        pageNumber = 0;
        houseList = new ArrayList<HouseInfo>();
        layoutManager = null;
        adapter = null;
        condition = null;
        isQuoteList = false;
        pageSize = 10;
        orderBy = 1;
        this.viewPager = viewPager;
        this.pagerPosition = position;
    }

    /**
     * Requests one page of parents. With first true it empties the list and resets the counter, so
     * page 1 is asked for. Otherwise it asks for pageNumber+1; for example, after two pages
     * pageNumber is 2, so a scroll to the bottom sends page 3. Without a network it shows a toast
     * and returns before touching the list or the counter.
     */
    private void loadHouses(boolean first) {
        if (!Util.isNetworkAvailable(getActivity())) {
            ToastUtils.showToastRes(R.string.no_active_network);
            return;
        }
        if (first) {
            // The size is taken before clear so the removal notice covers the rows that were on
            // screen.
            int oldSize = houseList.size();
            houseList.clear();
            adapter.notifyItemRangeRemoved(0, oldSize);
            pageNumber = 0;
        }
        // The dialog shows only for a standalone list with nothing displayed yet; next-page loads
        // happen without it.
        if (viewPager == null && houseList.size() == 0) {
            loadingHelper.showLoading();
        }
        pageNumber++;
        // buildListParams reads pageNumber, so the increment above has to come first.
        presenter.searchHaWithHouse(buildListParams(), listenerRef);
    }

    /**
     * Needs mRecycleView, so it runs after ButterKnife.bind. It must also run before
     * setupListeners and loadHouses, which use adapter and layoutManager.
     */
    private void setupRecyclerView() {
        layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(layoutManager);
        int color = ContextCompat.getColor(getActivity(), R.color.divider_color);
        mRecycleView.addItemDecoration(new ListDividerDecoration(getActivity(), 0, 1, color));
        mRecycleView.setHasFixedSize(true);
        // The adapter gets this fragment as its LoadCallback, so expanding a row calls back into
        // loadChildren.
        adapter = new HouseListAdapter(getActivity(), this, houseList, viewPager, pagerPosition, showChildren);
        mRecycleView.setAdapter(adapter);
    }

    /**
     * Registers callback as the shared summary receiver, then builds the same arguments as
     * newInstance.
     */
    public static HouseListFragment newChooseInstance(ChooseHouseListFragment callback, Condition condition) {
        summaryCallback = callback;
        HouseListFragment fragment = new HouseListFragment();
        Bundle args = new Bundle();
        args.putSerializable("condition", condition);
        fragment.setArguments(args);
        return fragment;
    }

    /** The older screens' names: a list reporting its loaded pages to callback, and a plain list. */
    public static HouseListFragment newInstatnce(SummaryCallback callback, Condition condition) {
        summaryCallback = callback;
        return newInstance(condition);
    }

    public static HouseListFragment newInstatnce(Condition condition) {
        return newInstance(condition);
    }

    /**
     * The Condition travels in the arguments Bundle under the key condition, and the setArguments
     * override reads it back immediately.
     */
    public static HouseListFragment newInstance(Condition condition) {
        HouseListFragment fragment = new HouseListFragment();
        Bundle args = new Bundle();
        args.putSerializable("condition", condition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The only factory that passes a view pager, so only its instances use the tab layout.
     */
    public static HouseListFragment newPagerInstance(Condition condition, ChildViewPager viewPager, int position) {
        HouseListFragment fragment = new HouseListFragment(viewPager, position);
        Bundle args = new Bundle();
        args.putSerializable("condition", condition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the isQuoteList flag, which makes both parameter builders add a window covering the
     * last 30 days.
     */
    public static HouseListFragment newQuoteInstance(Condition condition) {
        HouseListFragment fragment = new HouseListFragment();
        Bundle args = new Bundle();
        args.putSerializable("condition", condition);
        args.putBoolean("isQuoteList", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Scroll paging is attached only outside choose mode, because choose mode always asks for page
     * 1. The adapter's scroll requests are wired in every mode.
     */
    private void setupListeners() {
        if (!isChooseMode) {
            mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Recorded on every scroll so the idle check below can tell whether the last
                    // row is visible.
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The next page loads when scrolling stops, the last adapter position is
                    // visible, and the first row is not. The second test stops a list that fits on
                    // one screen from paging at every stop. Example: 10 items with last visible
                    // index 9 gives 9+1 == 10, so the next page is requested.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findFirstVisibleItemPosition() != 0 &&
                            lastVisiblePosition + 1 == adapter.getItemCount()) {
                        // 滑动到底部,下一页
                        loadHouses(false);
                    }
                    // Expansion is allowed while the list moves and switched off once it rests; a
                    // full rebind happens only when it was on.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (adapter.isExpandable()) {
                            adapter.setExpandable(false);
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        adapter.setExpandable(true);
                    }
                }
            });
        }
        adapter.setOnScrollListener(new HouseListAdapter.ScrollListener() {
            @Override
            public void scrollTo(int pos) {
                mRecycleView.scrollToPosition(pos);
            }
        });
    }

    /**
     * Returns 0 and turns showChildren off when propType is 21 or 22 or chummage is 1 or 2;
     * otherwise returns 1 and turns it on. getPropType and getChummage must not be null here,
     * because equals is called on them.
     */
    private int resolveBrRange() {
        if (condition.getPropType().equals("22") || condition.getPropType().equals("21") || condition.getChummage().equals("1") ||
                condition.getChummage().equals("2")) {
            showChildren = false;
            return 0;
        } else {
            showChildren = true;
            return 1;
        }
    }

    /* 列表1：列表查询参数 */
    public Map<String, Object> buildListParams() {
        Map<String, Object> params = UrlParams.createParams(Util.getApiKey());
        params.put("saleOrLease", condition.isSale() ? "forsale" : "lease");
        if (!TextUtils.isEmpty(condition.getPropType())) {
            params.put("propType", condition.getPropType());
        }
        params.put("city", condition.getCityCode());

        // Choose mode always asks for page 1 with 5 rows, sent as numbers; other modes send
        // pageNumber and 10 as strings.
        if (isChooseMode) {
            params.put("page", 1);// 每次，都是查第一页
            params.put("pageSize", 5);
        } else {
            params.put("page", String.valueOf(pageNumber));
            params.put("pageSize", String.valueOf(10));
        }
        // A district code takes priority over location. gps goes out as longitude,latitude only
        // when both are positive, so a 0,0 location sends neither gps nor distance.
        if (TextUtils.isEmpty(condition.getDistCode())) {
            if (condition.getLatitude() > 0 && condition.getLongitude() > 0) {
                params.put("gps", condition.getLongitude() + "," + condition.getLatitude());
                params.put("coordtype", "gcj02ll");
                params.put("distance", condition.getDistance() + "");
            }
        } else {
            params.put("district", condition.getDistCode());
        }
        if (!TextUtils.isEmpty(condition.getHaName())) {
            params.put("ha", condition.getHaName());
            params.remove("gps");
            params.remove("coordtype");
        }
        // 商圈
        if (!TextUtils.isEmpty(condition.getHaCode())) {
            params.put("ha", condition.getHaCode());
            // Only gps and coordtype are removed, so a distance put by the location branch stays.
            // With an ha code, distance is only rewritten when it equals 1000.
            if (condition.getDistance() == 1000) {
                params.put("distance", condition.getDistance() + "");
            }
            params.remove("gps");
            params.remove("coordtype");
        }
        // 起始/终止单价
        if (condition.getUnitPrice1() > 0) {
            params.put("unitPrice1", condition.getUnitPrice1() + "");
        }
        if (condition.getUnitPrice2() > 0) {
            params.put("unitPrice2", condition.getUnitPrice2() + "");
        }
        // 排序
        if (!TextUtils.isEmpty(condition.getHouseOb())) {
            params.put("orderBy", condition.getHouseOb());
        }
        // 物业类型
        if (!TextUtils.isEmpty(condition.getBldgType())) {
            params.put("bldgType", condition.getBldgType());
        }
        if (Util.isNotBlankOrZeroDecimal(condition.getBr())) {
            params.put("br", condition.getBr() + "");
        }
        // 栋数自定义
        if (condition.getBr1() > 0) {
            params.put("br1", condition.getBr1() + "");
        }
        if (condition.getBr2() > 0) {
            params.put("br2", condition.getBr2() + "");
        }
        // 自定义建筑面积
        if (condition.getBldgArea1() > 0) {
            params.put("bldgArea1", condition.getBldgArea1() + "");
        }
        if (condition.getBldgArea2() > 0) {
            params.put("bldgArea2", condition.getBldgArea2() + "");
        }
        // 朝向
        if (!TextUtils.isEmpty(condition.getFace())) {
            params.put("face", condition.getFace());
        }
        // 房龄
        if (!TextUtils.isEmpty(condition.getIndostru())) {
            params.put("indostru", condition.getIndostru());
        }
        // 装修
        if (!TextUtils.isEmpty(condition.getIntdeco())) {
            params.put("intdeco", condition.getIntdeco());
        }
        // 挂牌时间
        if (!TextUtils.isEmpty(condition.getOffer()) && (!condition.getOffer().equals("all"))) {
            params.put("offer", condition.getOffer());
        }
        // "-1".equals also tolerates a null chummage, which is then sent as is for leases.
        if (!condition.isSale() && !"-1".equals(condition.getChummage())) {
            params.put("chummage", condition.getChummage());
        }
        // Floors go out as the integers Util.toInt returns; a floor that comes back as 0 is left
        // out.
        if (Util.toInt(condition.getFloor1()) != 0) {
            params.put("floor1", "" + Util.toInt(condition.getFloor1()));
        }
        if (Util.toInt(condition.getFloor2()) != 0) {
            params.put("floor2", "" + Util.toInt(condition.getFloor2()));
        }
        if (condition.getTotalPrice1() > 0) {
            params.put("totalPrice1", String.valueOf(condition.getTotalPrice1()));
        }
        if (condition.getTotalPrice2() > 0) {
            params.put("totalPrice2", String.valueOf(condition.getTotalPrice2()));
        }
        // Always overwrites any orderBy set from getHouseOb above, and it is put as an Integer,
        // not a String.
        params.put("orderBy", orderBy);
        params.put("showAgent", 1);

        if (isQuoteList) {
            // The window runs from 30 days before now up to now, and DateUtils.format formats both
            // ends.
            Date end = new Date();
            String endTime = DateUtils.format(end);
            Date begin = DateUtils.addDays(end, -30);
            String beginTime = DateUtils.format(begin);
            params.put("beginTime", beginTime);
            params.put("endTime", endTime);
        }
        return params;
    }

    /* 列表1.1：子列表查询参数 */
    public Map<String, Object> buildChildParams(HouseInfo parentHouse) {
        int startNumber;
        Map<String, Object> params = UrlParams.createParams(Util.getApiKey());
        params.put("saleOrLease", condition.isSale() ? "forsale" : "lease");
        if (!TextUtils.isEmpty(condition.getPropType())) {
            params.put("propType", condition.getPropType());
        }
        params.put("city", condition.getCityCode());
        // A missing session or user makes this chain throw; the stack trace is printed and the
        // request goes out without userToken.
        try {
            params.put("userToken", UserSession.getInstance().getCurrentUser().getUserToken());
        } catch (Exception e) {
            e.printStackTrace();
        }

        pageSize = 10;
        // The page size shrinks to what is left of this.parentHouse's count. Example: getCnt 23
        // with 20 loaded gives remain 3, so 3 children are asked for from 20. With 0 or at least
        // 10 left, the size stays 10. loadChildren sets the field and the argument to the same
        // house.
        startNumber = parentHouse.getChild_all_size();
        if (this.parentHouse != null && this.parentHouse.getCnt() > 0) {
            int remain = this.parentHouse.getCnt() - startNumber;
            if (remain > 0 && remain < 10) {
                pageSize = remain;
            }
        }
        params.put("startNumber", startNumber + "");
        params.put("pageSize", pageSize + "");

        // For children, location adds nothing; only a district code is sent.
        if (TextUtils.isEmpty(condition.getDistCode())) {
            if (condition.getLatitude() > 0 && condition.getLongitude() > 0) {
            }
        } else {
            params.put("district", condition.getDistCode());
        }
        // 商圈
        if (!TextUtils.isEmpty(parentHouse.getHaCode())) {
            params.put("ha", parentHouse.getHaCode());
            params.remove("gps");
            params.remove("coordtype");
        }
        // 起始/终止单价
        if (condition.getUnitPrice1() > 0) {
            params.put("unitPrice1", condition.getUnitPrice1() + "");
        }
        if (condition.getUnitPrice2() > 0) {
            params.put("unitPrice2", condition.getUnitPrice2() + "");
        }
        // 排序
        if (!isChooseMode && !TextUtils.isEmpty(condition.getHouseOb())) {
            params.put("orderBy", condition.getHouseOb());
        }
        // 物业类型
        if (!TextUtils.isEmpty(condition.getBldgType())) {
            params.put("bldgType", condition.getBldgType());
        }
        // A br of 5 becomes br1=5, so a positive getBr1 a few lines below replaces it.
        if (Util.isNotBlankOrZeroDecimal(condition.getBr())) {
            if (condition.getBr().equals("5")) {
                params.put("br1", "5");// 栋数为5的，br1=5 如果 条件选了5则在子列表也要相应的操作，
                // 如果是其他的直接用br =
            } else {
                //  如果搜索5 则可级联 所有>5的其余楼栋数
                params.put("br", "" + condition.getBr());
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

        // 朝向
        if (!TextUtils.isEmpty(condition.getFace())) {
            params.put("face", condition.getFace());
        }
        // 房龄
        if (!TextUtils.isEmpty(condition.getIndostru())) {
            params.put("indostru", condition.getIndostru());
        }
        // 装修
        if (!TextUtils.isEmpty(condition.getIntdeco())) {
            params.put("intdeco", condition.getIntdeco());
        }
        // 挂牌时间
        if (!TextUtils.isEmpty(condition.getOffer()) && (!condition.getOffer().equals("all"))) {
            params.put("offer", condition.getOffer());
        }
        if (!condition.isSale() && !"-1".equals(condition.getChummage())) {
            params.put("chummage", condition.getChummage());
        }
        if (Util.toInt(condition.getFloor1()) != 0) {
            params.put("floor1", "" + Util.toInt(condition.getFloor1()));
        }
        if (Util.toInt(condition.getFloor2()) != 0) {
            params.put("floor2", "" + Util.toInt(condition.getFloor2()));
        }
        if (condition.getTotalPrice1() > 0) {
            params.put("totalPrice1", String.valueOf(condition.getTotalPrice1()));
        }
        if (condition.getTotalPrice2() > 0) {
            params.put("totalPrice2", String.valueOf(condition.getTotalPrice2()));
        }
        // Must come before the adapter check below, because it updates showChildren.
        int brRange = resolveBrRange();
        params.put("brRange", brRange);
        //  如果brRange 变了 就要及时调整 适配器
        if (lastShowChildren != showChildren) {
            lastShowChildren = showChildren;
            // The new adapter wraps the same houseList and is the one setCondition below
            // configures.
            adapter = new HouseListAdapter(getActivity(), this, houseList, viewPager, pagerPosition, showChildren);
            mRecycleView.setAdapter(adapter);
        }
        if (isQuoteList) {
            Date end = new Date();
            String endTime = DateUtils.format(end);
            Date begin = DateUtils.addDays(end, -30);
            String beginTime = DateUtils.format(begin);
            params.put("beginTime", beginTime);
            params.put("endTime", endTime);
        }
        adapter.setCondition(condition);
        return params;
    }

    private int orderBy;// 排序

    /** The older screens' reload: the new filter, the sort kept. */
    public void refreshByCondition(Condition condition) {
        reloadWithCondition(condition, orderBy);
    }

    public void reloadWithCondition(Condition condition, int orderby) {
        this.condition = condition;
        this.orderBy = orderby;
        loadHouses(true);
    }

    @Override
    public void onDistFound(DistSearchList distList) {
    }

    @Override
    public void onDistError(String msg) {
    }

    @Override
    public void onHaHousesFound(List<HouseInfo> houses) {// 商圈搜索
        if (houses != null && houses.size() > 0) {
            int pos = houseList.size();
            houseList.addAll(houses);
            adapter.notifyItemRangeInserted(pos, houses.size());
            // loadHouses raises the counter before each request, so this only acts when a result
            // arrives with it still 0.
            if (pageNumber == 0) {
                pageNumber = 1;
            }
            // On page 1, a first entry with no children yet is marked expanded and its children
            // are requested at once.
            if (houses.get(0).getChildBean() == null && pageNumber == 1) {
                houses.get(0).setExpand(true);// 如果一上来，商圈是空的，则展开
                loadChildren(houses.get(0));
            }
        }
        if (listener != null) {
            listener.onHouseListChanged(houseList);
        }
        if (summaryCallback != null && condition.isSummaryCallBack()) {
            summaryCallback.onSummaryChanged(houseList);
        }
        if (houseList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
        } else {
            mRecycleView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // 如果是当前tab 才要加载
        if (viewPager != null && viewPager.getCurrentItem() == pagerPosition) {
            if (houseList.size() > 0) {
                adapter.notifyDataSetChanged();
            }
            viewPager.setCurrentPosition(pagerPosition);
        }
        if (viewPager == null) {
            loadingHelper.dismissLoading();
        }
    }

    @Override
    public void onHaHousesError(String errorMsg) {
        if (pageNumber > 0) {
            pageNumber--;
        }
        if (viewPager == null) {
            loadingHelper.dismissLoading();
        }
        ToastHelper.showToastText(errorMsg);
    }

    @Override
    public void onHousesFound(List<HouseInfo> houses) {// 获取子房屋列表
        if (viewPager == null) {
            loadingHelper.dismissLoading();
        }
        if (showChildren) {// 小区房源展开
            if (houses != null && houses.size() > 0) {
                HouseInfo house = houses.get(0);// 小区
                // The cast requires houses to be an ArrayList; any other List type throws
                // ClassCastException.
                house.setChildBean((ArrayList<HouseInfo>) houses);
                adapter.addChildren(house);
                adapter.setCityCode(condition.getCityCode());
            }
        } else {// 联排房源展开
            if (houses != null && houses.size() > 0) {
                HouseInfo haInfo = houses.get(0);// 商圈信息
                // A "more" entry cloned from the parent is appended when fewer than the total are
                // loaded and the batch does not already end with one. Example: 20 before, 10 now,
                // total 45: 30 < 45, so an entry with child_all_size 30 is added.
                if (parentHouse.getChild_all_size() + houses.size() < haInfo.getTotalSize() &&
                        !houses.get(houses.size() - 1).isMore()) {
                    HouseInfo more = (HouseInfo) haInfo.clone();
                    more.setMore(true);
                    more.setType(1);// 查看更多
                    more.setCnt(parentHouse.getCnt());
                    // If this entry is later passed to loadChildren, buildChildParams starts the
                    // next request at this count.
                    more.setChild_all_size(parentHouse.getChild_all_size() + houses.size());
                    houses.add(more);
                }
                haInfo.setChildBean((ArrayList<HouseInfo>) houses);
                adapter.addChildren(haInfo);
            }
        }
        if (listener != null) {
            listener.onHouseListChanged(houseList);
        }
    }

    @Override
    public void loadChildren(HouseInfo house) {// house:商圈
        this.parentHouse = house;
        presenter.searchHouse(buildChildParams(house), listenerRef, showChildren);
    }

    @Override
    public void onSearchError(String msg) {
        if (viewPager == null) {
            loadingHelper.dismissLoading();
        }
        ToastHelper.showToastText(msg);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HouseListCallback) {
            listener = (HouseListCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so inflating, binding and the first load
        // happen once per instance. Later calls only hand the same view to the pager again.
        if (rootView == null) {
            rootView = inflater.inflate(viewPager == null ? R.layout.fragment_house_list : R.layout.fragment_house_list_tab, null);
            ButterKnife.bind(this, rootView);
            // isChooseMode is read here, so it has to be set before the view is created.
            if (isChooseMode) {
                emptyView = rootView.findViewById(R.id.empty_content_choose);
            } else {
                emptyView = rootView.findViewById(R.id.empty_content);
            }

            LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.linear_btm);

            loadingHelper = new DialogHelper(activity);
            setupRecyclerView();
            setupListeners();
            // Set through setArguments in every factory, which substitutes an empty Condition when
            // none was given; without arguments the first load waits for reloadWithCondition.
            if (condition != null) {
                loadHouses(true);
            }
        }
        if (viewPager != null) {
            viewPager.addPageView(rootView, pagerPosition);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (condition.isSale()) {
            String from_page = condition.getFrom_page();
            if (Util.isNotBlankOrZero(from_page) && from_page.equals("ConditionActivity")) {
                MobclickAgent.onPageEnd("智能选房二手房列表");
                LogUtils.logInfo("智能选房二手房列表");
            } else {
                MobclickAgent.onPageEnd("选房单二手房列表");
                LogUtils.logInfo("选房单二手房列表");
            }
        } else {
            MobclickAgent.onPageEnd("租房列表");
            LogUtils.logInfo("租房列表");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (condition.isSale()) {
            String from_page = condition.getFrom_page();
            if (Util.isNotBlankOrZero(from_page) && from_page.equals("ConditionActivity")) {
                MobclickAgent.onPageStart("智能选房二手房列表");
                LogUtils.logInfo("智能选房二手房列表");
            } else {
                MobclickAgent.onPageStart("选房单二手房列表");
                LogUtils.logInfo("选房单二手房列表");
            }
        } else {
            MobclickAgent.onPageStart("租房列表");
            LogUtils.logInfo("租房列表");
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        condition = (Condition) args.getSerializable("condition");
        if (condition == null) {
            condition = new Condition();
        }
        isQuoteList = args.getBoolean("isQuoteList");
    }

    /**
     * The same reset as loadHouses(true) without sending a request; it uses the adapter, so it
     * only works after onCreateView.
     */
    public void clearHouseList() {
        int oldSize = houseList.size();
        houseList.clear();
        adapter.notifyItemRangeRemoved(0, oldSize);
        pageNumber = 0;
    }
}
