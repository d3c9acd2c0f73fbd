/*
 * Loads a HaListInfo from the address_more endpoint. The caller's parameter map becomes an
 * HttpRequest enqueued on HttpManager, and onFailure receives the status code and body. Unlike
 * AroundApiImpl, problems go to onError. A non-2xx status, a body status other than 200 and any
 * parse exception all produce an ErrorInfo parsed from the raw body.
 */
package com.lorvovia.lib.listing;

import com.lorvovia.lib.api.HaListApi;
import com.lorvovia.lib.util.DataCallback;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.HaListInfo;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.GsonUtils;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResultCallback;

import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * @description 新机构列表的数据请求api与请求
 */

public class HaListApiImpl implements HaListApi {

    /**
     * 获取机构列表
     *
     * @param requestParams 请求参数
     * @param payback       结果回调
     */
    @Override
    public void getHaList(final Map<String, Object> requestParams, final DataCallback<HaListInfo> payback) {
        HttpRequest httpRequest = new HttpRequest(Network.getUrl(Network.RequestID.address_more), requestParams, 0);
        Request request = httpRequest.buildRequest();
        HttpManager.getInstance().enqueueWithCallback(request, new ResultCallback() {
            @Override
            public void onError(int errorcode, String errorMessage) {
                ErrorInfo error = ResponseParser.parseErrorResponse(errorMessage);
                payback.onError(error);
            }

            @Override
            public void onFailure(int statusCode, String result) {
                // The range is inclusive: 200 through 299 go on to the JSON body; anything else,
                // such as 404, is turned into an ErrorInfo from the same body text.
                int min = 200, max = 299;
                if (statusCode < min || statusCode > max) {
                    payback.onError(ResponseParser.parseErrorInfo(result));
                } else {
                    HaListInfo houseListInfo;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = ResponseParser.optInt(
                                jsonObject, "status");
                        // A 2xx response is only treated as success when the body's own status
                        // field is 200; any other value, or a parse exception, is reported
                        // through payback.onError.
                        if (status == 200) {
                            // getString gives the JSON text of the data value, which Gson maps
                            // onto HaListInfo; a missing data key throws JSONException and ends in
                            // the catch below.
                            houseListInfo = GsonUtils.fromJson(jsonObject.getString("data"), HaListInfo.class);
                            payback.onSuccess(houseListInfo);
                        } else {
                            payback.onError(ResponseParser.parseErrorInfo(result));
                        }
                    } catch (final Exception e) {
                        e.printStackTrace();
                        // onSuccess runs inside the try, so an exception thrown by the callback
                        // itself also lands here, and onError then follows the earlier onSuccess.
                        payback.onError(ResponseParser.parseErrorInfo(result));
                    }
                }
            }
        });
    }

}
