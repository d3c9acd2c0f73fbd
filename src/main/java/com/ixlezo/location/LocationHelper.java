/*
 * Listens to the Baidu location client and keeps the latest fix and matched city in static fields
 * shared across the app. startLocating sets up the client to report GCJ-02 fixes every 1000 ms,
 * registers this object, and starts a once-per-second watchdog that gives up after ten checks with
 * no city code. Each onReceiveLocation stores the raw fix, a WGS-84 copy and the filled
 * locationInfo. While no city code is set, it matches place names against a province list cached
 * in preferences or parsed from an asset. Once a code exists, it broadcasts success and either
 * stops, or, while navigating, broadcasts navigation updates after enough movement.
 */
package com.ixlezo.location;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ixlezo.appcontext.AppContextHolder;
import com.ixlezo.broadcast.BroadcastHelper;
import com.ixlezo.entity.CityInfo;
import com.ixlezo.entity.LocationInfo;
import com.ixlezo.entity.ProvinceInfo;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.Constants;
import com.ixlezo.util.PreferenceUtils;
import com.ixlezo.util.Util;

import java.util.ArrayList;
import java.util.Date;

public class LocationHelper extends BDAbstractLocationListener {

    /**
     * Static, and the constructor replaces it, so each new LocationHelper swaps in its own client.
     */
    public static LocationClient locationClient = null;
    /**
     * WGS-84 copy of the latest usable fix; failed fixes leave it unchanged.
     */
    public static CoordTransform.LatLngPoint lastPoint;
    /**
     * Latest fix exactly as delivered, failed ones included, in the configured coordinate type.
     */
    public static BDLocation lastBdLocation = null;
    /**
     * Read by onReceiveLocation: true keeps locating and sends navigation updates, false stops
     * after the first fix with a city code.
     */
    public static boolean navigating = false;
    public static LocationHelper instance = null;
    public static LocationInfo locationInfo = null;
    public static Context appContext;

    /**
     * matchCity writes only its district code.
     */
    private LocationInfo cachedLocationInfo = new LocationInfo();

    /**
     * Position at the last navigation broadcast; startLocating resets it to (0,0), so the first
     * navigating fix is measured from there.
     */
    public LatLng lastNavPoint=new LatLng(0,0);


    public LocationHelper(Context applicationContext) {
        super();
        locationClient = new LocationClient(applicationContext.getApplicationContext());
        locationInfo = new LocationInfo();
    }

    public static double distanceBetween(LatLng p1, LatLng p2) {
        return DistanceUtil.getDistance(p1,p2);
    }

