/*
 * Fetches a city's price ranges and delivers the parsed list only on a 200 reply, and only while
 * the weakly held receiver still exists. Errors and other codes reach no callback, since
 * PriceRangeCallback has only a success method.
 */
package com.aldelix.lib.choose.data;

import com.ixlezo.entity.PriceRangeEntity;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.Util;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResultCallback;
import com.mivenia.module.net.UrlParams;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/***
 * 获取价格区间 数据请求
 */
public class PriceRangeModel implements PriceRangeContract {

    @Override
    public void loadPriceRanges(String cityCode, final WeakReference<PriceRangeCallback> callback) {
        Map<String, Object> params = UrlParams.createParams(Util.getApiKey());
        params.put("city", cityCode);
        params.put("type", 1);
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.new_ha_price_range), params, 0);
        HttpManager.getInstance().enqueueWithCallback(request.buildRequest(), new ResultCallback() {
            @Override
            public void onFailure(int code, String body) {
                // The receiver is checked once, before the code, so a collected receiver skips
                // parsing as well.
                if (callback.get() == null) return;
                if (code == 200) {
                    List<PriceRangeEntity> list = ResponseParser.parsePriceRanges(body);
                    callback.get().onPriceRangesLoaded(list);
                }
            }

            // Request errors are ignored here, and the receiver gets no call for them.
            @Override
            public void onError(int code, String error) {
            }
        });
    }
}
