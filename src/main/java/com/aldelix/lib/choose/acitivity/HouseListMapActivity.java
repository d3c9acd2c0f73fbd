/*
 * Shows houses for sale or rent on a map at two levels of detail, plus a bottom panel that lists
 * the houses of one chosen estate. onCreate builds the search Condition from the intent or the
 * current location, then calls initMap and loadHaList; the district results arrive in onDistFound,
 * which draws sized and coloured bubbles. Zoom and pan changes reach onMapStatusUpdated through
 * the ClusterManager. That method switches between district bubbles and clustered estate markers,
 * which onHaHousesFound and onHouseListChanged build, and it swaps the marker click listener to
 * match. Clicking an estate marker fills the panel and calls requestHouses, whose results
 * onHousesFound pages into the list. All of this shares the mutable condition, brMode, bubbleType,
 * lastCenter and pageSize fields.
 */
package com.aldelix.lib.choose.acitivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.cofig.ChooseOptions;
import com.aldelix.lib.choose.data.DistSearchCallback;
import com.aldelix.lib.choose.data.DistSearchContract;
import com.aldelix.lib.choose.data.DistSearchModel;
import com.aldelix.lib.choose.fragment.HouseListFragment;
import com.aldelix.lib.choose.util.AnimationUtil;
import com.aldelix.lib.choose.util.ItemLayoutUtil;
import com.aldelix.lib.choose.util.MapHelper;
import com.ixlezo.entity.DistSearchInfo;
import com.ixlezo.entity.DistSearchList;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.HouseInfo;
import com.ixlezo.entity.LocationInfo;
import com.ixlezo.entity.StatisticsInfo;
import com.ixlezo.location.CoordTransform;
import com.ixlezo.location.LocationHelper;
import com.ixlezo.util.Constants;
import com.ixlezo.util.LogUtils;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.lib.activity.BasicActivity;
import com.lib.entity.Condition;
import com.lib.helper.DialogHelper;
import com.lib.helper.ToastUtils;
import com.mivenia.module.net.UrlParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activity is the map callback, the marker click listener for district bubbles, the
 * ClusterManager status listener and the search callback, so every map event and search result
 * lands in the methods below.
 */
public class HouseListMapActivity extends BasicActivity implements HouseListFragment.HouseListCallback, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMarkerClickListener, ClusterManager.ClusterMapStatusChangeListener, DistSearchCallback {

    /**
     * onDistFound replaces this with a fresh inflation for each district, so one bubble's layout
     * params never carry over to the next.
     */
    private View distBubbleView; // 区域overlay视图

    /**
     * Each call to HouseClusterItem.getBitmapDescriptor overwrites this, so it only ever holds the
     * most recently rendered cluster icon.
     */
    private BitmapDescriptor clusterIcon; // 点聚簇overlay视图转图标BitmapDescriptor

    /**
     * A single view that initMap inflates with the second-hand or rent layout. Every cluster item
     * fills it and then snapshots it, so the fill-then-snapshot order inside getBitmapDescriptor
     * must be kept.
     */
    private View clusterView;

    /**
     * Set in initMap; when false, initMap geocodes the selected city to recentre the map.
     */
    private boolean sameCity;

    /**
     * initMap creates this, and onCreate registers it as the map status listener.
     * onMapStatusUpdated makes it the marker click listener only in estate mode.
     */
    private ClusterManager<HouseClusterItem> clusterManager;

    View bottomLayout;
    View haLayout;
    TextView haNameText;
    TextView addressText;
    TextView scoreText;
    TextView priceText;

    HouseListAdapter2 adapter;

    private ListView listView;
    /**
     * The estate whose marker was last clicked. requestHouses reads its ha code, so it must be set
     * before requestHouses or loadMore runs.
     */
    HouseInfo haHouseInfo;
    /**
     * Only its ha code is used, to ignore a repeated click on the same estate. Hiding the panel
     * blanks the code so that the next click on that estate loads again.
     */
    HouseInfo selectedHouse;

    /**
     * onMarkerClick uses a district marker's zIndex as an index into this list, so it must match
     * the list that onDistFound drew.
     */
    ArrayList<DistSearchInfo> distItems;
    /**
     * Kept even when it is empty, so that zooming back to district mode can redraw the bubbles
     * without a new request.
     */
    DistSearchList distSearchList;


    /**
     * Estate data for the cluster markers, replaced only when onHaHousesFound gets a non-empty
     * list.
     */
    private List<HouseInfo> houseList = new ArrayList<>();

    private DialogHelper netHelper = new DialogHelper(this);

    private TextureMapView mapView;
    private BaiduMap baiduMap;
    private GeoCoder geoCoder; // 地理编码

    /**
     * The search filter that both parameter builders read. onCreate replaces it with the intent's
     * condition when one is passed.
     */
    private Condition condition = new Condition();
    /**
     * The mode from the previous status update; onMapStatusUpdated compares against it to detect a
     * switch between district and estate display.
     */
    private MapHelper.BubbleType bubbleType = MapHelper.BubbleType.Bubble_DESTRICT;
    private MapHelper mapHelper = null;

    private DistSearchContract presenter = new DistSearchModel();
    /**
     * Results reach the activity through a WeakReference, so the reference handed to the presenter
     * does not by itself keep the activity alive.
     */
    private WeakReference<DistSearchCallback> weakView = new WeakReference<DistSearchCallback>(this);

    private LayoutInflater layoutInflater = null;

    /**
     * Base bubble size in dp; onDistFound grows it by a per-district scale factor.
     */
    int markerSize = 55;

    /**
     * Map target where estate markers were last loaded. Resetting it to (0,0) makes the next pan
     * check measure a large distance, well over 500 m, so the estates reload.
     */
    private LatLng lastCenter = new LatLng(0, 0);

    /**
     * The request always asks for page 1, so paging works by growing the page size: 10, then 20,
     * 30 and so on. Each load refetches every row. clearHouses puts it back to 10.
     */
    private int pageSize = 10;
    private View footerView = null;
    private View moreButton = null;

