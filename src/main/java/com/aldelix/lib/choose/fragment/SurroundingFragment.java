/*
 * Shows the surroundings of one housing estate on a Baidu map, in one of two modes chosen by the
 * isEnvironment argument: facility categories around the estate, or nearby bus stations with their
 * routes. onCreateView binds the views, shows a progress dialog, loads icons for the mode and asks
 * mApi for data, passing a weak reference to this fragment. showEnvironmentArount or showRouteList
 * then fills the side ListView and redraws markers, while onError only reports the error. Markers
 * are tracked in markShadow, keyed by marker title, so click handlers can find the item or station
 * behind a marker, and each redraw removes all of them before adding new ones. kindIndex is the
 * selected row and is shared by the list listener, both adapters and both update methods. The
 * hosting Activity must implement SurroundingViewCallback.
 */
package com.aldelix.lib.choose.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.acitivity.HaDetailActivity;
import com.aldelix.lib.choose.api.SurroundingsApiImpl;
import com.aldelix.lib.choose.api.SurroundingsCotact;
import com.aldelix.lib.choose.entity.EntranceItemView;
import com.aldelix.lib.choose.entity.HaItem;
import com.aldelix.lib.choose.entity.HaRelateInfoList;
import com.aldelix.lib.choose.entity.MarkerShadow;
import com.aldelix.lib.choose.entity.RouteInfo;
import com.aldelix.lib.choose.entity.RouteList;
import com.aldelix.lib.choose.entity.fytMarkIconFactory;
import com.aldelix.lib.choose.util.MapUtil;
import com.lib.data.DataType;
import com.ixlezo.entity.HaInfo;
import com.lib.fragment.BasicFragment;
import com.aldelix.fytperson.map.LocationCorrect;
import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.toolkit.Graphics.ImageToolkit;
import com.lib.util.UIWorker;
import com.lib.util.Util;
import com.lib.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Vector;

public class SurroundingFragment extends BasicFragment implements SurroundingsCotact.SurroundingsCallback, BDLocationListener {

    /**
     * Passed to every mApi fetch. It wraps this fragment, whose showEnvironmentArount,
     * showRouteList and onError methods receive the results.
     */
    private WeakReference<SurroundingsCotact.SurroundingsCallback> mCallback = new WeakReference<>(this);
    private SurroundingsCotact.SurroundingsApi mApi = new SurroundingsApiImpl();
    private final String PATH_IMG = "evniroment/";

    private final String PATH_MARKER = "marker_env/";
    /**
     * Horizontal padding of the station row text. It is read once, when paint is first set in
     * getListViewWidth_Route, and added to the widest name.
     */
    int paddingLeft;
    int paddingRight;
    @BindView(R.id.kindListParent)
    LinearLayout kindListParent;
    @BindView(R.id.itemList)
    ListView listview_menu;
    @BindView(R.id.mapView)
    TextureMapView mapView;
    /**
     * Mode flag taken from the arguments: true shows facility categories and false shows bus
     * stations. It selects the fetch call, the adapter, the list width and the row height.
     */
    private boolean isEnvironment = true;
    /**
     * Marker bitmap builders for bus mode, created in onCreateView only when isEnvironment is
     * false. Orange draws ordinary stations and red draws the current station.
     */
    private fytMarkIconFactory orangeIcon;
    private fytMarkIconFactory redIcon;
    /**
     * Text paint of a station row, cached on the first width measurement and null until then.
     */
    private TextPaint paint;

    private HaInfo haInfo = null;
    private UIWorker mUIWorker = null;
    /**
     * Zoom level used at start-up and whenever locate or addCurrentHaMarker centres the map.
     */
    private int zoom = 15;

    /**
     * 地图相关
     */
    private BaiduMap mBaiduMap;
    /**
     * Icon for the my-location overlay. It is reset to null on each facility redraw and rebuilt by
     * addLocalMarker.
     */
    private BitmapDescriptor mCurrentMarker;
    /**
     * Upper limit for the list height in updateListSize, applied only when it is positive.
     */
    private int maxListHeight;
    private Marker mHaMarker = null;
    private boolean mIsFirst = true;// 是否第一次启动定位页面
    private boolean mIsLocating = false; // 是否是手动定位

    /**
     * Created in initLocation, which initMap calls during onCreateView. It is started by the
     * locate button and by a tap on the my-location icon, and stopped after the first accepted fix
     * and in onDestroy.
     */
    public LocationClient mLocationClient = null;


    /**
     * Host activity, set in onAttach and again in onCreateView if still null. It supplies the
     * initial category and is told to refresh its title after a category tap.
     */
    private SurroundingViewCallback callback;

    @BindView(R.id.navigateBtn)
    Button navigateBtn;

