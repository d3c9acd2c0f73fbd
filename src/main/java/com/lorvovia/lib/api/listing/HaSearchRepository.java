/*
 * Posts the caller's parameters to the URL that Network resolves for get_ha_list. Either the
 * parsed list or the parsed error is handed to the DataCallback.
 */
package com.lorvovia.lib.api.listing;

import com.lorvovia.lib.util.DataCallback;
import com.ixlezo.entity.HaListInfo;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResponseCallback;

import java.util.Map;

/**
 * Searches estates by keyword (params "s", "orderCity", "location") on the estate search
 * endpoint; the answer is read by ResponseParser.parseHaList.
 */
public class HaSearchRepository {

    public void search(Map<String, Object> params, final DataCallback<HaListInfo> callback) {
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.get_ha_list), params, 0);
        HttpManager.getInstance().enqueueWithResponseCallback(request.buildRequest(), new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                callback.onSuccess((HaListInfo) ResponseParser.parseHaList(response));
            }

            @Override
            public void onError(int err, String errMsg) {
                // Only the message text reaches parseErrorInfo; the numeric error code is not
                // passed on.
                callback.onError(ResponseParser.parseErrorInfo(errMsg));
            }
        });
    }
}
