/*
 * Shows sale or lease price statistics around the current location on one tab page, driven by a
 * chain of network requests. The chain starts in getNearHa, whose listener widens the search
 * radius through ARR_DISTANCE until enough priced housing areas are found. It then fills the
 * nearby list and fires the survey request (requestData) and the around request (getAround). The
 * survey answer flows through showQuotes into showSurveyInfo, which fills the price block and the
 * ratio, and which requests layout quotes whose answer returns through showLayoutQuote. These
 * steps share distanceIndex, pagesize, isMore and the static PROP_HA, and all of them read the
 * global LocationManager.mLocationInfo; pull-to-refresh only validates and hands off to the
 * RefreshCallback, while reload restarts the chain at the smallest radius.
 */
package com.galnero.view;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnero.R;
import com.galnero.activity.FaXianActivity;
import com.galnero.activity.QuoteActivity;
import com.galnero.adapter.LayoutAdapter;
import com.galnero.adapter.NearHaAdapter;
import com.galnero.adapter.TabPagerAdapter;
import com.galnero.api.HouseLayoutQuoteConact;
import com.galnero.api.HouseLayoutQuoteImpl;
import com.lib.app.MainApplication;
import com.lib.entity.AroundInfo;
import com.ixlezo.entity.AroundItem;
import com.lib.entity.BasicInfo;
import com.lib.entity.Condition;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.HaListInfo;
import com.ixlezo.entity.LayoutQuoteEntity;
import com.lib.entity.LocationInfo;
import com.lib.entity.SurveyInfo;
import com.lib.entity.SurveyItemInfo;
import com.aldelix.fytperson.map.LocationCorrect;
import com.lib.map.LocationManager;
import com.lib.net.Network;
import com.lib.parse.ParseUtil;
import com.lib.util.Constants;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.lib.util.UIWorker;
import com.lib.util.Util;
import com.loopj.android.http.RequestParams;
import com.mivenia.module.net.NetController;
import com.mivenia.module.net.NetHelper;
import com.mivenia.module.net.NetRequestImpl;
import com.mivenia.module.net.NetRequestListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuotesView extends TabPagerAdapter.TabPagerView implements HouseLayoutQuoteConact.HouseLayoutQuoteCallback {

    /**
     * Selects which price set the view works on: Sale reads sale prices, shows the ratio block and
     * sends the d3 order key in getNearHa; Lease reads rents and sends d4.
     */
    public enum QuoteType{
        Sale,
        Lease
    }

    /**
     * doRefresh calls relocate only after the network, permission and location checks pass,
     * passing true for the Sale view; with no callback registered the refresh spinner is just
     * stopped.
     */
    public interface RefreshCallback{
        void relocate(boolean isSale);
    }


    /**
     * Property type sent with every request. It is static, so setPropHa on one instance changes it
     * for every QuotesView; only the value "11" enables the detail link.
     */
    private static String PROP_HA = "11";
    /**
     * Search radii in metres, tried in this order by the nearby-list listener; the radius found
     * there is reused by the survey and around requests.
     */
    private static final String[]  ARR_DISTANCE = new String[]{"500", "1000", "2000"};
    /**
     * Index into ARR_DISTANCE, 0 to 2 while searching; the listener raises it to 3 once every
     * radius has failed, and reload sets it back to 0.
     */
    private int distanceIndex = 0;

    @BindView(R.id.mtv_layout)
    TextViewGroup mtv;
    @BindView(R.id.tx_city_price)
    TextView tx_city_price;
    @BindView(R.id.tx_dist_price)
    TextView tx_dist_price;
    @BindView(R.id.ll_shouzubi_container)
    View ll_shouzubi_container;
    @BindView(R.id.tv_detail)
    View tv_detail;
    @BindView(R.id.ll_ha_parent)
    LinearLayout ll_ha_parent;
    @BindView(R.id.ll_layout_parent)
    LinearLayout ll_layout_parent;
    @BindView(R.id.ll_tongbi)
    LinearLayout ll_tongbi;
    @BindView(R.id.ll_city_dist)
    View ll_city_dist;
    @BindView(R.id.dividerer_ha)
    View dividerer_ha;
    @BindView(R.id.ll_top_info)
    LinearLayout ll_top_info;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_ha)
    TextView tv_ha;

    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.tx_unit_price)
    TextView tx_unit_price;
    @BindView(R.id.tx_unit_price_pre)
    TextView tx_unit_price_pre;
    @BindView(R.id.tx_unit_price_unit)
    TextView tx_unit_price_unit;
    @BindView(R.id.tx_tongbi)
    TextView tx_tongbi;
    @BindView(R.id.tx_tongbi_pre)
    TextView tx_tongbi_pre;
    @BindView(R.id.tx_zushoubi)
    TextView tx_zushoubi;
    @BindView(R.id.tx_zushoubi_pre)
    TextView tx_zushoubi_pre;
    @BindView(R.id.tx_zaishou_pre)
    TextView tx_zaishou_pre;
    @BindView(R.id.tx_zaishou)
    TextView tx_zaishou;

    @BindView(R.id.lv_layout)
    FixedHeightListView lv_layout;
    @BindView(R.id.sclView)
    ScrollView sclView;

    /**
     * Looked up by id in the constructor rather than bound; the around list also receives the
     * nearby adapter in getAround.
     */
    FixedHeightListView lv_near_ha;
    FixedHeightListView lv_near_ha_around;

    private Context ctx;
    private final QuoteType mType;
    private RefreshCallback mCallback = null;

    /**
     * Layout quotes with a positive ratio from the latest answer; showLayoutQuote clears and
     * refills it before addLayoutItem reads it.
     */
    private List<LayoutQuoteEntity> layoutQuoteList = new ArrayList<>();
    /**
     * Radius text shown in the address line and sent with the layout and house-list requests; each
     * showSurveyInfo call replaces it with the radius that produced the survey.
     */
    private String mDistance = null;
    private HouseLayoutQuoteConact.HouseLayoutQuoteApi mApi_Layout = new HouseLayoutQuoteImpl();
    /**
     * Passed to the layout API so the pending request only weakly holds this view; the answer
     * arrives in showLayoutQuote.
     */
    private WeakReference<HouseLayoutQuoteConact.HouseLayoutQuoteCallback> mCallback_Layout
            = new WeakReference<>(this);
    private UIWorker mUIWorker = null;


    /**
     * True while a load-more request is running; its success then skips the survey and around
     * requests, and its failure restores the more button.
     */
    boolean isMore = false;
    /**
     * The page stays 1; loading more instead grows pagesize by realpagesize (5, then 10, then 15)
     * and asks for the first page again, so every answer holds the whole list so far.
     */
    private int page = 1;
    private int pagesize = 5;
    private int realpagesize = 5;
    private View mFooterView = null;
    private Button mMoreBtnView = null;

    /**
     * Adapter and list from the latest setNearHa; getAround reuses both, which is why the listener
     * calls setNearHa before getAround.
     */
    NearHaAdapter adapter;
    ArrayList<HaInfo> haInfos;


    @Override
    public void setViewsProperty(String type) {
    }

    /**
     * Binds the views, sends the first nearby-list request right away, then adds the list footer
     * whose button runs loadMore. The enum name ("Sale" or "Lease") is passed to the superclass as
     * a string.
     */
    public QuotesView(Context context, int layoutId, QuoteType type, String distance) {
        super(context, layoutId, type + "");
        this.ctx = context;
        ButterKnife.bind(this, mView);
        lv_near_ha = (FixedHeightListView) mView.findViewById(R.id.lv_near_ha);

        lv_near_ha_around = (FixedHeightListView) mView.findViewById(R.id.lv_near_ha_around);
        mType = type;
        mDistance = distance;
        swipe.setColorSchemeResources(R.color.basic);
        swipe.setOnRefreshListener(() -> doRefresh());
        // The value label reads house price for Sale and rent for Lease.
        tx_unit_price_pre.setText(mType == QuoteType.Sale ? "房价" : "租金");
        mUIWorker = new UIWorker(ctx);
        getNearHa();

        mFooterView =  LayoutInflater.from(ctx).inflate(R.layout.loading_child_list_view_footer, null);
        //防止重复添加footerView
        if (lv_near_ha.getFooterViewsCount() == 0) {
            lv_near_ha.addFooterView(mFooterView);
        }
        mMoreBtnView = (Button) mFooterView.findViewById(R.id.loading_list_footer_id_more_btn);
        if (mMoreBtnView != null) {
            mMoreBtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMore();

                }
            });
        }
    }

    public void hideShouzuBi() {
        ll_shouzubi_container.setVisibility(View.GONE);
    }

    /**
     * Stops the spinner and swaps the price block for the no-data text.
     */
    public void hideQuoteInfo(){
        swipe.setRefreshing(false);
        ll_top_info.setVisibility(View.GONE);
        no_data.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the shared property type, shows the detail link only for "11", then runs the same
     * checks as a pull-to-refresh.
     */
    public void setPropHa(String propType){
        PROP_HA = propType;
        if(PROP_HA.equals("11")){
            tv_detail.setVisibility(View.VISIBLE);
        }else{
            tv_detail.setVisibility(View.GONE);
        }
        doRefresh();
    }

    /**
     * Does nothing while Util.city_tmp is true; otherwise fills the address line, the new-listing
     * label and the city and district links from the cached location, worded for sale or rent.
     */
    public void showCityDist(){
        if (!Util.city_tmp) {
            LocationInfo locationInfo = LocationManager.mLocationInfo;
            String cityName = locationInfo.getCityName();
            String distName = locationInfo.getDistName();
            // For example a radius of 1000 gives the address followed by 附近1000m.
            String address = "位置：" + locationInfo.getAddressDetail() + "附近" + mDistance + "m";
            if (tv_address != null) {
                tv_address.setText(address);
            }
            if (mType == QuoteType.Sale) {
                tx_zaishou_pre.setText("新增出售");
                tx_city_price.setText(cityName + "房价 >");
                tx_dist_price.setText(distName + "房价 >");
            } else {
                tx_zaishou_pre.setText("新增出租");
                tx_city_price.setText(cityName + "租金 >");
                tx_dist_price.setText(distName + "租金 >");
            }
            ll_city_dist.setVisibility(View.VISIBLE);
        }
    }

    public void setCallback(RefreshCallback callback){
        mCallback = callback;
    }


    /**
     * Broadcasts a trend request built from the current property type, city and coordinates.
     */
    @OnClick(R.id.tv_detail)
    void detailClick(){
        BasicInfo info = new BasicInfo();
        info.setProducttype(Util.pareInt(PROP_HA));
        info.setCitycode(LocationManager.mLocationInfo.getCityCode());
        // Sale sends price type 2 with housing flag 0; Lease sends 1 with 1.
        if(mType == QuoteType.Sale){
            info.setPricetype(2);
            info.setHousingflag(0);
        }else{
            info.setPricetype(1);
            info.setHousingflag(1);
        }
        info.setLatitude(LocationManager.mLocationInfo.getLatitude());
        info.setLongitude(LocationManager.mLocationInfo.getLongitude());
        Intent intent = new Intent(Constants.HQ_TREND);
        intent.putExtra("info", info);
        intent.putExtra("isFromSearch", true);
        ctx.sendBroadcast(intent);
    }

    @OnClick(R.id.ll_find_more)
    void buchongClick(){
        mContext.startActivity(new Intent(mContext, FaXianActivity.class));
    }

    /**
     * The city link opens the quote screen with type 0; the district link below uses type 1.
     */
    @OnClick(R.id.tx_city_price)
    void cityPriceClick(){
        Intent intent = new Intent(mContext, QuoteActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("isSale", mType == QuoteType.Sale);
        mContext.startActivity(intent);
    }

    @OnClick(R.id.tx_dist_price)
    void distPriceClick(){
        Intent intent = new Intent(mContext, QuoteActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("isSale", mType == QuoteType.Sale);
        mContext.startActivity(intent);
    }

    /**
     * Label owned by the host and set through setAddress; it can stay null, so each write checks
     * it first.
     */
    TextView tv_address;

    public void setAddress(TextView tv_address) {
        this.tv_address = tv_address;
    }

    /**
     * Flags the request as load-more, hides the more button while loading and widens the page by
     * one step; with no network it only shows a toast.
     */
    private void loadMore(){
        try {
            isMore = true;
            if (!Util.checkNetwork(ctx)){
                ToastUtil.show(R.string.no_active_network);
                return;
            }
            showLoadingMore(true);
            pagesize = pagesize + realpagesize;
            getNearHa();
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * INVISIBLE keeps the footer's space so the list does not jump while loading.
     */
    private void showLoadingMore(boolean isShowLoadingMore) {
        if (isShowLoadingMore) {
            mMoreBtnView.setVisibility(View.INVISIBLE);
        } else {
            mMoreBtnView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts items with any positive sale, lease or new price. For example 7 items with 3 priced
     * at distanceIndex 0 gives false and widens the search, while the widest radius (index 2)
     * always gives true.
     */
    boolean checkPrice(ArrayList<HaInfo> haInfos){
        int num = 0;
        for (int i = 0; i < haInfos.size(); i ++) {
            if (haInfos.get(i).getPrice() > 0 || haInfos.get(i).getLeasePrice() > 0 || haInfos.get(i).getNewPrice() > 0) {
                num ++;
            }
        }
        if (num >= 5) {
            return true;
        }
        if (distanceIndex == 2) {
            return true;
        }
        return false;
    }

    /**
     * Converts the location with LocationCorrect.Mars_to_WGS and asks for percount = pagesize
     * items at the current radius; the answer goes to HaRequestListener.
     */
    public void getNearHa() {
        Map<String, String> params = NetHelper.getApiKeyParams(Util.getAppKey());
        LocationInfo locationInfo = LocationManager.mLocationInfo;
        LocationCorrect.Point google_bd_encrypt = LocationCorrect.Mars_to_WGS(locationInfo.getLatitude(), locationInfo.getLongitude());
        params.put("proptype", PROP_HA);
        params.put("city", locationInfo.getCityCode());
        params.put("page", page + "");
        params.put("percount", pagesize + "");
        // Packed as lng|lat|radius, for example lng|lat|500 at distanceIndex 0.
        params.put("location", google_bd_encrypt.getLng() + "|" + google_bd_encrypt.getLat() + "|" + ARR_DISTANCE[distanceIndex]);

        if(QuoteType.Sale.equals(mType)) {
            params.put("ob", "d3");
        }else{
            params.put("ob", "d4");
        }
        NetRequestImpl netRequestImpl = new NetRequestImpl(Network.getUrl(Network.RequestID.ha_list),
                params, 0);
        NetController.getInstance().doRequest(netRequestImpl.convert(), new QuotesView.HaRequestListener());
    }



    /**
     * Stops early, with the spinner off, when there is no network, no location permission or no
     * usable location.
     */
    public void doRefresh(){
        if (!Util.checkNetwork(ctx)){
            ToastUtil.show(R.string.no_active_network);
            swipe.setRefreshing(false);
            return;
        }
        // Hides the nearby and layout sections first, so stale lists do not remain after a failed
        // check.
        ll_layout_parent.setVisibility(View.GONE);
        ll_ha_parent.setVisibility(View.GONE);
        dividerer_ha.setVisibility(View.GONE);
        if (!checkPermissionsGranted(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, mContext)){
            ToastUtil.show("请开启定位权限");
            showDefaultContent();
            return;
        }
        LocationInfo locationInfo = LocationManager.mLocationInfo;
        if (locationInfo == null) {
            showDefaultContent();
            return;
        }else{
            // Both coordinates at or below zero count as no fix; a point with only one
            // non-positive coordinate passes.
            if (locationInfo.getLatitude() <= 0.00 && locationInfo.getLongitude() <= 0.00) {
                showDefaultContent();
                return;
            }
        }
        if(mCallback != null){
            mCallback.relocate(mType == QuoteType.Sale);
        }else{
            swipe.setRefreshing(false);
        }
    }

    /**
     * Restarts the radius search at 500 and the paging at 5 items, clearing the data held by mtv.
     */
    public void reload(){
        distanceIndex = 0;
        mtv.clearDatas();
        pagesize = 5;
        realpagesize = 5;
        getNearHa();
    }

    /**
     * Hides the detail link unless the list is non-empty, the property type is "11" and the areas
     * were found at the first radius.
     */
    public void setNearHa(List<HaInfo> haInfoList) {
        tv_detail.setVisibility(View.GONE);
        if (haInfoList != null && haInfoList.size() > 0){
            dividerer_ha.setVisibility(View.VISIBLE);
            ll_ha_parent.setVisibility(View.VISIBLE);
            adapter = new NearHaAdapter(haInfoList, mType == QuoteType.Sale);
            lv_near_ha.setAdapter(adapter);
            // The cast holds for the listener's call, since the same items are already passed to
            // checkPrice as an ArrayList.
            haInfos = (ArrayList<HaInfo>) haInfoList;

            if(PROP_HA.equals("11") && distanceIndex == 0){
                tv_detail.setVisibility(View.VISIBLE);
            }
        }else{
            dividerer_ha.setVisibility(View.GONE);
            ll_ha_parent.setVisibility(View.GONE);

        }
    }

    /**
     * Moves the unpriced items (by the view's own type) out of the given list, which is changed in
     * place. It sorts both parts by distance and appends the unpriced ones, e.g. priced 300 and
     * 100 with unpriced 50 give 100, 300, 50.
     */
    private List<HaInfo> sortNearHaList(List<HaInfo> haInfos) {
        List<HaInfo> temps = new ArrayList<>();
        boolean isSale = mType == QuoteType.Sale;
        for (Iterator<HaInfo> iterator = haInfos.iterator(); iterator.hasNext(); ) {
            HaInfo info = iterator.next();
            double price = isSale ? info.getPrice() : info.getLeasePrice();
            if(price <= 0){
                temps.add(info);
                iterator.remove();
            }
        }
        Comparator<HaInfo> comparator = new Comparator<HaInfo>() {
            @Override
            public int compare(HaInfo o1, HaInfo o2) {
                // Distances are parsed as doubles; equal distances return 1, so the comparator
                // never reports a tie.
                if(Util.pareDouble(o1.getDistance()) >= Util.pareDouble(o2.getDistance())){
                    return 1;
                }
                return -1;
            }
        };
        Collections.sort(haInfos, comparator);
        Collections.sort(temps, comparator);

        haInfos.addAll(temps);

        return haInfos;
    }

    public void setShouzubi(String shouzubi) {
        tx_zushoubi.setText(shouzubi);
    }


    /**
     * Fills the price block from one survey item, where null means no data. It also stores the
     * radius and asks for layout quotes, and toggles the ratio block by type before showQuotes may
     * hide it again.
     */
    public void showSurveyInfo(SurveyItemInfo surveyItemInfo, String distance) {
        swipe.setRefreshing(false);
        mDistance = distance;
        LocationInfo locationInfo = LocationManager.mLocationInfo;
        Map<String, String> params = NetHelper.getApiKeyParams(Util.getAppKey());
        params.put("city", locationInfo.getCityCode());
        // The layout request uses raw gcj02ll coordinates and the same property type and radius as
        // the survey.
        params.put("tradeType", mType == QuoteType.Sale ? "forsale" : "lease");
        params.put("propType", PROP_HA);
        params.put("gps", locationInfo.getLongitude() + "," + locationInfo.getLatitude());
        params.put("coordtype", "gcj02ll");
        params.put("distance", mDistance);
        params.put("statKey", "ratePrice");
        ll_layout_parent.setVisibility(View.GONE);
        // 请求户型询价量
        if (surveyItemInfo != null){
            mApi_Layout.getLayoutQuotes(params, mCallback_Layout);
        }
        // 显示或隐藏租售比
        if (mType == QuoteType.Sale){
            ll_shouzubi_container.setVisibility(View.VISIBLE);
        } else {
            ll_shouzubi_container.setVisibility(View.GONE);
        }
        if (surveyItemInfo != null){
            String price = Util.form(surveyItemInfo.getPrice());
            // When Util.form abbreviates with 万 the number and the unit are split, e.g. 2.3万 puts
            // 2.3 in the value view and 万 plus the item's unit in the unit view.
            if (price.contains("万")){
                String unit = price.replace("万", "");
                tx_unit_price.setText(unit);
                String unit1 = "万" + surveyItemInfo.getUnit();
                tx_unit_price_unit.setText(unit1);
            }else{
                tx_unit_price.setText(price);
                String unit1 = surveyItemInfo.getUnit();
                tx_unit_price_unit.setText(unit1);
            }
            double priceLike = surveyItemInfo.getPriceLike();
            // A zero change hides the year-on-year row entirely.
            if(priceLike == 0){
                ll_tongbi.setVisibility(View.GONE);
                tx_tongbi.setVisibility(View.INVISIBLE);
                tx_tongbi_pre.setVisibility(View.INVISIBLE);
            }else{
                ll_tongbi.setVisibility(View.VISIBLE);
                tx_tongbi.setVisibility(View.VISIBLE);
                tx_tongbi_pre.setVisibility(View.VISIBLE);
                // A negative change is negated and shown with a down arrow, e.g. -4.5 becomes ↓
                // with Util.form(4.5) and %.
                if (priceLike > 0){
                    tx_tongbi.setText("↑" + Util.form(priceLike) + "%");
                }else{
                    tx_tongbi.setText("↓" + Util.form(priceLike * -1) + "%");
                }
            }
            String priceCount = Util.form(surveyItemInfo.getPriceCount());
            // The count is formatted by Util.form and followed by the item's count unit.
            tx_zaishou.setText(priceCount + surveyItemInfo.getUnitCount());
            // Tapping the count broadcasts a house-list request with the current city,
            // coordinates, radius, property type and sale flag.
            tx_zaishou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("cn.ixrelia.fytpersonal.action.open.houselist");
                    Condition condition = new Condition();
                    condition.setSale(mType == QuoteType.Sale);
                    condition.setCityCode(LocationManager.mLocationInfo.getCityCode());
                    condition.setLongitude(LocationManager.mLocationInfo.getLongitude());
                    condition.setLatitude(LocationManager.mLocationInfo.getLatitude());
                    // The radius text is parsed and truncated to an int, e.g. "1000" gives 1000.
                    condition.setDistance((int)Util.getDouble(mDistance));
                    condition.setPropType(PROP_HA);
                    intent.putExtra("condition", condition);
                    mContext.sendBroadcast(intent);

                }
            });
            setVisibleWithAnimation(ll_top_info);
            no_data.setVisibility(View.GONE);
        } else {
        	setGoneWithAnimation(ll_top_info);
            no_data.setVisibility(View.VISIBLE);
        }
        showCityDist();
    }

    @Override
    public void showLayoutQuote(List<LayoutQuoteEntity> list) {
        if (list != null && !list.isEmpty()) {
            layoutQuoteList.clear();
            for (LayoutQuoteEntity info : list) {
                if (info.getRatio() > 0) {
                    layoutQuoteList.add(info);
                }
            }
            addLayoutItem();
        } else{
            ll_layout_parent.setVisibility(View.GONE);
        }
        sclView.scrollTo(0, 1);
    }

    public void addLayoutItem(){
        if (layoutQuoteList == null || layoutQuoteList.isEmpty()) {
            setGoneWithAnimation(ll_layout_parent);
            return;
        }

        // showSurveyInfo hides this section before each layout request, so a fresh answer always
        // rebuilds the adapter; a repeated call while it is still visible keeps the current
        // adapter.
        if (ll_layout_parent.getVisibility() != View.VISIBLE) {
            LayoutAdapter adapter = new LayoutAdapter(layoutQuoteList, false);
            lv_layout.setAdapter(adapter);
            setVisibleWithScaleAnimation(ll_layout_parent);
        }

    }

    /**
     * 设置透明度渐变显示
     * @param v 要设置的View对象
     */
    private void setVisibleWithAnimation(View v) {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        v.startAnimation(animation);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * 纵向缩放显示，逐行显示的效果
     * @param v 要设置的View对象
     */
    private void setVisibleWithScaleAnimation(View v) {
        // Scale is set to zero before the view is made visible, so no full-size frame shows before
        // the animator starts.
        v.setScaleY(0.0f);
        v.setVisibility(View.VISIBLE);

        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "scaleY", 0.0f, 1.0f).setDuration(500);
        animator.setRepeatCount(0);
        animator.start();
    }

    private void setGoneWithAnimation(View v) {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(500);
        v.startAnimation(animation);
        v.setVisibility(View.GONE);
    }

    /**
     * Handles nearby-list answers, driving the radius search and, for an answer that is not a
     * load-more, starting the survey and around requests.
     */
    private class HaRequestListener implements NetRequestListener {

        @Override
        public void onSuccess(String message) {
            HaListInfo haListInfo = (HaListInfo) ParseUtil.getHaList(message);
            // An empty, short (under 5, before the widest radius) or mostly unpriced result widens
            // the search radius one step and asks again; after the third radius (2000 m) fails, the
            // nearby list is hidden and no further request is made.
            if (haListInfo == null || haListInfo.getItems() == null || haListInfo.getItems().size() == 0 || (haListInfo.getItems().size() < 5 && distanceIndex < 2) || !checkPrice(haListInfo.getItems())) {
                tv_ha.setText("附近 小区");
                // For example 3 results at 500 m move to index 1 and retry at 1000 m. At 2000 m
                // the size test no longer applies and checkPrice returns true, so only a null or
                // empty answer there reaches 3.
                distanceIndex ++;
                if(distanceIndex == 3){
                    setNearHa(null);
                }else{
                    getNearHa();
                }
            } else {
                tv_ha.setText("附近 小区(" + haListInfo.getTotalSize() + ")");
                // The footer with its more button stays only while fewer items were returned than
                // the reported total.
                if (haListInfo.getItems().size() < haListInfo.getTotalSize()) {
                    showOrHideFooterView(true);
                } else {
                    showOrHideFooterView(false);
                }
                setNearHa(haListInfo.getItems());

                // A load-more answer only refreshes the list; the flag is cleared so the next
                // plain answer again triggers the survey and around requests.
                if (isMore) {
                    isMore = false;
                } else {
                    requestData();
                    getAround();
                }
            }
        }

        @Override
        public void onFailure(int failureCode, String message) {
            swipe.setRefreshing(false);
            if (isMore) {
                isMore = false;
                showLoadingMore(false);
            }
        }
    }

    /**
     * Adds the footer only when the list has none, so showing it twice does not duplicate it;
     * hiding removes it from the list.
     */
    private void showOrHideFooterView(boolean isShow) {
        if (isShow) {
            mFooterView.setVisibility(View.VISIBLE);
            mMoreBtnView.setVisibility(View.VISIBLE);
            //防止重复添加footerView
            if (lv_near_ha.getFooterViewsCount() == 0) {
                lv_near_ha.addFooterView(mFooterView);
            }
        } else {
            mFooterView.setVisibility(View.GONE);
            lv_near_ha.removeFooterView(mFooterView);
        }
    }

    /**
     * Fetches the around items for the city, district and current radius; the coordinates are
     * converted with LocationCorrect.google_bd_encrypt rather than Mars_to_WGS.
     */
    void getAround(){
        RequestParams params = new RequestParams();
        params.put("apiKey", Util.getAppKey());
        params.put("city", LocationManager.mLocationInfo.getCityCode());
        params.put("district", LocationManager.mLocationInfo.getDistCode());
        LocationCorrect.Point point_around= LocationCorrect.google_bd_encrypt(LocationManager.mLocationInfo.getLatitude(), LocationManager.mLocationInfo.getLongitude());
        params.put("gps", point_around.getLng() + "," + point_around.getLat());
        params.put("distance", ARR_DISTANCE[distanceIndex]);

        Network.getData(params, Network.RequestID.around, new Network.IDataListener() {
            @Override
            public void onAchieved(Object obj) {
                AroundInfo aroundInfo = (AroundInfo) obj;
                if (aroundInfo != null && aroundInfo.getAroundItems() != null && aroundInfo.getAroundItems().size() > 0) {
                    ArrayList<AroundItem> aroundItems = aroundInfo.getAroundItems();
                    // Only a non-empty answer is applied, reusing the nearby adapter and haInfos
                    // left by setNearHa.
                    lv_near_ha_around.setAdapter(adapter);
                    mtv.setDatas(MainApplication.instance, adapter, aroundItems, haInfos, lv_near_ha,lv_near_ha_around);
                }
            }
        });
    }

    /**
     * Repeats the permission and location checks of doRefresh, then requests both sale and lease
     * survey data at the radius the nearby search settled on.
     */
    private void requestData() {
        if (!checkPermissionsGranted(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, mContext)){
            ToastUtil.show("请开启定位权限");
            showDefaultContent();
            return;
        }
        LocationInfo locationInfo = LocationManager.mLocationInfo;
        if (locationInfo == null) {
            showDefaultContent();
            return;
        }else{
            if (locationInfo.getLatitude() <= 0.00 && locationInfo.getLongitude() <= 0.00) {
                showDefaultContent();
                return;
            }
        }
        // The progress dialog appears only while the price block is hidden, so a refresh over
        // visible data shows none.
        if (ll_top_info.getVisibility() != View.VISIBLE){
            mUIWorker.showProgressDialog();
        }
        String cityCode = locationInfo.getCityCode();
        RequestParams params = new RequestParams();
        params.put("apiKey", Util.getAppKey());
        params.put("city", cityCode);
        params.put("propType", PROP_HA);
        params.put("gps", locationInfo.getLongitude() + "," + locationInfo.getLatitude());
        params.put("coordtype", "gcj02ll");
        params.put("distance", ARR_DISTANCE[distanceIndex]);
        params.put("tradeType", "forsale_live,lease_live");
        Network.getData(params, Network.RequestID.survey, new Network.IData_Code_Listener() {
            @Override
            public void onAchieved(int resultCode, Object target) {
                if(resultCode == 200) {
                    SurveyInfo surveyInfo = (SurveyInfo) target;
                    // The survey counts as data only when the block for the view's type is present
                    // with a non-empty price. For example a Lease view whose lease block has an
                    // empty price is shown as no data.
                    if(surveyInfo != null &&
                            (surveyInfo.getLeaseLive() != null || mType != QuoteType.Lease) &&
                            (surveyInfo.getLeaseLive() == null || !TextUtils.isEmpty(surveyInfo.getLeaseLive().getPrice()) || mType != QuoteType.Lease) &&
                            (surveyInfo.getSaleLive() != null || mType != QuoteType.Sale) &&
                            (surveyInfo.getSaleLive() == null || !TextUtils.isEmpty(surveyInfo.getSaleLive().getPrice()) || mType != QuoteType.Sale)) {
                        // Keeps the index inside the three-element ARR_DISTANCE array.
                        if(distanceIndex < 3){
                            showQuotes(surveyInfo, ARR_DISTANCE[distanceIndex]);
                        }
                    }else{
                        if(distanceIndex < 3){
                            showQuotes(null, ARR_DISTANCE[distanceIndex]);
                        }
                    }
                }

                // Hidden for every result code, including non-200 answers that change nothing
                // else.
                mUIWorker.hideProgressDialog();
            }
        });
    }

    /**
     * Shows the block matching the view's type. It then derives the ratio from both prices, and
     * because it runs after showSurveyInfo, hideShouzuBi overrides the visibility set there.
     */
    private void showQuotes(SurveyInfo surveyInfo, String distance){
        if(surveyInfo == null){
            showSurveyInfo(null, distance);
            return;
        }

        double salePrice = 0;
        if(surveyInfo.getSaleLive() != null) {
            if(mType == QuoteType.Sale) {
                showSurveyInfo(surveyInfo.getSaleLive(), distance);
            }
            salePrice = Util.getDouble(surveyInfo.getSaleLive().getPrice());
        }else{
            if(mType == QuoteType.Sale) {
                showSurveyInfo(null, distance);
            }
        }

        double leasePrice = 0;
        if(surveyInfo.getLeaseLive() != null){
            if(mType == QuoteType.Lease) {
                showSurveyInfo(surveyInfo.getLeaseLive(), distance);
            }
            leasePrice = Util.getDouble(surveyInfo.getLeaseLive().getPrice());
        }else{
            if(mType == QuoteType.Lease) {
                showSurveyInfo(null, distance);
            }
        }
        // Both prices zero hides the ratio; a zero rent with a non-zero sale price shows 0.
        if(leasePrice == 0 && salePrice == 0){
            hideShouzuBi();
        }else if(leasePrice != 0){
            // Sale price divided by rent, divided by 12 and rounded, e.g. 36000 / 100 / 12 = 30.
            int shouzubi = (int)Math.round(salePrice / leasePrice / 12);
            setShouzubi(String.valueOf(shouzubi));
            setShouzubi(String.valueOf(shouzubi));
        }else{
            String shouzubi = "0";
            setShouzubi(shouzubi);
            setShouzubi(shouzubi);
        }

    }

    /**
     * Resets the page to the no-data state, keeping only the address line when a location is
     * cached.
     */
    private void showDefaultContent(){
        swipe.setRefreshing(false);
        no_data.setVisibility(View.VISIBLE);
        LocationInfo locationInfo = LocationManager.mLocationInfo;
        // also reached when no location is known yet or no address view was set
        if (locationInfo != null && tv_address != null) {
            String address = locationInfo.getAddressDetail();
            if(Util.notEmpty(address)){
                tv_address.setText("位置：" + address);
            }
        }
        ll_top_info.setVisibility(View.GONE);
        ll_city_dist.setVisibility(View.GONE);
        ll_layout_parent.setVisibility(View.GONE);
        ll_ha_parent.setVisibility(View.GONE);
    }

    /**
     * Returns false at the first permission not granted; an empty array gives true.
     */
    private boolean checkPermissionsGranted(String[] permissions, Context context) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) !=  PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
