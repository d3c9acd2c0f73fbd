/*
 * Shows a Baidu map around the device's position, places a label marker for each HaInfo entry the
 * presenter returns, and keeps a bottom panel in step with whatever lies at the map centre.
 * Startup runs onViewCreated, which registers the location receiver, binds views, configures the
 * map and starts locating. The location broadcast then centres the map and fires gpsToHa,
 * loadAroundSummary and loadAroundData on discoveryPresenter, whose answers come back through the
 * HaView callbacks such as showNearbyHa, showGpsToHa, showAroundSummary, showTrend and showImages.
 * Map moves update mapCenter; a shift of more than 250 m reloads nearby data, and one of 20 m or
 * more reverse geocodes the centre. currentHaInfo and selectedHaInfo hold the entry shown in the
 * panel and feed the click handlers that open DiscoveryDetailActivity or the camera, whose results
 * return through onActivityResult.
 */
package com.lanlavio.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lorvovia.lib.presenter.HaPresenter;
import com.lorvovia.lib.util.FileNameFactory;
import com.lorvovia.lib.view.HaView;
import com.ixlezo.broadcast.BroadcastHelper;
import com.ixlezo.database.HaInfoDao;
import com.ixlezo.entity.AroundSummaryItem;
import com.ixlezo.entity.GpsToHaResult;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.ImageInfo;
import com.ixlezo.entity.LocationInfo;
import com.ixlezo.entity.NewHaResult;
import com.ixlezo.entity.TrendInfoItem;
import com.ixlezo.entity.TrendResult;
import com.ixlezo.entity.TrendResultWrapper;
import com.ixlezo.location.CoordTransform;
import com.ixlezo.location.LocationHelper;
import com.ixlezo.util.Constants;
import com.ixlezo.util.LogUtils;
import com.ixlezo.util.PopupGravityHelper;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.lanlavio.R;
import com.lanlavio.activity.DiscoveryActivity;
import com.lanlavio.activity.DiscoveryDetailActivity;
import com.lanlavio.activity.NotUploadedActivity;
import com.lanlavio.activity.UploadedActivity;
import com.lanlavio.view.PhotosListView;
import com.lanlavio.view.SummaryPopupMenu;
import com.lib.Logger;
import com.lib.fragment.BaseFragment;
import com.lib.helper.DialogHelper;
import com.lib.helper.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoveryFragment extends BaseFragment implements HaView, OnGetGeoCoderResultListener {
    /**
     * Tagged with DiscoveryActivity's simple name, so log lines from this fragment carry the
     * activity's name.
     */
    private static final String TAG = DiscoveryActivity.class.getSimpleName();

    private ImageView locationButton;
    private ImageView menuButton;
    private TextureMapView mapView;
    private LinearLayout propMenuLayout;
    private TextView propText;
    /**
     * Mirrors whether btmHaNameText shows the right arrow; onClick opens the detail screen from
     * the title only while this is true, that is while showHaTitle rather than showAddress filled
     * the panel.
     */
    private boolean arrowVisible = true;
    private HaPresenter discoveryPresenter;  //发现P层

    private TextView propCountText;  //类型总数
    private BaiduMap baiduMap;  //地图对象
    private CityBroadCastReceiver cityBroadcastReceiver;  //广播接收器
    /**
     * Set only by the location broadcast, after conversion to BD-09; it is the reference point for
     * the 500 m trend cutoff and for the location marker that addHaMarkers redraws after clearing
     * the map.
     */
    private LatLng currentLocation;  //当前位置
    /**
     * onMapStatusChangeFinish compares it with mapCenter and replaces it only after a shift of
     * more than 250 m, so small pans keep the markers and summary already loaded for this point.
     */
    private LatLng requestLocation;  //记录中心点请求地点
    /**
     * Overwritten by every map status callback and re-read from the map in several methods, so it
     * always trails the latest camera target; startHaDetail and the presenter calls read it
     * directly.
     */
    private LatLng mapCenter;  //地图中心点
    private String cityCode = "";  //当前城市code
    private String cityName = "";  //当前城市名称
    private String distCode = "";  //当前区县code
    private String distName = "";  //当前区县名称
    /**
     * Selects the around-data path in loadAroundData: "pa" and "ob" go through loadNearbyHa with
     * WGS-84 coordinates, any other value through loadAround; showAroundSummary matches it
     * case-insensitively and showPropMenu replaces it.
     */
    private String propType = "pa";  //房屋类型
    private List<AroundSummaryItem> aroundItems;  //周边模块集合
    private ProgressDialog progressDialog;  //进度框
    /**
     * Created in onViewCreated before refreshLocation shows it; dismissed by showNearbyHa, by the
     * location broadcast and in onDestroy.
     */
    private DialogHelper loadingHelper = null;  //菊花信息框

    /**
     * The entry the panel currently describes; null means the panel is in address mode. Marker
     * clicks, showGpsToHa and the detail results set it, while the location button, the refresh
     * flag and the location broadcast clear it.
     */
    private HaInfo currentHaInfo;  //当前Ha房屋
    /**
     * A separate clone of the shown entry used by the photo button's distance check; every map
     * status change start and resetPanel clear it, so after any move the check falls back to the
     * map centre.
     */
    private HaInfo selectedHaInfo;  //选中当前Ha房屋
    private RelativeLayout trendContainer;
    private SummaryPopupMenu propMenuPopup;  //周边模块类型弹出框
    private TextView btmHaNameText;  //单元地址  小区名
    private LinearLayout centerLocationLayout;
    private TextView centerLocationText;
    private TextView btmAddressText;  //小区地址
    private TextView btmImageCountText;  //单元照片数
    private LinearLayout btmPhotoLayout;  //底部拍照
    private LinearLayout btmPhotoLayout2;  //底部拍照2
    private LinearLayout btmAddLayout;  //底部新建地址
    private LinearLayout btmAddLayout2;  //底部新建地址
    private TextView btmTipText;  //底部文字提示

    private FrameLayout centerFrameLayout;  //中心图层

    private TextView saleMonthText;  //出售月份
    private TextView salePriceText;  //出售价格
    private TextView saleNoDataText;  //无数据
    private TextView rentMonthText;  //租金月份
    private TextView rentPriceText;  //租金
    private TextView rentNoDataText;  //无数据

    //趋势
    private TextView distanceText;
    private LinearLayout saleLayout;
    private LinearLayout rentLayout;

    /**
     * Street part of the centre address, from the reverse geocode or the location broadcast;
     * createNewHa passes it as the address of a new entry.
     */
    private String centerAddress; //完整地址

    /**
     * Clears every overlay, redraws the current-location marker, then adds one label marker per
     * HaInfo; a null or empty list leaves only the location marker on the map.
     */
    private void addHaMarkers(final List<HaInfo> list) {
        baiduMap.clear();
        addCurrentLocationMarker(currentLocation);

        if (list == null || list.isEmpty()) {
            return;
        }

        // Markers are subscribed on a worker scheduler but observed on the main thread, where
        // each one is built and added to baiduMap.
        Observable.fromIterable(list)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<HaInfo>() {

                    io.reactivex.disposables.Disposable disposable;
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable b) {
                        disposable = b;
                    }

                    @Override
                    public void onNext(HaInfo data) {

                        // Each label is a freshly inflated view that
                        // BitmapDescriptorFactory.fromView turns into a bitmap, with names cut to
                        // 8 characters by Util.truncateText.
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.exist_ha_ol, null);
                        TextView textView = (TextView) view.findViewById(R.id.tv_ha_name);
                        // "ha.exist" and "ha.unCheck" get the same plain background; "ha.unUpload"
                        // gets a pen icon, its own background and placeholder text when the name
                        // is empty; any other type keeps the layout's own look.
                        String haType = data.getHa_type();
                        if (haType.equals("ha.exist")) {
                            textView.setBackgroundResource(R.drawable.exist_ha_ol_bg);
                            textView.setText(Util.truncateText(data.getHaName(), 8));
                            textView.setCompoundDrawables(null, null, null, null);
                        } else if (haType.equals("ha.unCheck")) {
                            textView.setBackgroundResource(R.drawable.exist_ha_ol_bg);
                            textView.setText(Util.truncateText(data.getHaName(), 8));
                            textView.setCompoundDrawables(null, null, null, null);
                        } else if (haType.equals("ha.unUpload")) {
                            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.pen);
                            // setCompoundDrawables draws nothing for a drawable without bounds, so
                            // the pen icon is sized to its minimum width and height first.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            textView.setCompoundDrawables(drawable, null, null, null);
                            textView.setBackgroundResource(R.drawable.unlpload_ha_ol_bg);
                            if (TextUtils.isEmpty(data.getHaName())) {
                                textView.setText("暂无名称");
                            } else {
                                textView.setText(Util.truncateText(data.getHaName(), 8));
                            }
                        }

                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);

                        final LatLng latLng;
                        // Positive stored coordinates are used directly; otherwise the location
                        // string is split in longitude,latitude order, so "116.40,39.91" gives
                        // longitude 116.40 and latitude 39.91.
                        if (data.getLatitude() > 0 && data.getLongitude() > 0) {
                            latLng = new LatLng(data.getLatitude(), data.getLongitude());
                        } else {
                            String[] locations = data.getLocation().split(",");
                            double longitude = Double.parseDouble(locations[0]);
                            double latitude = Double.parseDouble(locations[1]);
                            latLng = new LatLng(latitude, longitude);
                        }

                        // The marker click listener reads the HaInfo back from this bundle under
                        // the key "data"; the location marker has no bundle and is ignored there.
                        Bundle extraInfo = new Bundle();
                        extraInfo.putSerializable("data", data);

                        // Anchor (0.5, 1) puts the label's bottom centre on the point, and zIndex
                        // 2 keeps labels under the location marker's 10.
                        MarkerOptions option = new MarkerOptions()
                                .position(latLng)
                                .anchor(0.5f, 1)
                                .icon(bitmap)
                                .zIndex(2)
                                .extraInfo(extraInfo);
                        baiduMap.addOverlay(option);
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();
                    }

                });
    }

    /**
     * needsZoom starts true and is set false only after a successful pass, so the zoom is chosen
     * once; an exception leaves it true and the next summary tries again. The caller's total
     * already holds one local count, and a second findNearby count around the map target is added
     * here.
     */
    private void adjustZoom(int total) {
        if (needsZoom) {
            try {
                LatLng latLng = baiduMap.getMapStatus().target;

                List haList = HaInfoDao.getInstance().findNearby(UserSession.getInstance().getCurrentUser().getUserId(), latLng.longitude, latLng.latitude, 500);
                int uncheckedSize = Util.isListEmptyRaw(haList) ? 0 : haList.size();

                // Zoom 17 by default and 18 when the combined count exceeds 25; for example a
                // total of 20 plus 6 local entries gives 26 and zoom 18.
                float zoom = 17;
                if (total + uncheckedSize > 25) {
                    Logger.log(TAG, "标尺：——————17");
                    zoom = 18;  // 数量较多时放大一级
                }

                if (baiduMap.getMapStatus() != null && baiduMap.getMapStatus().target != null) {
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, zoom));
                    Logger.log(TAG, "标尺：——————" + mapView.getMapLevel());
                }
                needsZoom = false;

            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void showAddSuccess(boolean isSuccess) {

    }

    @Override
    public void showAroundSummary(List<AroundSummaryItem> itemList) {
        // Looks for the summary item whose type equals propType, ignoring case; a null list or no
        // match clears the count text instead.
        boolean result = false;
        if (itemList != null) {
            for (AroundSummaryItem item : itemList) {
                if (item.getType() != null && item.getType().equalsIgnoreCase(propType)) {
                    // Shown as the total in parentheses, the same format showPropMenu writes when
                    // a type is picked.
                    propCountText.setText(Util.joinAll("(", item.getTotal(), ")"));

                    HaInfoDao dao = HaInfoDao.getInstance();
                    String userId = UserSession.getInstance().getCurrentUser().getUserId();
                    // Local entries of the current user within radius 500 of mapCenter are added
                    // to the server total before the zoom decision.
                    List haList = dao.findNearby(userId, mapCenter.longitude, mapCenter.latitude, 500);
                    int uncheckedSize = Util.isListEmptyRaw(haList) ? 0 : haList.size();

                    adjustZoom(item.getTotal() + uncheckedSize);
                    result = true;
                    break;
                }
            }
        }

        if (!result) {
            propCountText.setText("");
        }
        // Kept for showPropMenu, which does nothing until this list exists; the menu layout hidden
        // in initViews becomes visible with the first summary.
        aroundItems = itemList;
        propMenuLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUploadedPhoto(String photoUrl) {

    }

    @Override
    public void showGpsToHa(final GpsToHaResult result) {
        // Ignored while the map has no status, since the result is only used against the current
        // centre.
        if (baiduMap.getMapStatus() == null) {
            return;
        }

        // Accepted only if its coordinates equal mapCenter after Util.roundFourDecimals, so an
        // answer for an earlier centre is dropped once the map has moved.
        if (Util.roundFourDecimals(result.getLatitude()) == Util.roundFourDecimals(mapCenter.latitude) &&
                Util.roundFourDecimals(result.getLongitude()) == Util.roundFourDecimals(mapCenter.longitude)) {
            final HaInfo data = result.getHaInfo();

            // Trend data shows only within 500 of the device fix in LocationHelper.locationInfo:
            // an "ha.exist" entry is fetched by its haCode, otherwise by the centre coordinates
            // unless trendWrapper holds a wrapper to show again.
            if (Util.calculateDistance(result.getLongitude(), result.getLatitude(), LocationHelper.locationInfo.getLongitude_bd(), LocationHelper.locationInfo.getLatitude_bd()) < 500.0) {

                if (data != null && !TextUtils.isEmpty(data.getHa_type()) && data.getHa_type().equals("ha.exist")) {
                    discoveryPresenter.fetchTrendByCode(cityCode, data.getHaCode());
                } else if (trendWrapper == null) {
                    discoveryPresenter.refreshTrend(cityCode, mapCenter.latitude, mapCenter.longitude);
                } else {
                    showTrend(trendWrapper);
                }

            } else {
                trendContainer.setVisibility(View.INVISIBLE);
                btmTipText.setVisibility(View.VISIBLE);
            }

            // With an entry and loaded markers, the entry is matched by haCode against haInfoList
            // on an io thread, taking the first hit; without either the panel falls back to
            // address mode below.
            if (data != null && !Util.isListEmptyRaw(haInfoList)) {

                // The centre label gets the full name here, while the marker click path cuts it to
                // 8 characters.
                centerLocationText.setText(data.getHaName());

                final String haCode = data.getHaCode();
                Observable.fromIterable(haInfoList)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .filter(new io.reactivex.functions.Predicate<HaInfo>() {
                            @Override
                            public boolean test(HaInfo haInfo) {
                                return !TextUtils.isEmpty(haInfo.getHaCode()) && haInfo.getHaCode().equals(haCode);
                            }
                        })
                        .take(1L)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Observer<HaInfo>() {
                            io.reactivex.disposables.Disposable disposable;
                            HaInfo haInfo;
                            @Override
                            public void onSubscribe(io.reactivex.disposables.Disposable b) {
                                disposable = b;
                            }

                            @Override
                            public void onNext(HaInfo ha) {
                                haInfo = ha;
                            }

                            @Override
                            public void onError(Throwable e) {
                                disposable.dispose();
                            }

                            @Override
                            public void onComplete() {
                                disposable.dispose();
                                if (haInfo != null) {
                                    // A matching marker entry wins; otherwise an entry with a
                                    // haCode is marked "ha.exist" and given its street name and
                                    // number as address before being cloned.
                                    currentHaInfo = (HaInfo) haInfo.clone();
                                } else if (!TextUtils.isEmpty(data.getHaCode())) {
                                    data.setHa_type("ha.exist");
                                    data.setHa_type_original("ha.exist");
                                    data.setAddress(Util.joinNonEmpty(data.getStreetName(), data.getStreetNo()));
                                    currentHaInfo = (HaInfo) data.clone();
                                }
                                // If there is neither a match nor a haCode, currentHaInfo keeps
                                // its earlier value here; when that is null the address is shown.
                                if (currentHaInfo == null) {
                                    showAddress(addressText);
                                    btmImageCountText.setText("");
                                    setPanelState(2);
                                    return;
                                }
                                showHaTitle(currentHaInfo.getHaName(), Util.getHaAddress(cityName, currentHaInfo));

                                // A separate clone for the photo distance check, so the two fields
                                // can be cleared independently.
                                selectedHaInfo = (HaInfo) currentHaInfo.clone();

                                loadHaDetail(currentHaInfo);  //加载列表

                                // State 3 shows the top add and photo buttons and hides the centre
                                // frame.
                                setPanelState(3);
                            }
                        });

            } else {
                // No entry or no markers loaded: the panel shows the last stored address in state
                // 2 and the image count is cleared.
                currentHaInfo = null;
                showAddress(addressText);
                btmImageCountText.setText("");
                setPanelState(2);
            }
        }
    }

    @Override
    public void showNearbyHa(List<HaInfo> list) {
        // Stored for the haCode match in showGpsToHa; the loading dialog from refreshLocation is
        // dismissed once markers are drawn.
        haInfoList = list;
        addHaMarkers(list);

        loadingHelper.dismissLoading();
    }


    private void initMap() {
        baiduMap = mapView.getMap();  //初始化地图对象
        mapView.showZoomControls(false);  //隐藏百度地图原有的缩放控件
        // Reverse geocode answers arrive in onGetReverseGeoCodeResult because this fragment is the
        // listener.
        geoCoder = GeoCoder.newInstance();  //初始化反地理编码
        geoCoder.setOnGetGeoCodeResultListener(this);

        UiSettings uiSettings = baiduMap.getUiSettings(); //获取百度地图UI控制
        uiSettings.setCompassEnabled(true); //显示指南针
        uiSettings.setOverlookingGesturesEnabled(false); //取消3D手势
        uiSettings.setRotateGesturesEnabled(false); //取消旋转手势
        // Zoom is bounded between level 4 and level 21, so the 17 and 18 chosen elsewhere always
        // fit.
        baiduMap.setMaxAndMinZoomLevel(21, 4); //标尺范围
        mapView.showScaleControl(true);

        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {  //百度地图加载完毕回调
            @Override
            public void onMapLoaded() {
                // Placed once the map has loaded, when view sizes are known: x is 1.5 times the
                // location button width and y is the map height minus the button height, so a 40
                // px button gives x 60.
                mapView.setScaleControlPosition(
                        new Point((int) (locationButton.getWidth() * 1.5), mapView.getHeight() - locationButton.getHeight()));
            }
        });

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {  //标志点击监听
            @Override
            public boolean onMarkerClick(Marker marker) {

                Bundle extraInfo = marker.getExtraInfo();

                // Only label markers carry extraInfo; the map is recentred on the marker at the
                // current zoom and the click is always consumed by returning true.
                if (extraInfo != null) {
                    if (baiduMap.getMapStatus() == null) {
                        return true;
                    }
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(marker.getPosition(), baiduMap.getMapStatus().zoom));
                    HaInfo data = (HaInfo) extraInfo.getSerializable("data");
                    if (data != null) {
                        String haName = data.getHaName();
                        currentHaInfo = data;
                        // The centre label gets placeholder text for an unnamed entry, otherwise
                        // the name cut to 8 characters.
                        centerLocationText.setText(TextUtils.isEmpty(haName) ? "暂无名称" : Util.truncateText(haName, 8));
                        showHaInfo(data);
                    }
                }
                return true;
            }
        });


        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                mapCenter = mapStatus.target;  //中心地址
                selectedHaInfo = null;
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
                // For a gesture move the title arrow and both bottom texts are hidden and state 2
                // shows the add button, so a stale entry is not shown while dragging.
                if (reason == 1) {  //地图手势操作
                    setArrowVisible(false);
                    btmHaNameText.setVisibility(View.GONE);
                    btmAddressText.setVisibility(View.GONE);
                    btmImageCountText.setText("");
                    setPanelState(2);
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                // Any move shows the location button again; the location broadcast hides it once
                // the map is centred on the fix.
                locationButton.setVisibility(View.VISIBLE);
                mapCenter = mapStatus.target;
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

                mapCenter = mapStatus.target;
                LatLng center = new LatLng(mapCenter.latitude, mapCenter.longitude);

                double distance = LocationHelper.distanceBetween(mapCenter, currentLocation);

                //在中心范围 500米外 隐藏趋势UI
                if (distance > 500.0) {
                    trendContainer.setVisibility(View.INVISIBLE);
                    btmTipText.setVisibility(View.VISIBLE);
                }

                // 地图偏移达到 250米  加载周边
                if (LocationHelper.distanceBetween(mapCenter, requestLocation) > 250) {
                    // requestLocation is copied before the loads because loadNearbyHa and
                    // loadAroundData both read it.
                    requestLocation = new LatLng(mapCenter.latitude, mapCenter.longitude);
                    loadNearbyHa();
                    loadAroundData();
                }

                // Default 21 makes the first finish, before any geocode, pass the 20 m test;
                // isGeocoding blocks a second request while one is pending, and the cached title
                // or address is redisplayed instead.
                double distanceFromOldCenter = geocodeLatLng != null ? LocationHelper.distanceBetween(mapCenter, geocodeLatLng) : 21;

                if (distanceFromOldCenter >= 20 && !isGeocoding) {  //上次地址解析距离大于20米
                    reverseGeocodeCenter(); // 反地理编码
                } else {
                    if (currentHaInfo == null) {
                        showAddress(addressText);
                    } else {
                        showHaTitle(currentHaInfo.getHaName(), Util.getHaAddress(cityName, currentHaInfo));
                    }
                }
            }


        });
    }

    private void checkLocationPermission() {
        // Runtime permissions exist only from API 23, so older versions skip the request; request
        // code 888 falls to the default branch of onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(Constants.locationAndStoragePermissions, 888);
        }
    }

    public void requestLocationPermissionIfNeeded() {
        // Asks only when Util.hasPermissions reports that some permission in
        // Constants.locationAndStoragePermissions is missing.
        if (!Util.hasPermissions(Constants.locationAndStoragePermissions, getActivity().getApplicationContext())) {
            checkLocationPermission();
        }
    }

    /**
     * Cleared by refreshLocation; showGpsToHa and showHaInfo show it instead of requesting a trend
     * when it is set.
     */
    private TrendResultWrapper trendWrapper;

    private void createNewHa(String address, LatLng latlng) {
        // The new entry carries only address, district name and coordinates; the city and district
        // codes travel as intent extras in startHaDetail.
        HaInfo data = new HaInfo();
        data.setAddress(address);
        data.setDistName(distName);
        data.setLatitude(latlng.latitude);
        data.setLongitude(latlng.longitude);
        startHaDetail(data, "");
    }

    private void resetPanel() {
        // Clears the selection and every panel text, but leaves currentHaInfo and the panel state
        // to the caller.
        selectedHaInfo = null;

        btmHaNameText.setText("");
        setArrowVisible(false);

        btmAddressText.setText("");
        btmImageCountText.setText("");

        distanceText.setText("");

        salePriceText.setText("");
        saleMonthText.setText("");

        rentPriceText.setText("");
        rentMonthText.setText("");
    }

    private void setArrowVisible(boolean isVisible) {
        arrowVisible = isVisible;
        if (isVisible) {
            Drawable rightArrow = getResources().getDrawable(R.drawable.haame_right_arrow);
            btmHaNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, rightArrow, null);
            // The padding is set on the address text while the arrow sits on the name text.
            btmAddressText.setCompoundDrawablePadding(Util.dpToPx(getContext(), 5));
        } else {
            btmHaNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    private void showRentInfo(TrendInfoItem rentTrendInfoItem) {
        // A null item or a price of 0 or less counts as no data: the layout is hidden, the no-data
        // text shown and the month label taken from FileNameFactory.getLastMonthLabel.
        if (rentTrendInfoItem != null && rentTrendInfoItem.getPrice() > 0) {

            rentLayout.setVisibility(View.VISIBLE);
            String value = Util.formatWan(rentTrendInfoItem.getPrice());
            rentPriceText.setText(Util.formatWan(rentTrendInfoItem.getPrice()));
            rentNoDataText.setVisibility(View.INVISIBLE);

            String month = Util.formatYearMonth(rentTrendInfoItem.getMonth());  //日期
            rentMonthText.setText(month + "租金");

        } else {
            rentLayout.setVisibility(View.INVISIBLE);

            String month = FileNameFactory.getLastMonthLabel();  //默认月份
            rentMonthText.setText(month + "租金");
            rentNoDataText.setVisibility(View.VISIBLE);
        }
    }

    private void showSaleInfo(TrendInfoItem saleTrendInfoItem) {
        // Same rule as showRentInfo: a positive price shows the formatted price and month,
        // anything else the no-data text with a default month label.
        if (saleTrendInfoItem != null && saleTrendInfoItem.getPrice() > 0) {

            saleLayout.setVisibility(View.VISIBLE);  //显示价格布局

            String date = Util.formatYearMonth(saleTrendInfoItem.getMonth());
            saleMonthText.setText(date + "房价");

            salePriceText.setText(Util.formatWan(saleTrendInfoItem.getPrice()));
            saleNoDataText.setVisibility(View.INVISIBLE);

        } else {
            String month = FileNameFactory.getLastMonthLabel();
            saleMonthText.setText(month + "房价");

            saleLayout.setVisibility(View.INVISIBLE);
            saleNoDataText.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 设置面板状态
     */
    private void setPanelState(int stateFlag) {
        // State 4 hides the top buttons and the centre frame and leaves the second pair untouched;
        // 1 shows only the second photo button, 2 only the second add button, 3 the top pair;
        // other values change nothing.
        if(stateFlag == 4) {
            btmAddLayout.setVisibility(View.INVISIBLE);
            btmPhotoLayout.setVisibility(View.INVISIBLE);
            centerFrameLayout.setVisibility(View.INVISIBLE);
        } else if (stateFlag == 1) {
            btmAddLayout.setVisibility(View.INVISIBLE);
            btmPhotoLayout.setVisibility(View.INVISIBLE);
            centerFrameLayout.setVisibility(View.VISIBLE);
            btmAddLayout2.setVisibility(View.INVISIBLE);
            btmPhotoLayout2.setVisibility(View.VISIBLE);
        } else if (stateFlag == 2) {
            btmAddLayout.setVisibility(View.INVISIBLE);
            btmPhotoLayout.setVisibility(View.INVISIBLE);
            centerFrameLayout.setVisibility(View.VISIBLE);
            btmAddLayout2.setVisibility(View.VISIBLE);
            btmPhotoLayout2.setVisibility(View.INVISIBLE);
        } else if (stateFlag == 3) {
            btmAddLayout.setVisibility(View.VISIBLE);
            btmPhotoLayout.setVisibility(View.VISIBLE);
            centerFrameLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void showAddress(String address) {
        // Stored so that a later map finish without a new geocode can redisplay this address via
        // showAddress(addressText).
        addressText = address;

        setArrowVisible(false);
        btmHaNameText.setVisibility(View.VISIBLE);
        btmHaNameText.setText(address);

        btmAddressText.setText("");
        btmAddressText.setVisibility(View.GONE);
    }

    private String addressText;


    private void showHaTitle(String haName, String address) {
        // The entry's address also lands in addressText, so if currentHaInfo is cleared later
        // showAddress(addressText) shows this address.
        addressText = address;
        setArrowVisible(true);
        btmHaNameText.setText(Util.truncateText(haName, 8));
        btmHaNameText.setVisibility(View.VISIBLE);

        btmAddressText.setText(address);
        btmAddressText.setVisibility(View.VISIBLE);
    }

    private void showHaInfo(HaInfo haInfo) {
        String haType = haInfo.getHa_type();
        // Both fields get their own clone, so the photo check and the title keep the tapped entry
        // even if the caller's object changes.
        currentHaInfo = (HaInfo) haInfo.clone();
        selectedHaInfo = (HaInfo) haInfo.clone();
        String haName = haInfo.getHaName();
        showHaTitle(TextUtils.isEmpty(haName) ? "暂无名称" : haName, Util.getHaAddress(cityName, selectedHaInfo));

        //距当前位置500米外不显示趋势
        if (LocationHelper.distanceBetween(currentLocation, new LatLng(haInfo.getLatitude(), haInfo.getLongitude())) > 500.0) {
            trendContainer.setVisibility(View.INVISIBLE);
            btmTipText.setVisibility(View.VISIBLE);
        } else {
            trendContainer.setVisibility(View.VISIBLE);
            btmTipText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(haType) && haType.equals("ha.exist")) {
                discoveryPresenter.fetchTrendByCode(cityCode, haInfo.getHaCode());
            } else if (trendWrapper == null) {
                discoveryPresenter.refreshTrend(cityCode, mapCenter.latitude, mapCenter.longitude);
            } else {
                showTrend(trendWrapper);
            }
        }

        // Images load regardless of distance, and state 1 leaves only the second photo button
        // visible.
        loadHaDetail(haInfo);
        setPanelState(1);
    }

    public void addCurrentLocationMarker(LatLng latLng) {
        // zIndex 10 keeps this marker above the labels; it carries no extraInfo, so the click
        // listener ignores it.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.cur_location);
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .anchor(0.5f, 1)
                .icon(bitmap)
                .zIndex(10);
        baiduMap.addOverlay(option);
        // Hook run after each location marker is drawn; its body is empty.
        onLocationMarkerAdded(latLng);
    }

    private void onLocationMarkerAdded(LatLng latLng) {
    }

    private void showPropMenu(View view) {
        final AdapterView.OnItemClickListener onItemClicked = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (aroundItems != null) {
                    // The row id is used as the index into aroundItems; picking a row sets
                    // propType, updates the label and count and reloads the around data.
                    AroundSummaryItem summaryItem = aroundItems.get((int) id);
                    propType = summaryItem.getType();
                    propText.setText(summaryItem.getName());
                    propCountText.setText("(" + String.valueOf(summaryItem.getTotal()) + ")");
                    loadAroundData();
                    propMenuPopup.dismiss();

                }
            }
        };

        // Nothing opens before showAroundSummary has stored the item list.
        if (aroundItems == null) {
            return;
        }

        propMenuPopup = new SummaryPopupMenu(getActivity(), aroundItems, onItemClicked);
        propMenuPopup.show(view, new PopupGravityHelper(24));
    }

    private void showSameCommunity() {
        distanceText.setVisibility(View.VISIBLE);
        distanceText.setText("本小区住宅");
    }


    private void refreshLocation() {
        // The cached trend is dropped so the next entry near the new fix requests fresh data.
        trendWrapper = null;
        loadingHelper.showLoadingWithMessage("定位中...");

        baiduMap.clear();  //定位前先清空地图标志

        centerLocationLayout.setVisibility(View.INVISIBLE);
        // Pending presenter requests are cancelled before a new fix; the map was cleared above and
        // the centre label hidden until the broadcast arrives.
        discoveryPresenter.cancelRequests();

        // The fix arrives as a broadcast to CityBroadCastReceiver; the permission check runs after
        // locating has started.
        LocationHelper.getInstance(getActivity().getApplicationContext()).startLocating();
        requestLocationPermissionIfNeeded();
    }

    private void openHaDetail(HaInfo haInfo) {
        startHaDetail(haInfo, "");
    }

    /**
     * result goes out as the "from" extra; mapCenter must already be set because its coordinates
     * are sent as the map centre.
     */
    void startHaDetail(HaInfo haInfo, String result) {
        Intent intent = new Intent(getActivity(), DiscoveryDetailActivity.class);
        intent.putExtra("uploadHa", haInfo);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("cityName", cityName);
        intent.putExtra("distCode", distCode);
        intent.putExtra("distName", distName);
        intent.putExtra("from", result);
        intent.putExtra("lat", mapCenter.latitude);  //地图中心位置
        intent.putExtra("lng", mapCenter.longitude); //地图中心位置
        // Result code 1033 from this request makes onActivityResult geocode the centre again.
        startActivityForResult(intent, 1032);  //DiscoverDetailActivity结束后回到onActivityResult
    }

    private GeoCoder geoCoder = null;
    private boolean isGeocoding = false;

    private List<HaInfo> haInfoList;

    /**
     * 解析中心点地址
     */
    private void reverseGeocodeCenter() {

        // geocodeLatLng records where this geocode was asked, and onMapStatusChangeFinish measures
        // its 20 m threshold from it; the callback resets isGeocoding.
        isGeocoding = true;
        geocodeLatLng = new LatLng(mapCenter.latitude, mapCenter.longitude);

        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        if (baiduMap.getMapStatus() == null) {
            return;
        }
        // The request uses the map's current target rather than the copy taken above.
        mapCenter = baiduMap.getMapStatus().target;

        geoCoder.reverseGeoCode(reverseGeoCodeOption.location(mapCenter));
    }

    private LatLng geocodeLatLng = null;

    /**
     * 中心点距离当前定位点距离
     */
    private double distanceToCenter() {
        // Also refreshes mapCenter; onClick compares the result with 1000 for both the add and
        // photo buttons.
        mapCenter = baiduMap.getMapStatus().target;
        return Util.calculateDistance(mapCenter.longitude, mapCenter.latitude, LocationHelper.locationInfo.getLongitude_bd(),
                LocationHelper.locationInfo.getLatitude_bd());
    }

    /**
     * 地址解析回调
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On success the top label prefers street plus number, falls back to city plus district
        // and is hidden when both are empty, while the panel shows both parts joined; isGeocoding
        // is reset even on error so the next move can retry.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {

            String street = Util.joinNonEmpty(result.getAddressDetail().street, result.getAddressDetail().streetNumber);  //街道，门牌号
            String address = Util.joinNonEmpty(result.getAddressDetail().city, result.getAddressDetail().district);

            if (TextUtils.isEmpty(street)) {
                if (TextUtils.isEmpty(address)) {
                    centerLocationText.setVisibility(View.INVISIBLE);
                } else {
                    centerLocationText.setVisibility(View.VISIBLE);
                    centerLocationText.setText(address);
                }
            } else {
                centerLocationText.setVisibility(View.VISIBLE);
                centerLocationText.setText(street);
            }

            showAddress(Util.joinNonEmpty(address, street));  //底下显示

            // Only the street part is kept, since createNewHa uses it as the new entry's address.
            centerAddress = street;
        }

        isGeocoding = false;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }


    private boolean needsZoom = true;

    void loadAroundData() {

        // For "pa" and "ob" the BD-09 request point is converted to GCJ-02 and then to WGS-84
        // before the presenter call.
        if (propType.equalsIgnoreCase("pa") || propType.equalsIgnoreCase("ob")) {
            CoordTransform.LatLngPoint point1 = CoordTransform.bd09ToGcj02(requestLocation.latitude, requestLocation.longitude);
            CoordTransform.LatLngPoint point2 = CoordTransform.gcj02ToWgs84(point1.getLatitude(), point1.getLongitude());
            discoveryPresenter.loadNearbyHa(cityCode, point2.getLatitude(), point2.getLongitude(), propType);
        } else {
            // Other types send two parameter maps with the same region codes, a radius of "500"
            // and the point as longitude,latitude rounded by Util.roundFourDecimals.
            Map aroundParams = new HashMap<>();
            aroundParams.put("city", cityCode);
            aroundParams.put("cityCode", cityCode);
            aroundParams.put("district", distCode);
            aroundParams.put("districtName", distName);
            aroundParams.put("apiKey", Util.getApiKey());
            aroundParams.put("gps", Util.roundFourDecimals(requestLocation.longitude) + "," + Util.roundFourDecimals(requestLocation.latitude));
            aroundParams.put("distance", String.valueOf(500));

            if (!TextUtils.isEmpty(propType)) {
                aroundParams.put("resultType", propType);
            }

            Map<String, Object> nearbyParams = new HashMap<>();
            nearbyParams.put("apiKey", Util.getApiKey());
            nearbyParams.put("city", cityCode);
            nearbyParams.put("cityCode", cityCode);
            // Same longitude,latitude order as the around map, built with Util.joinAll, plus the
            // user's token and the type as "haclcode".
            nearbyParams.put("gps", Util.joinAll(Util.roundFourDecimals(requestLocation.longitude), ",", Util.roundFourDecimals(requestLocation.latitude)));
            nearbyParams.put("distance", String.valueOf(500));
            nearbyParams.put("userToken", UserSession.getInstance().getCurrentUser().getUserToken());


            if (!TextUtils.isEmpty(propType)) {
                nearbyParams.put("haclcode", propType);
            }

            nearbyParams.put("isRequest", "0");
            discoveryPresenter.loadAround(aroundParams, nearbyParams);
        }
    }

    private void loadNearbyHa() {

        // Requests the around summary for requestLocation with radius 500; the answer arrives in
        // showAroundSummary.
        discoveryPresenter.loadAroundSummary(cityCode, requestLocation.latitude, requestLocation.longitude, 500);
    }

    /**
     * 加载单元图片
     */
    void loadHaDetail(HaInfo haInfo) {
        // Nothing is requested unless Util.isNotBlankOrZero accepts the haCode; the image answer,
        // up to 50 per page, is counted in showImages.
        if (Util.isNotBlankOrZero(haInfo.getHaCode())) {

            Map<String, Object> info = new HashMap<>();
            info.put("apiKey", Util.getApiKey());
            info.put("city", cityCode);
            info.put("cityCode", cityCode);
            info.put("haCode", haInfo.getHaCode());
            info.put("ha", haInfo.getHaCode());

            Map<String, Object> images = new HashMap<>();
            images.put("apiKey", Util.getApiKey());
            images.put("city", cityCode);
            images.put("cityCode", cityCode);
            images.put("haCode", haInfo.getHaCode());
            images.put("ha", haInfo.getHaCode());
            images.put("pageSize", "50");
            images.put("userToken", UserSession.getInstance().getCurrentUser().getUserToken());
            discoveryPresenter.loadImages(info, images);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //DiscoverDetailActivity结束后回到此处
        if (requestCode == 1032 && resultCode == 1033 || requestCode == 12 && resultCode == 1033) {
            reverseGeocodeCenter();
        }

        if (resultCode == Activity.RESULT_OK) {
            // Request 12 comes from the not-uploaded entry in showAddMenu; non-blank region fields
            // of the returned entry replace the fragment's city and district values.
            if (requestCode == 12) {

                HaInfo newHaInfo = (HaInfo) data.getExtras().getSerializable("haInfo");

                boolean isNeedRefresh = data.getExtras().getBoolean("isNeedRefresh", false);
                if (newHaInfo != null) {

                    if (Util.isNotBlankOrZero(newHaInfo.getCityCode())) {
                        cityCode = newHaInfo.getCityCode();
                    }
                    if (Util.isNotBlankOrZero(newHaInfo.getCityName())) {
                        cityName = newHaInfo.getCityName();
                    }
                    if (Util.isNotBlankOrZero(newHaInfo.getDistCode())) {
                        distCode = newHaInfo.getDistCode();
                    }
                    if (Util.isNotBlankOrZero(newHaInfo.getDistName())) {
                        distName = newHaInfo.getDistName();
                    }
                }

                // With the refresh flag the panel drops back to address mode and the centre is
                // geocoded and its around data reloaded.
                if (isNeedRefresh) {
                    currentHaInfo = null;
                    resetPanel();
                    reverseGeocodeCenter();
                    loadAroundData();
                }

                // The map is recentred on the returned entry at the current zoom, the entry shown,
                // and requestLocation reset so the reloads use the centre.
                if (newHaInfo != null) {
                    if (baiduMap.getMapStatus() == null) {
                        return;
                    }
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(newHaInfo.getLatitude(), newHaInfo.getLongitude()), baiduMap.getMapStatus().zoom));

                    String haName = newHaInfo.getHaName();
                    centerLocationText.setText(TextUtils.isEmpty(haName) ? "暂无名称" : haName);
                    showHaInfo(newHaInfo);
                    requestLocation = new LatLng(mapCenter.latitude, mapCenter.longitude);
                    loadNearbyHa();
                    loadAroundData();
                }
            } else if (requestCode == 1888) {
                // The photo buttons show only with an estate in the panel, so currentHaInfo is set
                // here; any map movement has cleared selectedHaInfo.
                HaInfo haInfo = (HaInfo) currentHaInfo.clone();
                // photoPath was set by takePhoto before the camera started and is cleared after
                // the detail screen is opened with it.
                if(haInfo.getPhotoList_unUnload() != null){
                    // The clone shares the estate's pending list, so the new photo path goes into a
                    // copy of it.
                    haInfo.setPhotoList_unUnload(new ArrayList<>(haInfo.getPhotoList_unUnload()));
                    haInfo.getPhotoList_unUnload().add(photoPath);
                }else {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(photoPath);
                    haInfo.setPhotoList_unUnload(list);
                }
                startHaDetail(haInfo, "from_dis_photo");
                photoPath = null;
            }

        } else if (requestCode == 1000) {
            if (data != null && resultCode == 1001) {
                HaInfo newHaInfo = (HaInfo) data.getSerializableExtra("haInfo");

                if (newHaInfo != null) {
                    if (baiduMap.getMapStatus() == null) {
                        return;
                    }
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(newHaInfo.getLatitude(), newHaInfo.getLongitude()), baiduMap.getMapStatus().zoom));

                    String haName = newHaInfo.getHaName();
                    centerLocationText.setText(TextUtils.isEmpty(haName) ? "暂无名称" : haName);
                    showHaInfo(newHaInfo);
                    requestLocation = new LatLng(mapCenter.latitude, mapCenter.longitude);
                    loadNearbyHa();
                    loadAroundData();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btmHaNameText) {
            // Opens the detail screen only while an entry title with its arrow is shown, not a
            // bare address.
            if (currentHaInfo != null && arrowVisible == true) {
                openHaDetail(currentHaInfo);
            }
        } else if (view == btmAddLayout || view == btmAddLayout2) {
            // A new entry may be created only within 1000 of the device fix; otherwise a dialog
            // asks the user to move closer.
            mapCenter = baiduMap.getMapStatus().target;
            double distance = distanceToCenter();
            if (distance <= 1000.0) {
                createNewHa(centerAddress, mapCenter);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(false);
                builder.setTitle("提示");
                builder.setMessage("当前位置距离新建地点较远，请调整距离");
                   builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        } else if (view == menuButton) {
            showAddMenu();
        } else if (view == locationButton) {
            // The location button clears the panel and relocates, which in turn redraws the map
            // once the broadcast arrives.
            currentHaInfo = null;
            resetPanel();
            refreshLocation();
        } else if (view == propMenuLayout) {
            showPropMenu(propMenuLayout);
        } else if (view == btmPhotoLayout|| view == btmPhotoLayout2) {

            double distance = 0;
            // Distance is measured from the selected entry when there is one, otherwise from the
            // map centre; without a map status nothing happens.
            if (selectedHaInfo != null) {
                distance = Util.calculateDistance(selectedHaInfo.getLongitude(), selectedHaInfo.getLatitude(), LocationHelper.locationInfo.getLongitude_bd(), LocationHelper.locationInfo.getLatitude_bd());
            } else if (baiduMap.getMapStatus() == null) {
                return;
            } else {
                distance = distanceToCenter();
            }

            if (distance <= 1000.0) {
                // With camera permission the photo is taken at once; from API 23 a dialog explains
                // and then requests it under code 669, and older versions only show a toast.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        new AlertDialog.Builder(activity)
                                .setTitle("提示")
                                .setMessage("为便于您添加图片，我们需要获取拍照权限。")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 669);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    } else {
                        ToastUtils.showToastText("请授予拍照权限！");
                    }
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(false);
                builder.setTitle("提示");
                builder.setMessage("当前位置距离该地点较远，请调整拍摄距离");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        }
    }

    private String photoPath;

    private void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file sits in PhotosListView.PHOTO_DIR and is named from the current time in the
        // given pattern; the path is kept in photoPath for the 1888 result.
        photoPath = PhotosListView.PHOTO_DIR + File.separator + Util.getCurrentTime("yyyy MM dd HH mm ss") + ".jpeg";
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));  //存储照片的地址
        startActivityForResult(takePictureIntent, 1888);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root parameters are not applied against the
        // container.
        return inflater.inflate(R.layout.activity_discovery, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 669 is handled, and the camera starts only if the permission is now granted.
        switch (requestCode) {
            case 669:
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                }
                break;
            default:
                break;
        }
    }

    private void registerLocationReceiver() {
        cityBroadcastReceiver = new CityBroadCastReceiver();
        // Both actions reach the same receiver, so a no-location broadcast runs the same steps as
        // a fix.
        BroadcastHelper.registerActions(cityBroadcastReceiver,
                "action_get_location", "action_no_location");
    }

    /**
     * 定位广播
     */
    public class CityBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.logMessage("ccc");
            // Locating stops on the first broadcast; a new fix needs refreshLocation.
            LocationHelper.getInstance(context).stopLocating();
            loadingHelper.dismissLoading();
            locationButton.setVisibility(View.INVISIBLE);

            // LocationHelper.locationInfo holds GCJ-02 coordinates (the client asks for gcj02), so they are
            // converted to BD-09 before use on the Baidu map; without the conversion the marker
            // and the map centre would sit a few hundred metres off.
            LocationInfo locationInfo = LocationHelper.locationInfo;
            // The located city code and name are copied into the manager selection fields of the
            // shared LocationInfo.
            locationInfo.setSelectCityCode_manager(locationInfo.getCityCode());
            LocationHelper.locationInfo.setSelectCityName_manager(locationInfo.getCityName());

            CoordTransform.LatLngPoint point = CoordTransform.gcj02ToBd09(locationInfo.getLatitude(), locationInfo.getLongitude());  //gps地址转换
            currentLocation = new LatLng(point.getLatitude(), point.getLongitude());
            requestLocation = new LatLng(point.getLatitude(), point.getLongitude());

            // The map is centred on the fix at zoom 17 before the region fields and markers are
            // refreshed.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(currentLocation, 17f));

            cityCode = locationInfo.getCityCode();
            cityName = locationInfo.getCityName();
            distName = locationInfo.getDistName();
            distCode = locationInfo.getDistCode();
            // The simple address detail is preferred, with the street as fallback when it is
            // empty.
            centerAddress = TextUtils.isEmpty(locationInfo.getAddressDetailsimple()) ? locationInfo.getStreet() : locationInfo.getAddressDetailsimple();

            baiduMap.clear();
            addCurrentLocationMarker(currentLocation);
            centerLocationLayout.setVisibility(View.VISIBLE);
            String address = Util.joinNonEmpty(cityName, locationInfo.getDistName(), centerAddress);
            centerLocationText.setText(centerAddress);

            showAddress(address);
            setPanelState(2);

            btmImageCountText.setText("");
            // Without a map status the presenter calls below are skipped.
            if (baiduMap.getMapStatus() == null) {
                return;
            }

            // mapCenter is read back from the map after the recentre, and the three requests are
            // sent for that point.
            mapCenter = baiduMap.getMapStatus().target;
            currentHaInfo = null;
            discoveryPresenter.gpsToHa(cityCode, mapCenter.latitude, mapCenter.longitude);
            discoveryPresenter.loadAroundSummary(cityCode, mapCenter.latitude, mapCenter.longitude, 500);
            loadAroundData();
        }
    }

    private void initViews(View view) {
        menuButton = (ImageView) view.findViewById(R.id.img_menu);

        // The back control finishes the hosting activity.
        view.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        distanceText = (TextView) view.findViewById(R.id.tv_distance);

        //房屋价格
        //出售
        salePriceText = (TextView) view.findViewById(R.id.tv_sale_price);
        saleMonthText = (TextView) view.findViewById(R.id.tv_sale_month);
        TextView saleunitText = (TextView) view.findViewById(R.id.tv_sale_unit);

        //出租
        rentPriceText = (TextView) view.findViewById(R.id.tv_rent_price);
        TextView rentunitText = (TextView) view.findViewById(R.id.tv_rent_unit);
        rentMonthText = (TextView) view.findViewById(R.id.tv_rent_month);

        locationButton = (ImageView) view.findViewById(R.id.img_location);
        mapView = (TextureMapView) view.findViewById(R.id.mapview);
        propMenuLayout = (LinearLayout) view.findViewById(R.id.ll_prop_menu);
        propText = (TextView) view.findViewById(R.id.tv_prop);
        propCountText = (TextView) view.findViewById(R.id.tv_prop_count);

        centerLocationText = (TextView) view.findViewById(R.id.tv_center_location);
        centerLocationLayout = (LinearLayout) view.findViewById(R.id.ll_center_location);

        trendContainer = (RelativeLayout) view.findViewById(R.id.rl_trend_container);

        rentNoDataText = (TextView) view.findViewById(R.id.tv__rent_nodata);
        saleNoDataText = (TextView) view.findViewById(R.id.tv_sale_no_data);

        saleLayout = (LinearLayout) view.findViewById(R.id.ll_sale);
        rentLayout = (LinearLayout) view.findViewById(R.id.ll_rent);

        // Hidden until showAroundSummary has data for the type menu.
        propMenuLayout.setVisibility(View.INVISIBLE);

        btmHaNameText = (TextView) view.findViewById(R.id.tv_btm_haname);
        btmImageCountText = (TextView) view.findViewById(R.id.tv_btm_imgcount);
        btmAddressText = (TextView) view.findViewById(R.id.tv_btm_address);

        btmPhotoLayout = (LinearLayout) view.findViewById(R.id.img_btm_photo);
        btmPhotoLayout2 = (LinearLayout) view.findViewById(R.id.img_btm_photo2);

        centerFrameLayout = (FrameLayout) view.findViewById(R.id.fl_center);
        btmAddLayout = (LinearLayout) view.findViewById(R.id.img_btm_add);
        btmAddLayout2 = (LinearLayout) view.findViewById(R.id.img_btm_add2);

        btmTipText = (TextView) view.findViewById(R.id.tv_btm_tip);

        centerFrameLayout.setVisibility(View.INVISIBLE);

        // Panel texts are cleared before state 4 hides the top buttons and the centre frame.
        resetPanel();

        menuButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        propMenuLayout.setOnClickListener(this);

        btmPhotoLayout.setOnClickListener(this);
        btmPhotoLayout2.setOnClickListener(this);

        btmHaNameText.setOnClickListener(this);

        btmAddLayout.setOnClickListener(this);
        btmAddLayout2.setOnClickListener(this);

        setPanelState(4);
    }

    public void showAddMenu(){

        LinearLayout inflatView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.pop_menu, null);
        final PopupWindow popupWindow = new PopupWindow(inflatView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView uploadedText = (TextView)inflatView.findViewById(R.id.tv_uploaded);
        TextView notUploadText = (TextView)inflatView.findViewById(R.id.tv_unupload);
        // The uploaded list opens without a result; the not-uploaded list opens under request 12,
        // which onActivityResult handles.
        uploadedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                Intent intent = new Intent(getContext(),UploadedActivity.class);
                intent.putExtra("isUpload",true);
                startActivity(intent);
            }
        });

        notUploadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                startActivityForResult(new Intent(getContext(), NotUploadedActivity.class), 12);
            }
        });

        // A background drawable makes the popup dismiss on outside touches on older platform
        // versions; focus and outside touch are set after showing, so update applies them.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(menuButton);  // 设置popupWindow显示的位置，参照是某个控件
        popupWindow.setFocusable(true); // 设置popWindow可获 焦点
        popupWindow.setOutsideTouchable(true); // 设置popWindow 外部可点击
        popupWindow.update(); // 刷新 popWindow 的状态

    }

    @Override
    public void showError(String message) {
        if(!TextUtils.isEmpty(message)) {
            ToastUtils.showToastText(message);
        }
    }

    @Override
    public void showImages(ArrayList<ImageInfo> images) {

        // The image count is shown with a fixed suffix; null or empty clears it.
        if (images != null && images.size() > 0) {
            btmImageCountText.setText(images.size() +"图");
        } else {
            btmImageCountText.setText("");
        }
    }

    @Override
    public void showNewHa(NewHaResult newHaResult) {

    }

    @Override
    public void showMergedHa(ArrayList<HaInfo> haInfoList) {
        // Null or empty input still calls addHaMarkers, so the map is cleared down to the location
        // marker; haInfoList is not updated here.
        if (haInfoList != null && haInfoList.size() > 0) {
            addHaMarkers(haInfoList);
        } else {
            addHaMarkers(Collections.<HaInfo>emptyList());
        }
    }

    @Override
    public void showTrend(TrendResultWrapper infoWrapper) {
        // A wrapper with a haCode and distance 0 shows the same-community label; otherwise the
        // label shows the distance in m.
        if(!TextUtils.isEmpty(infoWrapper.getHaCode()) && infoWrapper.getDistance() == 0) {
            showSameCommunity();
        } else {
            distanceText.setVisibility(View.VISIBLE);
            distanceText.setText("附近" + infoWrapper.getDistance() + "m住宅");
        }

        TrendResult data = infoWrapper.getResult();

        TrendInfoItem saleInfo = null;
        TrendInfoItem rentInfo = null;

        // Sale and rent items come from the "saleHistory" and "leaseHistory" keys only when
        // FileNameFactory.isTrendEmpty reports data; otherwise both stay null and show no-data.
        if (!FileNameFactory.isTrendEmpty(infoWrapper.getResult())) {
            saleInfo = data.getInfos().get("saleHistory");
            rentInfo = data.getInfos().get("leaseHistory");
        }

        // The trend panel always becomes visible here, even after onMapStatusChangeFinish hid it.
        trendContainer.setVisibility(View.VISIBLE);
        btmTipText.setVisibility(View.GONE);
        showSaleInfo(saleInfo);
        showRentInfo(rentInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The receiver is unregistered first so no broadcast reaches views after destruction; the
        // map and dialogs are released after.
        if (cityBroadcastReceiver != null) {
            BroadcastHelper.unregister(cityBroadcastReceiver);
        }

        LogUtils.logMessage("bbbb");
        //停止定位
        LocationHelper.getInstance(getContext()).stopLocating();
        mapView.onDestroy();  //释放地图资源

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        loadingHelper.dismissLoading();
    }

    @Override
    public void onPause() {  //百度地图对应函数
        super.onPause();
        // TextureMapView needs the fragment's pause and resume forwarded to it.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //百度地图对应函数
        mapView.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // loadingHelper exists before refreshLocation shows it, and the presenter before
        // refreshLocation cancels its requests; the receiver is registered before locating starts
        // so the broadcast is not missed, and initViews must bind mapView before initMap reads it.
        loadingHelper = new DialogHelper(getContext());
        super.onViewCreated(view, savedInstanceState);

        discoveryPresenter = new HaPresenter(this);
        registerLocationReceiver();
        initViews(view);
        initMap();
        refreshLocation();
    }
}
