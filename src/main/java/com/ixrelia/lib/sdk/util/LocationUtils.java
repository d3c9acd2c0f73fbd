/*
 * Passes each call straight to LocationCodec with the same arguments, so getCityName and
 * getDistName return "" on failure while getPosition lets exceptions through.
 */
package com.ixrelia.lib.sdk.util;

public class LocationUtils {

    /**
     * 拿到经纬度
     */
    public static String getPosition(String data, String latlon) {

        String mLatlon = LocationCodec.decodePosition(data, latlon);
        return mLatlon;
    }

    /**
     * 拿到当前所在城市名
     */
    public static String getCityName(String data, String latlon) {

        String mCityName = LocationCodec.decodeCity(data, latlon);

        return mCityName;

    }

    /**
     * 兑换距离
     */
    public static String getDistName(String data, String latlon) {

        String mDistname = LocationCodec.decodeDistance(data, latlon);

        return mDistname;
    }

}
