/*
 * Loads district lists, ha lists, promotions and keyword results for HaListCallback. loadDistList
 * goes through Network.getCached and gets a parsed object. The other loads enqueue an HTTP request
 * with a ResponseCallback, whose onSuccess gets only the body; they log that body under TAG and
 * parse it with ResponseParser. Every delivery checks that the weakly held receiver still exists,
 * so results that arrive after it is collected are dropped.
 */
package com.aldelix.lib.choose.data;

import com.ixlezo.entity.DistSearchList;
import com.ixlezo.entity.HaListInfo;
import com.ixlezo.entity.HaSuperListInfo;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.Util;
import com.aldelix.lib.choose.util.DebugLog;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResponseCallback;
import com.mivenia.module.net.UrlParams;

import java.lang.ref.WeakReference;
import java.util.Map;

public class HaListModel implements HaListContract {
    /**
     * 日志
     */
    public static final String TAG = "p";

    @Override
    public void loadDistList(Map<String, Object> params, final WeakReference<HaListCallback> callback) {
        Network.getCached(Network.RequestID.dist_list, params, new Network.Callback() {
            @Override
            public void onResult(int code, Object data) {
                // Only a 200 is delivered; other codes call nothing, so a failed district load
                // leaves the receiver without any notification.
                if (code == 200) {
                    DistSearchList distInfos = (DistSearchList) data;
                    if (callback.get() != null) {
                        callback.get().onDistList(distInfos);
                    }
                }
            }
        });
    }

    @Override
    public void loadHaList(Map<String, Object> params, final WeakReference<HaListCallback> callback) {
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.get_ha_list), params, 0);
        // ResponseCallback splits outcomes into onError, with a code and message, and onSuccess,
        // with the body alone, so no status check is made here.
        HttpManager.getInstance().enqueueWithResponseCallback(request.buildRequest(), new ResponseCallback() {
            @Override
            public void onError(int code, String error) {
                if (callback != null && callback.get() != null)
                    callback.get().onError(error);
            }

            @Override
            public void onSuccess(String body) {
                DebugLog.log(TAG, body);
                // The parsed result is passed on without a null check, unlike loadPromotions.
                HaListInfo info = (HaListInfo) ResponseParser.parseHaList(body);
                if (callback != null && callback.get() != null) {
                    callback.get().onHaList(info);
                }
            }
        });
    }

    @Override
    public void loadPromotions(Map<String, Object> params, final WeakReference<HaListCallback> callback) {
        // Copies city into cityCode and ha into haCode in the caller's map and keeps the original
        // keys, so both spellings are sent and the map stays changed. For example, {city: X, ha:
        // Y} leaves as {city: X, ha: Y, cityCode: X, haCode: Y}.
        params.put("cityCode", params.get("city"));
        params.put("haCode", params.get("ha"));
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.get_promotions), params, 0);
        HttpManager.getInstance().enqueueWithResponseCallback(request.buildRequest(), new ResponseCallback() {
            @Override
            public void onError(int code, String error) {
                if (callback != null && callback.get() != null)
                    callback.get().onError(error);
            }

            @Override
            public void onSuccess(String body) {
                DebugLog.log(TAG, body);
                HaListInfo info = (HaListInfo) ResponseParser.parseHaListTotal(body);
                if (callback != null && callback.get() != null) {
                    // A result without an item list is reported as null, so the receiver can tell
                    // an empty promotion reply from a filled one without calling getItems itself.
                    if (info != null && info.getItems() != null) {
                        callback.get().onPromotions(info);
                    } else {
                        callback.get().onPromotions(null);
                    }
                }
            }
        });
    }

    /**
     * 按关键字搜索（type、page、pageSize 未使用）
     */
    public void searchHaSuper(String type, String query, String cityCode, int page, int pageSize, final WeakReference<HaListCallback> callback) {
        // Builds a fresh parameter map from the API key instead of taking one from the caller,
        // adding only the query as s and the city code as city.
        Map<String, Object> params = UrlParams.createParams(Util.getApiKey());
        params.put("s", query);
        params.put("city", cityCode);
        HttpRequest httpRequest = new HttpRequest(Network.getUrl(Network.RequestID.ha_super_result), params, 0);
        HttpManager.getInstance().enqueueWithResponseCallback(httpRequest.buildRequest(), new ResponseCallback() {
            @Override
            public void onError(int code, String error) {
                if (callback != null && callback.get() != null) {
                    callback.get().onError(error);
                }
            }

            @Override
            public void onSuccess(String body) {
                DebugLog.log(TAG, body);
                // The result goes to onHaSuperList, while errors share onError with the other
                // loads, so onError alone does not say which load failed.
                HaSuperListInfo info = (HaSuperListInfo) ResponseParser.parseHaSuperList(body);
                if (callback != null && callback.get() != null) {
                    callback.get().onHaSuperList(info);
                }
            }
        });
    }


}
