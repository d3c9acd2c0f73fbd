/*
 * Runs searches against the ha_list and promotions endpoints resolved by Network.getUrl and
 * delivers parsed results to a weakly held SearchHaCallback. Each method builds a parameter map,
 * wraps it in a NetRequestImpl and hands it to the shared NetController instance. The listener
 * logs the raw reply, parses it, and calls the receiver only while the receiver is still
 * reachable. Every failure, whichever method started the request, is reported through
 * onSearchHaFailed.
 */
package com.aldelix.lib.choose.api;

import com.aldelix.lib.choose.util.Loger;
import com.ixlezo.entity.HaListInfo;
import com.lib.net.Network;
import com.lib.parse.ParseUtil;
import com.lib.util.Util;
import com.mivenia.module.net.NetController;
import com.mivenia.module.net.NetHelper;
import com.mivenia.module.net.NetRequestImpl;
import com.mivenia.module.net.NetRequestListener;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class SearchHaApiImpl implements SearchHaContact.ISearchHaApi {

    public static final String TAG = "SearchHaApiImpl";

    /**
     * Builds a paged ha_list query. The type goes out as proptype and the sort argument as
     * keyword. Page and percount become decimal strings, so page 3 and percount 20 are sent as "3"
     * and "20". The ver value is fixed at 2.
     */
    @Override
    public void searchHa(String type, String sort, String city, int page, int percount, final WeakReference<SearchHaContact.SearchHaCallback> callback) {
        Map<String, String> params = NetHelper.getApiKeyParams(Util.getAppKey());
        params.put("proptype", type);
        params.put("keyword", sort);
        params.put("city", city);
        params.put("page", String.valueOf(page));
        params.put("percount", String.valueOf(percount));
        params.put("ver", "2");
        NetRequestImpl request = new NetRequestImpl(Network.getUrl(Network.RequestID.ha_list), params, 0);

        NetController.getInstance().doRequest(request.convert(), new NetRequestListener() {
            @Override
            public void onSuccess(String result) {
                Loger.d(TAG, result);
                // Parsing runs before the receiver check, so the reply is parsed even when no
                // receiver remains. The parsed value is passed on without a null check.
                HaListInfo items = (HaListInfo) ParseUtil.getHaList(result);
                if (callback != null && callback.get() != null) {
                    callback.get().onSearchHaSuccess(items);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null && callback.get() != null) {
                    callback.get().onSearchHaFailed(error);
                }
            }
        });
    }

    /**
     * Sends a caller-built map unchanged to the same ha_list endpoint. Unlike the other overload,
     * it adds no app key, ver or paging values, so the caller must supply any that are needed.
     */
    @Override
    public void searchHa(Map<String, String> params, final WeakReference<SearchHaContact.SearchHaCallback> callback) {

        NetRequestImpl request = new NetRequestImpl(Network.getUrl(Network.RequestID.ha_list), params, 0);

        NetController.getInstance().doRequest(request.convert(), new NetRequestListener() {
            @Override
            public void onSuccess(String result) {
                Loger.d(TAG, result);
                HaListInfo items = (HaListInfo) ParseUtil.getHaList(result);
                if (callback != null && callback.get() != null) {
                    callback.get().onSearchHaSuccess(items);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null && callback.get() != null) {
                    callback.get().onSearchHaFailed(error);
                }
            }
        });
    }

    /**
     * Extends the paged ha_list query with a location value and the fixed pairs haclcode=pa and
     * ob=d1. The result is delivered through onGetNearHaSuccess as the item list only.
     */
    @Override
    public void getNearHas(String userToken, String userId, String city, int page, int percount, final WeakReference<SearchHaContact.SearchHaCallback> callback) {
        Map<String, String> params = NetHelper.getApiKeyParams(Util.getAppKey());
        params.put("proptype", userToken);
        params.put("city", city);
        params.put("page", String.valueOf(page));
        params.put("percount", String.valueOf(percount));
        params.put("ver", "2");
        params.put("location", userId);
        params.put("haclcode", "pa");
        params.put("ob", "d1");
        NetRequestImpl request = new NetRequestImpl(Network.getUrl(Network.RequestID.ha_list), params, 0);

        NetController.getInstance().doRequest(request.convert(), new NetRequestListener() {
            @Override
            public void onSuccess(String result) {
                Loger.d(TAG, result);
                HaListInfo items = (HaListInfo) ParseUtil.getHaList(result);
                if (callback != null && callback.get() != null) {
                    // Unwraps the item list from the parsed HaListInfo through a raw List cast to
                    // fit the List<HaInfo> parameter, and passes null when parsing yields nothing.
                    callback.get().onGetNearHaSuccess(items != null ? (List) items.getItems() : null);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null && callback.get() != null) {
                    callback.get().onSearchHaFailed(error);
                }
            }
        });
    }

    /**
     * Queries the promotions endpoint with the caller's map and parses the reply with
     * getHaList_item rather than getHaList.
     */
    @Override
    public void getPromotionsSuccess(Map<String, String> params, final WeakReference<SearchHaContact.SearchHaCallback> callback) {
        NetRequestImpl request = new NetRequestImpl(Network.getUrl(Network.RequestID.promotions), params, 0);

        NetController.getInstance().doRequest(request.convert(), new NetRequestListener() {
            @Override
            public void onSuccess(String result) {
                Loger.d(TAG, result);
                HaListInfo items = (HaListInfo) ParseUtil.getHaList_item(result);
                if (callback != null && callback.get() != null) {
                    // A parsed result that has no item list is reported as null, so the receiver
                    // only has to test for null and never for a wrapper without items.
                    if (items != null && items.getItems() != null) {
                        callback.get().onGetPromotionsSuccess(items);
                    } else {
                        callback.get().onGetPromotionsSuccess(null);
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null && callback.get() != null) {
                    callback.get().onSearchHaFailed(error);
                }
            }
        });
    }
}
