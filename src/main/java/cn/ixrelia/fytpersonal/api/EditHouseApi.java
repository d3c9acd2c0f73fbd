/*
 * Sends an edit of a released listing to the edit_release_house endpoint as a JSON POST and
 * reports the outcome through UploadCallback. The apiKey-based params plus the current user's
 * token go both into the URL query and into the request headers. The listing fields go into the
 * JSON body. A reply is first read as a success carrying needVerify; anything else is turned into
 * an error message.
 */
package cn.ixrelia.fytpersonal.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResponseCallback;
import com.mivenia.module.net.UrlParams;

import cn.ixrelia.fytpersonal.view.EditHouseService;
import cn.ixrelia.fytpersonal.view.UploadCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑房源相关接口
 */
public class EditHouseApi implements EditHouseService {

    @Override
    public void editHouse(String city, String saleOrLease, String dealCode, String originId, String price, String priceUnit, String headline, String note, String goods, String pay, String meetingTime, String chummage, String fwpt, final UploadCallback callback) {
        // Needs a logged-in user, since the result of getCurrentUser() is dereferenced without a
        // check.
        Map params = UrlParams.createParams(Util.getApiKey());
        params.put("userToken", UserSession.getInstance().getCurrentUser().getUserToken());

        JSONObject jsonObject = new JSONObject();
        try {
            // city, saleOrLease and dealCode are always put. The other fields are added only when
            // non-null and non-empty, so an empty string leaves that key out of the body instead
            // of sending a blank value.
            jsonObject.put("city", city);
            jsonObject.put("saleOrLease", saleOrLease);
            jsonObject.put("dealCode", dealCode);
            if (!TextUtils.isEmpty(originId)) {
                jsonObject.put("originId", originId);
            }
            if (!TextUtils.isEmpty(price)) {
                jsonObject.put("price", price);
            }
            if (!TextUtils.isEmpty(priceUnit)) {
                jsonObject.put("priceUnit", priceUnit);
            }
            if (!TextUtils.isEmpty(headline)) {
                jsonObject.put("headline", headline);
            }
            if (!TextUtils.isEmpty(note)) {
                jsonObject.put("note", note);
            }
            if (!TextUtils.isEmpty(goods)) {
                jsonObject.put("goods", goods);
            }
            if (!TextUtils.isEmpty(pay)) {
                jsonObject.put("pay", pay);
            }
            if (!TextUtils.isEmpty(meetingTime)) {
                jsonObject.put("meetingTime", meetingTime);
            }
            if (!TextUtils.isEmpty(chummage)) {
                jsonObject.put("chummage", chummage);
            }
            if (!TextUtils.isEmpty(fwpt)) {
                jsonObject.put("fwpt", fwpt);
            }
        } catch (JSONException e) {
            // A JSON failure is only printed, and the request still goes out with whatever keys
            // were put before it.
            e.printStackTrace();
        }
        String content = jsonObject.toString();

        String url = UrlParams.appendParams(Network.getUrl(Network.RequestID.edit_release_house), params);

        HttpRequest request = new HttpRequest(url, new HashMap(), 1);
        RequestBody entity = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        Request.Builder requestBuilder = request.buildRequestBuilder();
        requestBuilder.post(entity);
        // Each entry is cast to String, so every value in params must be a String or this loop
        // throws ClassCastException.
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            requestBuilder.addHeader((String) entry.getKey(), (String) entry.getValue());
        }
        HttpManager.getInstance().enqueueWithResponseCallback(requestBuilder.build(), new ResponseCallback() {
            @Override
            public void onError(int code, String message) {
                callback.onError(message);
            }

            @Override
            public void onSuccess(String message) {
                try {
                    JSONObject json = new JSONObject(message);
                    // Success needs status 200 and a data object containing needVerify. A missing
                    // or non-object data, or a non-boolean needVerify, throws JSONException. That
                    // exception is caught, so the reply falls through to the error path below.
                    if (ResponseParser.optInt(json, "status") == 200) {
                        JSONObject data = json.getJSONObject("data");
                        if (data.has("needVerify")) {
                            callback.onCompleted(data.getBoolean("needVerify"));
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A reply that is not JSON is passed to the callback as the raw message.
                ErrorInfo errorInfo = null;
                try {
                    errorInfo = new Gson().fromJson(message, ErrorInfo.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                // Prefers the server's error detail. When the body has no error object or Gson
                // cannot parse it, the raw reply text is reported instead.
                if (errorInfo != null && errorInfo.getError() != null) {
                    callback.onError(errorInfo.getError().getDetail());
                } else {
                    callback.onError(message);
                }
            }
        });
    }

}
