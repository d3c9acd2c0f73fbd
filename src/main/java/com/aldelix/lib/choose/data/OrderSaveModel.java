/*
 * Posts a house order and turns the reply into onOrderSaved with the new order ID or onOrderError
 * with a message. The HTTP code is handled first: 500 and 400 end early, and any other code has
 * its body parsed as JSON whose status field then picks success or error. getStringOrEmpty lets
 * missing IDs and messages come through as empty strings instead of exceptions.
 */
package com.aldelix.lib.choose.data;

import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.Util;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResultCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

/***
 * 保存-选房单 数据请求
 */
public class OrderSaveModel implements OrderSaveContract {

    /**
     * Returns an empty string for a null object, a missing key or any exception from getString, so
     * callers test only for emptiness.
     */
    public static String getStringOrEmpty(JSONObject jsonObject, String key) {
        try {
            if (jsonObject == null) {
                return "";
            }
            if (jsonObject.has(key)) {
                return jsonObject.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * params is sent unchanged, so the caller must build every field itself, unlike the models
     * that start from UrlParams.createParams.
     */
    @Override
    public void saveHouseOrder(Map<String, Object> params, final WeakReference<OrderSaveCallback> callback) {
        String url = Network.getUrl(Network.RequestID.add_order);
        HttpRequest request = new HttpRequest(url, params, 1);
        HttpManager.getInstance().enqueueWithCallback(request.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int code, String error) {
                if (callback != null && callback.get() != null) {
                    callback.get().onOrderError(error);
                }
            }

            @Override
            public void onFailure(int code, String body) {

                // A 500 and a 400 are handled before the JSON parsing below; a collected callback
                // gets no result.
                OrderSaveCallback receiver = callback != null ? callback.get() : null;
                if (receiver == null) {
                    return;
                }
                if (code == 500) {
                    receiver.onOrderError("保存选房单失败");
                    return;
                }

                if (code == 400) {
                    ErrorInfo errorInfo = (ErrorInfo) ResponseParser.parseErrorBody(body);
                    // A 400 with no ErrorInfo, or whose detail Util.isNotBlankOrZero rejects, ends
                    // without any callback.
                    if (errorInfo != null && Util.isNotBlankOrZero(errorInfo.getDetail())) {
                        receiver.onOrderError(errorInfo.getDetail());
                    }
                    return;
                }

                if (callback != null && callback.get() != null) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(body);

                        // For any code other than 500 and 400, the body's status decides: 200
                        // expects an order ID, 400 forwards errmsg, and other statuses call
                        // nothing.
                        int status = ResponseParser.optInt(jsonObject, "status");
                        if (status == 200) {
                            // A 200 without a data object throws, and the catch turns that into
                            // the fixed failure message; an ID that isNotBlankOrZero rejects gets
                            // the same message.
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            String orderId = getStringOrEmpty(dataObject, "id");
                            if (Util.isNotBlankOrZero(orderId)) {
                                callback.get().onOrderSaved(orderId);
                            } else {
                                callback.get().onOrderError("保存选房单失败");
                            }
                        } else if (status == 400) {
                            // A status-400 body without errmsg reports an empty string.
                            callback.get().onOrderError(getStringOrEmpty(jsonObject, "errmsg"));
                        }
                    } catch (Exception e) {
                        // Any parse or lookup failure, including a body that is not JSON, is
                        // reported with the fixed failure message.
                        callback.get().onOrderError("保存选房单失败");
                    }
                }
            }
        });
    }


}
