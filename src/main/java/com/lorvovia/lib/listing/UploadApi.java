/*
 * Requests upload data from the server for a user token: a paged list of upload records and a set
 * of upload statistics. Each public call builds a parameter map with the app-wide API key, wraps
 * it in an HttpRequest for a URL looked up from Network, and enqueues it on the shared
 * HttpManager. Results come back only through the DataCallback. onError is turned into an error
 * object, and onFailure carries the HTTP code and body, which are parsed as data when the code is
 * 200.
 */
package com.lorvovia.lib.listing;

import com.lorvovia.lib.util.DataCallback;
import com.google.gson.Gson;
import com.ixlezo.entity.UploadRecordList;
import com.ixlezo.entity.UploadStatistics;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.Util;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadApi {
    /**
     * Page and pageSize are sent as decimal strings, and the city value is sent under the type
     * key.
     */
    public void getUploadRecords(String apiKey, String userToken, String city, int page, int pageSize, final DataCallback<UploadRecordList> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("apiKey", Util.getApiKey());
        params.put("userToken", userToken);
        params.put("type", city);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        requestPhotoList(params, callback);
    }

    /**
     * Public so a caller can send its own parameter map; the map must already hold every field the
     * photo list request needs, since nothing is added here.
     */
    public void requestPhotoList(Map<String, Object> params, final DataCallback<UploadRecordList> callback) {
        HttpRequest httpRequest = new HttpRequest(Network.getUrl(Network.RequestID.photo_list), params, 0);
        HttpManager.getInstance().enqueueWithCallback(httpRequest.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int responseCode, String result) {
                callback.onError(ResponseParser.parseErrorResponse(result));
            }

            @Override
            public void onFailure(int responseCode, String result) {
                // A 200 answer yields onSuccess even when the body can't be used: a status other
                // than 200, bad JSON or a failed Gson mapping of the data string all end in
                // onSuccess(null), so callers must check for null.
                if(responseCode == 200){
                    try{
                        JSONObject object = new JSONObject(result);
                        if(ResponseParser.optInt(object, "status") == 200) {
                            Gson gson = new Gson();
                            UploadRecordList list = gson.fromJson(object.getString("data"), UploadRecordList.class);
                            callback.onSuccess(list);
                            return;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    callback.onSuccess(null);
                }
                else{
                    callback.onError(ResponseParser.parseErrorInfo(result));
                }
            }
        });
    }

    public void getUploadStatistics(String userToken, final DataCallback<UploadStatistics> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("apiKey", Util.getApiKey());
        params.put("userToken", userToken);

        HttpRequest httpRequest = new HttpRequest(Network.getUrl(Network.RequestID.photo_statis), params, 0);
        HttpManager.getInstance().enqueueWithCallback(httpRequest.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int responseCode, String result) {
                callback.onError(ResponseParser.parseErrorResponse(result));
            }

            @Override
            public void onFailure(int responseCode, String result) {
                // Unlike requestPhotoList, only JSONException is caught here; when it is
                // thrown the callback gets onSuccess(null).
                try{
                    // There are three outcomes: HTTP 200 with status 200 gives parsed statistics,
                    // HTTP 200 with any other status falls through to onSuccess(null) below, and
                    // any other HTTP code goes to onError.
                    if(responseCode == 200){
                        JSONObject object = new JSONObject(result);
                        if(ResponseParser.optInt(object, "status") == 200){
                            UploadStatistics statistics = ResponseParser.parseUploadStatistics(object.getString("data"));
                            callback.onSuccess(statistics);
                            return;
                        }
                    }
                    else{
                        callback.onError(ResponseParser.parseErrorInfo(result));
                        return;
                    }
                    callback.onSuccess(null);
                }catch(JSONException e){
                    e.printStackTrace();
                    callback.onSuccess(null);
                }
            }
        });
    }
}
