/*
 * Implements the house collection API with list, add and remove calls against one collection
 * endpoint, choosing GET, POST or DELETE. Each call uses the status-code listener: 200 is handled
 * as success, and any other code reports the parsed ErrorInfo detail or, failing that, the raw
 * body. The ID returned by collectHouse is the value unCollectHouse later sends as myCollectionID.
 * Results reach the callback only while its weak reference still holds a receiver.
 */
package com.aldelix.lib.choose.api;

import android.text.TextUtils;

import com.android.volley.Request;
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

import org.json.JSONException;
import org.json.JSONObject;

public class HouseCollectApiImpl implements HouseDetailContact.HouseCollectApi {
    /**
     * 获取收藏列表
     *
     * @param userToken   用户登录token
     * @param cityCode    编码
     */
    @Override
    public void getCollectHouses(String userToken, String cityCode, String yyk,
                                 String dealCode, String saleOrLease,
                                 final int page,
                                 int pageSize,
                                 final WeakReference<HouseDetailContact.HouseCollectCallback> callback) {
        Map<String, String> param = NetHelper.getApiKeyParams(Util.getAppKey());
        param.put("userToken", userToken);
        param.put("cityCode", cityCode);
        // The optional filters are added only when non-empty, so null or empty values leave them
        // out of the request.
        if (!TextUtils.isEmpty(yyk)) {
            param.put("yyk", yyk);
        }
        if (!TextUtils.isEmpty(dealCode)) {
            param.put("dealCode", dealCode);
        }
        if (!TextUtils.isEmpty(saleOrLease)) {
            param.put("saleOrLease", saleOrLease);
        }
        // Paging values are always sent, even when the filters are omitted.
        param.put("page", String.valueOf(page));
        param.put("pageSize", String.valueOf(pageSize));
        NetRequestImpl netRequest = new NetRequestImpl("https://test.api.realty.example/v2/rest/ixrelia/myCollection", param, Request.Method.GET);
        NetController.getInstance().doRequest(netRequest.convert(), new NetRequestListener1() {
            @Override
            public void onSuccess(int code, String response) {
                if (code == 200) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // Compares the requested page with the response's "page" field. For
                        // example, requesting page 4 when the field is 3 delivers null instead of
                        // a list. Page 0 never takes this path.
                        int pages = object.getInt("page");
                        if (page != 0 && page > pages) {
                            if (callback.get() != null)
                                callback.get().showCollectHouses(null);
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    List<HouseInfo> intrestHouse = ParseUtil.getIntrestHouse(response);
                    if (callback.get() != null) {
                        callback.get().showCollectHouses(intrestHouse);
                    }
                } else {
                    if (callback.get() != null) {
                        ErrorInfo errorInfo = (ErrorInfo) ParseUtil.getError(response);
                        callback.get().onHouseCollectError(errorInfo != null ? errorInfo.getDetail() : response);
                    }
                }
            }

            @Override
            public void onFailure(int code, String result) {
                if (callback.get() != null)
                    callback.get().onHouseCollectError(result);
            }
        });
    }

    /**
     * 收藏
     *
     * @param userToken   用户token
     * @param cityCode    编码
     */
    @Override
    public void collectHouse(String userToken, String cityCode, String yyk,
                             String dealCode, String saleOrLease,
                             final WeakReference<HouseDetailContact.HouseCollectCallback> callback) {
        Map<String, String> param = NetHelper.getApiKeyParams(Util.getAppKey());
        param.put("userToken", userToken);
        param.put("cityCode", cityCode);
        // Unlike the list call, these values are put unconditionally, including null or empty
        // ones.
        param.put("yyk", yyk);
        param.put("dealCode", dealCode);
        param.put("saleOrLease", saleOrLease);
        NetRequestImpl netRequest = new NetRequestImpl("https://test.api.realty.example/v2/rest/ixrelia/myCollection", param, Request.Method.POST);
        // 响应中含 myCollectionID 即为收藏成功
        NetController.getInstance().doRequest(netRequest.convert(), new NetRequestListener1() {
            @Override
            public void onSuccess(int code, String response) {
                if (code == 200) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // A 200 reply without this key goes down the error path instead of
                        // success.
                        if (object.has("myCollectionID")) {
                            String collectionID = object.getString("myCollectionID");
                            if (callback.get() != null)
                                callback.get().onCollectHouseSuccess(collectionID);
                        } else {
                            if (callback.get() != null) {
                                ErrorInfo errorInfo = (ErrorInfo) ParseUtil.getError(response);
                                callback.get().onHouseCollectError(errorInfo != null ? errorInfo.getDetail() : response);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callback.get() != null)
                            callback.get().onHouseCollectError(e.getMessage());
                    }
                } else {
                    if (callback.get() != null) {
                        ErrorInfo errorInfo = (ErrorInfo) ParseUtil.getError(response);
                        callback.get().onHouseCollectError(errorInfo != null ? errorInfo.getDetail() : response);
                    }
                }
            }

            @Override
            public void onFailure(int code, String result) {
                if (callback.get() != null)
                    callback.get().onHouseCollectError(result);
            }
        });
    }


    /**
     * position is not sent to the server; it is handed back through onUnCollectHouseSuccess so the
     * receiver knows which entry was removed.
     */
    @Override
    public void unCollectHouse(String userToken,
                               String cityCode,
                               String myCollectionId,
                               final int position,
                               final WeakReference<HouseDetailContact.HouseCollectCallback> callback) {
        Map<String, String> param = NetHelper.getApiKeyParams(Util.getAppKey());
        param.put("userToken", userToken);
        param.put("cityCode", cityCode);
        param.put("myCollectionID", myCollectionId);
        NetRequestImpl netRequest = new NetRequestImpl("https://test.api.realty.example/v2/rest/ixrelia/myCollection", param, Request.Method.DELETE);
        NetController.getInstance().doRequest(netRequest.convert(), new NetRequestListener1() {
            @Override
            public void onSuccess(int code, String response) {
                // Any 200 reply counts as success, and its body is not examined.
                if (code == 200) {
                    if (callback.get() != null)
                        callback.get().onUnCollectHouseSuccess(position);
                } else {
                    if (callback.get() != null) {
                        ErrorInfo errorInfo = (ErrorInfo) ParseUtil.getError(response);
                        callback.get().onHouseCollectError(errorInfo != null ? errorInfo.getDetail() : response);
                    }
                }
            }

            @Override
            public void onFailure(int code, String result) {
                if (callback.get() != null)
                    callback.get().onHouseCollectError(result);
            }
        });
    }
}
