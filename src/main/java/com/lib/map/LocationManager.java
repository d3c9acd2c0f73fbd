/*
 * Wraps one Baidu LocationClient in a process-wide singleton whose state is mostly static and
 * shared by every caller. getInstance must run first: it stores the application context and
 * creates the client and the shared LocationInfo. startGPS resets that state, starts a
 * once-a-second poll for a city code and starts fixes. Each fix reaches onReceiveLocation, which
 * skips repeated fixes, updates LocationInfo and a converted WGS point, resolves a city code from
 * a cached or downloaded province list, sends city and navigation broadcasts, and stops the client
 * once a code is known. The remaining static methods convert coordinates and compute distances and
 * bearings.
 */
package com.lib.map;

import com.aldelix.fytperson.map.LocationCorrect;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lib.app.MainApplication;
import com.ixlezo.entity.CityInfo;
import com.lib.entity.CityListInfo;
import com.lib.entity.LocationInfo;
import com.ixlezo.entity.ProvinceInfo;
import com.lib.net.Network;
import com.lib.parse.ParseUtil;
import com.lib.util.Constants;
import com.lib.util.LC;
import com.lib.util.SharedPreferencesUtil;
import com.lib.util.StringUtils;
import com.lib.util.Util;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Date;

public class LocationManager implements BDLocationListener {
    /**
     * In metres; only GetDistance uses it, while gps2m has the same value written inline.
     */
    private static final double EARTH_RADIUS = 6378137;
    /**
     * Serves both as the scan interval passed to setScanSpan and as the distance threshold, in
     * metres, for navigation broadcasts while moving fast.
     */
    private static final int SPAN = 1000;
    public static boolean codeFlag = true;
    public static Context ctx;
    /**
     * Set to true once startGPS has started the client and back to false in stopGPS.
     */
    public static boolean isRun = false;
    public static boolean requestFlg_navigation = true;
    private static LocationManager mInstance;
    public static LocationClient mClient;
    public static LocationInfo mLocationInfo;
    /**
     * Latest raw fix, stored before any check, so it also holds fixes that the update block
     * rejects.
     */
    public static BDLocation mlLocation;
    /**
     * WGS-converted position of the last accepted fix; getWGSLat, getWGSLng and getWGSLocation
     * read it.
     */
    private static LocationCorrect.Point point;
    public boolean requestFlg = true;
    private boolean isChange;
    /**
     * Position at the last navigation broadcast; because it starts at (0,0), the first distance
     * test passes easily.
     */
    private LatLng last_self = new LatLng(0, 0);
    /**
     * Counts waitCityCode polls since the last startGPS; past 10 it triggers the no-location
     * broadcast.
     */
    private int countTime = 0;
    /**
     * Works with isStart to skip repeated identical fixes; startGPS resets it to 0.
     */
    public static int count = 0;

    public interface ISelfLocationUpdatedListener {
        void onSelfLocationUpdated(int code, LocationInfo locationInfo);
    }

