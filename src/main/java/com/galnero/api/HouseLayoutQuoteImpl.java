/*
 * Fetches layout quotes from the HOUSE_LAYOUT address through the NetController singleton and
 * hands the parsed list to the caller's callback. The request is built from the given parameter
 * map, and the response string is parsed by ParseUtil before delivery.
 */
package com.galnero.api;

import com.galnero.config.FindUrl;
import com.ixlezo.entity.LayoutQuoteEntity;
import com.lib.parse.ParseUtil;
import com.mivenia.module.net.NetController;
import com.mivenia.module.net.NetRequestImpl;
import com.mivenia.module.net.NetRequestListener1;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class HouseLayoutQuoteImpl implements HouseLayoutQuoteConact.HouseLayoutQuoteApi {

    @Override
    public void getLayoutQuotes(final Map<String, String> parmas, final WeakReference<HouseLayoutQuoteConact.HouseLayoutQuoteCallback> callback) {
        NetRequestImpl request = new NetRequestImpl(FindUrl.HOUSE_LAYOUT, parmas, 0);

        NetController.getInstance().doRequest(request.convert(), new NetRequestListener1() {
            @Override
            public void onSuccess(int requestId, String s) {
                List<LayoutQuoteEntity> list = ParseUtil.getLayoutQuote(s);
                // The list is delivered only while the callback's referent is still reachable;
                // holding it weakly lets a screen that has gone away be collected before the
                // response arrives.
                if (callback != null && callback.get() != null)
                    callback.get().showLayoutQuote(list);
            }

            @Override
            public void onFailure(int requestId, String msg) {
                if (callback != null)
                    callback.get();
            }
        });
    }

}
