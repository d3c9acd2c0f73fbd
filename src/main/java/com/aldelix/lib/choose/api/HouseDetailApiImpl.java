/*
 * Fetches a house listing, fetches estate details and submits a house subscription over the
 * network, delivering each outcome to a caller's callback held through a WeakReference. Each
 * method builds a parameter map from the app-key parameters, adds its own fields, wraps it in a
 * NetRequestImpl and passes it to the NetController singleton. An anonymous listener then parses
 * the response with ParseUtil and calls the matching success or error method. The class keeps no
 * fields of its own.
 */
package com.aldelix.lib.choose.api;

import com.lib.entity.DetailHaEntity;
import com.ixlezo.entity.ErrorInfo;
import com.lib.entity.HouseInfo;
import com.lib.parse.ParseUtil;
import com.lib.util.Util;
import com.mivenia.module.net.NetController;
import com.mivenia.module.net.NetHelper;
import com.mivenia.module.net.NetRequestImpl;
import com.mivenia.module.net.NetRequestListener1;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class HouseDetailApiImpl implements DetailInfoContact.HouseDetailInfoApi {

    @Override
    public void getHouseDetail(String saleOrLease, final String city, String userToken, String dealCode, final WeakReference<DetailInfoContact.HouseDetailCallback> callback) {
        // Every request starts from the key parameters built from the app key, and the puts that
        // follow add entries to that same map.
        Map<String, String> params = NetHelper.getApiKeyParams(Util.getAppKey());
        params.put("saleOrLease", saleOrLease);
        params.put("city", city);
        params.put("userToken", userToken);
        params.put("dealCode", dealCode);
        NetRequestImpl request = new NetRequestImpl("http://test.api.price-service.example/v2/rest/estate/deal/search", params, 0);
        NetController.getInstance().doRequest(request.convert(), new NetRequestListener1() {
            @Override
            public void onSuccess(int code, String result) {
                // Only the first parsed listing is shown. A null or empty list, such as for a
                // dealCode that matches nothing, goes to the error method with a fixed message
                // instead.
                List<HouseInfo> items = ParseUtil.getSearchHouse(result);
                // The weak reference is read again at delivery time. If the receiver has been
                // collected, the result is dropped without notice.
                if (callback != null && callback.get() != null) {
                    if (items != null && !items.isEmpty()) {
                        callback.get().onShowHouseDetail(items.get(0));
                    } else {
                        callback.get().onShowHouseError("房源已下架");
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null && callback.get() != null) {
                    // Failures pass the network layer's error text straight to the callback,
                    // unchanged.
                    callback.get().onShowHouseError(error);
                }
            }
        });
    }
    @Override
    public void getHouseImage(String city, String dealCode, final WeakReference<DetailInfoContact.HaDetailInfoCallback> callback) {

    }

    @Override
    public void getHaDetail(String city, String haCode, final WeakReference<DetailInfoContact.HouseDetailCallback> callback) {
        Map<String, String> params = NetHelper.getApiKeyParams(Util.getAppKey());
        params.put("id", haCode);
        params.put("ver", "2");
        NetRequestImpl request = new NetRequestImpl(NetHelper.getHaDetailUrl(city), params, 0);
        NetController.getInstance().doRequest(request.convert(), new NetRequestListener1() {
            @Override
            public void onSuccess(int state, String result) {
                // Unlike getHouseDetail, this result is forwarded without checking for null. The
                // callback must accept whatever ParseUtil returns for a malformed body.
                DetailHaEntity item = ParseUtil.getHaDetail(result);

                if (callback != null && callback.get() != null) {
                    callback.get().onShowHaDetail(item);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null && callback.get() != null) {
                    // Estate failures are reported through onShowHouseError, the same method
                    // getHouseDetail uses, so the callback cannot tell the two requests apart.
                    callback.get().onShowHouseError(error);
                }
            }
        });
    }

    @Override
    public void subscribeHouse(String userToken, String city, String dealCode, String customerUID,
                               String customerName, String customerTel, String saleOrLease,
                               final WeakReference<DetailInfoContact.HouseDetailCallback> callback) {
        Map<String, String> params = NetHelper.getApiKeyParams(Util.getAppKey());
        params.put("saleOrLease", saleOrLease);
        params.put("city", city);
        params.put("userToken", userToken);
        params.put("dealCode", dealCode);
        params.put("customerUID", customerUID);
        params.put("customerTel", customerTel);
        params.put("customerName", customerName);
        NetRequestImpl request = new NetRequestImpl("https://test.api.price-service.example/v2/rest/cwagent/addTrade", params, 1);
        NetController.getInstance().doRequest(request.convert(), new NetRequestListener1() {
            @Override
            public void onSuccess(int state, String result) {
                if (callback.get() != null){
                    // Only state 200 counts as success, even though this is onSuccess. Any other
                    // state, for example 400, is treated as a rejected subscription whose body may
                    // carry error details.
                    if (state == 200) {
                        callback.get().onSubscribeHouseSuccess();
                    }else {
                        // The body is parsed as an error object so that its detail text can be
                        // shown. If parsing yields null, the raw response text is sent instead.
                        ErrorInfo errorInfo = (ErrorInfo) ParseUtil.getError(result);
                        if (errorInfo != null) {
                            callback.get().onSubscribeHouseError(errorInfo.getDetail());
                        }else {
                            callback.get().onSubscribeHouseError(result);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null && callback.get() != null) {
                    // Network failures report through the subscribe error method, so the caller
                    // sees one error path for both rejected and failed subscriptions.
                    callback.get().onSubscribeHouseError(error);
                }
            }
        });

    }
}
