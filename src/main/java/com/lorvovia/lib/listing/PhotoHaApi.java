/*
 * Sends the caller's params to the get_photo_ha URL through HttpManager and turns the reply into
 * an HaListInfo. Items are tagged "ha.unCheck", take their address from location and their numeric
 * coordinates from gps. The wrapper's paging data is copied onto the first item. Transport errors
 * go to onError with the parsed body; everything else goes to onSuccess, with null for replies
 * that could not be used.
 */
package com.lorvovia.lib.listing;

import com.lorvovia.lib.api.PhotoHaService;
import com.lorvovia.lib.util.DataCallback;
import com.ixlezo.entity.HaListInfo;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.GsonUtils;
import com.ixlezo.util.Util;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResultCallback;

import java.util.Map;

import org.json.JSONObject;

public class PhotoHaApi implements PhotoHaService {

    @Override
    public void fetchPhotoHa(Map<String, Object> params, final DataCallback<HaListInfo> callback) {
        HttpRequest httpRequest = new HttpRequest(Network.getUrl(Network.RequestID.get_photo_ha),
                params, 0);
        HttpManager.getInstance().enqueueWithCallback(httpRequest.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int statusCode, String data) {
                callback.onError(ResponseParser.parseErrorResponse(data));
            }

            @Override
            public void onFailure(int statusCode, String data) {
                // Any 2xx HTTP code is accepted; other codes reaching here give onSuccess(null).
                if (statusCode >= 200 && statusCode <= 299) {
                    try {
                        JSONObject json = new JSONObject(data);
                        int ret = ResponseParser.optInt(json, "status");
                        // Stays null when the body status is not 200, so that case reaches
                        // onSuccess(null) through the call after the if, not through the catch.
                        HaListInfo listInfo = null;
                        if (ret == 200) {
                            listInfo = GsonUtils.fromJson(json.getString("data"), HaListInfo.class);
                            if (listInfo != null) {
                                if (listInfo.getItems() != null && listInfo.getItems().size() > 0) {
                                    // Paging values live on the wrapper, so item 0 carries them
                                    // for callers that keep only getItems().
                                    listInfo.getItems().get(0).setPage(listInfo.getPage());
                                    listInfo.getItems().get(0).setPageSize(listInfo.getPageSize());
                                    listInfo.getItems().get(0).setTotalSize(listInfo.getTotalSize());
                                    for (int i = 0; i < listInfo.getItems().size(); i++) {
                                        listInfo.getItems().get(i).setHa_type("ha.unCheck");
                                        listInfo.getItems().get(i).setHa_type_original("ha.unCheck");
                                        // The location text becomes the address here, and
                                        // coordinates come from the separate gps field, whereas
                                        // HaListPhotoApi reads coordinates from location.
                                        listInfo.getItems().get(i).setAddress(listInfo.getItems().get(i).getLocation());
                                        // gps is parsed into [longitude, latitude]. A value that
                                        // does not parse leaves the item's coordinates as Gson set
                                        // them.
                                        double[] gps = Util.parseDoubleArray(listInfo.getItems().get(i).getGps());
                                        if (gps != null) {
                                            listInfo.getItems().get(i).setLongitude(gps[0]);
                                            listInfo.getItems().get(i).setLatitude(gps[1]);
                                        }
                                    }
                                }
                            }
                        }
                        callback.onSuccess(listInfo);
                        return;
                    } catch (Exception e) {
                        // Any exception, from JSON or Gson parsing alike, is printed and mapped to
                        // onSuccess(null) below.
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
