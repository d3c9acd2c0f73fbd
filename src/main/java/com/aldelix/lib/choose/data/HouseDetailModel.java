/*
 * Loads one house's details and reports to a weakly held HouseAgentView. The reply body is parsed
 * whatever the HTTP code. A parsed HouseInfo goes to onHouseLoaded, and a null result becomes
 * onFailure with a fixed message.
 */
package com.aldelix.lib.choose.data;

import com.ixlezo.entity.HouseInfo;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.Util;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResultCallback;
import com.mivenia.module.net.UrlParams;

import java.lang.ref.WeakReference;
import java.util.Map;

/***
 * 房源 数据请求
 */
public class HouseDetailModel implements HouseDetailContract {

    /**
     * Parameters go out under the server's names, so cityCode is sent as city; all five values are
     * added without the empty checks that getHouseCollects makes.
     */
    @Override
    public void getHouse(String saleOrLease, String cityCode, String userToken, String dealCode, String ha,
                                  final WeakReference<HouseAgentView> callback) {
        Map<String, Object> params = UrlParams.createParams(Util.getApiKey());
        params.put("saleOrLease", saleOrLease);
        params.put("city", cityCode);
        params.put("userToken", userToken);
        params.put("dealCode", dealCode);
        params.put("ha", ha);
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.search_house_detail), params, 0);
        HttpManager.getInstance().enqueueWithCallback(request.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int code, String error) {
                if (callback != null && callback.get() != null) {
                    callback.get().onFailure(error);
                }
            }

            @Override
            public void onFailure(int code, String body) {
                // The HTTP code is never checked, so an error body that ResponseParser cannot turn
                // into a HouseInfo is reported with the same fixed message as any other null
                // result.
                HouseInfo emptyInfo = ResponseParser.parseHouseInfo(body);
                if (callback != null && callback.get() != null) {
                    if (emptyInfo != null)
                        callback.get().onHouseLoaded(emptyInfo);
                    else
                        callback.get().onFailure("房源已下架");
                }
            }
        });
    }
}
