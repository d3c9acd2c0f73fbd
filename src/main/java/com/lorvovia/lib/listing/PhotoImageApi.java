/*
 * Fetches images for get_photo_images through HttpManager and delivers them as an ImageListInfo,
 * with every image tagged "image.unCheck". Transport errors go to onError with the parsed body. A
 * non-2xx code arriving here, a body status other than 200, or a reply that fails to parse each
 * gives onSuccess(null).
 */
package com.lorvovia.lib.listing;

import com.lorvovia.lib.api.PhotoImageService;
import com.lorvovia.lib.util.DataCallback;
import com.ixlezo.entity.ImageInfo;
import com.ixlezo.entity.ImageListInfo;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.GsonUtils;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResultCallback;

import java.util.Map;

import org.json.JSONObject;

public class PhotoImageApi implements PhotoImageService {

    @Override
    public void fetchPhotoImages(Map<String, Object> params, final DataCallback<ImageListInfo> callback) {
        HttpRequest httpRequest = new HttpRequest(Network.getUrl(Network.RequestID.get_photo_images),
                params, 0);
        HttpManager.getInstance().enqueueWithCallback(httpRequest.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int statusCode, String data) {
                callback.onError(ResponseParser.parseErrorResponse(data));
            }

            @Override
            public void onFailure(int statusCode, String data) {
                if (statusCode >= 200 && statusCode <= 299) {
                    try {
                        JSONObject json = new JSONObject(data);
                        int ret = ResponseParser.optInt(json, "status");
                        if (ret == 200) {
                            // Here "data" is a whole list object, while HaImageApi reads it as a
                            // bare array.
                            ImageListInfo info = GsonUtils.fromJson(json.getString("data"), ImageListInfo.class);
                            // If getItems() returns null, size() throws and the catch below ends
                            // in onSuccess(null).
                            if (info != null && info.getItems().size() > 0) {
                                for (ImageInfo image : info.getItems()) {
                                    image.setImage_type("image.unCheck");
                                }
                            }
                            callback.onSuccess(info);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached after a caught exception or a body status other than 200.
                    callback.onSuccess(null);
                } else {
                    callback.onSuccess(null);
                }
            }
        });
    }
}
