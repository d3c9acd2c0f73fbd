/*
 * Shows a paged list of Ha items and lets the user filter, sort, search and open a map view.
 * onCreateView inflates and binds the views, takes the Condition passed in setArguments, builds
 * the adapter over haInfos, then calls reloadList(true) and loads price ranges into
 * ConditionPopup.priceList. Each load builds its request from condition, page and sortCode in
 * buildListParams. The answer arrives in onHaList, which appends rows, updates the summary and may
 * auto-expand the first row; that expansion goes through onNoChildren and onPromotions to attach
 * child rows. Filter tabs open a ConditionPopup, and onFilterDismissed adopts the edited condition
 * and reloads from page 1.
 */
package com.aldelix.lib.choose.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.R2;
import com.aldelix.lib.choose.acitivity.HaListMapActivity;
import com.aldelix.lib.choose.acitivity.SearchActivity;
import com.aldelix.lib.choose.adapter.HaListAdapter;
import com.aldelix.lib.choose.cofig.TJConstant;
import com.aldelix.lib.choose.data.HaListContract;
import com.aldelix.lib.choose.data.HaListCallback;
import com.aldelix.lib.choose.data.HaListModel;
import com.aldelix.lib.choose.data.PriceRangeCallback;
import com.aldelix.lib.choose.data.PriceRangeContract;
import com.aldelix.lib.choose.data.PriceRangeModel;
import com.aldelix.lib.choose.entity.CodeLabelPair;
import com.aldelix.lib.choose.util.StringUtils;
import com.aldelix.lib.choose.util.ViewDrawableUtil;
import com.aldelix.lib.choose.view.ChildViewPager;
import com.aldelix.lib.choose.view.ConditionPopup;
import com.ixlezo.entity.DistSearchList;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.HaListInfo;
import com.ixlezo.entity.HaSuperListInfo;
import com.ixlezo.entity.LocationInfo;
import com.ixlezo.entity.PriceRangeEntity;
import com.ixlezo.location.LocationHelper;
import com.ixlezo.util.Constants;
import com.ixlezo.util.Util;
import com.lib.entity.Condition;
import com.lib.fragment.BaseFragment;
import com.lib.helper.DialogHelper;
import com.lib.view.ListDividerDecoration;
import com.lib.view.WrapContentLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.mivenia.module.net.UrlParams;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HaListFragment extends BaseFragment implements View.OnClickListener, HaListCallback, ConditionPopup.FilterListener
,PriceRangeCallback, BaiduMap.OnMapLoadedCallback, HaListAdapter.LoadMoreListener {




    /**
     * Condition read from the "condition" argument in setArguments; onCreateView uses it in place
     * of the default condition when it is not null, and updateSummary reads its location flag.
     */
    private Condition initialCondition;
    /**
     * The ButterKnife-bound views stay null until ButterKnife.bind runs in onCreateView. Any
     * method that touches them needs onCreateView to have run first.
     */
    @BindView(R2.id.rl_purpose)
    RelativeLayout rl_purpose;
    @BindView(R2.id.rl_price)
    RelativeLayout rl_price;
    @BindView(R2.id.rl_region)
    RelativeLayout rl_region;
    @BindView(R2.id.rl_more)
    RelativeLayout rl_more;

    @BindView(R2.id.rv_ha_list)
    RecyclerView mRecycleView;

    @BindView(R2.id.tx_map)
    TextView tx_map;

    @BindView(R2.id.tx_rank)
    TextView tx_rank;
    @BindView(R2.id.ll_btm)
    LinearLayout ll_btm;
    /**
     * Made visible at the end of onCreateView.
     */
    @BindView(R2.id.ll_map_ha_list)
    View ll_map_ha_list;

    /**
     * Every filter popup is shown against this bar, whichever tab opened it.
     */
    @BindView(R2.id.ll_top_tj)
    LinearLayout ll_top_tj;
    @BindView(R2.id.tx_top_prop)
    TextView tx_top_prop;
    @BindView(R2.id.tx_top_price)
    TextView tx_top_price;
    @BindView(R2.id.tx_top_location)
    TextView tx_top_location;
    @BindView(R2.id.tx_more)
    TextView tx_more;

    @BindView(R2.id.ll_search)
    LinearLayout ll_search;
    @BindView(R2.id.img_map_change)
    ImageView img_map_change;
    /**
     * The scroll listener shows this once the first visible position is past 0, and scroll2Top
     * hides it.
     */
    @BindView(R2.id.img_to_top)
    ImageView img_to_top;

    /**
     * Works as a toggle. If any tab is open (currentTjType not NULL), a tap on any tab closes the
     * open one, because updateTabState(false) resets currentTjType to NULL. Otherwise the type is
     * recorded before updateTabState runs, since updateTabState picks its label from
     * currentTjType. Example: tapping price with nothing open opens the price popup. Tapping
     * region while price is open only closes price, and a second tap opens region.
     */
    private void selectTjType(TJConstant.TJ_TYPE type){

        if (currentTjType != TJConstant.TJ_TYPE.NULL){

            //日常操作，已经选中，再选中的就是关闭筛选器
            updateTabState(type,false);
        }else {
            currentTjType = type;
            updateTabState(type,true);
        }

    }

    /**
     * The condition goes in the "condition" argument, and the setArguments override copies it into
     * initialCondition.
     */
    public static HaListFragment newInstance(Condition msg) {

        HaListFragment fragment = new HaListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("condition",msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses the pager constructor. A non-null viewPager picks the tab layout in onCreateView,
     * registers the page view with the pager, and makes list updates use notifyDataSetChanged.
     */
    public static HaListFragment newInstanceInPager(Condition msg, ChildViewPager viewPager,int tabIndex) {
        // viewPager != null 则 合并分页

        HaListFragment fragment = new HaListFragment(viewPager, tabIndex);
        Bundle bundle = new Bundle();
        bundle.putSerializable("condition",msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * compactMode is set directly on the new instance. It makes buildListParams ask for page 1
     * with 5 items, and it leaves out the scroll paging, hides pageLayout and picks the compact
     * empty view. The list goes in the "haInfos" argument, which setArguments picks up as the
     * adapter's backing list.
     */
    public static HaListFragment newInstanceWithList(boolean compactMode,ArrayList<HaInfo> haInfo, Condition condition) {
        //按 compactMode 选择模式
        HaListFragment fragment = new HaListFragment();
        fragment.compactMode = compactMode;
        Bundle bundle = new Bundle();

        // The cast selects the putSerializable overload; an ArrayList is Serializable.
        bundle.putSerializable("haInfos",(Serializable)haInfo);
        bundle.putSerializable("condition",condition);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs from onCreateView after layoutManager and adapter exist, because the scroll callbacks
     * read both.
     */
    private void bindListeners() {

        rl_purpose.setOnClickListener(this);
        rl_price.setOnClickListener(this);
        rl_region.setOnClickListener(this);
        rl_more.setOnClickListener(this);

        // Compact mode gets no scroll listener, so it has no load-more and no back-to-top button.
        if (!compactMode){

            mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The next page loads only when scrolling stops, the first row is off screen,
                    // and the last visible position saved by onScrolled is the adapter's last
                    // item. Example: with 10 items and lastVisibleIndex 9, 9 + 1 == 10, so
                    // reloadList(false) requests the next page. A first page that fits on screen
                    // starting at row 0 never triggers this.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                            layoutManager.findFirstVisibleItemPosition() != 0 &&
                            lastVisibleIndex + 1 == adapter.getItemCount() ) {
                        //加载更多。。。
                        reloadList(false);
                    }
                    int position = layoutManager.findFirstVisibleItemPosition();
                    if (position > 0) {
                        img_to_top.setVisibility(View.VISIBLE);
                    } else {
                        img_to_top.setVisibility(View.INVISIBLE);
                    }

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Saved on every scroll step so the idle check above compares the latest
                    // position.
                    lastVisibleIndex = layoutManager.findLastVisibleItemPosition();
                }
            });


        }

        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens search for the current city with request code 66.
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("cityCode", condition.getCityCode());
                intent.putExtra("type", Constants.Type.New);
                startActivityForResult(intent, 66);

            }
        });
    }

    /**
     * The popup is built only when none exists, from the current condition and the given type and
     * anchor. While one exists, later calls reshow it and ignore their own type and anchor.
     * onFilterDismissed sets filterPopup to null so the next open builds a fresh one.
     */
    private void openFilterPopup(TJConstant.TJ_TYPE type,TextView anchor){

        if (filterPopup == null){

            filterPopup = new ConditionPopup(getActivity(),this,type,condition,anchor,false);
        }

        filterPopup.showPopup(ll_top_tj);
    }

    /**
     * Called from onClick. Tab taps go through selectTjType. The three order buttons set the
     * adapter's price mode, recolour the buttons, choose sortCode and reload from page 1.
     */
    private void handleClick(View v) {


        if (v == rl_purpose){
            selectTjType(TJConstant.TJ_TYPE.PROP);
        }
        else if (v == rl_price){
            selectTjType(TJConstant.TJ_TYPE.PRICE);
        }
        else if (v == rl_region){
            selectTjType(TJConstant.TJ_TYPE.REGION);
        }
        else if (v == rl_more){
            selectTjType(TJConstant.TJ_TYPE.MORE_HA_LIST);
        }

        else if (v == defaultOrderView) {

            adapter.setPriceMode(
                    0);
            defaultOrderView.setTextColor(getResources().getColor(R.color.basic));
            scoreOrderView.setTextColor(getResources().getColor(R.color.default_text));

            // The default order code depends on whether only new Ha items are shown.
            if (condition.isOnlyNewHa()){

                this.sortCode = "s120";
            }else {
                sortCode = "s4";
            }
            reloadList(true);
        } else if (v == scoreOrderView) {
            adapter.setPriceMode(
                    1);
            defaultOrderView.setTextColor(getResources().getColor(R.color.default_text));
            scoreOrderView.setTextColor(getResources().getColor(R.color.basic));
            rentOrderView.setTextColor(getResources().getColor(R.color.default_text));
            // Each tap flips the direction. With priceAscending true, the tap sends "p4" and flips
            // it to false; the next tap sends "p3" and flips it back. The label text is picked by
            // isOnlyNewHa.
            if (priceAscending) {
                sortCode = newHaMode ? "p4" : "p4";

                priceAscending = !priceAscending;
                if (condition.isOnlyNewHa()){

                    scoreOrderView.setText("\u5747\u4ef7\u2193");
                }else {

                    scoreOrderView.setText("\u552e\u4ef7\u2193");
                }

            } else {
                if (condition.isOnlyNewHa()){



                    scoreOrderView.setText("\u5747\u4ef7\u2191");
                }else {
                    scoreOrderView.setText("\u552e\u4ef7\u2191");
                }
                sortCode = newHaMode ? "p3" : "p3";
                priceAscending = !priceAscending;

            }
            reloadList(true);


        }
        else if (v == rentOrderView){
            adapter.setPriceMode(2);
            defaultOrderView.setTextColor(getResources().getColor(R.color.default_text));
            scoreOrderView.setTextColor(getResources().getColor(R.color.default_text));
            rentOrderView.setTextColor(getResources().getColor(R.color.basic));

            // The same toggle as the price button: "r4" when rentAscending is true, then "r3" on
            // the next tap.
            if (rentAscending){

                sortCode = "r4";
                rentAscending = !rentAscending;
                rentOrderView.setText("\u79df\u91d1\u2193");
            }else {

                rentOrderView.setText("\u79df\u91d1\u2191");
                sortCode = "r3";
                rentAscending = !rentAscending;
            }

            reloadList(true);
        }
    }

    /**
     * The rows the adapter displays, handed to its constructor. They are cleared and appended in
     * place, with a matching adapter notification after each change. setArguments may replace the
     * list before the adapter is built.
     */
    private List<HaInfo> haInfos = new ArrayList<>();
    private HaListContract haListSource = null;
    private HaListAdapter adapter = null;
    /**
     * The last page requested. reloadList(true) resets it to 0 and then increments it, so a fresh
     * load asks for page 1 and each later load-more asks for the next page.
     */
    private int page = 0;
    private int lastVisibleIndex = 0;
    /**
     * Starts as a default Condition. onCreateView replaces it with initialCondition, and
     * onFilterDismissed replaces it with the popup's edited condition.
     */
    private Condition condition = new Condition();
    private RankPopup rankMenu = null;
    /**
     * The row picked in RankPopup; SortAdapter shows the check mark on this row.
     */
    private int sortIndex = 0;

    LinearLayout pageLayout; //分页的layout


    /**
     * The sort menu, shown at half the screen width. Picking an item stores its index and the
     * matching code from sortCodes in the condition and in sortCode, then reloads from page 1.
     */
    public class RankPopup{

        private PopupWindow popupWindow;

        /**
         * Any exception while building the window is printed and swallowed, which leaves
         * popupWindow null.
         */
        public RankPopup(Context mContext) {
            try {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                LinearLayout view = (LinearLayout) inflater.inflate(R.layout.popmenu, null);


                ListView lv = (ListView) view.findViewById(R.id.lv_select);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Closes the menu before reloading. The chosen code goes both into the
                        // condition's ob and into sortCode. buildListParams sends sortCode last,
                        // so that is the value the request carries. Row 0 maps to an empty code.
                        dismiss();
                        sortIndex = position;
                        condition.setHaOb(sortCodes[sortIndex]);
                        sortCode = sortCodes[sortIndex];
                        reloadList(true);
                    }
                });
                lv.setAdapter(new SortAdapter());
                popupWindow = new PopupWindow(view, Util.getScreenWidth(getActivity()) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A non-null background lets the window close on outside touches on older platform
                // versions.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());


                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {

                    }
                });
            }catch (Exception e){

                e.printStackTrace();
            }

        }

        public void dismiss() {
            popupWindow.dismiss();
        }

        /**
         * rootView is not used. The window is placed in tx_rank's window at the bottom-left, 52 dp
         * above the bottom edge. Focusable and outside-touchable are set after showing, and
         * update() applies them to the open window.
         */
        public void show(View rootView){

            try {

                popupWindow.showAtLocation(tx_rank, (Gravity.BOTTOM | Gravity.LEFT), 0,
                        Util.dpToPxContext(getActivity(),52.0f));
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();

            }catch (Exception e){

                e.printStackTrace();
            }
        }

        class SortViewHolder{

            TextView titleView;
            ImageView checkView;
            ImageView sortIcon;
        }
        /**
         * One row per sortLabels entry. Row i matches sortCodes[i].
         */
        class SortAdapter extends BaseAdapter{ //新房排序

            @Override
            public int getCount() {
                return sortLabels.length;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                try{
                    // The direction icon is set only when a row view is first inflated. Rows 1 and
                    // 3 get the up icon and rows 2 and 4 the down icon, in line with codes d1, d2,
                    // p1, p2.
                    if (convertView == null){

                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_sort,null);
                        SortViewHolder holder = new SortViewHolder();
                        holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                        holder.checkView = (ImageView) convertView.findViewById(R.id.iv_select);
                        holder.sortIcon = (ImageView) convertView.findViewById(R.id.iv_sort);

                        if (position == 1){
                            holder.sortIcon.setVisibility(View.VISIBLE);
                            holder.sortIcon.setImageResource(R.drawable.sort_up);
                        }else if(position == 2){
                            holder.sortIcon.setVisibility(View.VISIBLE);
                            holder.sortIcon.setImageResource(R.drawable.sort_down);
                        }else if (position == 3){
                            holder.sortIcon.setVisibility(View.VISIBLE);
                            holder.sortIcon.setImageResource(R.drawable.sort_up);
                        }else if (position == 4) {
                            holder.sortIcon.setVisibility(View.VISIBLE);
                            holder.sortIcon.setImageResource(R.drawable.sort_down);
                        }


                        convertView.setTag(holder);
                    }
                    // Title and check mark are set on every call, so they follow sortIndex even on
                    // a reused view.
                    SortViewHolder holder = (SortViewHolder) convertView.getTag();
                    holder.titleView.setText(sortLabels[position]);
                    if (position == sortIndex){
                        holder.checkView.setVisibility(View.VISIBLE);
                    }else {
                        holder.checkView.setVisibility(View.INVISIBLE);
                    }
                }catch (Exception e){

                    e.printStackTrace();
                }
                return convertView;
            }
        }

    }

    /**
     * Non-null from openFilterPopup until onFilterDismissed clears it.
     */
    private ConditionPopup filterPopup;

    /**
     * Kept in step with sortCodes, index by index; both arrays have five entries.
     */
    private static final String[] sortLabels = new String[]{"不限", "距离由近到远", "距离由远到近", "单价由低到高", "单价由高到低"};
    private static final String[] sortCodes = new String[]{"", "d1", "d2", "p1", "p2"};

    /**
     * Shows the loading dialog, which onHaList or onError dismisses. On a flush, it empties the
     * list, tells the adapter, and resets page so the request asks for page 1. Without a flush it
     * asks for page + 1. The answer comes back through this fragment's HaListCallback methods via
     * listenerRef.
     */
    private void reloadList(boolean flush) {

        loadingHelper.showLoading();
        if (flush) {

            // The old size is taken before clearing so the removal range covers every old row.
            // Example: 10 rows means positions 0 to 9 are removed.
            int origin = haInfos.size();
            haInfos.clear();
            if (viewPager != null) {
                adapter.notifyDataSetChanged();
            }else {
                adapter.notifyItemRangeRemoved(0, origin);
            }

        }

        if (flush){

            page = 0;
            haInfos.clear();
        }

        // Must come before buildListParams, which reads this.page.
        page++;
        haListSource.loadHaList(buildListParams(),listenerRef);
    }

    /**
     * Request parameters for the list. A prop type of "1000" sends no proptype filter. A keyword
     * search is not limited by position: it sends no location.
     */
    public Map<String, Object> buildListParams() {
        // Starts from the shared parameter map built with the API key.
        Map<String, Object> params = UrlParams.createParams(Util.getApiKey());

        if (!TextUtils.isEmpty(condition.getPropType()) && !condition.getPropType().equals("1000")) {
            params.put("proptype", condition.getPropType());
        }

        // A keyword search drops any gps and coordtype entries from the base map.
        if (!TextUtils.isEmpty(condition.getHaName()) ){
            params.put("keyword",condition.getHaName());

            params.remove("gps");
            params.remove("coordtype");
        }

        // distcode is sent only when it is not blank or zero.
        if (Util.isNotBlankOrZero(condition.getDistCode())){

            params.put("distcode",condition.getDistCode());
        }

        // A location is sent only with no keyword and both coordinates positive. A distance of 0 is
        // replaced by 500, and that value is written back into the condition, so later requests and
        // screens see 500 too.
        if (TextUtils.isEmpty(condition.getHaName()) && condition.getLatitude() > 0 && condition.getLongitude() > 0){
            params.put("coordType", "bd09ll");

            String gps = "";
            try {

                if (condition.getDistance() == 0){
                    condition.setDistance(500);
                }

                // The value is longitude, latitude and distance joined by "|", then URL-encoded in
                // UTF-8, so each "|" is sent as %7C.
                gps = StringUtils.concat(condition.getLongitude(),"|",condition.getLatitude(),"|",condition.getDistance());
                gps = URLEncoder.encode(gps, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.put("location", gps);
        }

        params.put("city", condition.getCityCode());

        // Compact mode always asks for the first 5 items as Integer values. Otherwise it sends the
        // current page and 10 per page as strings.
        if (compactMode) {
            params.put("page", 1);
            params.put("percount", 5);
        } else {
            params.put("page", String.valueOf(this.page));
            params.put("percount", String.valueOf(10));
        }
        params.put("searchAvgPrice", "1");
        params.put("ver", "2");

        if (!TextUtils.isEmpty(condition.getHaOb())) {
            params.put("ob", condition.getHaOb());
        }

        // A minimum price is sent only when positive.
        if (condition.getTotalPrice1() > 0) {
            params.put("price1", "" + condition.getTotalPrice1());
        }

        if (condition.getTotalPrice2() > 2) {

            params.put("price2", "" + condition.getTotalPrice2());
        }
        if (condition.isOnlyNewHa()) {
            params.put("ha_new", "1");
        }

        if (!TextUtils.isEmpty(condition.getBaozhangfang())){

            params.put("indemnificatory",condition.getBaozhangfang());
        }
        if (!TextUtils.isEmpty(condition.getBldgType())){

            params.put("bldgtype",condition.getBldgType());
        }
        // This put replaces any "ob" value set from condition.getHaOb() above, so the request
        // carries sortCode: the last order chosen, by the order buttons or the sort menu.
        params.put("ob", sortCode);
        // These two filters are sent only when not blank or a zero decimal.
        if (Util.isNotBlankOrZeroDecimal(condition.getSalePhase())){

            params.put("salePhase",condition.getSalePhase());
        }

        if (Util.isNotBlankOrZeroDecimal(condition.getHaclcode())){

            params.put("haclcode",condition.getHaclcode());
        }

        return params;
    }

    /**
     * Builds the request for one item's child rows. Example: a "more" row whose page is 1 asks for
     * page 2. A fresh item with page 0 and not "more" asks for page 1, since 0 maps to 1. The page
     * size comes from the pageSize field, 5 by default.
     */
    public Map<String, Object> buildChildParams(HaInfo info){

        Map<String,Object> params = UrlParams.createParams(Util.getApiKey());

        params.put("ha",info.getHaCode());
        params.put("city", condition.getCityCode());
        params.put("dist", info.getDistCode());
        int page = info.getPage();
        if (info.isMore()){

            page += 1;
        }

        page = page == 0 ? 1 : page;
        params.put("page",page + "");
        params.put("pageSize",pageSize + "");


        return  params;
    }

    /**
     * Called with the list response, which may be null. Rows are appended only while listenerRef
     * still points at this fragment and the page has items. The empty view and loading dialog are
     * updated in every case.
     */
    @Override
    public void onHaList(HaListInfo response) {
        List<HaInfo> items = null ;

        if (response != null)
            items = response.getItems();

        {  //auto get summary if page 1
            // Runs for every response; updateSummary itself skips pages after the first.
            updateSummary(response);
        }

        if (listenerRef != null) {
            if (items != null && listenerRef.get() != null && items.size() > 0) {

                int origin = haInfos.size();


                haInfos.addAll(items);

                if (viewPager != null) {

                    // Rows are appended either way. The adapter is refreshed, and the pager kept
                    // on this tab, only while this tab is the current page.
                    if (viewPager.getCurrentItem() == pagerIndex) {

                        adapter.setShowLatest(condition.isOnlyNewHa());
                        adapter.notifyDataSetChanged();
                        viewPager.setCurrentPosition(pagerIndex);

                    }
                } else {


                    adapter.setShowLatest(condition.isOnlyNewHa());
                    // Inserts at the old end. Example: 10 old rows and 10 new ones means an
                    // insertion at position 10 with count 10.
                    adapter.notifyItemRangeInserted(origin, items.size());

                }


                //自动展开处理: 如果第一个是最新楼盘，则直接展开
                if (items.get(0).getChildBean() == null && page == 1 && items.get(0).getIsnew().equals("true")) {
                    items.get(0).setExpand(true);
                    onNoChildren(items.get(0));
                }
            }

        }


        // Checks the total list rather than the new page, so an empty later page keeps earlier
        // rows visible.
        if (haInfos.size() > 0) {
            emptyView.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
        } else {
            mRecycleView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        loadingHelper.dismissLoading();
    }

    /**
     * Only a null response or page 1 updates the summary. With items, it shows the layout and a
     * text built from the server's total count. Without items, the layout is made INVISIBLE, so it
     * keeps its space.
     */
    public void updateSummary(HaListInfo haListInfo){

        if (haListInfo != null && haListInfo.getPage() > 1) {
            return;
        }
        List<HaInfo> items =  null;
        if (haListInfo != null)
        items = haListInfo.getItems();
        if (items != null&& items.size() != 0){
            summaryLayout.setVisibility(View.VISIBLE);

            // This is the server's total across all pages, not the count in this response.
            int totalSize = haListInfo.getTotalSize();

                String str ="" ;
                if (totalSize > 0 ){

                    str = Util.formatCount(totalSize) + "个小区" ;
                }
                if (totalSize > 0 ){

                    summaryView.setVisibility(View.VISIBLE);
                    summaryView.setText(str);
                }else {

                    if (initialCondition.getLocationFlag() == 1){

                    }
                }
        }else {
            summaryLayout.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void onDistList(DistSearchList response) {
    }

    /**
     * Only dismisses the loading dialog; rows already shown stay as they were.
     */
    @Override
    public void onError(String message) {

        loadingHelper.dismissLoading();
    }


    /**
     * The condition parameter hides the field. On a change, a switch in new-only mode resets the
     * order to default: price mode 0, default colours, the mode's default sortCode and refreshed
     * labels. The edited condition is then adopted and the list reloads from page 1. Whether or
     * not anything changed, the popup reference is cleared and the open tab is closed.
     */
    @Override
    public void onFilterDismissed(TJConstant.TJ_TYPE type,Condition condition,boolean changed) { //刷新

        if (changed){

            if (newHaMode != condition.isOnlyNewHa()) {

                adapter.setPriceMode(0);
                defaultOrderView.setTextColor(getResources().getColor(R.color.basic));
                scoreOrderView.setTextColor(getResources().getColor(R.color.default_text));
                rentOrderView.setTextColor(getResources().getColor(R.color.default_text));

                if (condition.isOnlyNewHa()){

                    this.sortCode = "s120";
                }else {
                    sortCode = "s4";
                }
                refreshSortLabels();
                newHaMode = condition.isOnlyNewHa();
            }


            // From here on, the field refers to the popup's condition object.
            this.condition = condition;
            reloadList(true);
        }
        filterPopup = null;
        updateTabState(this.currentTjType,false);
    }

    /**
     * Passed to loadPriceRanges so the result comes back through onPriceRangesLoaded.
     */
    private WeakReference<PriceRangeCallback> selfRef = new WeakReference<PriceRangeCallback>(this);
    private PriceRangeContract haListModel = new PriceRangeModel();
    private LinearLayoutManager layoutManager = null;
    /**
     * NULL means no filter tab is open.
     */
    private TJConstant.TJ_TYPE currentTjType = TJConstant.TJ_TYPE.NULL;
    /**
     * The item whose children were last requested. onPromotions copies its codes into every child
     * row, so a reply is always tied to the most recent request.
     */
    HaInfo currentHaInfo;

    /**
     * Set in onCreateView before the first load; onHaList skips appending while it is null.
     */
    private WeakReference<HaListCallback> listenerRef = null;
    /**
     * Rebuilds the static ConditionPopup.priceList, which every popup reads. The list is cleared
     * first, so a null or empty response leaves it empty. Otherwise a leading entry with the fixed
     * label text and an empty label and key comes first, then one pair per range. Each pair's code
     * is the display text, its label the minimum and its key the maximum.
     */
    @Override
    public void onPriceRangesLoaded(List<PriceRangeEntity> response) {

        ConditionPopup.priceList.clear();
        if (response == null || response.isEmpty()) return;

        List<CodeLabelPair> priceList = new ArrayList<>();

        CodeLabelPair priceRangePair = new CodeLabelPair();
        priceRangePair.setCode("不限");
        priceRangePair.setLabel("");
        priceRangePair.setKey("");
        priceList.add(priceRangePair);


        for (PriceRangeEntity range: response) {

            CodeLabelPair pair = new CodeLabelPair();
            String code = "";
            // Picks the text form. With only a positive max, for example min 0 and max 100, the
            // text is formatWan(100), the unit and the "below" suffix. With only a positive min,
            // the "above" suffix is used. Any other mix, including both at zero or less, gives
            // "min-max" followed by the unit.
            if (range.getMin() <= 0 && range.getMax() > 0 ){

                code = StringUtils.concat(Util.formatWan(range.getMax()),range.getUnit(),"以下");
            }else if (range.getMin() > 0 && range.getMax() <= 0 ){

                code = StringUtils.concat(Util.formatWan(range.getMin()),range.getUnit(),"以上");
            }
            else
            {
                String slash = "-";
                code =  StringUtils.concat(Util.formatWan(range.getMin()),slash,Util.formatWan(range.getMax()),range.getUnit());
            }
            pair.setCode(code);
            pair.setLabel(String.valueOf(range.getMin()));
            pair.setKey(String.valueOf(range.getMax()));
            priceList.add(pair);
        }
        ConditionPopup.priceList.addAll(priceList);

    }


    /**
     *  Tab条件选中存在两种状态，每次条件变化时相应变化
     */
    private void setTabHighlight(TextView label,boolean highlight){
        if (highlight){
            label.setTextColor(ContextCompat.getColor(label.getContext().getApplicationContext(),R.color.tj_p));

            ViewDrawableUtil.setDrawable(label,R.drawable.xfd_down_p);
        }else {
            label.setTextColor(ContextCompat.getColor(label.getContext().getApplicationContext(),R.color.gray));
            ViewDrawableUtil.setDrawable(label,R.drawable.tj_down);
        }
    }


    /**
     * The label comes from currentTjType, not from type. Opening shows the popup anchored on that
     * label. Closing resets currentTjType to NULL. With currentTjType NULL, no label is touched
     * and the anchor is null.
     */
    private void updateTabState(TJConstant.TJ_TYPE type,boolean open) {

        TextView view = null;

        if (currentTjType == TJConstant.TJ_TYPE.PROP){

            setTabHighlight(tx_top_prop,open);
            view = this.tx_top_prop;
        }else if(currentTjType == TJConstant.TJ_TYPE.PRICE){
            setTabHighlight(tx_top_price,open);
            view = this.tx_top_price;
        }else if (currentTjType == TJConstant.TJ_TYPE.REGION){

            setTabHighlight(tx_top_location,open);
            view = this.tx_top_location;
        }else if (currentTjType == TJConstant.TJ_TYPE.MORE_HA_LIST){
            setTabHighlight(tx_more,open);
            view = tx_more;
        }

        if (open){

            openFilterPopup(type,view);
        }else {

            currentTjType = TJConstant.TJ_TYPE.NULL;
        }

    }

    /**
     * Sends the current rows and a clone of the condition to the map screen. Prop type "1000" is
     * changed to empty only in the clone, so this fragment's condition keeps "1000".
     */
    @OnClick
    void mapClick() {

        Intent intent = new Intent(getActivity(), HaListMapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) haInfos);

        Condition sendCondition = (Condition) condition.clone();
        if (sendCondition.getPropType().equals("1000")){
            sendCondition.setPropType(""); //全部物业
        }
        intent.putExtra("condition",sendCondition);
        intent.putExtras(bundle);
        startActivity(intent);

    }
    @Override
    public void onMapLoaded() {

    }


    /**
     * These three order buttons are found by id in onCreateView rather than bound by ButterKnife.
     */
    private TextView defaultOrderView;  //综合排序
    private TextView scoreOrderView;  //均价排序
    private TextView rentOrderView;  //租金排序

    private TextView summaryView;
    private RelativeLayout summaryLayout;
    /**
     * Chosen in onCreateView by compactMode.
     */
    View emptyView;
    private DialogHelper loadingHelper = null;
    @Override
    public void onHaSuperList(HaSuperListInfo response) {
    }

    List<Object> childViewList = new ArrayList<>();
    /**
     * Attaches a page of child rows to the item last passed to onNoChildren. Each child is marked
     * type 1 and given that item's Ha and district codes. The first child then receives the whole
     * list as its children and goes to the adapter.
     */
    @Override
    public void onPromotions(HaListInfo promotionListInfo) {

        // Dismissed even when the reply holds no rows.
        loadingHelper.dismissLoading();
        if (promotionListInfo != null && promotionListInfo.getItems() != null && promotionListInfo.getItems().size() > 0) {

            // assemble
            ArrayList<HaInfo> promotionItems = promotionListInfo.getItems();


            for (int i = 0; i < promotionItems.size(); i++) {

                promotionItems.get(i).setType(1); //CHILD VIEW
                promotionItems.get(i).setHaCode(currentHaInfo.getHaCode());
                promotionItems.get(i).setDistCode(currentHaInfo.getDistCode());
            }

            if (promotionItems != null && promotionItems.size() > 0){


                HaInfo headInfo = promotionItems.get(0);
                // Double division, so fractional page counts are kept. Example: totalSize 12 and
                // pageSize 5 gives 2.4, and page 1 < 2.4 adds a "more" row. totalSize 5 gives 1.0,
                // so page 1 adds none.
                double totalPage = (double)headInfo.getTotalSize() / (headInfo.getPageSize());

                if (headInfo.getPage() < 2 && headInfo.getPage() < totalPage && promotionItems.get(promotionItems.size() - 1).isMore() == false){
                    // The "more" row is a clone of the first child, so it carries that child's
                    // page and codes. With isMore true, buildChildParams asks for the next page
                    // when this row is expanded.
                    HaInfo more = (HaInfo) headInfo.clone();
                    more.setMore(true);
                    more.setFirstMore(false);
                    more.setType(1);
                    promotionItems.add(more);
                }

                headInfo.setChildBean(promotionItems); //如果有更多，那么child 多了一个
                adapter.addChildren(headInfo);
            }
        }
    }

    /**
     * Null when the fragment is used outside a ChildViewPager.
     */
    private ChildViewPager viewPager;
    private int pagerIndex;
    boolean compactMode = false;
    /**
     * Used by newInstanceInPager; the pager and index decide layout, page registration and how the
     * adapter is notified.
     */
    public HaListFragment(ChildViewPager viewPager, int pagerIndex) {
        this.viewPager = viewPager;
        this.pagerIndex = pagerIndex;
        haInfos.clear();

    }
  public HaListFragment() {
        // Required empty public constructor
    }



    /**
     * pageLayout is set in onCreateView, which runs before this callback.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (compactMode){

            pageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Expects a non-null bundle. Besides storing it, it copies "condition" into initialCondition
     * and replaces haInfos with the "haInfos" list, or a new empty list. This has to happen before
     * onCreateView builds the adapter from haInfos.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        this.initialCondition = (Condition) args.getSerializable("condition");

      haInfos = (List<HaInfo>) args.getSerializable("haInfos");

      if (haInfos == null) haInfos = new ArrayList<>();


    }

    /**
     * The new-only mode the order labels were last set for. onFilterDismissed compares it with the
     * edited condition to decide whether to reset the order.
     */
    private boolean newHaMode = true;

    /**
     * Sent as "ob" on every list request, overriding the condition's own ob.
     */
    private  String sortCode = "s120";
    private  boolean priceAscending = true;
    private  boolean rentAscending = true;

    /**
     * Child rows requested per page by buildChildParams.
     */
    public int pageSize = 5;
    /**
     * Inflated and bound only once and reused on later onCreateView calls. Listeners, adapter and
     * the first load are still set up again on each call.
     */
    private View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        if (rootView == null){
            rootView = inflater.inflate(viewPager == null ? R.layout.fragment_ha_list : R.layout.fragment_ha_list_tab, null);
            ButterKnife.bind(this, rootView);
        }
        if (viewPager != null){


            // In pager mode the page view is registered with its index on every onCreateView call.
            viewPager.addPageView(rootView,pagerIndex);
        }

        if (compactMode){
            emptyView = rootView.findViewById(R.id.empty_content_choose);

        }else {

            emptyView = rootView.findViewById(R.id.empty_content);
        }

        loadingHelper = new DialogHelper(activity);

        pageLayout = (LinearLayout) rootView.findViewById(R.id.ll_page);

        defaultOrderView = (TextView) rootView.findViewById(R.id.tv_default_order);
        scoreOrderView = (TextView) rootView.findViewById(R.id.tv_score_order);
        rentOrderView = (TextView) rootView.findViewById(R.id.tv_score_order_rent);
        defaultOrderView.setOnClickListener(this);
        scoreOrderView.setOnClickListener(this);
        rentOrderView.setOnClickListener(this);

        rootView.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.finish();
            }
        });

        LocationHelper locationHelper = LocationHelper.getInstance(getActivity().getApplicationContext());
        LocationInfo locationInfo = locationHelper.getLocationInfo();

        // state settings
        condition.setPropType("1000");
        condition.setSale(true);


        if (initialCondition != null){

            condition = initialCondition;
        }
        // Falls back to the city chosen in the location helper when none is set.
        if (Util.isBlankOrZero(condition.getCityCode()))
            condition.setCityCode(locationInfo.getSelectCityCode_choose());

        StringUtils.concat(locationInfo.getLongitude(),"|",locationInfo.getLatitude(),"|",500);
        // Must be set before reloadList, because onHaList drops results while it is null.
        listenerRef = new WeakReference<HaListCallback>(this);

        haListSource = new HaListModel();
        layoutManager = new WrapContentLinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        WrapContentLinearLayoutManager manager = (WrapContentLinearLayoutManager) layoutManager;
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setNestedScrollingEnabled(false);


        // Before each draw, the label uses 14 when its text wraps onto two or more lines and 16
        // otherwise. Returning true lets the draw go ahead. The next two listeners do the same for
        // the price and location labels.
        tx_top_prop.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                if (tx_top_prop.getLineCount() >= 2){
                    tx_top_prop.setTextSize(14);
                }else {
                    tx_top_prop.setTextSize(16);
                }
                return true;
            }
        });

        tx_top_price.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                if (tx_top_price.getLineCount() >= 2){
                    tx_top_price.setTextSize(14);
                }else {
                    tx_top_price.setTextSize(16);
                }
                return true;
            }
        });

        tx_top_location.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                if (tx_top_location.getLineCount() >= 2){
                    tx_top_location.setTextSize(14);
                }else {
                    tx_top_location.setTextSize(16);
                }
                return true;
            }
        });



        int colorId = ContextCompat.getColor(getActivity(), R.color.divider_color);
        mRecycleView.addItemDecoration(
                new ListDividerDecoration(
                        getActivity(), 0, 1, colorId));
        mRecycleView.setHasFixedSize(true);

        summaryLayout = (RelativeLayout) rootView.findViewById(R.id.rl_summary);

        // Built over haInfos with this fragment as its listener, so the adapter and fragment share
        // the same row list.
        adapter = new HaListAdapter(condition.getCityCode(),getActivity(), this, haInfos,viewPager,pagerIndex);
        mRecycleView.setAdapter(adapter);


        //条件绑定
        bindListeners();
        reloadList(true); //刷新列表
        haListModel.loadPriceRanges(condition.getCityCode(),selfRef);

        ll_map_ha_list.setVisibility(View.VISIBLE);
        summaryView = (TextView) rootView.findViewById(R.id.tv_summary);

        // Sets the price label, the rent button and newHaMode to match the condition.
        refreshSortLabels();

        return rootView;
    }

    /**
     * Analytics page end and pause, paired with the start and resume in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("楼盘列表");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("楼盘列表");
        MobclickAgent.onResume(getActivity());

    }
    @OnClick
    void scroll2Top(){

        mRecycleView.scrollToPosition(0);
        img_to_top.setVisibility(View.INVISIBLE);
    }
    /**
     * BaseFragment's handler runs before this fragment's own dispatch.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        handleClick(v);
    }


    /**
     * Stores the item so onPromotions can attach the reply to it. Children are requested only in
     * new-only mode; otherwise nothing is loaded.
     */
    @Override
    public void onNoChildren(HaInfo haInfo) {



        currentHaInfo = haInfo;

        if (condition.isOnlyNewHa()){
            haListSource.loadPromotions(buildChildParams(haInfo),listenerRef);

        }

    }

    /**
     * Built once and reused; its check mark follows sortIndex.
     */
    @OnClick
    void rankClick(){
        if (rankMenu == null) rankMenu = new RankPopup(getActivity());
        rankMenu.show(ll_btm);
    }

    @OnClick
    void showMap(){
        mapClick();
    }

    //排序
    void refreshSortLabels(){


        if (condition.isOnlyNewHa()){

            newHaMode = true;
            scoreOrderView.setText("\u5747\u4ef7\u2193"); //均价
            rentOrderView.setVisibility(View.GONE);
        }else {

            newHaMode = false;
            scoreOrderView.setText("\u552e\u4ef7\u2193");
            rentOrderView.setText("\u79df\u91d1\u2193"); //租金
            rentOrderView.setVisibility(View.VISIBLE);
        }
    }
}
