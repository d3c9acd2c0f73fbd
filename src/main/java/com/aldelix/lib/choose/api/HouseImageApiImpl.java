/*
 * Fetches the images of one deal over the network and hands either the parsed list or an error
 * text to a weakly held callback. The caller's position is not added to the request parameters; it
 * is carried through unchanged to showHouseImages so the receiver can tell which item the images
 * belong to.
 */
package com.aldelix.lib.choose.api;

import com.ixlezo.entity.ErrorInfo;
import com.lib.entity.HouseImageEntity;
import com.lib.parse.ParseUtil;
import com.lib.util.Util;
import com.mivenia.module.net.NetController;
import com.mivenia.module.net.NetHelper;
import com.mivenia.module.net.NetRequestImpl;
import com.mivenia.module.net.NetRequestListener1;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class HouseImageApiImpl implements DetailInfoContact.HouseImageApi {

    @Override
    public void getHouseImage(final int position, String saleOrLease, String cityCode, String dealCode, String haCode, final WeakReference<DetailInfoContact.HouseImageCallback> callback) {
        // Starts from the key parameters that NetHelper builds for the app key, then adds the four
        // lookup fields by name.
        Map<String, String> params = NetHelper.getApiKeyParams(Util.getAppKey());
        params.put("saleOrLease", saleOrLease);
        params.put("cityCode", cityCode);
        params.put("dealCode", dealCode);
        params.put("haCode", haCode);
        NetRequestImpl request = new NetRequestImpl("http://test.api.price-service.example/v2/rest/estate/deal/image", params, 0);
        NetController.getInstance().doRequest(request.convert(), new NetRequestListener1() {
            @Override
            public void onSuccess(int code, String result) {
                // Only a 200 status is parsed as image data. Any other status is parsed as an
                // error and its detail is shown, or the raw body is shown when no error object can
                // be parsed.
                if (code == 200) {
                    if (callback != null && callback.get() != null) {
                        // The receiver is checked before parsing, so nothing is parsed once the
                        // callback has been collected.
                        List<HouseImageEntity> items = ParseUtil.getHouseImageItems(result);
                        callback.get().showHouseImages(position, items);
                    }
                } else {
                    if (callback.get() != null) {
                        ErrorInfo errorInfo = (ErrorInfo) ParseUtil.getError(result);
                        if (errorInfo != null) {
                            callback.get().showHouseImagesError(errorInfo.getDetail());
                        } else {
                            callback.get().showHouseImagesError(result);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null && callback.get() != null) {
                    callback.get().showHouseImagesError(error);
                }
            }
        });
    }
}
