/*
 * Requests price-trend data and looks up an HaInfo by GPS position over HttpManager, each method
 * reporting to a DataCallback. fetchTrend picks its endpoint and parameters by whether an ha value
 * is given, then parses the "data" field of a 200 reply into a TrendResult. fetchHaByGps sends a
 * rounded position to a fixed endpoint and parses the whole 200 body into an HaInfo. Transport
 * errors go to onError via parseErrorResponse; other failures go to onError via parseErrorInfo.
 */
package com.lorvovia.lib.listing;

import android.text.TextUtils;

import com.lorvovia.lib.api.PriceTrendService;
import com.lorvovia.lib.util.DataCallback;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.TrendResult;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PriceTrendApi implements PriceTrendService {

    @Override
    public void fetchTrend(String apiKey, String cityName, int propertyType, String tradeType, String ha, String lat, String lon, String coordType, int radius, final DataCallback<TrendResult> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("apiKey", apiKey);
        map.put("city", cityName);
        map.put("propType", String.valueOf(propertyType));
        map.put("tradeType", tradeType);
        // A non-empty ha replaces the position. Example: ha = "X" sends only ha and uses
        // price_survey2, while an empty or null ha sends lat and lng and uses price_survey_gps.
        if (!TextUtils.isEmpty(ha)) {
            map.put("ha", ha);
        } else {
            map.put("lat", lat);
            map.put("lng", lon);
            // coordtype is optional on the position path and is left out when empty.
            if (!TextUtils.isEmpty(coordType)) {
                map.put("coordtype", coordType);
            }
        }
        // A radius of 0 or less sends no "distance" parameter.
        if (radius > 0) {
            map.put("distance", String.valueOf(radius));
        }
        map.put("version", "2.0");
        // Requires a current user from UserSession to supply the token.
        map.put("userToken", UserSession.getInstance().getCurrentUser().getUserToken());

        String url = Network.getUrl(Network.RequestID.price_survey_gps);
        // Uses the same test as the parameter choice above, so the endpoint always matches the
        // parameters sent.
        if (!TextUtils.isEmpty(ha)) {
            url = Network.getUrl(Network.RequestID.price_survey2);
        }
        HttpRequest httpRequest = new HttpRequest(url, map, 0, "fetchTrend");
        HttpManager.getInstance().enqueueWithCallback(httpRequest.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int statusCode, String data) {
                callback.onError(ResponseParser.parseErrorResponse(data));
            }

            @Override
            public void onFailure(int statusCode, String data) {
                // Only exactly 200 counts as success here, unlike the 2xx range used by the list
                // APIs.
                if (statusCode == 200) {
                    try {
                        JSONObject json = new JSONObject(data);
                        int ret = ResponseParser.optInt(json, "status");
                        // When the body status is not 200, or parsing throws, the error body is
                        // reported through onError.
                        if (ret == 200) {
                            // Only the "data" field is handed to parseTrendMap.
                            TrendResult trendResult = ResponseParser.parseTrendMap(json.getString("data"));
                            callback.onSuccess(trendResult);
                        } else {
                            callback.onError(ResponseParser.parseErrorInfo(data));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onError(ResponseParser.parseErrorInfo(data));
                    }
                } else {
                    callback.onError(ResponseParser.parseErrorInfo(data));
                }
            }
        });
    }

    @Override
    public void fetchHaByGps(String apiKey, String cityName, double latitude, double longitude, String coordType, final DataCallback<HaInfo> callback) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("apiKey", apiKey);
            // coordtype is sent unconditionally here, unlike fetchTrend, which leaves it out when
            // empty.
            map.put("coordtype", coordType);

            // Both coordinates pass through Util.roundFourDecimals before being turned into text.
            map.put("lng", String.valueOf(Util.roundFourDecimals(longitude)));
            map.put("lat", String.valueOf(Util.roundFourDecimals(latitude)));

            map.put("city", cityName);
            HttpRequest httpRequest = new HttpRequest("https://api.estate-info.example/public/csfc/ha/listByGps", map, 0, "gpsToHa");
            HttpManager.getInstance().enqueueWithCallback(httpRequest.buildRequest(), new ResultCallback() {
                @Override
                public void onError(int statusCode, String data) {
                    callback.onError(ResponseParser.parseErrorResponse(data));
                }

                @Override
                public void onFailure(int statusCode, String data) {
                    if (statusCode == 200) {
                        // The whole body, not its "data" field, is passed to parseHaInfo.
                        HaInfo haInfo = ResponseParser.parseHaInfo(data);
                        callback.onSuccess(haInfo);
                    } else {
                        // Any code other than 200 arriving here is reported as an error built from
                        // the body.
                        callback.onError(ResponseParser.parseErrorInfo(data));
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
