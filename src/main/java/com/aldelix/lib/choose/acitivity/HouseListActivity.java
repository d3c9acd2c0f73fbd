/*
 * Shows a filtered list of second-hand or rental listings next to a map, and lets the user change
 * the search condition and save it as a "选房单". The shared state is the single mCondition object.
 * onCreate builds it from the launching intent or from the current location. The top popups, the
 * condition screen, the search screen, a map long-press and the sort menu then edit it, and each
 * change is pushed to the embedded HouseListFragment through refreshByCondition. The fragment
 * hands results back through fetchHousesDone, and showOverlay groups them by estate code into map
 * markers. Saving runs from a dialog into save(), which turns the condition into request
 * parameters and hears back through the SaveCustomerCallback methods.
 */
package com.aldelix.lib.choose.acitivity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.api.SaveCustomerImpl;
import com.aldelix.lib.choose.api.TJSearchResultContact;
import com.aldelix.lib.choose.cofig.TJConstant;
import com.aldelix.lib.choose.cofig.TJConstant_Rent;
import com.aldelix.lib.choose.entity.EntranceItemView;
import com.aldelix.lib.choose.fragment.HouseListFragment;
import com.aldelix.lib.choose.util.MapUtil;
import com.aldelix.lib.choose.util.UIUtils;
import com.aldelix.lib.choose.util.VTStringUtils;
import com.aldelix.lib.choose.view.TopPoupTJ;
import com.lib.account.AccountManager;
import com.lib.activity.BasicActivity;
import com.ixlezo.entity.CityInfo;
import com.lib.entity.Condition;
import com.ixlezo.entity.DistrictInfo;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.HouseInfo;
import com.lib.entity.LocationInfo;
import com.ixlezo.entity.ProvinceInfo;
import com.ixlezo.entity.UserInfo;
import com.aldelix.fytperson.map.LocationCorrect;
import com.lib.map.LocationManager;
import com.lib.receiver.LoginStateReceiver;
import com.lib.user.LoginActivity;
import com.lib.util.Constants;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.lib.util.UIWorker;
import com.lib.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HouseListActivity extends BasicActivity implements TJSearchResultContact.SaveCustomerCallback, View.OnClickListener, TopPoupTJ.onTJDismissListener,HouseListFragment.HouseListFragmentCallback {

    /**
     * Request code used when opening ConditionActivity; onActivityResult matches it together with
     * RST_CONTION before taking the returned condition.
     */
    public static  int   REQ_CONTION =1000;
    /**
     * Result code ConditionActivity must return; any other result code for REQ_CONTION leaves
     * mCondition unchanged.
     */
    public static  int   RST_CONTION=1001;

    @BindView(R.id.ll_top_tj)
    LinearLayout ll_top_tj;

    /**
     * Made non-focusable in setClick, so a tap opens SearchActivity instead of the keyboard.
     */
    @BindView(R.id.et_search)
    EditText et_search;
    //	再次筛选View
    @BindView(R.id.include_second_house_list_tj)
    View include_second_house_list_tj;
    //  筛选条件显示
    @BindView(R.id.tx_inlude_second_house_list_tj)
    TextView tx_inlude_second_house_list_tj;

    @BindView(R.id.rl_purpose)
    RelativeLayout rl_purpose;
    @BindView(R.id.rl_price)
    RelativeLayout rl_price;
    @BindView(R.id.rl_region)
    RelativeLayout rl_region;
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;
//  筛选条件
    @BindView(R.id.tx_top_prop)
    TextView tx_top_prop;
    @BindView(R.id.tx_top_price)
    TextView tx_top_price;
    @BindView(R.id.tx_top_location)
    TextView tx_top_location;
    @BindView(R.id.tx_more)
    TextView tx_more;

    @BindView(R.id.ll_btm)
    LinearLayout ll_btm;
    /**
     * 排序
     **/
    @BindView(R.id.tx_rank)
    TextView tx_rank;
    /**
     * 列表、地图 切换
     **/
    @BindView(R.id.tx_map)
    TextView tx_map;

    private MapView mMapView ;
    private BaiduMap mBaiduMap;

    /**
     * Which top filter popup is currently open; NULL means none, and changTJDisplay uses it to
     * choose between opening and closing.
     */
    private TJConstant.TJ_TYPE curType = TJConstant.TJ_TYPE.NULL;
    private TopPoupTJ mPopupTJ;
    /**
     * Position picked in the sort menu; it indexes both TJConstant_Rent.VALUE_RANK and STR_RANK,
     * and the adapter draws the check mark on this row.
     */
    private int orderIndex;

    /**
     * Listings most recently delivered by the fragment; fully replaced in fetchHousesDone and read
     * only by showOverlay.
     */
    private List<HouseInfo> mHouses = new ArrayList<>();

    private UIWorker mUIWorker = new UIWorker(this);

    private TJSearchResultContact.ISaveCustomerApi mSaveApi = new SaveCustomerImpl();
    /**
     * The save API is handed only a weak reference to this activity as its result callback.
     */
    private WeakReference<TJSearchResultContact.SaveCustomerCallback> mSaveCustomerCallback = new WeakReference<TJSearchResultContact.SaveCustomerCallback>(this);
    /**
     * Refreshed by the login receiver; save() reads its user id, so saveClick lets only logged-in
     * users reach the dialog.
     */
    private UserInfo mUserInfo = null;
    private String mCityCode = null;
    /**
     * Longitude and latitude joined as "lng,lat"; cleared in onCreate unless the screen was opened
     * with isQuote.
     */
    private String mLocationStr; // center location

    private Condition mCondition = new Condition(); //所有筛选条件

    /**
     * Markers added by the last showOverlay call; cleared together with the map overlays at the
     * start of the next one.
     */
    private List<Marker> markers=new ArrayList<>();
    /**
     * Estate code mapped to one cloned HouseInfo whose count and unit price hold the aggregate for
     * that estate.
     */
    private HashMap<String,HouseInfo> mHouses_map_hashmap=new HashMap<>();
    /**
     * The same aggregated entries in the order showOverlay visited them; a marker's z-index is its
     * entry's position here.
     */
    private ArrayList<HouseInfo> mHouses_map_list=new ArrayList<>();
    /**
     * Info-window layout inflated once in initMapData and refilled on every marker tap.
     */
    private View view_ol;
    private HouseListFragment listFragment=null;
    private LoginStateReceiver mLoginStateReceiver=null;
    private BitmapDescriptor descriptor;
    /**
     * Set in initMapData when the located district code equals the chosen district code.
     */
    private boolean regionFlag;
    /**
     * Set in initMapData when the located city is also the chosen city; it decides whether the map
     * centres on the device or on a geocoded address.
     */
    private boolean cityFlag;
    private String citycode_last="";
    /**
     * Initial zoom used when cityFlag is true: 17 for a point or estate search, 14 for a district
     * search, 11 otherwise.
     */
    float ZOOM_ORIGINAL=17;
    private InfoWindow mInfoWindow;
    private GeoCoder cityGeoCoder;
    /**
     * True while the map zoom is above MapUtil.ZOOM_DIVIDE; showOverlay only redraws when the zoom
     * crosses that line, and this flag records which side it is on.
     */
    boolean isNormal=true;
    /**
     * Sort menu, built lazily on the first tap of the sort button and reused afterwards.
     */
    private PopMenu popMenu;
    @OnClick(R.id.back_arrow_btn)
    void backClick(){
        finish();
    }
    @OnClick(R.id.tx_rank)
    void rankClick(){
        // Building the popup once keeps its adapter, so the check mark follows orderIndex between
        // openings.
        if(popMenu==null){
            popMenu=new PopMenu(this);
        }
        popMenu.showAsDropDown(ll_btm);
    }
    //    保存选房单
    @OnClick(R.id.tx_save)
    void saveClick() {
        // The network is checked first, then login; only a logged-in user gets the dialog, because
        // save() needs mUserInfo.
        if(!Util.checkNetwork(this)){
            ToastUtil.show(getString(R.string.no_active_network));
        }else{
            if(!AccountManager.getInstance(this).isLogin()){
                ToastUtil.show("请先登录");
                Intent intent = new Intent(this ,LoginActivity.class);
                startActivity(intent);
            }else{
                XYD_Dialog dlg = new XYD_Dialog(this);
                dlg.show();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page statistics; each onResume call is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    //    列表、地图 切换
    @OnClick(R.id.tx_map)
    void mapClick(){
        // When isShowMap is true, this tap reveals the map, hides the sort button and relabels the
        // toggle "列表"; the next tap reverses all three.
        if(isShowMap){
            isShowMap=false;
            mMapView.setVisibility(View.VISIBLE);
            tx_rank.setVisibility(View.GONE);
            tx_map.setText("列表");
        }else{
            isShowMap=true;
            mMapView.setVisibility(View.GONE);
            tx_rank.setVisibility(View.VISIBLE);
            tx_map.setText("地图");
        }
    }
    //    修改筛选条件
    @OnClick(R.id.tx_second_house_list_select)
    void secondHouseTopSelectClick(){
        // The current condition goes to ConditionActivity serialized, and the edited one comes
        // back in onActivityResult under REQ_CONTION and RST_CONTION.
        Intent intent = new Intent(this ,ConditionActivity.class);
        /**
         * 将选取选项传递到 ConditionActivity
         */
        intent.putExtra("contion",mCondition);
        startActivityForResult(intent, HouseListActivity.REQ_CONTION);
    }
    boolean isShowMap=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_list);
        ButterKnife.bind(this);

        // The chosen city code is read before the condition is built, because the default
        // condition below and the search screen both use it.
        mCityCode = LocationManager.getInstance(getApplicationContext()).getLocationInfo().getSelectCityCode_choose();
        mUserInfo = AccountManager.getInstance(this).getUserInfo();

        // Static flag that lets the price label's pre-draw listener resize its text once after it
        // next lays out.
        Util.condition_price_click=true;
//        新房、二手房、攻略 筛选条件
        Condition condition = (Condition) getIntent().getSerializableExtra("condition");
        // A condition passed by the caller is used as it is; otherwise a default is built from the
        // device location with property type "11", the chosen city and the first sort value.
        if (condition != null) {
            mCondition = condition;
        } else {
            LocationInfo locationInfo = LocationManager.getInstance(this.getApplicationContext()).getLocationInfo();
            mCondition.setLatitude((float)locationInfo.getLatitude());
            mCondition.setLongitude((float)locationInfo.getLongitude());
            mCondition.setPropType("11");
            mLocationStr = VTStringUtils.getSring(locationInfo.getLongitude(),",",locationInfo.getLatitude());
            mCondition.setCityCode(mCityCode);
            mCondition.setHouseOb(TJConstant_Rent.VALUE_RANK[0]);
        }
        // After a login the cached user is reloaded, so save() sends the new user id; the receiver
        // is unregistered in onDestroy.
        mLoginStateReceiver = LoginStateReceiver.register(this, new LoginStateReceiver.LoginStateListener() {
            @Override
            public void onLoginStateChanged(boolean isLogin) {
                if(isLogin){
                    mUserInfo = AccountManager.getInstance(HouseListActivity.this).getUserInfo();
                }
            }
        });
        // 控制再次选择的位置
        if(mCondition.isSale()){
            ll_top_tj.setVisibility(View.GONE);
            include_second_house_list_tj.setVisibility(View.VISIBLE);
        }else{
                include_second_house_list_tj.setVisibility(View.VISIBLE);
                ll_top_tj.setVisibility(View.GONE);
        }
        // cityFlag still holds its default false here, because initMapData runs further down;
        // without the isQuote extra, the location string and coordinates are therefore cleared.
        if(!getIntent().getBooleanExtra("isQuote",false)){
            if(cityFlag==false){
                mLocationStr = "";
                mCondition.setLatitude(0);
                mCondition.setLongitude(0);
            }
        }

//        筛选条件点击
        setClick();
//        地图
        initMapData();
//        筛选条件赋值
        setTopTJText();
//        筛选汇总
        tx_inlude_second_house_list_tj.setText(mCondition.getMainDiscribe());
//        列表页
        if (savedInstanceState != null) {
            listFragment = (HouseListFragment) getSupportFragmentManager().findFragmentById(R.id.frag_content);
        }
        if (listFragment == null) {
            // The fragment receives the condition as it stands after the location and isQuote
            // handling above.
            listFragment=HouseListFragment.newInstatnce(mCondition);
            getSupportFragmentManager().beginTransaction().add(R.id.frag_content,listFragment).commit();
        }
    }
//  地图显示
    private void initMapData() {
        try {
            // All map setup runs inside one try; an exception is logged and the remaining
            // listeners are not installed.
            mMapView = (MapView) findViewById(R.id.mMapView);
            mBaiduMap = mMapView.getMap();
            mBaiduMap.showMapPoi(true);
            // Sale conditions use the second-hand info-window layout and all others use the rental
            // one; showOverlay makes the same choice for its markers.
            if(mCondition.isSale()){
                view_ol = LayoutInflater.from(this).inflate(MapUtil.getInfoWindow(EntranceItemView.Type.Second_Hand), null);
            }else{
                view_ol = LayoutInflater.from(this).inflate(MapUtil.getInfoWindow(EntranceItemView.Type.Rent), null);
            }
            // 地图显示城市
            cityFlag=LocationManager.mLocationInfo.getCityCode().equals(LocationManager.mLocationInfo.getSelectCityCode_choose());
            regionFlag=LocationManager.mLocationInfo.getDistCode().equals(LocationManager.mLocationInfo.getSelectDistCode_choose());
            // Same city: the map centres on the device location, converted to map coordinates by
            // google_bd_encrypt, at a zoom chosen by how specific the condition is. For example, a
            // condition with only a district code gets zoom 14.
            if(cityFlag){
                mBaiduMap.clear();
                LocationCorrect.Point point = LocationCorrect.google_bd_encrypt(LocationManager.mLocationInfo.getLatitude(), LocationManager.mLocationInfo.getLongitude());
                if(mCondition.getLatitude()>0|| Util.notEmpty(mCondition.getHaCode())){
                    ZOOM_ORIGINAL=17;
                }else{
                    if(Util.notEmpty(mCondition.getDistCode())){
                        ZOOM_ORIGINAL=14;
                    }else{
                        ZOOM_ORIGINAL=11;
                    }
                }
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(point.getLat(), point.getLng()), ZOOM_ORIGINAL));
            }else{
                // Other city: the chosen district name is geocoded, falling back to the city name,
                // and the map re-centres on the result at its current zoom.
                cityGeoCoder = GeoCoder.newInstance();
                cityGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult result) {
                        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                            if(cityFlag){
                                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(result.getLocation(), mBaiduMap.getMapStatus().zoom));
                            }else{
                                mBaiduMap.clear();
                                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(result.getLocation(), mBaiduMap.getMapStatus().zoom));
                            }
                        }
                    }
                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    }
                });
                String address = LocationManager.mLocationInfo.getSelectDistName_choose();
                if(Util.isEmpty(address)){
                    address = LocationManager.mLocationInfo.getSelectCityName_choose();
                    // One city name is replaced by a county name before it is sent to the
                    // geocoder.
                    if(address.equals("阿里")){
                        address = "噶尔县";
                    }
                }
                // 传入地址时，若可以确定具体城市，可以提高地理编码的精确度
                cityGeoCoder.geocode(new GeoCodeOption()
                        .city(LocationManager.mLocationInfo.getSelectCityName_choose())
                        .address(address));
            }
            // Only the finish event acts. Zooming below ZOOM_DIVIDE sets isNormal false and
            // redraws the markers, and further zooming below it changes nothing until the zoom
            // rises above it again. A zoom exactly equal to ZOOM_DIVIDE matches neither branch.
            mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus status) {

                }
                @Override
                public void onMapStatusChangeFinish(MapStatus status) {
                    LC.a("onMapStatusChangeFinish"+mBaiduMap.getMapStatus().zoom);
                    if(mBaiduMap.getMapStatus().zoom<MapUtil.ZOOM_DIVIDE&&isNormal){
                        isNormal=false;
                        showOverlay();
                    }else if(mBaiduMap.getMapStatus().zoom>MapUtil.ZOOM_DIVIDE&&!isNormal){
                        isNormal=true;
                        showOverlay();
                    }
                }
                @Override
                public void onMapStatusChange(MapStatus status) {

                }
            });
            /**
             * 当用户长点时调用，返回选中位置的地理坐标。
             */
            mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
                @Override
                public void onMapLongClick(LatLng result) {
                    // Each long press creates its own GeoCoder, so an earlier request's listener
                    // can still deliver after a later press.
                    GeoCoder mGeoCoder = GeoCoder.newInstance();
                    mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                        @Override
                        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                        }
                        @Override
                        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                            if (reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                                CityInfo cityInfo = queryCityInfoFromProvinceList(Util.provincelist, reverseGeoCodeResult);
                                if (cityInfo == null) {
                                    ToastUtil.show("未查找到当前城市");
                                } else {
                                    // The matched city is written into the condition whether or
                                    // not it differs from the chosen city.
                                    mCondition.setCityCode(cityInfo.getJm());
                                    mCondition.setCityName(cityInfo.getName());
                                    citycode_last=LocationManager.mLocationInfo.getSelectCityCode_choose();
                                    // The global chosen city and a LOGIN_IN broadcast change only
                                    // when the matched city differs from the previous choice,
                                    // which is compared without case.
                                    if(citycode_last==null||!citycode_last.equalsIgnoreCase(cityInfo.getJm())){
                                        citycode_last=cityInfo.getJm();
                                        LocationManager.mLocationInfo.setSelectCityCode_choose(cityInfo.getJm());
                                        LocationManager.mLocationInfo.setSelectCityName_choose(cityInfo.getName());
                                        sendBroadcast(new Intent(Constants.LOGIN_IN));
                                    }
                                    mCityCode = LocationManager.mLocationInfo.getSelectCityCode_choose();
                                    // The point is taken from map coordinates to Mars and then to
                                    // WGS before it is stored, the reverse of the WGS to Mars to
                                    // map chain that showOverlay uses for drawing.
                                    LocationCorrect.Point point = LocationCorrect.Baidu_to_Mars(result.latitude, result.longitude);
                                    point = LocationCorrect.Mars_to_WGS(point.getLat(), point.getLng());
                                    mLocationStr = VTStringUtils.getSring(point.getLng(),",",point.getLat());
                                    mCondition.setLatitude(point.getLat());
                                    mCondition.setLongitude(point.getLng());
                                    // Estate and district are cleared so that only the new
                                    // coordinates narrow the search; the location label is set to
                                    // "附近".
                                    mCondition.setHaName("");
                                    mCondition.setHaCode("");
                                    mCondition.setDistCode("");
                                    mCondition.setDistName("");
                                    tx_top_location.setText("附近");
                                    listFragment.refreshByCondition(mCondition);
                                    tx_inlude_second_house_list_tj.setText(mCondition.getMainDiscribe());
                                }
                            }
                        }
                    });

                    mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(result));
                }
            });
            //覆盖物点击
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // showOverlay gives each marker the index of its estate in mHouses_map_list as
                    // its z-index, so that index leads straight back to the aggregated HouseInfo.
                    int zindex=marker.getZIndex();
                    final HouseInfo houseInfo=mHouses_map_list.get(zindex);

                    LinearLayout ll_avprice = (LinearLayout) view_ol.findViewById(R.id.ll_avprice);
                    TextView tv_ol_title = (TextView) view_ol.findViewById(R.id.tv_ol_title);
                    TextView tv_avprice_title = (TextView) view_ol.findViewById(R.id.tv_avprice);
                    TextView tv_avprice_unit_title = (TextView) view_ol.findViewById(R.id.tv_avprice_unit);
                    LinearLayout layout1 = (LinearLayout) view_ol.findViewById(R.id.ll_ol_top);
                    ImageView view =(ImageView) view_ol.findViewById(R.id.iv_ol_bottom);
                    tv_ol_title.setText(houseInfo.getHaName());
                    // An average price of zero hides the price row instead of showing 0.
                    if(houseInfo.getUnitPrice()==0){
                        ll_avprice.setVisibility(View.GONE);
                    }else{
                        tv_avprice_title.setText(Util.form(houseInfo.getUnitPrice()));
                        tv_avprice_unit_title.setText(houseInfo.getUnitPriceUnit());
                        ll_avprice.setVisibility(View.VISIBLE);
                    }
                    //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
                    InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                        public void onInfoWindowClick() {
                            mBaiduMap.hideInfoWindow();
                            if(mHouses_map_list!=null&&mHouses_map_list.size()!=0){
                                // The clone keeps mCondition for this screen unchanged while the
                                // narrowed copy is sent on.
                                Condition condition = (Condition) mCondition.clone();
                                condition.setHaName(houseInfo.getHaName());
                                condition.setHaCode(houseInfo.getHaCode());
                                condition.setLatitude(0);
                                condition.setLongitude(0);
                                condition.setDistCode(houseInfo.getDistCode());
                                Intent intent = new Intent(HouseListActivity.this ,HouseListOneHaActivity.class);
                                intent.putExtra("condition",condition);
                                startActivity(intent);
                                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                            }

                        }
                    };
                    // The bubble is drawn from the shared view_ol at the marker's position with no
                    // y offset.
                    mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view_ol), marker.getPosition(), 0, listener);
                    mBaiduMap.showInfoWindow(mInfoWindow);
                    // Returning true marks the tap as handled by this listener.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }
    /**
     * Finds the first province whose name occurs in the geocoded province text, then the first of
     * its cities whose name occurs in the geocoded city text. It returns null for an empty list, a
     * null province, no match, or any exception.
     */
    private CityInfo queryCityInfoFromProvinceList(ArrayList<ProvinceInfo> provinceInfoList, ReverseGeoCodeResult reverseGeoCodeResult) {
        try {
            if (!Util.isListEmpty(provinceInfoList)) {
                for (ProvinceInfo provinceInfo : provinceInfoList) {
                    // The null-province check sits inside the loop, so an empty province list
                    // already returns null through the final statement.
                    if(reverseGeoCodeResult.getAddressDetail().province==null){
                        return null;
                    }
                    if (reverseGeoCodeResult.getAddressDetail().province.contains(provinceInfo.getName())) {
                        for (CityInfo cityInfo : provinceInfo.getCityList()) {
                            // A null city text throws inside the loop; the catch turns that into a
                            // null result.
                            if (reverseGeoCodeResult.getAddressDetail().city.contains(cityInfo.getName())) {
                                return cityInfo;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            return null;
        }
        return null;
    }

    /**
     * Rebuilds every marker from mHouses. Listings are grouped by estate code, each group's unit
     * prices are averaged, and a marker is placed for each estate that has usable GPS text; the
     * map then re-centres on the mean marker position.
     */
    void showOverlay(){
        //添加地图覆盖物标注
        mBaiduMap.clear();
        markers.clear();
        double centerLat=0;
        double centerLng=0;
        double point_size=0;
        mHouses_map_hashmap.clear();
        mHouses_map_list.clear();
        if(!Util.isListEmpty(mHouses)){
            HouseInfo houseInfo_cur;
            for(int i=0;i<mHouses.size();i++){
                houseInfo_cur=mHouses.get(i);
                // Every listing is reset to count 1 so a first occurrence enters the map as a
                // clone counting one.
                houseInfo_cur.setCount(1);
                if(mHouses_map_hashmap.containsKey(houseInfo_cur.getHaCode())){
                    // Later listings of the same estate add their price and one to the count of
                    // the stored clone, so the listings in mHouses keep their own prices.
                    HouseInfo houseInfo_has=mHouses_map_hashmap.get(mHouses.get(i).getHaCode());
                    double new_price=houseInfo_has.getUnitPrice()+houseInfo_cur.getUnitPrice();
                    houseInfo_has.setCount(houseInfo_has.getCount()+1);
                    houseInfo_has.setUnitPrice(new_price);
                    mHouses_map_hashmap.put(houseInfo_has.getHaCode(),houseInfo_has);
                }else{
                    mHouses_map_hashmap.put(houseInfo_cur.getHaCode(),(HouseInfo)houseInfo_cur.clone());
                }
            }
            // HashMap iteration order is unspecified, so marker order can change between calls;
            // z-indexes still match because the list and the markers are filled in the same pass.
            Iterator<Map.Entry<String, HouseInfo>> iter = mHouses_map_hashmap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, HouseInfo> entry = iter.next();
                HouseInfo houseInfo = entry.getValue();
                // Sum divided by count. For example, three listings at 20000, 22000 and 24000 give
                // 66000 / 3 = 22000.
                houseInfo.setUnitPrice(houseInfo.getUnitPrice()/houseInfo.getCount());
                mHouses_map_hashmap.put(houseInfo.getHaCode(),houseInfo);

                // Every estate is appended, even one without a marker, so each marker's z-index
                // (size - 1 at that moment) is always its own position in this list.
                mHouses_map_list.add(houseInfo);
                String location=houseInfo.getGps();
                if(Util.isEmpty(location)){

                }else{
                    // GPS text must be exactly two comma-separated numbers; empty text or any
                    // other shape leaves the estate without a marker.
                    String[] gpsArr=location.split(",");
                    if(gpsArr==null||gpsArr.length!=2){

                    }else{
                        LocationCorrect.Point pmar= LocationCorrect.WGS_to_Mars(Double.parseDouble(gpsArr[0]),Double.parseDouble(gpsArr[1]));
                        LocationCorrect.Point point = LocationCorrect.google_bd_encrypt(pmar.getLat(),pmar.getLng());
                        LatLng ll = new LatLng(point.getLat(), point.getLng());
                        // At or above ZOOM_DIVIDE the marker is the info-window layout showing
                        // only the average price. Below it, the marker is a coloured dot, yellow
                        // for sale and green for rent, showing the listing count when there is
                        // more than one.
                        if(mBaiduMap.getMapStatus().zoom>=MapUtil.ZOOM_DIVIDE){
                            View view;
                            if(mCondition.isSale()){
                                view = LayoutInflater.from(this).inflate(MapUtil.getInfoWindow(EntranceItemView.Type.Second_Hand), null);
                            }else{
                                view = LayoutInflater.from(this).inflate(MapUtil.getInfoWindow(EntranceItemView.Type.Rent), null);
                            }
                            LinearLayout ll_avprice = (LinearLayout) view.findViewById(R.id.ll_avprice);
                            ll_avprice.setVisibility(View.GONE);
                            TextView tv_ol_title = (TextView) view.findViewById(R.id.tv_ol_title);
                            tv_ol_title.setText(Util.form(houseInfo.getUnitPrice()));
                            descriptor = BitmapDescriptorFactory.fromView(view);
                        }else{
                            View t = LayoutInflater.from(this).inflate(R.layout.item_ol_point, null);
                            TextView tv_ol_count = (TextView) t.findViewById(R.id.tv_ol_count);
                            if(mCondition.isSale()){
                                tv_ol_count.setBackgroundResource(R.drawable.mark_yellow);
                            }else{
                                tv_ol_count.setBackgroundResource(R.drawable.mark_green);
                            }
                            if(houseInfo.getCount()>1){
                                tv_ol_count.setText(houseInfo.getCount()+"");
                            }else{
                                tv_ol_count.setText("");
                            }
                            descriptor = BitmapDescriptorFactory.fromView(t);
                        }
                        // zIndex 对应 mHouses_map_list 中的位置，点击覆盖物时据此取出楼盘
                        OverlayOptions oo = new MarkerOptions().position(ll).icon(descriptor).zIndex(mHouses_map_list.size()-1);
                        Marker marker=(Marker) mBaiduMap.addOverlay(oo);
                        markers.add(marker);

                        point_size++;
                        centerLng+=point.getLng();
                        centerLat+=point.getLat();
                    }
                }
            }
            // Centre is the rounded mean of the marker positions, e.g. latitudes 30.1 and 30.3
            // give 30.2. The zoom is kept, so if this fires a status-change finish, isNormal
            // already matches and no second redraw follows.
            if(point_size>0){
                centerLng=Util.get4XiaoShu(centerLng/point_size);
                centerLat=Util.get4XiaoShu(centerLat/point_size);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(centerLat, centerLng), mBaiduMap.getMapStatus().zoom));
            }
        }
    }


    /**
     * The top filter items get click handling only for non-sale conditions; the search box always
     * does.
     */
    private void setClick(){
        // 只有出售的房子 不做筛选的点击事件
        if(!mCondition.isSale()){
            rl_purpose.setOnClickListener(this);
            rl_price.setOnClickListener(this);
            rl_region.setOnClickListener(this);
            rl_more.setOnClickListener(this);
        }
        // Without focus the box never takes typed input, and its click opens SearchActivity. The
        // result returns with request code 66 and is handled in onActivityResult.
        et_search.setFocusable(false);
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HouseListActivity.this, SearchActivity.class);
                intent.putExtra("cityCode", mCityCode);
                if (mCondition.isSale()) {
                    //二手房
                    intent.putExtra("type", EntranceItemView.Type.Second_Hand);
                } else {
                    //  租房
                    intent.putExtra("type", EntranceItemView.Type.Rent);
                }
                startActivityForResult(intent, 66);
            }
        });
    }
    /********************************************** 顶   部   选   择   ************************************************************************/


    /**
     * @param open True 打开 False 关闭
     */
    private void toggleDownArrow(TextView textView, boolean open) {
        if (open) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext().getApplicationContext(), R.color.item_halist_price_red));
            UIUtils.setDrawableRight(textView, R.drawable.tj_down_arrow_press);
        } else {
            textView.setTextColor(ContextCompat.getColor(textView.getContext().getApplicationContext(), R.color.black));
            UIUtils.setDrawableRight(textView, R.drawable.tj_down_arrow_normal);
        }
    }

    /**
     * Turns mCondition into save-request parameters and submits them for the given title. An empty
     * id is sent as "0", and the result returns through onSaveCustomerSuccess or
     * onSaveCustomerFailed.
     */
    void save(String title, String id){
        // The progress dialog is hidden again by whichever save callback runs.
        mUIWorker.showProgressDialog("保存中...");

        Map<String, String> params = new HashMap<>();
        params.put("apiKey", Util.getAppKey());
        params.put("uid",mUserInfo.getUserId());
        if(!TextUtils.isEmpty(mCondition.getDistCode())){
            params.put("district",mCondition.getDistCode());
        }
        //经纬度
        if(mCondition.getLongitude() > 0 && mCondition.getLatitude() > 0){
            params.put("x",""+mCondition.getLatitude());
            params.put("y",""+mCondition.getLongitude());
            params.remove("district");
        }
        //商圈
        if(!TextUtils.isEmpty(mCondition.getHaName())){
            params.put("ha",mCondition.getHaCode());
            if(!TextUtils.isEmpty(mCondition.getDistCode())){
                params.put("district",mCondition.getDistCode());
            }
            params.remove("x");
            params.remove("y");
            params.remove("coordtype");
        }
        //物业类型
        if(!TextUtils.isEmpty(mCondition.getPropType())){
            params.put("proptype",mCondition.getPropType());
        }

        // Sale conditions always send "出售". Rental conditions map chummage "0", "1" and "2" to 整租,
        // 合租 and 转租, and anything else or null to 出租.
        if(mCondition.isSale()){
            params.put("deal","出售");

            // 自定义事件
            MobclickAgent.onEvent(this, "baocunxuanfangdan");
        }else{//租
            if(mCondition.getChummage() != null){
                if(mCondition.getChummage().equals("0")){
                    params.put("deal","整租");
                }else if(mCondition.getChummage().equals("1")){
                    params.put("deal","合租");
                }else if(mCondition.getChummage().equals("2")){
                    params.put("deal","转租");
                }else{
                    params.put("deal","出租");
                }
            }else{
                params.put("deal","出租");
            }

            String tmpoffer = mCondition.getOffer();
            // An empty offer is sent as "all".
            if(TextUtils.isEmpty(tmpoffer)){
                params.put("offercls","all");
            }else{
                params.put("offercls",tmpoffer);
            }
        }

        if(Util.notEmpty(id)){
            params.put("id", id);
        }else{
            params.put("id", "0");
        }
        // Price, area and floor bounds are sent only when positive, so zero means no bound on that
        // side.
        if(mCondition.getTotalPrice1()>0){
            params.put("price1", mCondition.getTotalPrice1() + "");
        }
        if(mCondition.getTotalPrice2()>0){
            params.put("price2", mCondition.getTotalPrice2()+"");
        }
        if(mCondition.getBldgArea1()>0){
            params.put("bldgarea1", mCondition.getBldgArea1()+"");
        }
        if(mCondition.getBldgArea2()>0){
            params.put("bldgarea2", mCondition.getBldgArea2()+"");
        }
        if(mCondition.getFloor1()>0){
            params.put("floor1",""+ mCondition.getFloor1()+"");
        }
        if(mCondition.getFloor2()>0){
            params.put("floor2",mCondition.getFloor2()+"");
        }
        if(Util.notEmpty(mCondition.getBr())){
            params.put("br", mCondition.getBr());
        }
        params.put("title", title);

        params.put("exprie_time", mCondition.getBeginTime());

        if(Util.notEmpty(mCondition.getBldgType())){
            params.put("bldgcode", mCondition.getBldgType());
        }
        if(Util.notEmpty(mCondition.getFace())){
            params.put("face", mCondition.getFace());
        }
        if(Util.notEmpty(mCondition.getIndostru())){
            params.put("indostru", mCondition.getIndostru());
        }
        if(Util.notEmpty(mCondition.getIntdeco())){
            params.put("intdeco", mCondition.getIntdeco());
        }
        mSaveApi.saveCustomer(mCityCode, params, mSaveCustomerCallback);
    }
        /**
         * Sort menu anchored above the bottom bar. Choosing a row stores orderIndex, writes the
         * matching sort value into mCondition and refreshes the list.
         */
        public class PopMenu{

            private PopupWindow popupWindow;
            public PopMenu(Context context) {
                try {
                    LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popmenu, null);
                    ListView lv_select =  (ListView) view.findViewById(R.id.lv_select);

                    lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            dismiss();
                            orderIndex = position;
                            mCondition.setHouseOb(TJConstant_Rent.VALUE_RANK[orderIndex]);
                            listFragment.refreshByCondition(mCondition);
                        }
                    });
                    myBaseAdapter baseAdapter=new myBaseAdapter();
                    lv_select.setAdapter(baseAdapter);
                    // The popup is half the screen width and as tall as its rows.
                    popupWindow =	new PopupWindow(view, Util.getScreenWidth(HouseListActivity.this)/2, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    LC.e(e);
                }
            }

            /**
             * 显示popupWindow
             * @param parent
             */
            public void showAsDropDown(View parent) {
                // The parent argument is not used; the menu is placed at the bottom-left relative
                // to tx_rank, 52dp up. Focus and outside-touch flags are set after showing, and
                // update() applies them.
                try {
                    popupWindow.showAtLocation(tx_rank, Gravity.BOTTOM|Gravity.LEFT, 0, Util.dipToPix(HouseListActivity.this, 52f));
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.update();
                } catch (Exception e) {
                    e.printStackTrace();
                    LC.e(e);
                }
            }

            public void dismiss() {
                popupWindow.dismiss();
            }

             /**
              * One row per entry of TJConstant_Rent.STR_RANK, with the row position as both item
              * and id.
              */
             class myBaseAdapter extends BaseAdapter {

                @Override
                public int getCount() {
                    return TJConstant_Rent.STR_RANK.length;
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
                    View view = convertView;
                    try {
                        ViewHolder viewHolder;
                        if (convertView == null) {
                            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                            view = layoutInflater.inflate(R.layout.listview_item_sort, null);
                            viewHolder = new ViewHolder();
                            viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                            viewHolder.iv_select = (ImageView) view.findViewById(R.id.iv_select);
                            viewHolder.iv_sort=(ImageView) view.findViewById(R.id.iv_sort);

                            // Rows 1 to 6 get a sort arrow, alternating up on odd rows and down on
                            // even rows; row 0 has none.
                            if(position==1){
                                viewHolder.iv_sort.setVisibility(View.VISIBLE);
                                viewHolder.iv_sort.setImageResource(R.drawable.sort_up);
                            }else if(position==2){
                                viewHolder.iv_sort.setVisibility(View.VISIBLE);
                                viewHolder.iv_sort.setImageResource(R.drawable.sort_down);
                            }else if(position==3){
                                viewHolder.iv_sort.setVisibility(View.VISIBLE);
                                viewHolder.iv_sort.setImageResource(R.drawable.sort_up);
                            }else if(position==4){
                                viewHolder.iv_sort.setVisibility(View.VISIBLE);
                                viewHolder.iv_sort.setImageResource(R.drawable.sort_down);
                            }else if(position==5){
                                viewHolder.iv_sort.setVisibility(View.VISIBLE);
                                viewHolder.iv_sort.setImageResource(R.drawable.sort_up);
                            }else if(position==6){
                                viewHolder.iv_sort.setVisibility(View.VISIBLE);
                                viewHolder.iv_sort.setImageResource(R.drawable.sort_down);
                            }

                            view.setTag(viewHolder);
                        }
                        viewHolder = (ViewHolder) view.getTag();
                        viewHolder.tv_title.setText(TJConstant_Rent.STR_RANK[position]);
                        // Only the row matching orderIndex shows the selection mark; INVISIBLE
                        // keeps the other rows aligned.
                        if (position == orderIndex )
                            viewHolder.iv_select.setVisibility(View.VISIBLE);
                        else
                            viewHolder.iv_select.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LC.e(e);
                    }
                    return view;
                }
            }
            class ViewHolder {
                TextView tv_title;
                ImageView iv_select;
                ImageView iv_sort;
            }
        }
    /********************************************** 保 存 选 房 单  ************************************************************************/

    public class XYD_Dialog extends Dialog {
        private EditText et_name;
        private EditText et_tel;

        private EditText et_xfd;
        private TextView tv_confirm_add;
        private TextView tv_confirm_update;
        private TextView tv_cancel;

        public XYD_Dialog(Context context) {
            super(context, R.style.dialog_noframe);
            init(context);
        }

        public XYD_Dialog(Context context, int theme) {
            super(context, theme);
            init(context);
        }

        protected XYD_Dialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
            init(context);
        }

        /**
         * Math.random() * 1000 truncates to 0–999, and the loop retries until the result has three
         * digits. For example, 0.0421 gives 42 and is redrawn, while 0.5678 gives 567 and is kept.
         */
        public int getRandom(){
            int number = 0;
            do{
                number = (int)(Math.random()*1000);
            }while(number<100||number>=1000);
            return number;
        }

        private void init(Context context) {
            setContentView(R.layout.dialog_xfd_add_bank);
            et_xfd = (EditText) findViewById(R.id.et_xfd);
            tv_confirm_add = (TextView) findViewById(R.id.tv_confirm_add);
            tv_confirm_update = (TextView) findViewById(R.id.tv_confirm_update);
            tv_cancel = (TextView) findViewById(R.id.tv_cancel);

            // A title stored in the condition is reused; otherwise a default of the type word plus
            // a random three-digit number is offered.
            String title = mCondition.getTitle_xfd();
            if(Util.isEmpty(title)){
                if(mCondition.isSale()){
                    title = "二手房 "+getRandom();
                }else{
                    title = "租房 "+getRandom();
                }
            }
            et_xfd.setText(title);

            // With no saved id the update button and its divider are hidden, leaving only add and
            // cancel.
            if(Util.isEmpty(mCondition.getId_xfd())){
                tv_confirm_update.setVisibility(View.GONE);
                findViewById(R.id.v_confirm_update).setVisibility(View.GONE);
            }

            tv_confirm_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty title falls back to "选房单"; the empty id makes save() send "0", i.e.
                    // a new entry.
                    String xfd = et_xfd.getText().toString();
                    if(Util.isEmpty(xfd)){
                        xfd = "选房单";
                    }
                    save(xfd, "");
                    dismiss();
                }
            });

            tv_confirm_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String xfd = et_xfd.getText().toString();
                    if(Util.isEmpty(xfd)){
                        xfd = "选房单";
                    }
                    // The condition's existing id makes this save target that entry.
                    save(xfd, mCondition.getId_xfd());
                    dismiss();
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
    /**
     * After a successful save the dialog is hidden, a LOGIN_IN broadcast is sent and a success
     * toast is shown.
     */
    @Override
    public void onSaveCustomerSuccess(String res) {
        mUIWorker.hideProgressDialog();
        sendBroadcast(new Intent(Constants.LOGIN_IN));
        ToastUtil.show("保存成功");
    }

    @Override
    public void onSaveCustomerFailed(String error) {
        ToastUtil.show(error);
        mUIWorker.hideProgressDialog();
    }

    @Override
    public void fetchHousesDone(List<HouseInfo> houseInfos) {
        mHouses.clear();
        mHouses.addAll(houseInfos);
        showOverlay();
    }

    @Override
    public void onClick(View v) {
        tjClick(v);
    }

    /**
     * Views are compared by identity with the four bound filter items; any other view does
     * nothing.
     */
    private void tjClick(View view) {
        if (view == rl_purpose) {
            changTJDisplay(TJConstant.TJ_TYPE.PROP);
        } else if (view == rl_price) {
            changTJDisplay(TJConstant.TJ_TYPE.PRICE);
        } else if (view == rl_region) {
            changTJDisplay(TJConstant.TJ_TYPE.REGION);
        } else if (view == rl_more) {
            changTJDisplay(TJConstant.TJ_TYPE.MORE_HOUSE_LIST);
        }
    }
    /**
     * @param type 设置顶部弹窗
     */
    private void changTJDisplay(TJConstant.TJ_TYPE type) {
        //如果已经打开了顶部的弹窗
        if (curType != TJConstant.TJ_TYPE.NULL) {
            toggleTJ(type, false);
        } else {
            curType = type;
            toggleTJ(type, true);
        }
    }

    /**
     * The label is chosen by curType, not by type, so on close the arrow that resets is the one
     * that was opened. The popup is anchored below the top filter bar.
     */
    private void toggleTJ(TJConstant.TJ_TYPE type, boolean open) {
        TextView tx_top = null;
        if (curType == TJConstant.TJ_TYPE.PROP) {
            toggleDownArrow(tx_top_prop, open);
            tx_top = tx_top_prop;
        } else if (curType == TJConstant.TJ_TYPE.PRICE) {
            toggleDownArrow(tx_top_price, open);
            tx_top = tx_top_price;
        } else if (curType == TJConstant.TJ_TYPE.REGION) {
            toggleDownArrow(tx_top_location, open);
            tx_top = tx_top_location;
        } else if (curType == TJConstant.TJ_TYPE.MORE_HOUSE_LIST) {
            toggleDownArrow(tx_more, open);
            tx_top = tx_more;
        }
        // 打开或关闭
        if (open) {
            showPopupTJ(type, tx_top);
        } else {
            curType = TJConstant.TJ_TYPE.NULL;
        }
    }

    /**
     * Sets the filter labels from mCondition and adds pre-draw listeners that use 14sp text when a
     * label wraps to two or more lines and 16sp otherwise. The price and region listeners act only
     * when their static flag is set, which onTopPoupTjDismiss sets after those filters change.
     */
    private void setTopTJText(){

        ViewTreeObserver vto=tx_top_prop.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // 根据行数调整字号
                if (tx_top_prop.getLineCount() >= 2) {
                    tx_top_prop.setTextSize(14f);
                } else {
                    tx_top_prop.setTextSize(16f);
                }
                // Returning true lets every frame draw; the listeners stay registered for the life
                // of the view tree.
                return true;
            }
        });
        vto=tx_top_price.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if(Util.condition_price_click){
                    Util.condition_price_click=false;
                    // 根据行数调整字号
                    if (tx_top_price.getLineCount() >= 2) {
                        tx_top_price.setTextSize(14f);
                    } else {
                        tx_top_price.setTextSize(16f);
                    }
                }
                return true;
            }
        });

        vto=tx_top_location.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if(Util.condition_location_click){
                    Util.condition_location_click=false;
                    // 根据行数调整字号
                    if (tx_top_location.getLineCount() >= 2) {
                        tx_top_location.setTextSize(14f);
                    } else {
                        tx_top_location.setTextSize(16f);
                    }
                }
                return true;
            }
        });


        int index = Arrays.binarySearch(TJConstant_Rent.VALUE_PROP, mCondition.getPropType());
        // The property label changes only when the condition's type is found; otherwise the
        // layout's text stays.
        if (index >= 0) {
            tx_top_prop.setText(TJConstant_Rent.STR_PROP[index]);
        }

        // 价格
        String displayText = "价格";
        double price1 = mCondition.getTotalPrice1();
        double price2 = mCondition.getTotalPrice2();
        // Only a lower bound gives "X元以上", only an upper bound gives "Y元以下", and both give
        // "X-Y元/月", using the formatted values; neither leaves "价格".
        if(price1>0&&price2<=0){
            displayText = VTStringUtils.getSring(Util.form(price1),"元以上");
        }else if(price1<=0&&price2>0){
            displayText = VTStringUtils.getSring(Util.form(price2),"元以下");
        }else if(price1>0&&price2>0){
            displayText = VTStringUtils.getSring(Util.form(price1),"-",Util.form(price2),"元/月");
        }
        tx_top_price.setText(displayText);

        //区域【距离单位】
        String str_DistCode = mCondition.getDistCode();
        String []distArr=new String[0];
        if(!TextUtils.isEmpty(str_DistCode)&&str_DistCode.length() >0){
            distArr=str_DistCode.split(",");
        }

        List<DistrictInfo> distList= TopPoupTJ.getDist(this);
        StringBuilder sb_dist = new StringBuilder();
        if(distList!=null){
            for(DistrictInfo district:distList){
                if(distArr.length>0){
                    if(Arrays.binarySearch(distArr, district.getId())>=0){
                        sb_dist.append(district.getName()).append(",");
                    }
                    index++;
                }
            }
            String distStr=sb_dist.toString();
            // The trailing comma is cut, e.g. "A,B," becomes "A,B"; with no match the location
            // label keeps its previous text.
            if(distStr.length()>0){
                distStr=distStr.substring(0,distStr.lastIndexOf(","));
                tx_top_location.setText(distStr);
            }
        }
    }
    /**
     * The geocoder and map view are released before the activity is torn down, and the login
     * receiver is unregistered after.
     */
    @Override
    protected void onDestroy() {
        if(cityGeoCoder!=null){
            cityGeoCoder.destroy();
        }
        if(mMapView!=null){
            mMapView.onDestroy();
        }
        super.onDestroy();
        mUIWorker.hideProgressDialog();
        mLoginStateReceiver.unregister();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen returns an estate. Its name, id and district become the condition, and
        // the coordinates are zeroed so the estate alone locates the search.
        if(requestCode == 66 && resultCode == RESULT_OK){
            HaInfo hainfo = (HaInfo) data.getParcelableExtra("haInfo");
            mCondition.setHaName(hainfo.getName());
            mCondition.setHaCode(hainfo.getId());
            mCondition.setLatitude(0);
            mCondition.setLongitude(0);
            //区域
            mCondition.setDistCode(hainfo.getDistrictid());
            tx_inlude_second_house_list_tj.setText(mCondition.getMainDiscribe());
            listFragment.refreshByCondition(mCondition);
        }else if(requestCode==REQ_CONTION&&resultCode==RST_CONTION){
            Condition condition=(Condition)data.getSerializableExtra("condition");
            if (condition != null) {
                mCondition = condition;
            }
            tx_inlude_second_house_list_tj.setText(mCondition.getMainDiscribe());
            listFragment.refreshByCondition(mCondition);
        }
    }

    @Override
    public void onTopPoupTjDismiss(TJConstant.TJ_TYPE type, Condition codition,boolean isAction) {
        // Only a confirmed popup replaces mCondition. Price and region changes also set the static
        // flag that lets their label resize once.
        if (isAction) {
            mCondition = codition;
            listFragment.refreshByCondition(codition);
            if(type== TJConstant.TJ_TYPE.PRICE){
                Util.condition_price_click=true;
            }else if(type== TJConstant.TJ_TYPE.REGION){
                Util.condition_location_click=true;
            }
        }
        // Clearing the reference makes the next open build a fresh popup from the current
        // mCondition; toggleTJ then resets the arrow and curType.
        mPopupTJ = null;
        toggleTJ(curType, false);
    }

    private void showPopupTJ(TJConstant.TJ_TYPE type, TextView tx_top) {
        // An existing popup is reused. A new one gets this activity as its dismiss listener, the
        // condition and the label it belongs to.
        if (mPopupTJ == null) {
            mPopupTJ = new TopPoupTJ(this, this, type, mCondition, tx_top);
        }
        mPopupTJ.showAsDropDown(ll_top_tj);

    }


}