    /**
     * Refreshes appContext on every call, but builds the helper only while instance is null, and
     * then also replaces the shared locationInfo.
     */
    public static LocationHelper getInstance(Context context) {
        appContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (LocationHelper.class) {
                instance = new LocationHelper(appContext);
                locationInfo=new LocationInfo();
            }
        }
        return instance;
    }

    /**
     * Prefers lastPoint, which holds WGS-84 values, then the raw lastBdLocation in the configured
     * type, and returns 0 when neither exists.
     */
    public static double getCurrentLatitude(){
        if(lastPoint!=null){
            return lastPoint.getLatitude();
        }
        if(lastBdLocation!=null){
            return lastBdLocation.getLatitude();
        }
        return 0;
    }

    public static double getCurrentLongitude(){
        if(lastPoint!=null){
            return lastPoint.getLongitude();
        }
        if(lastBdLocation!=null){
            return lastBdLocation.getLongitude();
        }
        return 0;
    }

    /**
     * Copies the point, converts it from coordType with the Baidu converter, and returns the
     * converter's result; null input returns null without touching the converter.
     */
    public static LatLng convertCoord(LatLng ltPoint, CoordinateConverter.CoordType coordType){
        if(ltPoint!=null){
            LatLng tempPoint=new LatLng(ltPoint.latitude,ltPoint.longitude);
            CoordinateConverter converter  = new CoordinateConverter();
            converter.from(coordType);
            converter.coord(tempPoint);
            return converter.convert();
        }
        return null;
    }

    private void configureClient(LocationClient locationClient) {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("gcj02");//返回的定位结果坐标类型为gcj02
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        // A 1000 ms span makes the client report repeatedly, so onReceiveLocation keeps firing
        // until stopLocating.
        option.setScanSpan(1000);
        option.setIgnoreKillProcess(true);
        option.setNeedDeviceDirect(true);//设置是否需要设备方向结果
        option.setPriority(1);// 设置定位优先级
        option.setIsNeedLocationDescribe(true);//可选，是否需要位置描述信息，默认为不需要，即参数为false
        locationClient.setLocOption(option);
    }

    /**
     * 在城市列表中匹配所在的城市名称
     *
     * @param provinces 所有的省的列表
     */
    private void matchCity(ArrayList<ProvinceInfo> provinces) {
        // Fills city fields on the shared locationInfo by substring matching: first a province
        // whose name appears in the located province, then a city whose name appears in the
        // located city, then a district whose trimmed name appears in the located district. A
        // district hit sets the city and district codes, broadcasts action_get_location and
        // returns at once.
        try {
            if (Util.isListEmpty(provinces)) {
                locationInfo.setCityCode("");
            }
            // With a known province, only cities of matching provinces are checked; the else
            // branch scans every city of every province.
            if (Util.isNotBlankOrZero(locationInfo.getProvince())) {
                for (ProvinceInfo province : provinces) {
                    if (locationInfo.getProvince().contains(province.getName())) {
                        for (CityInfo city : province.getCitys()) {
                            if (locationInfo.getCityName().contains(city.getName())) {
                                locationInfo.setCityName(city.getName());
                                if (!Util.isListEmpty(city.getDists())) {
                                    String curDistname;
                                    for (int i = 0; i < city.getDists().size(); i++) {
                                        curDistname = city.getDists().get(i).getDistName();
                                        if (Util.isNotBlankOrZero(curDistname)) {
                                            // Strips one trailing 市 and then one trailing 区, so a
                                            // list entry 海淀区 becomes 海淀 and still matches a
                                            // located name such as 海淀区.
                                            if (curDistname.endsWith("市")) {
                                                curDistname = curDistname.substring(0, curDistname.length() - 1);
                                            }
                                            if (curDistname.endsWith("区")) {
                                                curDistname = curDistname.substring(0, curDistname.length() - 1);
                                            }
                                        }
                                        // A district hit also stores the city as the last city and
                                        // copies the district code into cachedLocationInfo.
                                        if (locationInfo.getDistName().contains(curDistname)) {
                                            locationInfo.setCityCode(city.getCode());
                                            locationInfo.setCityCode_last(city.getCode());
                                            locationInfo.setCityName_last(city.getName());
                                            locationInfo.setDistCode(city.getDists().get(i).getDistCode());
                                            cachedLocationInfo.setDistCode(city.getDists().get(i).getDistCode());
                                            locationInfo.setCityInfo(city);
                                            BroadcastHelper.sendAction("action_get_location");
                                            return;
                                        }
                                    }
                                }
                                // Reached when the city matched but no district did; the loops go
                                // on, so a later matching city can overwrite this code or return
                                // with a district hit.
                                locationInfo.setCityCode(city.getCode());
                            }
                        }
                    }
                }

            } else {
                for (ProvinceInfo province : provinces) {
                    for (CityInfo city : province.getCitys()) {
                        if (locationInfo.getCityName().contains(city.getName())) {
                            if (!Util.isListEmpty(city.getDists())) {
                                String curDistname;
                                for (int i = 0; i < city.getDists().size(); i++) {
                                    curDistname = city.getDists().get(i).getDistName();
                                    if (Util.isNotBlankOrZero(curDistname)) {
                                        if (curDistname.endsWith("市")) {
                                            curDistname = curDistname.substring(0, curDistname.length() - 1);
                                        }
                                        if (curDistname.endsWith("区")) {
                                            curDistname = curDistname.substring(0, curDistname.length() - 1);
                                        }
                                    }
                                    if (locationInfo.getDistName().contains(curDistname)) {
                                        locationInfo.setCityCode(city.getCode());
                                        locationInfo.setCityCode_last(city.getCode());
                                        locationInfo.setCityName_last(city.getName());
                                        locationInfo.setDistCode(city.getDists().get(i).getDistCode());
                                        cachedLocationInfo.setDistCode(city.getDists().get(i).getDistCode());
                                        locationInfo.setCityInfo(city);
                                        BroadcastHelper.sendAction("action_get_location");
                                        return;
                                    }
                                }
                            }
                            locationInfo.setCityCode(city.getCode());
                        }
                    }
                }
            }
            // 未匹配到城市时使用默认城市代码
            if (Util.getClientCity() == Constants.client_city.creprice) {
                if (Util.isBlankOrZero(locationInfo.getCityCode())) {
                    locationInfo.setCityCode("ncc");
                    locationInfo.setCityCode_last("ncc");
                    locationInfo.setCityName_last("");
                    locationInfo.setCityName("");
                }
            }
        } catch (Exception e) {
            // Any exception during matching leaves the city code empty.
            e.printStackTrace();
            locationInfo.setCityCode("");
        }
    }


    public void initCityList() {
        try {
            // Falls back to the holder's context when getInstance has not set appContext yet.
            if (appContext == null) {
                appContext = AppContextHolder.context;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //从存储中读取城市列表
            Util.provinces = (ArrayList<ProvinceInfo>) PreferenceUtils.getObject(appContext, "sp_city_list_new");
            // A non-empty stored list is matched at once.
            if (!Util.isListEmpty((ArrayList<ProvinceInfo>) PreferenceUtils.getObject(appContext, "sp_city_list_new"))) {
                matchCity((ArrayList<ProvinceInfo>) PreferenceUtils.getObject(appContext, "sp_city_list_new"));
            } else {
                Util.provinces = (ArrayList<ProvinceInfo>) PreferenceUtils.getObject(appContext, "sp_city_list_new");
                // With no stored list, the asset is parsed and saved only if parsing gives a list.
                // The method then returns without matching, so the next fix with a blank code
                // matches against the stored list.
                if (Util.isListEmpty((ArrayList<ProvinceInfo>) PreferenceUtils.getObject(appContext, "sp_city_list_new"))) {//把assets文件里的数据加载到存储中
                    //解析结果可用时才存储
                    ArrayList<ProvinceInfo> listcity = (ArrayList<ProvinceInfo>) ResponseParser.parseCityList(Util.readAssetFile(AppContextHolder.context, "citylist"));
                    if (listcity != null) {
                        Util.provinces = listcity;
                        PreferenceUtils.putObject(appContext, "sp_city_list_new", listcity);
                    }
                    return;
                } else if (PreferenceUtils.getObject(appContext, "sp_city_list_new") != null) {
                    matchCity((ArrayList<ProvinceInfo>) PreferenceUtils.getObject(appContext, "sp_city_list_new"));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public LocationInfo getCachedLocationInfo(){
        return cachedLocationInfo;
    }

    /**
     * Same loading steps as initCityList, but it also matches right after loading the asset, saves
     * a citytime_lib timestamp, and passes locationInfo's city code to the callback before
     * returning. That code may be empty when nothing matched.
     */
    public void getCityCode(final CityCodeCallback cityCodeCallback) {
        try {
            if (appContext == null) {
                appContext = AppContextHolder.context;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //从存储中读取城市列表
            Util.provinces = (ArrayList<ProvinceInfo>) PreferenceUtils.getObject(appContext, "sp_city_list_new");
            if (!Util.isListEmpty((ArrayList<ProvinceInfo>) PreferenceUtils.getObject(appContext, "sp_city_list_new"))) {
                matchCity((ArrayList<ProvinceInfo>) PreferenceUtils.getObject(appContext, "sp_city_list_new"));
                if (cityCodeCallback != null) {
                    cityCodeCallback.onResult(locationInfo.getCityCode());
                }
            } else {
                Util.provinces = (ArrayList<ProvinceInfo>) PreferenceUtils.getObject(appContext, "sp_city_list_new");
                if (Util.isListEmpty((ArrayList<ProvinceInfo>) PreferenceUtils.getObject(appContext, "sp_city_list_new"))) {//把assets文件里的数据加载到存储中
                    //解析结果可用时才存储
                    ArrayList<ProvinceInfo> listcity = (ArrayList<ProvinceInfo>) ResponseParser.parseCityList(Util.readAssetFile(AppContextHolder.context, "citylist"));
                    if (listcity != null) {
                        Util.provinces = listcity;
                        PreferenceUtils.putObject(appContext, "sp_city_list_new", listcity);
                        PreferenceUtils.putObject(appContext, "citytime_lib", new Date());
                    }
                    matchCity((ArrayList<ProvinceInfo>) PreferenceUtils.getObject(appContext, "sp_city_list_new"));
                    if (cityCodeCallback != null) {
                        cityCodeCallback.onResult(locationInfo.getCityCode());
                    }
                    return;
                } else if (PreferenceUtils.getObject(appContext, "sp_city_list_new") != null) {
                    matchCity((ArrayList<ProvinceInfo>) PreferenceUtils.getObject(appContext, "sp_city_list_new"));
                    if (cityCodeCallback != null) {
                        cityCodeCallback.onResult(locationInfo.getCityCode());
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void startLocating() {
        try {
            // The watchdog starts before the fields are cleared; its first check runs 1000 ms
            // later, so it sees the cleared city code.
            retryCount = 0;
            retryLocate();
            // Clearing the code makes the next onReceiveLocation run city matching again instead
            // of treating the fix as complete.
            locationInfo.setCityCode("");
            locationInfo.setCityName("");
            locationInfo.setLatitude(0.0);
            locationInfo.setLongitude(0.0);
            lastNavPoint= new LatLng(0.0,0.0);
            if (locationClient != null) {
                configureClient(locationClient);
                // Registers this object on every start; stopLocating unregisters it again.
                locationClient.registerLocationListener(this);
                locationClient.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopLocating() {
        try {
            if (locationClient != null) {
                locationClient.unRegisterLocationListener(this);// 取消注册监听函数
                locationClient.stop();// 停止定位
                // Ends the count for this session; retryLocate also resets it after stopping.
                retryCount = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int retryCount = 0;

    // 每秒检查一次是否已得到城市代码，超过10次则停止定位并发送无定位通知
    void retryLocate() {

        // startLocating makes call 1, and each blank check one second later adds one, so call 11
        // arrives after about ten seconds and ends locating with action_no_location.
        retryCount++;
        if (retryCount > 10) {
            stopLocating();
            retryCount = 0;
            BroadcastHelper.sendIntent(new Intent("action_no_location"));
            return;
        }

        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Polling stops as soon as a city code is set; the chain then ends without
                // stopping the client.
                if (locationInfo == null || Util.isBlankOrZero(locationInfo.getCityCode())) {
                    retryLocate();
                }
            }
        }, 1000);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        try {
            // Stored before the failure check, so getCurrentLatitude can fall back to a failed fix
            // while lastPoint is still null.
            lastBdLocation=location;
            if (location.getLatitude() == Double.MIN_VALUE) {// 没有取到定位信息的话
                BroadcastHelper.sendAction("action_no_location");
                stopLocating();

                return;
            }

            // The client was configured for GCJ-02, so this converts the fix to WGS-84 for
            // lastPoint.
            lastPoint = CoordTransform.gcj02ToWgs84(location.getLatitude(), location.getLongitude());

            locationInfo.setLocationInfo(location);
            if (appContext != null) {
                PreferenceUtils.saveLocation(appContext, locationInfo.getLongitude_bd(), locationInfo.getLatitude_bd());
            }
            // Until a city code exists, each fix tries to match again; a district hit inside
            // matchCity sends action_get_location itself.
            if (Util.isBlankOrZero(locationInfo.getCityCode())) {
                initCityList();
            } else {
                //定位成功了，发送通知
                BroadcastHelper.sendAction("action_get_location");
                if (navigating) {
                    LatLng latlngPoint = new LatLng(lastBdLocation.getLatitude(), lastBdLocation.getLongitude());
                    // Both points are converted from the COMMON type before measuring, so the
                    // distance is taken in one coordinate system.
                    double distanceNow = distanceBetween(convertCoord(latlngPoint, CoordinateConverter.CoordType.COMMON)
                            , convertCoord(lastNavPoint, CoordinateConverter.CoordType.COMMON));

                    // The threshold is 1000 when speed exceeds 8, otherwise 500; for example, a
                    // distance of 700 sends an update at speed 5 but not at speed 10.
                    int distanceLimit=500;
                    if(lastBdLocation.getSpeed()>8f){
                        distanceLimit=1000;
                    }
                    if (distanceNow > distanceLimit) {
                        // The new reference comes from locationInfo rather than lastBdLocation and
                        // is used for the next distance check.
                        lastNavPoint = new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude());
                        BroadcastHelper.sendIntent(new Intent("action_get_navigation"));
                    }

                } else if (!navigating) {
                    // Without navigation, one fix with a city code is enough, so the client stops.
                    stopLocating();
                }
            }

            // Any latitude or longitude below 0.01, negative values included, counts as no
            // position and clears the city code, which makes the next fix run matching again.
            if (locationInfo.getLatitude() < 0.01 || locationInfo.getLongitude() < 0.01) {
                locationInfo.setLatitude(0.0);
                locationInfo.setLongitude(0.0);
                locationInfo.setCityCode("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the city code synchronously from getCityCode; the value may be empty or the fallback
     * code.
     */
    public interface CityCodeCallback {
        void onResult(String cityCode);
    }


}
