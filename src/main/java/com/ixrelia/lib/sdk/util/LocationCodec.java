/*
 * Wraps three decoders that turn encoded data, together with a lat/lon string, into a distance
 * text, a city name or a position string. The two byte-based methods build the String with the
 * platform default charset and return "" when anything throws, including a null data argument.
 */
package com.ixrelia.lib.sdk.util;

import com.ixrelia.lib.sdk.codec.CityDecoder;
import com.ixrelia.lib.sdk.codec.DistanceDecoder;
import com.ixrelia.lib.sdk.codec.PositionDecoder;

public class LocationCodec {

    /**
     * 兑换距离
     */
    public static String decodeDistance(String dist, String latlon) {
        String distresult = null;
        try {
            final byte[] decodebyts = DistanceDecoder.decode(dist.getBytes(), latlon);
            distresult = new String(decodebyts);

        } catch (Exception e) {

            e.printStackTrace();

            return "";

        }
        return distresult;
    }

    /**
     * 拿到当前所在城市名
     */
    public static String decodeCity(String data, String latlon) {

        String mCityName = null;

        try {
            final byte[] decodebyte = CityDecoder.decode(data.getBytes(), latlon);
            mCityName = new String(decodebyte);

        } catch (Exception e) {

            e.printStackTrace();

            return "";

        }
        return mCityName;
    }

    /**
     * 拿到经纬度
     */
    public static String decodePosition(String data, String latlon) {

        // Unlike the other two methods, nothing is caught here, so any exception from
        // PositionDecoder reaches the caller.
        String mLatlon = PositionDecoder.decode(data, latlon);

        return mLatlon;
    }

}
