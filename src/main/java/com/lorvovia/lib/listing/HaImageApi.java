/*
 * Fetches a list of images over HTTP and hands it to a DataCallback as an ImageListInfo. The URL
 * comes from Network for the ha_image request ID, and the caller's params are sent as given.
 * Transport errors go to callback.onError with the parsed error body. Every other outcome reaches
 * callback.onSuccess, where null stands for a reply that could not be used.
 */
package com.lorvovia.lib.listing;

import com.lorvovia.lib.api.HaImageService;
import com.lorvovia.lib.util.DataCallback;
import com.google.gson.reflect.TypeToken;
import com.ixlezo.entity.ImageInfo;
import com.ixlezo.entity.ImageListInfo;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.GsonUtils;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResultCallback;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class HaImageApi implements HaImageService {

    @Override
    public void fetchHaImages(Map<String, Object> params, final DataCallback<ImageListInfo> callback) {
        HttpRequest httpRequest = new HttpRequest(Network.getUrl(Network.RequestID.ha_image),
                params, 0);
        HttpManager.getInstance().enqueueWithCallback(httpRequest.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int statusCode, String data) {
                callback.onError(ResponseParser.parseErrorResponse(data));
            }

            @Override
            public void onFailure(int statusCode, String data) {
                // Only a 2xx HTTP code is parsed; any other code arriving here is reported as
                // onSuccess(null), not as an error.
                if (statusCode >= 200 && statusCode <= 299) {
                    try {
                        JSONObject json = new JSONObject(data);
                        // getInt throws when "status" is missing or not a number, which lands in
                        // the catch and ends in onSuccess(null).
                        int ret = json.getInt("status");
                        if (ret == 200) {
                            // The "data" value is parsed as an array of ImageInfo and wrapped in a
                            // new ImageListInfo, while PhotoImageApi reads "data" as a whole
                            // ImageListInfo object.
                            ArrayList<ImageInfo> list = GsonUtils.fromJsonWithType(json.getString("data"),
                                    new TypeToken<ArrayList<ImageInfo>>() {}.getType());
                            ImageListInfo info = new ImageListInfo();
                            info.setItems(list);
                            callback.onSuccess(info);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callback.onSuccess(null);
                } else {
                    callback.onSuccess(null);
                }
            }
        });
    }
}