    @Override
    public void onReceiveLocation(final BDLocation location) {
        try {
            mlLocation = location;
            LC.a("location.getLatitude():" + location.getLatitude());
            // Only positive latitudes update state; Double.MIN_VALUE, the smallest positive
            // double, is excluded on purpose. Other fixes skip this block but still go through the
            // city-code and broadcast steps below.
            if (location.getLatitude() > 0 && location.getLatitude() != Double.MIN_VALUE) {
                isChange = false;
                try {
                    // Holds the previously saved fix as longitude and latitude strings; if that
                    // read or its parsing throws, the catch below logs it and processing
                    // continues.
                    ArrayList<String> savedLocation = SharedPreferencesUtil.getBDLocation(ctx);
                    String longitude = savedLocation.get(0);
                    String latitude = savedLocation.get(1);
                    if (Util.isEmpty(longitude) || Util.isEmpty(latitude)) {
                        SharedPreferencesUtil.setBDLocation(ctx, location.getLongitude(), location.getLatitude());
                    } else if (Double.parseDouble(longitude) == location.getLongitude() && Double.parseDouble(latitude) == location.getLatitude()) {
                        if (count == 1) {
                            count = 0;
                        } else {
                            count += 1;
                            if (isStart) {
                                isStart = false;
                            } else {
                                return;
                            }
                        }
                    } else {
                        SharedPreferencesUtil.setBDLocation(ctx, location.getLongitude(), location.getLatitude());
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    LC.e(e2);
                }
                // Changes beyond 0.0001 degrees in either direction count as movement.
                if (Util.notEmpty(mLocationInfo.getCityCode()) && (Math.abs(location.getLatitude() - mLocationInfo.getLatitude()) > 0.0001d || Math.abs(location.getLongitude() - mLocationInfo.getLongitude()) > 0.0001d)) {
                    isChange = true;
                }
                mLocationInfo.setLocationInfo(location);
                LocationCorrect.Point mm = LocationCorrect.Mars_to_WGS(location.getLatitude(), location.getLongitude());
                point = mm;
            }
            // Without a code the lookup runs and the client keeps delivering fixes; with a code
            // the broadcasts are sent and the client is stopped.
            if (Util.isEmpty(mLocationInfo.getCityCode())) {
                getCityCode();
            } else {
                ctx.sendBroadcast(new Intent(Constants.GET_GPS_CITY));
                // Besides the first-start case, a navigation broadcast needs movement and a
                // distance from last_self above 1000 m when speed is over 8 or above 500 m
                // otherwise; a 700 m jump sends it at speed 5 but not at speed 10.
                if ((requestFlg_navigation && isChange || Util.FIRST_START_NAVIGATION == true) && (getDistance(gps2BaiduCoords(new LatLng(mlLocation.getLatitude(), mlLocation.getLongitude()), CoordType.COMMON), gps2BaiduCoords(last_self, CoordType.COMMON)) > ((double) (location.getSpeed() > 8.0f ? SPAN : 500)) || Util.FIRST_START_NAVIGATION == true)) {
                    Util.FIRST_START_NAVIGATION = false;
                    // Records the position that was just broadcast, so the next distance test
                    // measures from here.
                    last_self = new LatLng(mLocationInfo.getLatitude(), mLocationInfo.getLongitude());
                    Intent intent = new Intent(Constants.GET_GPS_NAVIGATION);
                    intent.putExtra("BDLocation", mlLocation);
                    ctx.sendBroadcast(intent);
                }
                // Once a city code exists, the first fix that reaches this point ends location
                // updates until startGPS is called again.
                stopGPS();
            }
            // Coordinates below 0.01, such as negative longitudes, are zeroed and the city code is
            // cleared, so the waitCityCode poll and the next fix treat the location as unresolved.
            if (mLocationInfo.getLatitude() < 0.01d ||
                    mLocationInfo.getLongitude() < 0.01d) {
                mLocationInfo.setLatitude(0.0D);
                mLocationInfo.setLongitude(0.0D);
                mLocationInfo.setCityCode("");
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            LC.e(e3);
        }
    }

    /**
     * Reposts itself every second while no city code exists; from the eleventh poll after startGPS
     * it sends GET_GPS_NO_LOCATION on each poll.
     */
    void waitCityCode() {
        countTime++;
        if (countTime > 10) {
            ctx.sendBroadcast(new Intent(Constants.GET_GPS_NO_LOCATION));
        }
        // new Handler() binds to the calling thread's Looper, so the first call must come from a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLocationInfo == null || Util.isEmpty(mLocationInfo.getCityCode())) {
                    waitCityCode();
                }
            }
        }, 1000);
    }

    /**
     * Assigns the static client and LocationInfo, so the values from the last constructed instance
     * are the ones all statics see.
     */
    private LocationManager(Context context) {
        mClient = new LocationClient(context.getApplicationContext());
        mLocationInfo = new LocationInfo();
    }

    /**
     * Requests gcj02 coordinates with address details, which the province, city and district
     * matching in queryCityCodeFromProvinceList depends on.
     */
    private void initLocation(LocationClient client) {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("gcj02");
        option.setLocationMode(LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        option.setScanSpan(SPAN);
        option.setIgnoreKillProcess(false);
        client.setLocOption(option);
    }


    /**
     * True until the first repeated fix after startGPS, letting that one repeat through the
     * duplicate check.
     */
    private boolean isStart = true;

    /**
     * waitCityCode posts its first check one second later, so it already sees the city code
     * cleared below. The listener is registered again on every start and removed in stopGPS.
     */
    public void startGPS() {
        try {
            LC.i("gps:start");
            isStart = true;
            countTime = 0;
            waitCityCode();
            mLocationInfo.setCityCode("");
            mLocationInfo.setLatitude(0.0);
            mLocationInfo.setLongitude(0.0);
            count = 0;
            if (mClient != null) {
                initLocation(mClient);
                mClient.registerLocationListener(this);
                mClient.start();
                isRun = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Removes only this listener and does not cancel the waitCityCode polling, which continues
     * while the city code is empty.
     */
    public void stopGPS() {
        try {
            if (mClient != null) {
                mClient.unRegisterLocationListener(this);
                mClient.stop();
                isRun = false;
                countTime = 0;
                LC.i("gps:stop");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Replaces ctx with the application context on every call, but builds the instance only on the
     * first call.
     */
    public static LocationManager getInstance(Context context) {
        ctx = context.getApplicationContext();
        if (mInstance == null) {
            synchronized (LocationManager.class) {
                mInstance = new LocationManager(ctx);
            }
        }
        return mInstance;
    }

    /**
     * Returns null until getInstance has been called.
     */
    public static LocationInfo getRTLocationInfo() {
        if (mInstance != null) {
            return mInstance.getLocationInfo();
        }
        return null;
    }

    public LocationInfo getLocationInfo() {
        return mLocationInfo;
    }

    /**
     * Converts our position from COMMON and the target from GPS before computing the bearing; any
     * failure, such as having no location yet, returns 0.0, the same value as due north.
     */
    public static double angleFromSelfLoc(LatLng loc2) {
        try {
            LatLng loc1=selfLoc(CoordType.COMMON);
            LatLng g=gps2BaiduCoords(loc2, CoordType.GPS);
            return gps2d(loc1.latitude, loc1.longitude, g.latitude, g.longitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0d;
    }

    public String getCode() {
        return mLocationInfo.getCityCode();
    }

    public void setCode(String code) {
        mLocationInfo.setCityCode(code);
    }

    /**
     * Falls back to the raw fix when no converted point exists, so a fix must have arrived before
     * this is called.
     */
    public static double getWGSLat() {
        if (point != null) {
            return point.getLat();
        }
        return mlLocation.getLatitude();
    }

    public static double getWGSLng() {
        if (point != null) {
            return point.getLng();
        }
        return mlLocation.getLongitude();
    }

    /**
     * Extra listeners share the same client, so they receive fixes only while it is started; null
     * is ignored.
     */
    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null) {
            mClient.registerLocationListener(listener);
        }
    }

    public void unregisterLocationListener(BDLocationListener listener) {
        if (listener != null) {
            mClient.unRegisterLocationListener(listener);
        }
    }

    /**
     * Haversine distance; Math.round yields a long that is divided by an int, so the result is
     * whole metres, e.g. 1234.5678 m → round(12345678)/10000 → 1234.0.
     */
    public static double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {
        double radLat1 = (lat_a * Math.PI) / 180.0d;
        double radLat2 = (lat_b * Math.PI) / 180.0d;
        return Math.round(Math.asin(Math.sqrt(Math.pow(Math.sin((radLat1 - radLat2) / 2.0d), 2.0d) + ((Math.cos(radLat1) * Math.cos(radLat2)) * Math.pow(Math.sin((lng_a - lng_b) * Math.PI / 180.0d / 2.0d), 2.0d)))) * 2.0d * 6378137.0d * 10000.0d) / 10000;
    }

    /**
     * Formats the WGS point as "lng|lat|" with a trailing separator, e.g. "116.4|39.9|"; before
     * any fix, or if point is missing, it returns "".
     */
    public static String getWGSLocation() {
        try {
            if (mlLocation != null) {
                return point.getLng() + "|" + point.getLat() + "|";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 城市列表中查询cityCode
     */

    private void queryCityCodeFromProvinceList(ArrayList<ProvinceInfo> dt) {
        try {
            Util.isListEmpty(dt);
            // Matches by substring: the located name must contain the list's name at each level,
            // so a located province "Hebei Province" matches a list entry "Hebei".
            for (ProvinceInfo ps : dt) {
                mLocationInfo.getProvince();
                if (mLocationInfo.getProvince().contains(ps.getProvinceName())) {
                    for (CityInfo cs : ps.getCitys()) {
                        if (mLocationInfo.getCityName().contains(cs.getCityName())) {
                            if (!Util.isListEmpty(cs.getDists())) {
                                for (int i = 0; i < cs.getDists().size(); i++) {
                                    if (mLocationInfo.getDistName().contains(cs.getDists().get(i).getDistName())) {
                                        mLocationInfo.setCityCode(cs.getCityCode());
                                        mLocationInfo.setCityCode_last(cs.getCityCode());
                                        mLocationInfo.setCityName_last(cs.getCityName());
                                        mLocationInfo.setDistCode(cs.getDists().get(i).getDistCode());
                                        mLocationInfo.setCityInfo(cs);
                                        LC.a("getCitycode");
                                        return;
                                    }
                                }
                            }
                            // Reached when a city matches but none of its districts do; only the
                            // code is set and scanning continues, so a later matching city
                            // overwrites it.
                            mLocationInfo.setCityCode(cs.getCityCode());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * The lookup completes either synchronously from the cached list or later inside the network
     * callback; if it is offline with no fresh cache, it returns without a code and waitCityCode
     * keeps polling.
     */
    public void getCityCode() {
        try {
            if (ctx == null) {
                ctx = MainApplication.instance;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // 获取城市配置列表，并检查是否更新
            Date intime = (Date) SharedPreferencesUtil.getObj(ctx, "city_time");
            // The cache counts as stale when no timestamp has been saved or when
            // Util.isCityListUpdate says so.
            boolean isupdate = intime != null ? Util.isCityListUpdate(new Date(), intime) : true;
            Util.provincelist = (ArrayList<ProvinceInfo>) SharedPreferencesUtil.getObj(ctx, "city_list");
            if (!Util.isListEmpty(Util.provincelist) && !isupdate) {
                // A fresh cached list with 5 or fewer provinces is not searched, and the method
                // returns anyway without requesting a new one.
                if (Util.provincelist != null && Util.provincelist.size() > 5) {
                    queryCityCodeFromProvinceList(Util.provincelist);
                }
                return;
            }

            // A stale cache is not used when offline; the method simply returns.
            if (!Util.checkNetwork(ctx)) {
                return;
            }
            RequestParams localRequestParams = new RequestParams();
            localRequestParams.put("apiKey", Util.getAppKey());
            Network.getData(localRequestParams, Network.RequestID.city_list, 1209600, new Network.IDataListener() {
                @Override
                public void onAchieved(Object paramAnonymousObject) {

                    CityListInfo localCityListInfo = (CityListInfo) paramAnonymousObject;
                    if (localCityListInfo == null) {
                        // A null response falls back to the bundled "citylist" asset, so the
                        // lookup still runs without server data.
                        localCityListInfo = ParseUtil.getCityList(Util.readAssets(MainApplication.instance, "citylist"));
                    }
                    Util.provincelist = localCityListInfo.getItems();
                    // Saves the list together with the current time, so later calls read the cache
                    // until Util.isCityListUpdate reports it stale.
                    SharedPreferencesUtil.setObj(MainApplication.instance, "city_list", Util.provincelist);
                    SharedPreferencesUtil.setObj(ctx, "city_list", Util.provincelist);
                    SharedPreferencesUtil.setObj(ctx, "city_time", new Date());
                    queryCityCodeFromProvinceList(Util.provincelist);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Point(GPS)经纬度转换
     */
    public static LatLng gps2BaiduCoords(LatLng loc, CoordType coorType) {
        // Returns null for a null input; otherwise it converts from the given source type with
        // Baidu's CoordinateConverter.
        if (loc != null) {
            LatLng sourceLatLng = new LatLng(loc.latitude, loc.longitude);
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(coorType);
            // sourceLatLng待转换坐标
            converter.coord(sourceLatLng);
            LatLng desLatLng = converter.convert();
            return desLatLng;
        }
        return null;
    }

    /**
     * 输入以城市或地点为中心的经纬度
     */
    public static double GetDistance(double lat1, double lng1, double lat2,
                                     double lng2) {
        double radLng1 = rad(lng1);
        double radLng2 = rad(lng2);
        double a = rad(lat1) - rad(lat2);
        double result = 0.0;
        double b = radLng1 - radLng2;
        // Callers pass the longitude before the latitude (HousingInfoDetailActivity), so radLng1
        // and radLng2 hold the latitudes and this is the haversine formula.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(b / 2), 2)
                + Math.cos(radLng1) * Math.cos(radLng2)
                * Math.pow(Math.sin(a / 2), 2)));
        s = s * EARTH_RADIUS;
        // As in gps2m, long division by 10000 truncates the rounded value to whole metres.
        s = Math.round(s * 10000) / 10000;
        result = s;
        return result;
    }

    /**
     * 输入以城市或地点为中心的经纬度 得到平面坐标
     */
    public static LocationCorrect.Point GetGPSToXY(double X, double Y) {
        // Projects to plane coordinates about the fixed meridian L0 below; results are cast to
        // int, so fractions of a metre are dropped.
        double A = 6378245.0;
        double EE = Math.sqrt(0.00669342162297);
        // Inputs are divided by 100 before conversion, so X=3990 gives B=39.90 degrees.
        double B = X / 100;
        double L = Y / 100;
        double L0 = 117.07; // 中央经线
        B = B * Math.PI / 180;
        L = L * Math.PI / 180;
        L0 = L0 * Math.PI / 180;
        double l = L - L0;
        double m0 = 1 + 3 * Math.pow(EE, 2) / 4 + 45 * Math.pow(EE, 4) / 64
                + 175 * Math.pow(EE, 6) / 256 + 11025 * Math.pow(EE, 8)
                / 16384 + 43659 * Math.pow(EE, 10) / 65536;
        double m2 = 3 * Math.pow(EE, 2) / 4 + 15 * Math.pow(EE, 4) / 16 + 525
                * Math.pow(EE, 6) / 512 + 2206 * Math.pow(EE, 8) / 2048
                + 72765 * Math.pow(EE, 10) / 65536;
        double m4 = 15 * Math.pow(EE, 4) / 64 + 105 * Math.pow(EE, 6) / 256
                + 2205 * Math.pow(EE, 8) / 4096 + 72765 * Math.pow(EE, 10)
                / 196608;
        double m6 = 35 * Math.pow(EE, 6) / 512 + 315 * Math.pow(EE, 8) / 2048
                + 31185 * Math.pow(EE, 10) / 131072;
        double m8 = 315 * Math.pow(EE, 8) / 16384 + 3465 * Math.pow(EE, 10)
                / 65536;
        double m10 = 693 * Math.pow(EE, 10) / 131072;
        double x = (1 - Math.pow(EE, 2))
                * A
                * (m0 * B - m2 * Math.sin(B * 2) / 2 + m4 * Math.sin(B * 4) / 4
                - m6 * Math.sin(B * 6) / 6 + m8 * Math.sin(B * 8) / 8 - m10
                * Math.sin(B * 10) / 10);
        double a1 = A / Math.sqrt(1 - Math.pow(EE, 2) * Math.pow(Math.sin(B), 2));
        double x1 = Math.sqrt(0.00673852541468) * Math.cos(B);
        double x2 = Math.tan(B);
        double x3 = l * Math.cos(B);
        double x4 = a1 * x2;
        // The first value is the series in B and the longitude offset l; the second is that series
        // offset by 500000.
        return new LocationCorrect.Point(
                (int) (x + x4
                        * Math.pow(x3, 2)
                        / 2
                        + x4
                        * (5 - Math.pow(x2, 2) + 9 * Math.pow(x1, 2) + 4
                        * Math.pow(x1, 4)) * Math.pow(x3, 4) / 24 + x4
                        * (61 - 58 * Math.pow(x2, 2) + Math.pow(x2, 4) + 270
                        * Math.pow(x1, 2) - 330 * Math.pow(x1, 2)
                        * Math.pow(x2, 2)) * Math.pow(x3, 6) / 720),
                (int) (500000 + a1 * x3 + a1 * (1 - Math.pow(x2, 2) + Math.pow(x1, 2))
                        * Math.pow(x3, 3) / 6 + a1
                        * (5 - 18 * Math.pow(x2, 2) + Math.pow(x2, 4) + 14 * Math.pow(x1, 2) - 58
                        * Math.pow(x1, 2) * Math.pow(x2, 2)) * Math.pow(x3, 5) / 120));
    }

    public static LocationCorrect.Point geodetic2Cartesian(LatLng geoLoc) {
        double a = 6378137.0;
        double e2 = 0.006739496742276434;
        double e12 = 0.0066943799901413165;
        double degToRad = 0.017453292519943334;
        double lat = geoLoc.latitude;
        double lon = geoLoc.longitude;
        int lon0 = 3;
        int falseEasting = 500000;
        // Picks a 3-degree zone from the longitude: 116.4 gives (int)(114.9/3)+1 = 39, so the
        // central meridian is 39×3 = 117 degrees.
        int ZoneNumber = (int) ((lon - 1.5) / 3) + 1;
        lat = lat * degToRad;
        double Long0 = ZoneNumber * lon0 * degToRad;
        double N = a
                / Math.sqrt(1 - e12 * Math.sin(lat) * Math.sin(lat));
        double T = Math.tan(lat) * Math.tan(lat);
        double C = e2 * Math.cos(lat) * Math.cos(lat);
        double A = (lon * degToRad - Long0) * Math.cos(lat);
        double sinLat = Math.sin(lat);
        // 子午线弧长
        double M = 6367449.145823035 * lat
                + Math.cos(lat) * (-32009.8189620235 * sinLat
                - 133.9564292830688 * sinLat * sinLat * sinLat
                - 0.7044756343191494 * sinLat * sinLat * sinLat * sinLat * sinLat);
        double Cartesian_x = M
                + N
                * Math.tan(lat)
                * (A * A / 2 + (5 - T + 9 * C + 4 * C * C) * (A * A * A * A) / 24 + (61
                - 58 * T + T * T) * (A * A * A * A * A * A) / 720);

        // Adds ZoneNumber×1000000 + 500000 − 38000000, which is 1500000 for zone 39; the int casts
        // below truncate both values.
        double Cartesian_y = N * A + (1 - T + C) * (N * A * A * A) / 6 + (5 - 18 * T
                + T * T - 14 * C - 58 * C * T) * (N * A * A * A * A * A) / 120
                + ZoneNumber * 1000000
                + falseEasting
                - 38000000;
        return new LocationCorrect.Point((int) (Cartesian_x), (int) (Cartesian_y));
    }


    // 根据经纬度，计算从点a到点b的方位角（度）
    public static double gps2d(double lat_a, double lng_a, double lat_b,
                               double lng_b) {
        double radLat1 = (lat_a * Math.PI / 180.0);
        double radLat2 = (lat_b * Math.PI / 180.0);
        double sinProduct = Math.sin(radLat1) * Math.sin(radLat2);
        double cosProduct = Math.cos(radLat1) * Math.cos(radLat2);
        double b = (lng_b * Math.PI / 180.0) - (lng_a * Math.PI / 180.0);
        double cosDistance = sinProduct + cosProduct * Math.cos(b);
        double sinDistance = Math.sqrt(1 - cosDistance * cosDistance);
        // atan2 gives the initial bearing in degrees from -180 to 180, measured clockwise from
        // north, so due east is 90 and due west is -90.
        return Math.atan2(Math.cos(radLat2) * Math.sin(b),
                Math.cos(radLat1) * Math.sin(radLat2) - Math.sin(radLat1) * Math.cos(radLat2) * Math.cos(b)) * 180.0 / Math.PI;
    }

    /**
     * 角度转弧度
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * @param loc 左经度 右纬度
     */
    public static LatLng locStr2LatLng(String loc, String spl) {
        if (!StringUtils.isEmpty(loc)) {
            // spl is a regular expression, so splitting the "lng|lat|" form from getWGSLocation
            // needs "\\|"; non-numeric parts make Double.valueOf throw.
            String strLoc[] = loc.split(spl);
            if (strLoc != null && strLoc.length > 1 && !StringUtils.isEmpty(strLoc[0]) && !StringUtils.isEmpty(strLoc[1])) {
                // The first field is longitude and the second latitude, so "116.4,39.9" split on
                // "," gives LatLng(39.9, 116.4).
                LatLng ll = new LatLng(Double.valueOf(strLoc[1]), Double.valueOf(strLoc[0]));
                return ll;
            }
        }
        return null;
    }

    public static LatLng selfLoc(CoordType coorType) {
        // mLocationInfo is set once getInstance runs; before the first fix it holds (0,0).
        if (mLocationInfo != null) {
            return gps2BaiduCoords(new LatLng(mLocationInfo.getLatitude(), mLocationInfo.getLongitude()), coorType);
        }
        return null;
    }

    public static double getDistance(LatLng loc1, LatLng loc2) {
        // Distance in metres from Baidu's DistanceUtil; callers convert both points into the same
        // coordinate type first.
        return DistanceUtil.getDistance(loc1, loc2);
    }

}
