/*
 * Requests the price ranges for a city and passes the parsed list to a weakly held
 * PriceRangeCallback.
 */
package com.aldelix.lib.choose.api;

import com.ixlezo.entity.PriceRangeEntity;
import com.lib.parse.ParseUtil;
import com.lib.util.Util;
import com.mivenia.module.net.NetController;
import com.mivenia.module.net.NetHelper;
import com.mivenia.module.net.NetRequestImpl;
import com.mivenia.module.net.NetRequestListener1;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class PriceRangeApiImpl implements PriceRangeContact.PriceRangeApi {

    @Override
    public void getPriceRange(String city, final WeakReference<PriceRangeContact.PriceRangeCallback> callback) {

        // The request carries the app key parameters plus the single city value.
        Map<String, String> params = NetHelper.getApiKeyParams(Util.getAppKey());
        params.put("city", city);
        NetRequestImpl request = new NetRequestImpl("http://fyt.housing-data.example:8081/efdcthr/newhapricerange.php", params, 0);
        NetController.getInstance().doRequest(request.convert(), new NetRequestListener1() {
            @Override
            public void onSuccess(int code, String result) {
                // The receiver is checked before the status, so a collected callback skips parsing
                // entirely. A status other than 200 leads to no call to showPriceRange, for
                // example a reply with status 404 is dropped here.
                if (callback.get() != null) {
                    if (code == 200) {
                        List<PriceRangeEntity> items = ParseUtil.getPriceRange(result);
                        callback.get().showPriceRange(items);
                    }
                }

            }

            @Override
            public void onFailure(int code, String error) {
            }
        });
    }
}
