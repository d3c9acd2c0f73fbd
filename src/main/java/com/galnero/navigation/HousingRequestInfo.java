/*
 * Mutable bag of housing-search parameters. HousingInfoRequestController reads keyWords, haPic,
 * oB, perCount, page, location and cityCode to build the request, and overwrites cityCode, oB,
 * perCount and page.
 */
package com.galnero.navigation;

import com.baidu.mapapi.model.LatLng;
import com.lib.map.LocationManager;

public class HousingRequestInfo {
    public String cityCode;
    public String keyWords;
    public String housingCode;
    public String housingType;
    public String functionType = "11";
    public String oB;
    public String location;
    public String bounds;
    public String perCount;
    public String page;
    public String haPic = "";
    public int flag;

    /**
     * page is a decimal string because the controller parses it, increments it and stores it back
     * as text.
     */
    public HousingRequestInfo() {
        keyWords = "";
        oB = "p2";
        perCount = "50";
        page = "1";
        haPic = "";
    }

    public HousingRequestInfo(LatLng loc, String hc, String ht, String functionType, String bounds) {
        this();
        housingCode = hc;
        housingType = ht;
        this.functionType = functionType;
        this.bounds = bounds;
        // Longitude comes first: loc (39.9 lat, 116.4 lng) with bounds "b" gives "116.4|39.9|b".
        // bounds is assigned before this line so it can be included.
        location = loc.longitude + "|" + loc.latitude + "|" + this.bounds;
    }

    public HousingRequestInfo(String hc, String ht, String functionType, String bounds) {
        this();
        housingCode = hc;
        housingType = ht;
        this.bounds = bounds;
        this.functionType = functionType;
        // Takes coordinates from LocationManager.mLocationInfo as they are at construction time;
        // later location updates don't change this string.
        location = LocationManager.mLocationInfo.getLongitude() + "|" + LocationManager.mLocationInfo.getLatitude()
                + "|" + this.bounds;
    }

}