    /**
     * Starts a location request. onReceiveLocation stops the client again once a fix has a
     * positive latitude and a positive longitude.
     */
    @OnClick(R.id.navigateBtn)
    void locationClick() {
        mIsLocating = true;
        mLocationClient.start();
    }

    private Activity context;

    /**
     * Facility groups stored by showEnvironmentArount. It is null until then, and getKineName, the
     * category adapter and updateMap_Envir all check for that.
     */
    private HaRelateInfoList haList;
    /**
     * Point drawn as the my-location overlay. setArguments seeds it from the estate's own
     * location, and each accepted device fix replaces it.
     */
    private BDLocation mCurLocation;
    private String mCityCode;// 选定的城市编码

    /**
     * Maps each category label to its icons. loadImage fills it in onCreateView, which clears it
     * first so a recreated view starts empty.
     */
    private HashMap<String, IconInfo> picMap = new HashMap<>();

    /**
     * Markers currently on the map, keyed by marker title (facility id or station id). For
     * duplicate ids only the last entry is kept.
     */
    private HashMap<String, MarkerShadow> markShadow = new HashMap<>();

    private BaseAdapter adapter;

    private RouteList routeList;


    /**
     * Selected row. In facility mode it indexes the haList groups. In bus mode it highlights a row
     * of the route list, and updateMap_Route resets it to 0 whenever it picks a new station.
     */
    private int kindIndex;
    /**
     * Routes serving currentStation, listed by the route adapter.
     */
    private Vector<RouteInfo> currentItems;

    /**
     * Station whose routes are listed. It stays null until the first updateMap_Route picks one,
     * and tapping a station marker replaces it.
     */
    private RouteInfo currentStation;


    /**
     * Shared by both modes: the tapped row becomes kindIndex. Facility mode then redraws that
     * category and asks the host to refresh its title. Bus mode clears currentItems, hides any
     * info window and redraws. The adapter is refreshed last so the highlight follows kindIndex.
     */
    private AdapterView.OnItemClickListener listItemClickLister = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            kindIndex = position;
            if (isEnvironment) {
                updateMap_Envir(position);
                callback.refreshTitle();
            } else {
                // Cleared before the redraw. updateMap_Route recomputes it from currentStation, or
                // from the tapped route when no station is selected yet.
                currentItems = null;
                mBaiduMap.hideInfoWindow();
                updateMap_Route(position);
            }

