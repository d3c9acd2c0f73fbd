/*
 * Implements AroundApi over the app's network layer. getHaSummary fills a fresh parameter map,
 * sends it through Network.get and casts a 200 result to a list of AroundSummaryItem.
 * getAroundInfo builds an HttpRequest from the caller's map and enqueues it on HttpManager. Its
 * onFailure receives the status code and body, parses a single AroundItem and wraps it in an
 * AroundInfo. Neither method reports a bad status as an error: the caller gets onSuccess(null),
 * while onError only carries an ErrorInfo parsed from the transport's error message.
 */
package com.lorvovia.lib.listing;

import com.lorvovia.lib.util.DataCallback;
import com.ixlezo.entity.AroundInfo;
import com.ixlezo.entity.AroundItem;
import com.ixlezo.entity.AroundSummaryItem;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.Util;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * @description 新机构信息接口数据接口
 */

public class AroundApiImpl implements com.lorvovia.lib.api.AroundApi {
    /**
     * 获取周边机构汇总
     *
     * @param key
     * @param cityCode
     * @param gps      经纬度
     * @param distance 距离
     * @param payback
     */
    @Override
    public void getHaSummary(final String key, final String cityCode, String gps, int distance, final DataCallback<List<AroundSummaryItem>> payback) {
        Map<String, Object> map = new HashMap<>();
        // The apiKey sent comes from Util.getApiKey(); the key argument is never placed in the
        // map.
        map.put("apiKey", Util.getApiKey());
        map.put("cityCode", cityCode);
        map.put("gps", gps);
        // coordType is always bd09ll here; no argument can change it.
        map.put("coordType", "bd09ll");
        map.put("distance", distance);
        Network.get(Network.RequestID.ha_summary, map, new Network.Callback() {
            @Override
            public void onResult(int code, Object obj) {
                // Only code 200 delivers data; any other code is reported as success with a null result.
                if (code == 200) {
                    // The cast is unchecked, so a 200 result that is not a list of
                    // AroundSummaryItem throws ClassCastException inside this callback.
                    payback.onSuccess((ArrayList<AroundSummaryItem>) obj);
                } else {
                    payback.onSuccess(null);
                }
            }
        });
    }


    /**
     * 发现新机构Feed流 接口
     */
    @Override
    public void getAroundInfo(final Map<String, Object> requestParams, final Map<String, Object> cacheParams, final DataCallback<AroundInfo> callback) {
        HttpRequest httpRequest = new HttpRequest(Network.getUrl(Network.RequestID.ha_around), requestParams, 0);
        Request request = httpRequest.buildRequest();
        // districtName is read and then removed from the caller's own map after the request has
        // been built, so the caller's map comes back without that key.
        final String districtName = (String) requestParams.get("districtName");
        requestParams.remove("districtName");
        HttpManager.getInstance().enqueueWithCallback(request, new ResultCallback() {
            @Override
            public void onError(int errorcode, String errorMessage) {
                // Only the message text is parsed into ErrorInfo; the numeric error code is not
                // forwarded.
                ErrorInfo error = ResponseParser.parseErrorResponse(errorMessage);
                callback.onError(error);
            }

            @Override
            public void onFailure(int statusCode, String result) {
                // The range is inclusive: 200 and 204 go on to parsing, while 199 or 300 give
                // onSuccess(null).
                int min = 200, max = 299;
                if (statusCode < min || statusCode > max) {
                    callback.onSuccess(null);
                } else {
                    AroundInfo aroundInfo = null;
                    try {
                        // parseAroundItems yields one AroundItem, not a list; it is wrapped into a
                        // one-element list below.
                        AroundItem aroundItem = (AroundItem) ResponseParser
                                .parseAroundItems(result);
                        aroundInfo = new AroundInfo();
                        ArrayList<AroundItem> aroundItemList = new ArrayList<>();
                        // With a null item the AroundInfo is still delivered, but setAroundItems
                        // is never called, so it carries whatever item list AroundInfo starts
                        // with.
                        if (aroundItem != null) {
                            aroundItemList.add(aroundItem);
                            aroundInfo.setAroundItems(aroundItemList);
                        }

                        callback.onSuccess(aroundInfo);
                    } catch (final Exception e) {
                        // A parse exception is printed and reported as success with a null
                        // result.
                        e.printStackTrace();
                        // An exception after aroundInfo was created, for example from
                        // setAroundItems or from the onSuccess call itself, leads to no further
                        // callback.
                        if (aroundInfo == null) {
                            callback.onSuccess(null);
                        }
                    }
                }
            }
        });
    }


}