    /**
     * Besides returning the brRange value, this sets brMode, which picks the list row layout and
     * is passed to the house search. Property types "22" or "21", or chummage "1" or "2", give 0
     * and row-per-house mode; anything else gives 1 and brMode.
     */
    private int computeBrRange() {
        if (condition.getPropType().equals("22") || condition.getPropType().equals("21") ||
                condition.getChummage().equals("1") || condition.getChummage().equals("2")) {
            brMode = false;
            return 0;
        }

        brMode = true;
        return 1;
    }

    /**
     * Builds a room summary from the nonzero counts only. For residential-style types, including
     * an empty type, br 3, lr 2, cr 0 and ba 1 give "3室2厅1卫". For other types only br and ba
     * count, so br 2 and ba 1 give "2间1卫". All zero gives an empty string.
     */
    public static String formatRoomCount(HouseInfo houseInfo) {
        StringBuffer result = new StringBuffer();

        if (Util.isNullOrEmpty(houseInfo.getPropTyp()) || houseInfo.getPropTyp().equals("11") || houseInfo.getPropTyp().equals("住宅")
                || houseInfo.getPropTyp().equals("12") || houseInfo.getPropTyp().equals("酒店式公寓") || houseInfo.getPropTyp().equals("普通公寓")
                || houseInfo.getPropTyp().equals("商住") || houseInfo.getPropTyp().equals("13")) {
            if (houseInfo.getBr() > 0) {
                result.append(houseInfo.getBr() + "室");
            }
            if (houseInfo.getLr() > 0) {
                result.append(houseInfo.getLr() + "厅");
            }
            if (houseInfo.getCr() > 0) {
                result.append(houseInfo.getCr() + "厨");
            }
            if (houseInfo.getBa() > 0) {
                result.append(houseInfo.getBa() + "卫");
            }

        } else {
            if (houseInfo.getBr() > 0) {
                result.append(houseInfo.getBr() + "间");
            }
            if (houseInfo.getBa() > 0) {
                result.append(houseInfo.getBa() + "卫");
            }
        }

        return result.toString();
    }