            adapter.notifyDataSetChanged();
        }

    };

    /**
     * Returns the type label of the selected facility group. It returns an empty string when
     * kindIndex is -1, when no data has arrived, or when getFacilityAt returns null.
     */
    public String getKineName() {
        if (kindIndex == -1) {
            return "";
        }
        if (haList == null) {
            return "";
        }
        if (haList.getFacilityAt(kindIndex) == null) {
            return "";
        } else {
            return haList.getFacilityAt(kindIndex).type;
        }
    }

    /**
     * Selects the first group whose type label contains the given text and draws it, falling back
     * to group 0 when none matches. Example: with groups typed "AB" and "CD", type "C" selects
     * index 1 and type "X" selects index 0. haList must already be set.
     */
    private void showEnvirByType(String type) {
        int index = 0;
        for (int i = 0; i < haList.getTypeCount(); i++) {
            if (haList.getFacilityAt(i).type.contains(type)) {
                index = i;
                break;
            }
        }

        kindIndex = index;
        updateMap_Envir(kindIndex);
    }


    /**
     * Packs the mode, the estate and the city code into arguments. The setArguments override below
     * parses them immediately.
     */
    public static SurroundingFragment newInstance(boolean isEnvironment, HaInfo haInfo, String cityCode) {
        SurroundingFragment fragment = new SurroundingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEnvironment", isEnvironment);
        bundle.putSerializable("HaInfo", haInfo);
        bundle.putString("cityCode", cityCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the mode and the estate as soon as arguments are set. When no position is known yet,
     * it converts the estate's "lng,lat" string with WGS_to_Mars and then google_bd_encrypt, so
     * the location overlay has a point before any device fix. The bundle must carry a non-null
     * HaInfo, because getLocation is called on it.
     */
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        isEnvironment = bundle.getBoolean("isEnvironment");
        haInfo = (HaInfo) bundle.getSerializable("HaInfo");
        if (mCurLocation == null) {
            String loc = haInfo.getLocation();
            if (Util.notEmpty(loc)) {
                String[] ss = loc.split(",");//lng,lat
                // Only a value with exactly two parts is used. Anything else leaves mCurLocation
                // null, and addLocalMarker then fails inside its try block.
                if (ss != null && ss.length == 2) {
                    mCurLocation = new BDLocation();
                    // WGS_to_Mars takes latitude first, so the second part goes first. For
                    // "116.4,39.9" it receives 39.9 and then 116.4.
                    LocationCorrect.Point p = LocationCorrect.WGS_to_Mars(Util.pareFloat(ss[1]), Util.pareFloat(ss[0]));
                    p = LocationCorrect.google_bd_encrypt(p.getLat(), p.getLng());
                    mCurLocation.setLatitude(p.getLat());
                    mCurLocation.setLongitude(p.getLng());
                }
            }
        }
        mCityCode = bundle.getString("cityCode");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


        // Throws ClassCastException if the host does not implement SurroundingViewCallback.
        callback = (SurroundingViewCallback) context;
    }


    /**
     * Forwards the lifecycle event to the texture map view and shows it. onPause mirrors this and
     * hides the view while paused.
     */
    @Override
    public void onResume() {
        mapView.onResume();
        mapView.setVisibility(View.VISIBLE);

        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        mapView.setVisibility(View.INVISIBLE);
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Releases map resources together with the view. Map calls after this need a new
        // onCreateView.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View contentView;
        // Inflated without a parent, so the root does not receive layout params from a container.
        contentView = inflater.inflate(R.layout.layout_environment, null);
        ButterKnife.bind(this, contentView);
        // The dialog stays up until showEnvironmentArount, showRouteList or onError hides it.
        // onDestroy also hides it.
        mUIWorker = new UIWorker(getActivity());
        mUIWorker.showProgressDialog();
        picMap.clear();
        context = getActivity();


        // onAttach normally sets callback. This line covers a view created while callback is still
        // null.
        if (callback == null) {
            callback = (SurroundingViewCallback) context;
        }

        // Registers icons for each known category label. A group whose label has no entry gets no
        // list image and no markers.
        if (isEnvironment) {
            String id = null;

            loadImage("楼盘小区", R.drawable.loupan, R.drawable.loupan_click, R.drawable.marker_loupan);
            loadImage("写字楼", R.drawable.xiezilou, R.drawable.xiezilou_click, R.drawable.marker_loupan);
            loadImage("商业", R.drawable.shangye, R.drawable.shangye_click, R.drawable.marker_shangye);
            loadImage("医疗", R.drawable.yiliao, R.drawable.yiliao_click, R.drawable.marker_yiliao);
            loadImage("教育", R.drawable.jiaoyu, R.drawable.jiaoyu_click, R.drawable.marker_jiaoyu);
            loadImage("宾馆", R.drawable.bingguan, R.drawable.bingguan_click, R.drawable.marker_bingguan);
            loadImage("公共场所", R.drawable.gonggong, R.drawable.gonggong_click, R.drawable.marker_gonggong);
            loadImage("服务", R.drawable.fuwu, R.drawable.fuwu_click, R.drawable.marker_fuwu);
            loadImage("地名", R.drawable.diming, R.drawable.diming_click, R.drawable.marker_diming);
            loadImage("其他", R.drawable.qita, R.drawable.qita_click, R.drawable.marker_qita);
            loadImage("餐饮娱乐", R.drawable.canyin, R.drawable.canyin_click, R.drawable.marker_canyin);
            loadImage("站场码头", R.drawable.matou, R.drawable.matou_click, R.drawable.marker_matou);


            // Falls back to the estate code when the id is empty.
            id = haInfo.getId();
            if (Util.isEmpty(id)) {
                id = haInfo.getCode();
            }

            mApi.fetchEnvirontmentAround(haInfo.getCitycode(), id, mCallback);

        } else {//周边公交
            // Both factories share the bus icon but use different border and arrow drawables, and
            // both are sized 10 by 13.
            Resources res = context.getResources();
            icon = res.getDrawable(R.drawable.marker_bus);
            borderOrange = res.getDrawable(R.drawable.marker_rect);
            borderRed = res.getDrawable(R.drawable.marker_rect_red);
            arrowOrange = res.getDrawable(R.drawable.marker_bottom);
            arrowRed = res.getDrawable(R.drawable.marker_bottom_red);
            orangeIcon = new fytMarkIconFactory(context, icon, borderOrange, arrowOrange);

            redIcon = new fytMarkIconFactory(context, icon, borderRed, arrowRed);
            redIcon.setIconSize(10, 13);
            orangeIcon.setIconSize(10, 13);


            String id = null;

            id = haInfo.getId();
            if (Util.isEmpty(id)) {
                id = haInfo.getCode();
            }

            mApi.fetchRouteAround(haInfo.getCitycode(), id, mCallback);
        }


        // Sets mBaiduMap and creates the location client. The result callbacks, the list listener
        // and onDestroy all rely on these.
        initMap();

        return contentView;
    }

    /**
     * Sets the zoom and builds the location client without starting it. It then animates the
     * camera to the estate, passing ss[1] as latitude and ss[0] as longitude through the same two
     * conversions as setArguments.
     */
    private void initMap() {
        mBaiduMap = mapView.getMap();
        // 不显示地图缩放控件
        mapView.showZoomControls(false);
        // 设置缩放级别
        mBaiduMap
                .setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build()));
        // 定位初始化
        initLocation();
        if (Util.notEmpty(haInfo.getLocation())) {
            String[] ss = haInfo.getLocation().split(",");
            if (ss.length == 2) {
                String strLat = ss[0];
                LocationCorrect.Point p = LocationCorrect.WGS_to_Mars(Util.pareFloat(ss[1]), Util.pareFloat(strLat));
                p = LocationCorrect.google_bd_encrypt(p.getLat(), p.getLng());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(p.getLat(), p.getLng()));
                mBaiduMap.animateMapStatus(u);
            }
        }
    }

    /**
     * Redraws facility mode for the group at kindIndex, so callers set kindIndex first. It
     * installs a marker click handler that opens an info window, removes old markers and re-adds
     * the location overlay. It then adds one marker per located item, using the category's marker
     * drawable. With no data, no groups, a negative index, a null group, null items or an unknown
     * category, it stops after the overlay.
     */
    private void updateMap_Envir(int index) {

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LatLng pos = marker.getPosition();
                showHaInfoWindow(pos, marker);
                return true;
            }
        });

        // Old markers must be removed before markShadow is cleared, because clearAllMarker finds
        // them only through that map.
        clearAllMarker();
        markShadow.clear();
        mCurrentMarker = null;
        // 添加本地覆盖物
        addLocalMarker();
        if (haList == null) {
            return;
        }
        // add ha list marker
        if (haList.getTypeCount() == 0) {
            return;
        }
        if (kindIndex < 0) {
            return;
        }
        HaRelateInfoList.FacilityGroup group = haList.getFacilityAt(kindIndex);
        if (group == null) {
            return;
        }

        // This local shadows the field: from here on, haList is the group's item vector.
        Vector<HaItem> haList = group.items;
        if (haList == null) {
            return;
        }
        IconInfo iconInfo = picMap.get(group.type);
        if (iconInfo == null) {
            Log.v("mylog", "can not find fac type: " + group.type);
        }

        if (iconInfo == null) {
            return;
        }

        String filenameMarker = iconInfo.marker;

        for (HaItem ha : haList) {

            // Items without a location get no marker.
            if (ha.location == null) {
                continue;
            }
            LatLng center = trans2BDO9(ha.location);

            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource((iconInfo.markerDrawable));
            // The title is the item id. It is also the markShadow key that showHaInfoWindow uses
            // to find the item.
            MarkerOptions option = new MarkerOptions().position(center).icon(bitmap).title(ha.id);

            Marker marker = (Marker) mBaiduMap.addOverlay(option);
            MarkerShadow shadow = new MarkerShadow();

            shadow.cityCode = ha.cityCode;
            // Falls back to the fragment's city code when the item has none. The detail screen
            // opened from the info window receives this city.
            if (ha.cityCode == null || ha.cityCode.length() == 0) {
                shadow.cityCode = mCityCode;
            }
            shadow.id = ha.id;
            shadow.marker = marker;
            shadow.haItem = ha;
            shadow.type = DataType.EDataItemType.Ha;
            marker.setTitle(ha.id);
            markShadow.put(marker.getTitle(), shadow);

        }

    }

    /**
     * Applies only google_bd_encrypt, with no WGS_to_Mars step, unlike the estate's location
     * string.
     */
    public LatLng trans2BDO9(HaItem.LocationInfo lo) {
        LocationCorrect.Point p = LocationCorrect.google_bd_encrypt(lo.latitude, lo.longitude);
        LatLng center = new LatLng(p.getLat(), p.getLng());
        return center;
    }

    public LatLng trans2BDO9(double latitude, double longitude) {

        LocationCorrect.Point p = LocationCorrect.google_bd_encrypt(latitude, longitude);
        LatLng center = new LatLng(p.getLat(), p.getLng());
        return center;
    }

    /**
     * 添加本地覆盖物
     */
    private void addLocalMarker() {
        // Draws mCurLocation as the map's my-location point, using its radius as accuracy and a
        // fixed direction of 100, in following mode. Any exception, such as mCurLocation still
        // being null, is printed, and the overlay is not updated.
        try {
            MyLocationData localdata = new MyLocationData.Builder()
                    .accuracy(mCurLocation.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360

                    .direction(100).latitude(mCurLocation.getLatitude())
                    .longitude(mCurLocation.getLongitude()).build();

            mBaiduMap.setMyLocationData(localdata);// 添加覆盖物

            mCurrentMarker = BitmapDescriptorFactory
                    .fromResource(R.drawable.gpspoint);
            MyLocationConfiguration config = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.FOLLOWING, true,
                    mCurrentMarker);
            mBaiduMap.setMyLocationConfiguration(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除所有覆盖物
     */
    private void clearAllMarker() {
        // Removes each tracked marker from the map but leaves markShadow unchanged. Every caller
        // clears it right after.
        for (MarkerShadow shadow : markShadow.values()) {
            Marker marker = shadow.marker;
            marker.remove();
        }
    }

    /**
     * Result of the facility fetch. It stores the groups, installs the category adapter and
     * listener, sizes the list, then selects the category the host asks for. Without a host
     * callback, no markers are drawn until a row is tapped.
     */
    @Override
    public void showEnvironmentArount(HaRelateInfoList haInfoList) {

        mUIWorker.hideProgressDialog();
        haList = haInfoList;

        adapter = createEnvironmentAdapter();
        // Keeps the scrollbar visible rather than fading it.
        listview_menu.setScrollbarFadingEnabled(false);
        listview_menu.setAdapter(adapter);
        if (listItemClickLister != null) {
            listview_menu.setOnItemClickListener(listItemClickLister);
        }

        updateListSize();

        if (callback != null) {
            showEnvirByType(callback.getShowType());
        }
    }

    /**
     * List icons for one category, in selected and unselected form, plus the resource id of its
     * map marker drawable.
     */
    private class IconInfo {
        public Drawable picSel;
        public Drawable picUnsel;
        public String marker;
        public int markerDrawable;

        public IconInfo() {
            picSel = null;
            picUnsel = null;
            marker = null;
            markerDrawable = 0;
        }
    }


    /**
     * Result of the bus fetch. It installs the route adapter and draws from row 0. While
     * currentStation is null, updateMap_Route takes the station of the first route.
     */
    @Override
    public void showRouteList(RouteList routeList) {
        mUIWorker.hideProgressDialog();

        this.routeList = routeList;

        adapter = createRouteAdapter();
        listview_menu.setAdapter(adapter);

        listview_menu.setOnItemClickListener(listItemClickLister);

        updateListSize();

        kindIndex = 0;
        updateMap_Route(kindIndex);
    }

    @Override
    public void onError(String errorCode) {
        // Shows the error code text as a toast after closing the dialog.
        mUIWorker.hideProgressDialog();
        ToastUtil.show(errorCode);
    }

    @Override
    public void onDestroy() {
        // mLocationClient exists only after onCreateView has run initMap.
        super.onDestroy();
        mLocationClient.stop();
        mUIWorker.hideProgressDialog();
    }


    /**
     * Accepts a fix only when both latitude and longitude are positive. For example, 39.9 and
     * 116.4 pass, while 0 and 0 are dropped and the client keeps running. An accepted fix stops
     * the client, enables the location layer, makes a tap on the location icon request a new fix,
     * redraws the overlay and pans to the fix.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        double l1 = location.getLatitude();
        double l2 = location.getLongitude();

        if (!(l1 > 0 && l2 > 0)) {
            return;
        }
        this.mCurLocation = location;

        mLocationClient.stop();

        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {

            @Override
            public boolean onMyLocationClick() {

                mLocationClient.start();
                return true;
            }
        });

        addLocalMarker();

        // 更改地图中心点到当前位置
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
        // Pans to the coordinates as the client reports them, with no conversion applied.
        mBaiduMap.animateMapStatus(u);

    }


    /**
     * Centres the map on the estate at the zoom level. It adds a marker rendered from an
     * info-window layout that shows only the estate name, with the price row hidden. The marker is
     * kept in mHaMarker, outside markShadow, so clearAllMarker does not remove it.
     */
    private void addCurrentHaMarker() {


        String loc = haInfo.getLocation();
        String[] ss = loc.split(",");
        if (ss.length != 2) {
            return;
        }
        String strLat = ss[0];

        LocationCorrect.Point p = LocationCorrect.WGS_to_Mars(Util.pareFloat(ss[1]), Util.pareFloat(strLat));
        p = LocationCorrect.google_bd_encrypt(p.getLat(), p.getLng());

        LatLng phonePosi = new LatLng(p.getLat(), p.getLng());

        MapStatusUpdate status = MapStatusUpdateFactory
                .newLatLngZoom(phonePosi, zoom);
        mBaiduMap.setMapStatus(status);

        View custom = LayoutInflater.from(getActivity()).inflate(
                MapUtil.getInfoWindow(EntranceItemView.Type.Second_Hand), null);

        LinearLayout ll = (LinearLayout) custom
                .findViewById(R.id.ll_avprice);
        ll.setVisibility(View.GONE);
        TextView tv_ol_title = ((TextView) custom
                .findViewById(R.id.tv_ol_title));
        tv_ol_title.setText(haInfo.getName());
        BitmapDescriptor fromView = BitmapDescriptorFactory.fromView(custom);

        MarkerOptions optionMarker = new MarkerOptions().position(phonePosi)
                .icon(fromView);

        mHaMarker = (Marker) mBaiduMap.addOverlay(optionMarker);

    }

    /**
     * High-accuracy mode with a scan span of 1000 ms. After start, the client keeps reporting
     * until onReceiveLocation or onDestroy stops it.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(getActivity().getApplicationContext());// 声明LocationClient类
        mLocationClient.registerLocationListener(this);// 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setScanSpan(1000);// 间隔
        mLocationClient.setLocOption(option);
    }

    /**
     * One icon row per facility group. The row at kindIndex uses bg_envbtn and the selected
     * picture, and the other rows use the unselected one.
     */
    protected BaseAdapter createEnvironmentAdapter() {
        return new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {


                ViewGroup itemLinear;
                if (convertView != null) {
                    itemLinear = (ViewGroup) convertView;
                } else {
                    LayoutInflater inflater = (LayoutInflater) getActivity()
                            .getSystemService(
                                    Context.LAYOUT_INFLATER_SERVICE);
                    itemLinear = (ViewGroup) inflater.inflate(
                            R.layout.item_env_btn, null);

                }

                ImageView btn = (ImageView) itemLinear.findViewById(R.id.btn);
                View btnLine1 = itemLinear.findViewById(R.id.line1);
                View btnLine2 = itemLinear.findViewById(R.id.line2);
                int count = getCount();


                // Divider lines are hidden on the last row and when there are fewer than two rows.
                // With 3 rows, rows 0 and 1 show them and row 2 does not.
                int lastCount = count - 1;
                if (count < 2 || position == lastCount) {
                    btnLine1.setVisibility(View.INVISIBLE);
                    btnLine2.setVisibility(View.INVISIBLE);
                } else {
                    btnLine1.setVisibility(View.VISIBLE);
                    btnLine2.setVisibility(View.VISIBLE);
                }

                HaRelateInfoList.FacilityGroup group = haList
                        .getFacilityAt(position);
                IconInfo info = picMap.get(group.type);

                if (position == getKindSelection()) {
                    btn.setBackgroundResource(R.drawable.bg_envbtn);
                    // A category with no registered icons shows an empty button.
                    if (info == null) {
                        btn.setImageDrawable(null);
                    } else
                        btn.setImageDrawable(info.picSel);
                } else {
                    btn.setBackgroundResource(R.drawable.bg_evn_btn);
                    if (info == null) {
                        btn.setImageDrawable(null);
                    } else {
                        btn.setImageDrawable(info.picUnsel);
                    }
                }


                return itemLinear;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public int getCount() {
                if (haList == null) {
                    return 0;
                }
                return haList.getTypeCount();
            }
        };
    }

    protected BaseAdapter createRouteAdapter() {
        return new BaseAdapter() {

            @Override
            public int getCount() {
                // Returns the total route count until a station is chosen, then the size of
                // currentItems, or 0 if currentItems is null.
                RouteList list = routeList;
                if (currentStation == null) {
                    return list.getRouteSize();
                }
                if (currentItems == null) {
                    return 0;
                }
                return currentItems.size();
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

                if (convertView == null) {

                    ViewGroup localView;

                    LayoutInflater localLayoutInflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    localView = (ViewGroup) localLayoutInflater.inflate(
                            R.layout.layout_stationitem, null);

                    convertView = localView;
                }


                ViewGroup localView = (ViewGroup) convertView;
                TextView textView = (TextView) localView
                        .findViewById(R.id.text);

                // Rows get a name only while currentItems is set. Otherwise a recycled row keeps
                // its earlier text.
                if (currentItems != null) {
                    textView.setText(currentItems.get(position).name);
                }

                // Highlights the row at kindIndex and clears the background of the others, which
                // is needed because rows are recycled.
                if (position == kindIndex) {
                    textView.setBackgroundResource(R.drawable.bg_stationbtn);
                } else {
                    textView.setBackgroundColor(Color.TRANSPARENT);
                }

                return convertView;
            }

        };
    }

    public int getKindSelection() {
        return kindIndex;
    }

    /**
     * 取得列表项的宽度
     */
    protected int getListViewWidth() {
        // The facility list has a fixed width of 60dp. The bus list width is measured from the
        // route names.
        if (isEnvironment) {
            return GraphicsToolkit.dipToPix(context, 60);
        } else {
            return getListViewWidth_Route();
        }
    }

    /**
     * 取得列表项的高度
     */
    protected int getListViewHeight() {
        // Row count times 32dp in facility mode or 30dp in bus mode. For example, 12 groups give
        // 12 times the pixel value of 32dp.
        int lvHeight = 0;
        int titleHeight = isEnvironment ? GraphicsToolkit.dipToPix(context, 32)
                : GraphicsToolkit.dipToPix(context, 30);
        int count = adapter.getCount();
        lvHeight = lvHeight + count * titleHeight;

        return lvHeight;
    }

    /**
     * 更新列表有效尺寸
     */
    protected void updateListSize() {

        // 根据adapter宽度和高度,计算出有效宽度和高度
        int lvWidth = getListViewWidth();
        // Adds 20dp only when there are rows, so an empty list collapses to zero height. It then
        // caps the height at maxListHeight when that is positive.
        int lvHeight = getListViewHeight();
        if (lvHeight != 0) {
            lvHeight += GraphicsToolkit.dipToPix(context, 20);

        }
        if (maxListHeight > 0 && lvHeight > maxListHeight) {
            lvHeight = maxListHeight;
        }

        // Shown unconditionally, so a hidden panel appears once data arrives.
        if (kindListParent.getVisibility() != View.VISIBLE) {
            kindListParent.setVisibility(View.VISIBLE);
        }

        // Assumes the panel sits in a RelativeLayout, and creates params when none exist yet.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) kindListParent
                .getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(lvWidth, lvHeight);
        } else {
            lp.width = lvWidth;
            lp.height = lvHeight;
        }
        kindListParent.setLayoutParams(lp);
    }

    /**
     * 取得列表项的宽度
     */
    protected int getListViewWidth_Route() {
        // On first use, inflates a station row only to read its padding and text paint.
        if (paint == null) {

            LayoutInflater localLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup localView = (ViewGroup) localLayoutInflater.inflate(
                    R.layout.layout_stationitem, null);

            TextView textView = (TextView) localView.findViewById(R.id.text);


            paddingLeft = textView.getPaddingLeft();
            paddingRight = textView.getPaddingRight();

            paint = textView.getPaint();

        }

        float addWidth;
        // Measures one wide character, rounds up and adds 2dp. For example, a 14.3px glyph plus a
        // 3px 2dp gives 18px per character, so a 5-character name needs 90px plus padding.
        float charWidth = paint.measureText("我");
        addWidth = Math.round(Math.ceil((double) charWidth)) + GraphicsToolkit.dipToPix(context, 2);


        int maxWidth = 0;

        for (RouteInfo route : routeList.getRoutes()) {
            // Measures all routes rather than currentItems, so the width does not change when
            // another station is chosen.
            int widthInt = route.name.length() * ((int) addWidth);
            if (widthInt > maxWidth) {
                maxWidth = widthInt;

            }
        }


        return maxWidth + paddingLeft + paddingRight;
    }

    /**
     * Drawables for the two bus marker factories, loaded in onCreateView in bus mode only.
     */
    private Drawable icon;
    private Drawable borderOrange;
    private Drawable borderRed;
    private Drawable arrowOrange;
    private Drawable arrowRed;

    /**
     * res is the unselected list icon, res2 the selected one and res3 the map marker drawable. A
     * repeated type overwrites the earlier entry.
     */
    private void loadImage(String type, int res, int res2, int res3) {
        IconInfo info = new IconInfo();

        info.picUnsel = ImageToolkit.createBitmapDrawableFromResource(
                getActivity(), res);
        info.picSel = ImageToolkit.createBitmapDrawableFromResource(
                getActivity(), res2);
        info.markerDrawable = res3;
        picMap.put(type, info);

    }

    /**
     * Redraws bus mode. It installs a marker click handler, clears markers, re-adds the location
     * overlay and sets kindIndex, stopping there if there are no stations. It then chooses the
     * current station, centres the map on it, draws station markers and resizes the list.
     */
    private void updateMap_Route(int index) {

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers without a shadow are ignored. Returning true consumes the click in
                // either case.
                MarkerShadow shadow = markShadow.get(marker.getTitle());
                if (shadow != null) {
                    currentStation = markShadow.get(marker.getTitle()).route;
                    if (currentStation != null) {
                        currentItems = routeList.getRoutesFromStation(currentStation.id);
                    }
                    // The new station's routes are listed from row 0, and the recursive call draws
                    // it.
                    kindIndex = 0;
                    updateMap_Route(kindIndex);
                }
                return true;
            }
        });

        clearAllMarker();
        markShadow.clear();

        // 添加本地覆盖物
        addLocalMarker();


        kindIndex = index;

        Vector<RouteInfo> stations = routeList.getStations();
        // Returning here also skips updateListSize, so the list keeps its previous size.
        if (stations.isEmpty()) {
            return;
        }


        // At this point kindIndex equals index. Only a negative index takes the else branch, which
        // lists all routes and centres on the first one.
        if (kindIndex > -1) {
            if (currentStation == null) {
                // index must be below the route count. Example: tapping row 2 before any station
                // is chosen makes the third route's station current, lists its routes and moves
                // the highlight to row 0.
                RouteInfo route = routeList.getRoutes().get(index);
                kindIndex = 0;
                currentStation = routeList.getStation(route.stationCode);
                currentItems = routeList.getRoutesFromStation(route.stationCode);
            } else {
                currentItems = routeList.getRoutesFromStation(currentStation.id);
            }
            LatLng center = trans2BDO9(currentStation.latitude, currentStation.longitude);

            locate(center, zoom);

        } else {
            currentItems = routeList.getRoutes();
            if (currentItems != null && !currentItems.isEmpty()) {
                RouteInfo route = currentItems.elementAt(0);
                LatLng center = trans2BDO9(route.latitude, route.longitude);

                locate(center, zoom);
            }
        }

        updateMarker_Route(routeList, stations);
        updateListSize();
    }

    /**
     * Sets the zoom at once, then animates the pan to the centre.
     */
    private void locate(LatLng center, int level) {
        // 设置缩放级别
        mBaiduMap
                .setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(level).build()));
        // 更改地图中心点到指定位置
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(center);
        mBaiduMap.animateMapStatus(u);
    }

    /**
     * Draws every station in orange except those whose name equals the current station's, then
     * draws the current station last in red. Stations sharing the current name are all skipped.
     */
    private void updateMarker_Route(RouteList list, Vector<RouteInfo> stations) {
        if (list == null) {
            return;
        }
        if (stations.isEmpty()) {
            return;
        }

        for (RouteInfo station : stations) {

            if (currentStation != null && currentStation.name != null
                    && station.name.equals(currentStation.name)) {
                continue;
            }

            addStationMarker(station, orangeIcon);

        }

        if (currentStation != null && currentStation.name != null
                && currentStation.name.length() != 0) {
            if (currentStation == null) {
                currentStation = list.getStation(currentStation.id);
            }
            addStationMarker(currentStation, redIcon);
        }


        updateListSize();
    }

    /**
     * Copies the station's coordinates into a LocationInfo so they pass through the same
     * conversion as facility items. The shared factory has its text set to this station's name
     * before its bitmap is taken.
     */
    private void addStationMarker(RouteInfo route, fytMarkIconFactory iconFactory) {
        if (route == null) {
            return;

        }
        // 定义Maker坐标点
        HaItem.LocationInfo location = new HaItem.LocationInfo();
        location.latitude = route.latitude;
        location.longitude = route.longitude;

        LatLng center = trans2BDO9(location);

        LatLng point = new LatLng(center.latitude, center.longitude);
        // 构建Marker图标
        MarkerOptions option = new MarkerOptions();
        option.position(point);

        iconFactory.setText(route.name);
        option.icon(BitmapDescriptorFactory.fromBitmap(iconFactory.getBitmap()));

        Marker marker = (Marker) mBaiduMap.addOverlay(option);
        MarkerShadow shadow = new MarkerShadow();

        // The title and the markShadow key are both the station id, which the route click handler
        // looks up.
        marker.setTitle(route.id);

        shadow.cityCode = mCityCode;
        shadow.id = route.id;
        shadow.route = route;
        shadow.marker = marker;
        shadow.route = route;
        markShadow.put(route.id, shadow);
    }

    private ViewGroup group;

    /**
     * Looks up the tapped marker's shadow by title and shows its item name in an info window,
     * offset -47 on the y axis. It is used only by the facility click handler, whose markers all
     * have a shadow with haItem set.
     */
    private void showHaInfoWindow(LatLng p, Marker marker) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        group = (ViewGroup) layoutInflater.inflate(R.layout.layout_marker_ha, null);
        TextView titleView = (TextView) group.findViewById(R.id.markerText);

        final String haId = marker.getTitle();
        MarkerShadow shadow = markShadow.get(marker.getTitle());
        final HaItem item = shadow.haItem;

        titleView.setText(item.name);
        group.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(haId)) {
                    return;
                }
                // Looked up again at click time, so the city comes from the entry stored when the
                // window is tapped.
                MarkerShadow shadow = markShadow.get(haId);
                String cityCode = shadow.cityCode;

                Intent intent = new Intent(getActivity(), HaDetailActivity.class);
                // The detail screen receives from=2, the city code, the id and the item itself.
                intent.putExtra("from", 2);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("haId", haId);
                intent.putExtra("haItem", item);
                startActivity(intent);
            }
        });

        InfoWindow mInfoWindow = new InfoWindow(group, p, -47);
        // 显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);

    }

    @Override
    public void onDetach() {
        // After detaching, sets the platform Fragment's private mChildFragmentManager field to
        // null through reflection. A missing or inaccessible field is rethrown as a
        // RuntimeException.
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Contract for the host: refreshTitle is called after a category tap, and getShowType returns
     * the label text used to preselect a category.
     */
    public interface SurroundingViewCallback {
        void refreshTitle();

        String getShowType();
    }
}
