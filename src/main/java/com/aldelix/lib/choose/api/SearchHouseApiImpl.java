/*
 * Runs two house searches, a deal search and an ha search that returns houses. Each posts the
 * caller's parameter map unchanged and delivers a parsed List<HouseInfo> or an error text to a
 * weakly held SearchHouseCallback. Both methods follow the same pattern: a 200 status is parsed as
 * a list, any other status is parsed as an error and its detail or the raw body is reported, and a
 * network failure passes its error text on.
 */
package com.aldelix.lib.choose.api;

import com.ixlezo.entity.ErrorInfo;
import com.lib.entity.HouseInfo;
import com.lib.parse.ParseUtil;
import com.mivenia.module.net.NetController;
import com.mivenia.module.net.NetRequestImpl;
import com.mivenia.module.net.NetRequestListener1;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class SearchHouseApiImpl implements SearchHouseContact.ISearchHouseApi {
    private static final String TAG = "SearchHouseApiImpl";

    @Override
    public void searchHouse(Map<String, String> param, final WeakReference<SearchHouseContact.SearchHouseCallback> callback) {
        NetRequestImpl request = new NetRequestImpl("http://test.api.price-service.example/v2/rest/estate/deal/search", param, 0, "");
        NetController.getInstance().doRequest(request.convert(), new NetRequestListener1() {
            @Override
            public void onSuccess(int state, String result) {
                // A 200 reply is parsed into the list before the receiver check, so parsing
                // happens even if the receiver is gone.
                if (state == 200) {
                    List<HouseInfo> items = ParseUtil.getHouseList(result);
                    if (callback.get() != null) {
                        callback.get().onSearchHouseSuccess(items);
                    }
                } else {
                    if (callback.get() != null) {
                        ErrorInfo errorInfo = (ErrorInfo) ParseUtil.getError(result);
                        // The ErrorInfo detail is preferred. When the body cannot be parsed as an
                        // error, the raw body is shown instead, so a plain text reply reaches the
                        // receiver unchanged.
                        callback.get().onSearchHouseError(errorInfo != null ? errorInfo.getDetail() : result);
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null && callback.get() != null) {
                    callback.get().onSearchHouseError(error);
                }
            }
        });
    }

    @Override
    public void searchHaWithHouse(Map<String, String> param, final WeakReference<SearchHouseContact.SearchHouseCallback> callback) {
        NetRequestImpl request = new NetRequestImpl("http://api.housing-data.example/csfc/v2/deal/haSearch", param, 0, "");
        NetController.getInstance().doRequest(request.convert(), new NetRequestListener1() {
            @Override
            public void onSuccess(int state, String result) {
                if (state == 200) {
                    // Uses getHa4HouseList instead of getHouseList and reports successes to
                    // searchHaWithHouseSuccess.
                    List<HouseInfo> items = ParseUtil.getHa4HouseList(result);
                    if (callback.get() != null) {
                        callback.get().searchHaWithHouseSuccess(items);
                    }
                } else {
                    if (callback.get() != null) {
                        ErrorInfo errorInfo = (ErrorInfo) ParseUtil.getError(result);
                        callback.get().searchHaWithHouseError(errorInfo != null ? errorInfo.getDetail() : result);
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null && callback.get() != null) {
                    callback.get().onSearchHouseError(error);
                }
            }
        });
    }
}
