/*
 * Implements the detail API by building request parameters, sending them through the NetController
 * singleton, parsing replies with ParseUtil and forwarding results to the weakly held callback.
 * Most requests start from NetHelper's api-key parameters and add identifiers. Calls whose
 * listener receives a status code decide success from that code, while the others decide from
 * whether the body is empty. collectHa, unCollectHa and getCollectHa share one endpoint and differ
 * only by HTTP method: POST, DELETE and GET. A cleared weak reference makes every result silently
 * dropped.
 */
package com.aldelix.lib.choose.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.lib.entity.DetailHaEntity;
import com.ixlezo.entity.ErrorInfo;
import com.lib.entity.HouseLayoutEntity;
import com.lib.entity.IntrestHaEntity;
import com.lib.parse.ParseUtil;
import com.lib.util.Util;
import com.mivenia.module.net.NetController;
import com.mivenia.module.net.NetHelper;
import com.mivenia.module.net.NetRequestImpl;
import com.mivenia.module.net.NetRequestListener;
import com.mivenia.module.net.NetRequestListener1;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class HaDetailInfoApiImpl implements DetailInfoContact.HaDetailInfoApi {
    @Override
    public void getHaDetail(String cityName, String haId, final WeakReference<DetailInfoContact.HaDetailInfoCallback> callback) {
        // Starts from the api-key parameters, then adds the id and a fixed ver of "2".
        Map<String, String> param = NetHelper.getApiKeyParams(Util.getAppKey());
        param.put("id", haId);
        param.put("ver","2");
        NetRequestImpl netRequest = new NetRequestImpl(NetHelper.getHaDetailUrl(cityName), param, Request.Method.GET);
        NetController.getInstance().doRequest(netRequest.convert(), new NetRequestListener1() {
            @Override
            public void onSuccess(int code, String response) {
                DetailHaEntity haDetail = ParseUtil.getHaDetail(response);
                // Checks both the reference and its referent, so a null WeakReference is accepted
                // here. The collect methods call get() directly and need a non-null reference.
                if (callback != null && callback.get() != null)
                    callback.get().onShowHaDetail(haDetail);
            }

            @Override
            public void onFailure(int code, String result) {
                if (callback != null && callback.get() != null)
                    callback.get().onError(result);
            }
        });
    }

    @Override
    public void getHaImage(String cityName, String haId, final WeakReference<DetailInfoContact.HaDetailInfoCallback> callback) {
        Map<String, String> stringStringMap = NetHelper.getApiKeyParams(Util.getAppKey());
        stringStringMap.put("id", haId);
        NetRequestImpl netRequest = new NetRequestImpl(NetHelper.getHaImageUrl(cityName), stringStringMap, Request.Method.GET);
        NetController.getInstance().doRequest(netRequest.convert(), new NetRequestListener1() {
            @Override
            public void onSuccess(int code, String response) {
                // The cast requires getHaImages to return a Vector. The result is copied into an
                // ArrayList, and a null result becomes an empty list, so the receiver always gets
                // a list.
                Vector<String> haImages = (Vector<String>) ParseUtil.getHaImages(response);
                if (callback != null && callback.get() != null) {
                    if (haImages != null)
                        callback.get().onShowHaImages(new ArrayList<String>(haImages));
                    else
                        callback.get().onShowHaImages(new ArrayList<String>());
                }
            }

            @Override
            public void onFailure(int code, String result) {
                if (callback != null && callback.get() != null)
                    callback.get().onError(result);
            }
        });
    }

    @Override
    public void collectHa(final Map<String, String> params, final WeakReference<DetailInfoContact.HaDetailInfoCallback> callback) {
        // Sends the caller's params unchanged; no api-key parameters are added here.
        NetRequestImpl request = new NetRequestImpl("https://test.api.realty.example/v2/rest/ixrelia/interestHa", params, Request.Method.POST);
        NetController.getInstance().doRequest(request.convert(), new NetRequestListener() {
            @Override
            public void onSuccess(String result) {
                // An empty body means success. Any other body is treated as an error description
                // and parsed as one.
                if (TextUtils.isEmpty(result)) {
                    if (callback.get() != null)
                        callback.get().onCollectSuccess();
                } else {
                    if (callback.get() != null) {
                        ErrorInfo errorInfo = (ErrorInfo) ParseUtil.getError(result);
                        // If getError returns null for an unparseable body, the raw body is reported.
                        if (errorInfo != null)
                            callback.get().onError(errorInfo.getDetail());
                        else
                            callback.get().onError(result);
                    }
                }
            }

            @Override
            public void onFailure(int code, String result) {
                if (callback.get() != null)
                    callback.get().onError(result);
            }
        });
    }

    @Override
    public void unCollectHa(final Map<String, String> params, final WeakReference<DetailInfoContact.HaDetailInfoCallback> callback) {
        // Same endpoint as collectHa; only the DELETE method distinguishes removal from adding.
        NetRequestImpl request = new NetRequestImpl("https://test.api.realty.example/v2/rest/ixrelia/interestHa", params, Request.Method.DELETE);
        NetController.getInstance().doRequest(request.convert(), new NetRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    if (callback.get() != null)
                        callback.get().onUnCollectSuccess();
                } else {
                    if (callback.get() != null) {
                        ErrorInfo errorInfo = (ErrorInfo) ParseUtil.getError(result);
                        if (errorInfo != null)
                            callback.get().onError(errorInfo.getDetail());
                        else
                            callback.get().onError(result);
                    }
                }
            }

            @Override
            public void onFailure(int code, String result) {
                if (callback.get() != null)
                    callback.get().onError(result);
            }
        });
    }

    @Override
    public void getCollectHa(String cityName, String userToken, final WeakReference<DetailInfoContact.HaDetailInfoCallback> callback) {
        Map<String, String> stringMap = NetHelper.getApiKeyParams(Util.getAppKey());
        stringMap.put("userToken", userToken);
        stringMap.put("cityCode", cityName);
        NetRequestImpl request = new NetRequestImpl("https://test.api.realty.example/v2/rest/ixrelia/interestHa", stringMap, Request.Method.GET);
        NetController.getInstance().doRequest(request.convert(), new NetRequestListener() {
            @Override
            public void onSuccess(String result) {
                // A non-empty body is parsed as the collected map. An empty body takes the error
                // branch, which reports the parsed detail or else the body itself.
                if (!TextUtils.isEmpty(result)) {
                    Map<String, IntrestHaEntity> intrestHa = ParseUtil.getIntrestHa(result);
                    if (callback.get() != null)
                        callback.get().getIntrestHaSuccess(intrestHa);
                } else {
                    if (callback.get() != null) {
                        ErrorInfo errorInfo = (ErrorInfo) ParseUtil.getError(result);
                        if (errorInfo != null)
                            callback.get().onError(errorInfo.getDetail());
                        else
                            callback.get().onError(result);
                    }
                }
            }

            @Override
            public void onFailure(int code, String result) {
                if (callback.get() != null)
                    callback.get().onError(result);
            }
        });
    }

    @Override
    public void getHouseLayout(String city, String ha, final WeakReference<DetailInfoContact.HaDetailInfoCallback> callback) {
        Map<String, String> stringStringMap = NetHelper.getApiKeyParams(Util.getAppKey());
        stringStringMap.put("city", city);
        stringStringMap.put("ha", ha);
        NetRequestImpl netRequest = new NetRequestImpl("https://test.api.realty.example/v2/rest/ixrelia/ha/layoutpic", stringStringMap, Request.Method.GET);
        NetController.getInstance().doRequest(netRequest.convert(), new NetRequestListener1() {
            @Override
            public void onSuccess(int code, String response) {
                if (callback.get() != null) {
                    // Only status 200 counts as success; any other code reaching onSuccess is
                    // reported as an error.
                    if (code == 200) {
                        Map<Integer, List<HouseLayoutEntity>> houseLayouts = ParseUtil.getHouseLayouts(response);
                        callback.get().onShowHouseLayout(houseLayouts);
                    } else {
                        ErrorInfo errorInfo = (ErrorInfo) ParseUtil.getError(response);
                        // On a non-200 status the receiver first gets null layouts and then the
                        // error message, in that order.
                        callback.get().onShowHouseLayout(null);
                        if (errorInfo != null)
                            callback.get().onError(errorInfo.getDetail());
                        else
                            callback.get().onError(response);
                    }
                }
            }

            @Override
            public void onFailure(int code, String result) {
                // Transport failures skip parsing and pass the listener's result text straight to
                // onError.
                if (callback.get() != null)
                    callback.get().onError(result);
            }
        });

    }
}