    /**
     * Must run after condition is final, because the sale flag picks the cluster layout and
     * Util.count. Any exception is printed and swallowed, and onCreate carries on.
     */
    private void initMap() {
        try {
            mapView = (TextureMapView) findViewById(R.id.mMapView);
            baiduMap = mapView.getMap();
            // 百度地图
            clusterManager = new ClusterManager<HouseClusterItem>(this, baiduMap);
            clusterManager.setClusterMapStatusChangeListener(this);

            baiduMap.showMapPoi(true);

            // Util.count is a shared static that is set to 0 for sale and 1 for rent, alongside
            // the layout choice.
            if (condition.isSale()) {// 二手房
                Util.count = 0;
                clusterView = LayoutInflater.from(this).inflate(ItemLayoutUtil.getItemLayout(Constants.Type.Second_Hand), null);
            } else {// 租房
                Util.count = 1;
                clusterView = LayoutInflater.from(this).inflate(ItemLayoutUtil.getItemLayout(Constants.Type.Rent), null);
            }

            // Compares the located city code with the chosen city code; only a mismatch triggers
            // the geocode below.
            sameCity = LocationHelper.locationInfo.getCityCode().equals(LocationHelper.locationInfo.getSelectCityCode_choose());// 是同一个城市

            baiduMap.clear();

            // 不同城市，地理编码
            if (!sameCity) {
                geoCoder = GeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult result) {
                        // On success the map recentres on the geocoded point at its current zoom.
                        // A null or failed result leaves the map where it is.
                        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(result.getLocation(), baiduMap.getMapStatus().zoom));
                        }
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    }
                });

                String citySubName = LocationHelper.locationInfo.getSelectCityName_choose();
                if (Util.isNullOrEmpty(citySubName)) {
                    citySubName = LocationHelper.locationInfo.getSelectCityName_choose();
                    if (citySubName.equals("阿里")) {
                        citySubName = "噶尔县";
                    }
                }
                geoCoder.geocode(new GeoCodeOption().city(LocationHelper.locationInfo.getSelectCityName_choose()).address(citySubName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHaHousesFound(List<HouseInfo> houseInfoList) {
        if (houseInfoList != null && houseInfoList.size() > 0) {
            houseList = houseInfoList;
            onHouseListChanged(houseList);
        }
    }

    @Override
    public void onHaHousesError(String reason) {

    }

    @Override
    public void onHousesFound(List<HouseInfo> list) {
        houseItems.clear();
        int totalSize;
        if (list != null && list.size() > 0) {
            houseItems.addAll(list);
            totalSize = list.get(0).getTotalSize();
        } else {
            totalSize = 0;
        }
        if (list != null && list.size() < totalSize) {
            setFooterVisible(true);
        } else {
            setFooterVisible(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchError(String reason) {

    }

    //管理House类的简单Listview适配器
    public class HouseListAdapter2 extends BaseAdapter {
        private LayoutInflater inflater;

        public HouseListAdapter2() {
            inflater = (LayoutInflater) HouseListMapActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return houseItems.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Holds the views of both row layouts; getView reads only the set that matches brMode.
         */
        class ViewHolder {
            TextView houseArea;
            TextView houseBr;
            TextView houseFloor;
            TextView housePrice;
            TextView housePriceUnit;
            TextView brCount;
            TextView brArea;
            TextView brPrice;
            TextView brEnter;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {

            try {
                ViewHolder holder = null;
                if (convertView == null) {
                    // The layout is chosen from brMode at the moment the row is inflated.
                    convertView = inflater.inflate(brMode ? R.layout.item_house_list_item_br : R.layout.item_house_list_item_ha, null);

                    holder = new ViewHolder();
                    holder.houseArea = (TextView) convertView.findViewById(R.id.tv_house_area);
                    holder.houseBr = (TextView) convertView.findViewById(R.id.tv_house_br);
                    holder.houseFloor = (TextView) convertView.findViewById(R.id.tv_house_floor);
                    holder.housePrice = (TextView) convertView.findViewById(R.id.tx_house_price);
                    holder.housePriceUnit = (TextView) convertView.findViewById(R.id.tx_house_price_unit);

                    holder.brCount = (TextView) convertView.findViewById(R.id.tv_br_br);
                    holder.brArea = (TextView) convertView.findViewById(R.id.tv_br_area);
                    holder.brPrice = (TextView) convertView.findViewById(R.id.tv_br_price);
                    holder.brEnter = (TextView) convertView.findViewById(R.id.tv_br_enter);

                    convertView.setTag(holder);
                }

                holder = (ViewHolder) convertView.getTag();

                // 设置列表项效果
                final HouseInfo house = houseItems.get(position);

                if (brMode) {// 户型

                    // 户型
                    if (house.getBr() > 0) {
                        // A br of 5 is shown as a "5 or more" label instead of a count.
                        if (house.getBr() == 5) {
                            holder.brCount.setText(String.format("5室及以上"));
                        } else {
                            holder.brCount.setText(house.getBr() + "室");
                        }
                    } else {
                        holder.brCount.setText("");
                    }
                    // 面积
                    if (house.getMaxBldgArea() > 0) {
                        // Shows the area range, for example min 60 and max 90 give "60~90m²" after
                        // Util.formatDecimal. A max of 0 or less blanks the field.
                        holder.brArea.setText(String.format("%s~%sm²", Util.formatDecimal(house.getMinBldgArea()), Util.formatDecimal(house.getMaxBldgArea())));
                    } else {
                        holder.brArea.setText("");
                    }

                    // 价格
                    if (house.getMaxPrice() > 0) {
                        // "forsale" picks the sale unit; any other value is treated as lease.
                        if (house.getSaleOrLease().equals("forsale")) {// 二手房
                            holder.brPrice.setText(String.format("%s~%s万元", Util.formatDecimal(house.getMinPrice()), Util.formatDecimal(house.getMaxPrice())));
                        } else {// 出租房
                            holder.brPrice.setText(String.format("%s~%s元/月²", Util.formatDecimal(house.getMinPrice()), Util.formatDecimal(house.getMaxPrice())));
                        }
                    } else {
                        holder.brPrice.setText("");
                    }

                    // Opens HaOneDetailActivity with the house, after writing the condition's city
                    // code onto it, and with the object from condition.clone() carrying this row's
                    // br.
                    holder.brEnter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(HouseListMapActivity.this, HaOneDetailActivity.class);
                            house.setCityCode(condition.getCityCode());
                            intent.putExtra("house", house);
                            Condition condition1 = (Condition) condition.clone();
                            condition1.setBr(house.getBr() + "");
                            intent.putExtra("condition", condition1);
                            startActivity(intent);
                        }
                    });
                } else {// 房源
                    // 面积
                    if (house.getBldgArea() > 0) {
                        holder.houseArea.setText(String.format("%sm²", Util.formatNumber(house.getBldgArea())));
                    } else {
                        holder.houseArea.setText("");
                    }
                    String propType = formatRoomCount(house);
                    if (!Util.isNullOrEmpty(propType)) {
                        holder.houseBr.setText("  |  " + propType);
                    } else {
                        holder.houseBr.setText("");
                    }
                    if (Util.isNotEmpty(house.getFloor_str())) {
                        holder.houseFloor.setText("  |  " + house.getFloor_str() + "层");
                    } else {
                        holder.houseFloor.setText("");
                    }

                    // 总价（万元）
                    if (house.getSaleOrLease().equals("forsale")) {// 二手房
                        if (house.getTotalPrice() > 0) {
                            holder.housePrice.setText(Util.formatNumber(house.getTotalPrice() * 10000));
                            holder.housePriceUnit.setText("");
                        } else {
                            holder.housePrice.setText("");
                            holder.housePriceUnit.setText("");
                        }
                    } else {// 出租房
                        if (house.getTotalPrice() > 0) {
                            holder.housePrice.setText(Util.formatNumber(house.getTotalPrice()));
                            holder.housePriceUnit.setText("元/月");
                        } else {
                            holder.housePrice.setText("");
                            holder.housePriceUnit.setText("");
                        }
                    }

                    // Passes the tapped position and the whole houseItems list, so the detail
                    // screen receives every loaded row and not only this one.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(HouseListMapActivity.this, HouseDetailActivity.class);
                            intent.putExtra("position", position);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("list", houseItems);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                    });
                }
            } catch (Exception e) {
                // A failure while filling a row is printed, and the view is still returned as far
                // as it was filled.
                e.printStackTrace();
            }

            return convertView;
        }
    }

    // 把house数据保存到cluster类
    public class HouseClusterItem implements ClusterItem {

        private final HouseInfo houseInfo;

        public HouseClusterItem(HouseInfo house) {
            houseInfo = house;
        }

        @Override
        public LatLng getPosition() {
            // Expects "lat,lng"; for example "31.2,121.4" gives LatLng(31.2, 121.4). Missing text
            // or any part count other than two returns null. Non-numeric parts throw from
            // Double.parseDouble.
            String gps = houseInfo.getGps();
            if (!Util.isNullOrEmpty(gps)) {
                String[] latlng = gps.split(",");
                if (latlng != null && latlng.length == 2) {
                    LatLng point = new LatLng(Double.parseDouble(latlng[0]), Double.parseDouble(latlng[1]));
                    return point;
                }
            }
            return null;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            // Fills the shared clusterView with this house's name, unit price and count, then
            // snapshots it at once, so each icon keeps its own text even though the next item
            // overwrites the view.
            LinearLayout llAvPrice = (LinearLayout) clusterView.findViewById(R.id.ll_avprice);
            TextView title = (TextView) clusterView.findViewById(R.id.tv_ol_title);
            TextView avPrice = (TextView) clusterView.findViewById(R.id.tv_avprice);
            TextView avPriceUnit = (TextView) clusterView.findViewById(R.id.tv_avprice_unit);
            TextView cnt = (TextView) clusterView.findViewById(R.id.tv_cnt);

            title.setText(houseInfo.getHaName());

            // A unit price of 0 hides the price row. When no unit is given, it falls back to a
            // per-square-metre unit for sale or a per-month-per-square-metre unit for lease.
            if (houseInfo.getUnitPrice() == 0) {
                llAvPrice.setVisibility(View.GONE);
            } else {
                avPrice.setText(Util.formatNumber(houseInfo.getUnitPrice()));
                if (Util.isNullOrEmpty(houseInfo.getUnitPriceUnit())) {
                    if (houseInfo.getSaleOrLease().equals("forsale")) {// 二手房
                        avPriceUnit.setText("元/㎡");
                    } else {// 出租房
                        avPriceUnit.setText("元/月/㎡");
                    }
                } else {
                    avPriceUnit.setText(houseInfo.getUnitPriceUnit());
                }
                llAvPrice.setVisibility(View.VISIBLE);
            }

            // The count label appears only for a positive count.
            if (houseInfo.getCnt() > 0) {
                cnt.setVisibility(View.VISIBLE);
                cnt.setText(houseInfo.getCnt() + "套");
            } else {
                cnt.setVisibility(View.GONE);
            }

            clusterIcon = BitmapDescriptorFactory.fromView(clusterView);

            return clusterIcon;
        }

        @Override
        public HouseInfo getHouseInfo() {
            return houseInfo;
        }

        @Override
        public HaInfo getHaInfo() {
            return null;
        }

        @Override
        public boolean getFlag() {
            return true;
        }
    }

    /**
     * With no network it shows a toast and leaves pageSize unchanged. Otherwise it hides the more
     * button while loading, grows the page by 10 and refetches.
     */
    private void loadMore() {
        try {
            if (!Util.isNetworkAvailable(HouseListMapActivity.this)) {
                ToastUtils.showToastRes(R.string.no_active_network);
                return;
            }

            setLoadingVisible(true);

            pageSize += 10;
            requestHouses();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestHouses() {
        // Java evaluates the arguments left to right, so buildHaParams runs computeBrRange before
        // brMode is read, and the brMode passed matches the brRange sent.
        presenter.searchHouse(buildHaParams(haHouseInfo.getHaCode()), weakView, brMode);
    }

    /**
     * INVISIBLE rather than GONE keeps the footer's height while loading.
     */
    private void setLoadingVisible(boolean visible) {
        if (visible) {
            moreButton.setVisibility(View.INVISIBLE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the footer only when none is attached, so repeated calls never stack duplicate footers;
     * hiding removes it.
     */
    private void setFooterVisible(boolean visible) {
        if (visible) {
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(footerView);
            }
            footerView.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
            listView.removeFooterView(footerView);
        }
    }

    /**
     * Backs the adapter and is also serialized whole into the house detail intent.
     */
    ArrayList<HouseInfo> houseItems = new ArrayList<>(); // 户型或单个房源数据
    private boolean brMode = true;

    /**
     * Empties the panel list and restarts paging before a new estate's houses are requested.
     */
    void clearHouses() {
        houseItems.clear();
        pageSize = 10;
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the cluster items first and then the map overlays, so the cluster manager does not
     * keep markers for items that are no longer drawn.
     */
    public void clearMap() {
        clusterManager.clearItems();
        baiduMap.clear();
        mapView.getOverlay().clear();
    }

    /**
     * Needs the map's pixel size, which is why showDistOverlays defers it until layout. If the
     * fitted zoom is above 14.5, or there is one district (whose bounds collapse to a point), the
     * zoom is fixed at 14. Otherwise it zooms out by 0.3 so the edge bubbles are not cut off.
     */
    void zoomToBounds(LatLngBounds.Builder builder, ArrayList<DistSearchInfo> dists) {
        LatLngBounds bounds = builder.build();
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(bounds, mapView.getWidth(), mapView.getHeight());

        baiduMap.setMapStatus(u);

        if ((baiduMap.getMapStatus() != null && baiduMap.getMapStatus().zoom > 14.5) || dists.size() == 1) {
            LogUtils.logMessage("showOverlayByDists1");
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14).build()));
        } else {
            LogUtils.logMessage("showOverlayByDists2");
            // zoom out slightly
            MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.zoomBy(-0.3f);
            baiduMap.setMapStatus(zoomUpdate);
        }
    }

    void loadHaList() {
        // Requests district-level results with a page size of 40, which starts the district bubble
        // display.
        presenter.searchDist(buildDistParams(40), weakView);
    }

    void refreshHaMarkers() {
        // Clears everything on the map before requesting estate data with a page size of 100, so
        // stale bubbles and markers do not linger.
        clearMap();
        presenter.searchHaWithHouse(buildDistParams(100), weakView);
    }

    @Override
    public void onMapLoaded() {
    }


    // 覆盖物
    private BitmapDescriptor distBitmap = null;

    /**
     * Stores the list before validating it, so the district redraw in onMapStatusUpdated always
     * uses the latest response. No items or no statistics means no bubbles are drawn.
     */
    @Override
    public void onDistFound(DistSearchList distItems) {
        // 显示区域覆盖物
        LogUtils.logMessage("searchDistSuccess");

        distSearchList = distItems;

        if (distItems == null || distItems.getItems() == null || distItems.getItems().size() <= 0) {
            return;
        }

        StatisticsInfo statistics = distItems.getStatistics();
        if (statistics == null) {
            return;
        }
        this.distItems = distItems.getItems();

        showDistOverlays(distItems.getItems());

        // Splits the price range into five steps; for example min 20000 and max 70000 give a step
        // of 10000. MapHelper turns each district's price into a step index that picks the bubble
        // background.
        double price_step = (statistics.getMaxDataValue() - statistics.getMinDataValue()) / 5.0;
        for (int i = 0; i < distItems.getItems().size(); i++) {
            DistSearchInfo item = distItems.getItems().get(i);

            distBubbleView = LayoutInflater.from(this).inflate(R.layout.map_ol_dist, null);

            double[] gpsS = Util.parseGps(item.getGpsbd());
            if (gpsS != null && gpsS.length == 2) {
                LatLng point1 = new LatLng(gpsS[0], gpsS[1]);
                TextView tv_name = (TextView) distBubbleView.findViewById(R.id.tv_name);

                tv_name.setText(item.getDistName());
                // With a single district the range is zero, so fixed steps are used instead: 3 for
                // colour and 4 for size.
                int price_scale_step = mapHelper.calcScaleSteps(item.getPrice(), statistics.getMinDataValue(), price_step);
                if (distItems.getItems().size() == 1) {
                    price_scale_step = 3;
                }

                double count_step = (statistics.getMaxCount() - statistics.getMinCount()) / 5.0;
                tv_name.setBackgroundResource(mapHelper.getDistDrawable(price_scale_step));
                int num_scale_step = mapHelper.calcScaleSteps(item.getCnt(), statistics.getMinCount(), count_step);
                if (distItems.getItems().size() == 1) {
                    num_scale_step = 4;
                }
                double scale = mapHelper.getDistScale(num_scale_step);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_name.getLayoutParams();
                // The bubble size is base + base × scale; with 55 dp and a scale of 0.5, each side
                // is about 82.5 dp in pixels.
                lp.width = (int) (Util.dip2px(this, markerSize) + Util.dip2px(this, markerSize) * scale);
                lp.height = (int) (Util.dip2px(this, markerSize) + Util.dip2px(this, markerSize) * scale);
                distBitmap = BitmapDescriptorFactory.fromView(distBubbleView);
                // The zIndex is the item's index in the full list, including items skipped for bad
                // gps, so onMarkerClick can look the district up in distItems.
                OverlayOptions ooMarker = new MarkerOptions().position(point1).anchor(0.5f, 0.5f).icon(distBitmap).zIndex(i);

                baiduMap.addOverlay(ooMarker);
                // The descriptor is recycled right after the overlay is added.
                distBitmap.recycle();
            }
        }

        lastCenter = new LatLng(0, 0); // 重置lastCenter以后可以加载小区

        // After 4 s, on first open only, the map animates to the condition's point at zoom 17 when
        // locationFlag is 1 or 2, whatever the distance. Flag 2 with distance 500 passes the outer
        // test and the inner one. Flag 2 with distance 1000 fails the outer test and takes the
        // else branch. Flag 0 does neither.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                LogUtils.logMessage("mCondition.isFirstOpen():" + condition.isFirstOpen() + " : " + condition.getLocationFlag());
                if (condition.isFirstOpen()) {
                    if (condition.getLocationFlag() != 1 &&
                            (condition.getLocationFlag() != 2 || condition.getDistance() != 1000)) {
                        if (condition.getLocationFlag() == 2 && condition.getDistance() != 1000) {
                            LatLng point2 = null;
                            point2 = new LatLng(condition.getLatitude(), condition.getLongitude());
                            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(point2, 17));
                        }
                    } else {
                        LatLng point2 = null;
                        point2 = new LatLng(condition.getLatitude(), condition.getLongitude());
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(point2, 17));
                    }
                }
            }
        }, 4000);
    }

    @Override
    public void onDistError(String reason) {

    }

    /**
     * Builds the district and estate search parameters from condition; pageSize is the argument
     * here, not the paging field.
     */
    public Map<String, Object> buildDistParams(int pageSize) {

        Map<String, Object> params = UrlParams.createParams(Util.getApiKey());
        params.put("saleOrLease", condition.isSale() ? "forsale" : "lease");

        if (!TextUtils.isEmpty(condition.getPropType())) {
            params.put("propType", condition.getPropType());
        }

        params.put("city", condition.getCityCode());

        int page = 1; // 从1开始
        params.put("page", String.valueOf(page));
        params.put("pageSize", "" + pageSize);

        if (Util.isNotEmpty(condition.getDistCode())) {
            params.put("district", condition.getDistCode());
        }

        // An estate name alone sends no gps, coordtype or distance. If an estate code is also set, the code
        // overwrites "ha" on the next step.
        if (!TextUtils.isEmpty(condition.getHaName())) {
            params.put("ha", condition.getHaName());
            params.remove("gps");
            params.remove("coordtype");
            params.remove("distance");
        }

        // An estate code wins over the location: "ha" is set, gps is dropped, and distance is sent
        // only when it is 1000.
        if (!TextUtils.isEmpty(condition.getHaCode())) {
            params.put("ha", condition.getHaCode());
            if (condition.getDistance() == 1000) {
                params.put("distance", "" + condition.getDistance());
            }
            params.remove("gps");
            params.remove("coordtype");
        } else if (TextUtils.isEmpty(condition.getHaName()) && condition.getLatitude() > 0 && condition.getLongitude() > 0) {
            params.put("gps", condition.getLongitude() + "," + condition.getLatitude());
            params.put("coordtype", "bd09ll");

            if (condition.getLocationFlag() == 1) {
                params.put("distance", 500 + "");
            } else {
                params.put("distance", 1000 + "");
            }
        }

        if (condition.getUnitPrice1() > 0) {
            params.put("unitPrice1", "" + condition.getUnitPrice1());
        }
        if (condition.getUnitPrice2() > 0) {
            params.put("unitPrice2", "" + condition.getUnitPrice2());
        }

        if (!TextUtils.isEmpty(condition.getHouseOb())) {
            params.put("orderBy", condition.getHouseOb());
        }

        if (!TextUtils.isEmpty(condition.getBldgType())) {
            params.put("bldgType", condition.getBldgType());
        }

        if (Util.isValidNumber(condition.getBr())) {
            params.put("br", "" + condition.getBr());
        }

        if (condition.getBr1() > 0) {
            params.put("br1", "" + condition.getBr1());
        }

        if (condition.getBr2() > 0) {
            params.put("br2", "" + condition.getBr2());
        }

        if (condition.getBldgArea1() > 0) {
            params.put("bldgArea1", "" + condition.getBldgArea1());
        }
        if (condition.getBldgArea2() > 0) {
            params.put("bldgArea2", "" + condition.getBldgArea2());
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

        // "all" means no offer filter, so the key is omitted.
        if (!TextUtils.isEmpty(condition.getOffer()) && !condition.getOffer().equals("all")) {
            params.put("offer", condition.getOffer());
        }

        if (!TextUtils.isEmpty(condition.getChummage())) {
            params.put("chummage", condition.getChummage());
        }

        // Floors go through Util.toInt, and a result of 0 leaves the key out.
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

        // Also sets brMode as a side effect of computeBrRange.
        params.put("brRange", computeBrRange());

        return params;
    }

    @Override
    public void extMapStatusChanged(MapStatus status) {
        onMapStatusUpdated();
    }

    @Override
    public void extMapStatusChangeStart(MapStatus status) {

    }

    /**
     * Builds the house-list request for one estate: the same filters as the district search but
     * without location or distance, plus the user token. Paging uses the pageSize field.
     */
    public Map<String, Object> buildHaParams(String haCode) {
        Map<String, Object> params = UrlParams.createParams(Util.getApiKey());
        params.put("saleOrLease", condition.isSale() ? "forsale" : "lease");

        if (!TextUtils.isEmpty(condition.getPropType())) {
            params.put("propType", condition.getPropType());
        }

        params.put("city", condition.getCityCode());

        int page = 1; // 从1开始
        params.put("page", String.valueOf(page));
        params.put("pageSize", "" + pageSize);

        // Any exception while reading the current user's token is printed and the token is left
        // out.
        try {
            params.put("userToken", UserSession.getInstance().getCurrentUser().getUserToken());
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.remove("district");

        if (!TextUtils.isEmpty(haCode)) {
            params.put("ha", haCode);
            params.remove("gps");
            params.remove("coordtype");
        }

        if (condition.getUnitPrice1() > 0) {
            params.put("unitPrice1", "" + condition.getUnitPrice1());
        }
        if (condition.getUnitPrice2() > 0) {
            params.put("unitPrice2", "" + condition.getUnitPrice2());
        }

        if (!TextUtils.isEmpty(condition.getHouseOb())) {
            params.put("orderBy", condition.getHouseOb());
        }

        if (!TextUtils.isEmpty(condition.getBldgType())) {
            params.put("bldgType", condition.getBldgType());
        }

        if (Util.isValidNumber(condition.getBr())) {
            params.put("br", "" + condition.getBr());
        }

        if (condition.getBr1() > 0) {
            params.put("br1", "" + condition.getBr1());
        }

        if (condition.getBr2() > 0) {
            params.put("br2", "" + condition.getBr2());
        }

        if (condition.getBldgArea1() > 0) {
            params.put("bldgArea1", "" + condition.getBldgArea1());
        }
        if (condition.getBldgArea2() > 0) {
            params.put("bldgArea2", "" + condition.getBldgArea2());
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

        if (!TextUtils.isEmpty(condition.getOffer()) && !condition.getOffer().equals("all")) {
            params.put("offer", condition.getOffer());
        }

        if (!TextUtils.isEmpty(condition.getChummage())) {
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

        params.put("brRange", computeBrRange());

        return params;
    }

    @Override
    public boolean canCluster(MapStatus mapStatus) {
        if (mapHelper.getBubbleType(baiduMap.getMapStatus().zoom) == MapHelper.BubbleType.Bubble_HA) {
            return true;
        }

        return false;
    }

    /**
     * Handles three cases: entering estate mode loads estate markers; panning more than 500 m
     * inside estate mode reloads them; returning to district mode redraws bubbles from the cached
     * list. Hiding the panel in each case blanks the selected ha code.
     */
    public void onMapStatusUpdated() {
        baiduMap.hideInfoWindow();

        MapHelper.BubbleType curBubbleType = mapHelper.getBubbleType(baiduMap.getMapStatus().zoom);
        // Entering estate mode records the centre as lastCenter but does not copy it into
        // condition's coordinates.
        if (curBubbleType == MapHelper.BubbleType.Bubble_HA && curBubbleType != bubbleType) {
            // 显示小区列表，清除dist标签，加载小区markers
            condition.setFirstOpen(false);
            lastCenter = new LatLng(baiduMap.getMapStatus().target.latitude, baiduMap.getMapStatus().target.longitude);

            if (bottomLayout.getVisibility() == View.VISIBLE) {
                bottomLayout.setVisibility(View.GONE);
                if (selectedHouse != null) {
                    selectedHouse.setHaCode("");
                }
                bottomLayout.setAnimation(AnimationUtil.hideAnimation());
            }

            refreshHaMarkers();
        } else if (curBubbleType == MapHelper.BubbleType.Bubble_HA) {
            // 刷新小区
            // 拖动距离大于500米时，重新加载小区
            if (condition.getLocationFlag() != 1 &&
                    condition.getLocationFlag() != 2
                    && LocationHelper.distanceBetween(baiduMap.getMapStatus().target, lastCenter) > 500.0) {
                condition.setLatitude(baiduMap.getMapStatus().target.latitude);
                condition.setLongitude(baiduMap.getMapStatus().target.longitude);
                lastCenter = new LatLng(baiduMap.getMapStatus().target.latitude, baiduMap.getMapStatus().target.longitude);
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    bottomLayout.setVisibility(View.GONE);
                    if (selectedHouse != null) {
                        selectedHouse.setHaCode("");
                    }
                    bottomLayout.setAnimation(AnimationUtil.hideAnimation());
                }

                refreshHaMarkers();
            }
        } else if (curBubbleType == MapHelper.BubbleType.Bubble_DESTRICT && curBubbleType != bubbleType) {
            // 显示区标签
            clearMap();
            // Redraws from the stored response with no network call; a null stored response just
            // returns.
            onDistFound(distSearchList);

            if (bottomLayout.getVisibility() == View.VISIBLE) {
                bottomLayout.setVisibility(View.GONE);
                if (selectedHouse != null) {
                    selectedHouse.setHaCode("");
                }
                bottomLayout.setAnimation(AnimationUtil.hideAnimation());
            }
        }

        // Only one marker click listener is active at a time: the activity handles district
        // bubbles and the cluster manager handles estate markers.
        if (curBubbleType != MapHelper.BubbleType.Bubble_HA) {
            baiduMap.removeMarkerClickListener(clusterManager);
            baiduMap.setOnMarkerClickListener(this);
        } else {
            baiduMap.removeMarkerClickListener(this);
            baiduMap.setOnMarkerClickListener(clusterManager);
        }

        bubbleType = curBubbleType;
    }


    /**
     * Clears the map, then fits the view around every district with a valid "lat,lng" string. An
     * empty list leaves the view unmoved.
     */
    void showDistOverlays(final ArrayList<DistSearchInfo> dists) {
        baiduMap.clear();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        if (!Util.isEmptyArrayList(dists)) {
            for (int i = 0; i < dists.size(); i++) {
                String gps = dists.get(i).getGpsbd();
                if (!Util.isNullOrEmpty(gps)) {
                    String[] latlng = gps.split(",");
                    if (latlng != null && latlng.length == 2) {
                        double lat = Util.toDouble(latlng[0]);
                        double lng = Util.toDouble(latlng[1]);
                        builder = builder.include(new LatLng(lat, lng));
                    }
                }
            }
            // Before the first layout the map's width is 0, so the fit is posted to run after
            // layout, when the pixel size is known.
            if (mapView.getWidth() == 0) {
                final LatLngBounds.Builder finalBuilder = builder;
                mapView.post(new Runnable() {
                    @Override
                    public void run() {
                        zoomToBounds(finalBuilder, dists);
                    }
                });
            } else {
                zoomToBounds(builder, dists);
            }
        }
    }

    /**
     * Wires the list and panel first and fixes condition before initMap, because initMap reads the
     * sale flag. Loading starts only at the end, with loadHaList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_house_list_map);

        ButterKnife.bind(this);

        bubbleType = MapHelper.BubbleType.Bubble_DESTRICT;

        footerView = LayoutInflater.from(this).inflate(R.layout.loading_list_view_footer_ha, null);

        moreButton = footerView.findViewById(R.id.loading_list_footer_id_more_btn);

        // The footer layout may lack the more button, in which case paging by tap is not wired.
        if (moreButton != null) {
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadMore();
                }
            });
        }

        listView = (ListView) findViewById(R.id.lv_list);

        adapter = new HouseListAdapter2();

        listView.setAdapter(adapter);

        // The footer starts attached; onHousesFound later shows or removes it.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(footerView);
        }

        bottomLayout = findViewById(R.id.ll_bottom);
        haLayout = findViewById(R.id.rl_ha);
        haLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HouseListMapActivity.this, HaDetailActivity.class);
                intent.putExtra("houseInfo", haHouseInfo);
                intent.putExtra("newPricePropTypeCode", condition.getPropType());
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        haNameText = (TextView) findViewById(R.id.tv_haName);
        addressText = (TextView) findViewById(R.id.tv_address);
        scoreText = (TextView) findViewById(R.id.tv_score);
        priceText = (TextView) findViewById(R.id.tv_price);

        findViewById(R.id.et_search).setVisibility(View.GONE);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HouseListMapActivity.this.finish();
            }
        });

        // Converts the device location from GCJ-02 to BD-09, stores it in condition so later gps
        // parameters follow it, and zooms to 17 there.
        findViewById(R.id.iv_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocationInfo infoLococation = LocationHelper.getInstance(HouseListMapActivity.this).getLocationInfo();
                CoordTransform.LatLngPoint gpsPoint = null;
                gpsPoint = CoordTransform.gcj02ToBd09(infoLococation.getLatitude(), infoLococation.getLongitude());

                condition.setLatitude(gpsPoint.getLatitude());
                condition.setLongitude(gpsPoint.getLongitude());

                LatLng point1 = new LatLng(condition.getLatitude(), condition.getLongitude());
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(point1, 17));
            }
        });

        Util.enabled = true;

        mapHelper = new MapHelper();

        final Condition compareCondition = (Condition) HouseListMapActivity.this.getIntent().getSerializableExtra("condition");

        // Without an intent condition, the defaults are the current location, property type "11",
        // the chosen city's code and the first orientation as the sort order.
        if (compareCondition != null) {
            condition = compareCondition;
        } else {
            LocationInfo infoLococation = LocationHelper.getInstance(getApplicationContext()).getLocationInfo();
            condition.setLatitude((float) infoLococation.getLatitude());
            condition.setLongitude((float) infoLococation.getLongitude());
            condition.setPropType("11");
            String cityCode = LocationHelper.getInstance(getApplicationContext()).getLocationInfo().getSelectCityCode_choose();
            condition.setCityCode(cityCode);
            condition.setHouseOb(ChooseOptions.orientations[0]);
        }

        // With locationFlag 1 the incoming coordinates are converted from GCJ-02 to BD-09 before
        // any request uses them.
        if (condition.getLocationFlag() == 1) {
            CoordTransform.LatLngPoint gpsPoint = null;
            gpsPoint = CoordTransform.gcj02ToBd09(condition.getLatitude(), condition.getLongitude());

            condition.setLatitude(gpsPoint.getLatitude());
            condition.setLongitude(gpsPoint.getLongitude());
        }

        // 百度地图
        initMap();

        layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        distBubbleView = layoutInflater.inflate(R.layout.map_ol_dist, null);

        condition.setSummaryCallBack(false);

        // With locationFlag 2 the position comes from the first house in the "list" extra, when
        // its gps parses into two numbers.
        if (condition.getLocationFlag() == 2) {
            final List<HouseInfo> house2Items = (List<HouseInfo>) getIntent().getSerializableExtra("list");
            if (house2Items != null && house2Items.size() > 0 && house2Items.get(0) != null) {
                String strGps = house2Items.get(0).getGps();
                double[] gps = Util.parseGps(strGps);
                if (gps != null && gps.length == 2) {
                    condition.setLatitude(gps[0]);
                    condition.setLongitude(gps[1]);
                }
            }
        }

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             *
             * @param point 点击的地理坐标
             */
            public void onMapClick(LatLng point) {
                // Tapping the map closes the panel and blanks the selected ha code, so the same
                // estate can be reopened.
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    bottomLayout.setVisibility(View.GONE);
                    if (selectedHouse != null) {
                        selectedHouse.setHaCode("");
                    }
                    bottomLayout.setAnimation(AnimationUtil.hideAnimation());
                }
            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param poi 点击的 poi 信息
             */
            public boolean onMapPoiClick(MapPoi poi) {
                // Returning false leaves POI taps to the map's default handling.
                return false;
            }
        });

        // Status changes go to the cluster manager, which initMap gave this activity as its
        // ClusterMapStatusChangeListener.
        baiduMap.setOnMapStatusChangeListener(clusterManager);

        // Zoom is limited to between 9 and 21.
        baiduMap.setMaxAndMinZoomLevel(21, 9);

        // 设置marker事件回调
        baiduMap.setOnMarkerClickListener(this);

        baiduMap.setOnMapLoadedCallback(this);

        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<HouseClusterItem>() {
            @Override
            public boolean onClusterClick(Cluster<HouseClusterItem> cluster) {
                // Fits the view around all members of the tapped cluster, using the map's pixel
                // size, and animates there. The loop also logs each member.
                List<HouseClusterItem> items = (List<HouseClusterItem>) cluster.getItems();
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                int i = 0;
                String str = "";
                for (HouseClusterItem item : items) {
                    // 把所有点都include进去（LatLng类型）
                    builder = builder.include(item.getPosition());
                    Log.i("map", "log: i=" + i + " pos=" + item.getPosition().toString());
                    str += "(" + item.getHouseInfo().getHaName() + ":" + item.getHouseInfo().getCnt() + ")";
                    i++;
                }

                // 计算出要展示的范围LatLngBounds
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(builder.build(), mapView.getWidth(), mapView.getHeight());
                baiduMap.animateMapStatus(u);
                Log.i("map", "log: mBaiduMap.animateMapStatus(u)");
                return false;
            }
        });

        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<HouseClusterItem>() {
            @Override
            public boolean onClusterItemClick(HouseClusterItem item) {

                // Taps are consumed but ignored until estate data has loaded. A repeat tap on the
                // selected estate is ignored too, so its list is not reloaded.
                if (houseList == null || houseList.size() == 0) {
                    return true;
                }
                HouseInfo house = item.getHouseInfo();


                if (selectedHouse != null && selectedHouse.getHaCode().equals(house.getHaCode())) { // 点击相同
                    return true;
                } else {
                    if (selectedHouse == null) {
                        selectedHouse = new HouseInfo();
                    }
                    // Only the ha code is copied into selectedHouse; the list is cleared and
                    // paging reset before the new request.
                    selectedHouse.setHaCode(house.getHaCode());
                    clearHouses();
                }

                if (bottomLayout.getVisibility() == View.GONE) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setAnimation(AnimationUtil.showAnimation());
                }
                if (Util.isNotEmpty(house.getHaName())) {
                    haNameText.setText(house.getHaName());
                } else {
                    haNameText.setText("");
                }

                haHouseInfo = house;

                scoreText.setText("");
                if (house.getHascore() != null && house.getHascore().getScore() > 0) {
                    scoreText.setText(Util.formatScore(house.getHascore().getScore()) + "分");
                } else {
                    scoreText.setText("");
                }

                addressText.setText("");
                String address = "";
                // The address is the district, then two spaces and the street, then the street
                // number with no gap. For example district "A", street "B" and number "12" give "A
                // B12".
                if (Util.isNotEmpty(house.getDistName())) {
                    address = house.getDistName();

                    if (Util.isNotEmpty(house.getStreetName()))
                        address += "  " + house.getStreetName();

                    if (Util.isNotEmpty(house.getStreetNo())) {
                        address += house.getStreetNo();
                    }

                } else if (Util.isNotEmpty(house.getStreetName())) {
                    address = house.getStreetName();
                    if (Util.isNotEmpty(house.getStreetNo())) {
                        address += house.getStreetNo();
                    }
                }
                addressText.setText(address);


                priceText.setText("");
                if (house.getMaxPrice() > 0 && house.getMaxPrice() > 0) {

                    // Sale shows the range in the sale unit and lease in the per-month unit, based
                    // on condition rather than the house's own flag.
                    if (condition.isSale()) {
                        priceText.setText(Util.formatPrice(house.getMinPrice()) + "~" + Util.formatPrice(house.getMaxPrice()) + "万元");
                    } else {
                        priceText.setText(Util.formatPrice(house.getMinPrice()) + "~" + Util.formatPrice(house.getMaxPrice()) + "元/月");
                    }
                }
                requestHouses();
                return true;
            }
        });

        // The map view's onCreate runs after all listeners are set.
        mapView.onCreate(this, savedInstanceState);

        // Starts the district search; the rest of the flow follows from its callback and from map
        // movement.
        loadHaList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is cleared before the map view is destroyed, and the loading dialog is
        // dismissed.
        clearMap();
        mapView.onDestroy();
        // 隐藏loading
        netHelper.dismissLoading();
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        baiduMap.hideInfoWindow();

        if (bubbleType == MapHelper.BubbleType.Bubble_HA) {
            return true;
        }

        DistSearchInfo info = distItems.get(marker.getZIndex());
        double[] latlng = Util.parseGps(info.getGpsbd());
        LatLng latLng = new LatLng(latlng[0], latlng[1]);

        condition.setLatitude(latlng[0]);
        condition.setLongitude(latlng[1]);

        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 17));

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    public void onHouseListChanged(List<HouseInfo> list) {

        // 百度地图
        baiduMap.clear();

        //添加海量点
        List<HouseClusterItem> items = new ArrayList<HouseClusterItem>();
        if (!Util.isEmptyList(houseList)) {
            for (int i = 0; i < houseList.size(); i++) {

                if (houseList.get(i).getUnitPrice() == 0) {
                    if (condition.isSale()) { // 二手房
                        houseList.get(i).setUnitPrice(houseList.get(i).getPrice());
                    } else {
                        houseList.get(i).setUnitPrice(houseList.get(i).getLeasePrice());
                    }
                }

                String gps = houseList.get(i).getGps();
                if (!Util.isNullOrEmpty(gps)) {
                    String[] latlng = gps.split(",");
                    if (latlng != null && latlng.length == 2) {
                        HouseClusterItem marker = new HouseClusterItem(houseList.get(i));
                        items.add(marker);
                    }
                }
            }

            // Items are added and cluster() runs only when at least one house had usable gps.
            if (items.size() > 0) {
                clusterManager.addItems(items);

                clusterManager.cluster();
            }
        }
    }
}
