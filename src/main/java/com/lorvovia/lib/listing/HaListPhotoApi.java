/*
 * Fetches a page of entries through Network.get for get_ha_list_photo and turns it into an
 * HaListInfo. Each item is tagged "ha.exist" and gets numeric coordinates from its location
 * string, and the wrapper's paging data is copied onto the first item. Every failure here reaches
 * callback.onSuccess(null); onError is never called, and the repositories treat null as an empty
 * list.
 */
package com.lorvovia.lib.listing;

import com.lorvovia.lib.api.HaListPhotoService;
import com.lorvovia.lib.util.DataCallback;
import com.ixlezo.entity.HaListInfo;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.GsonUtils;
import com.ixlezo.util.Util;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HaListPhotoApi implements HaListPhotoService {

    @Override
    public void fetchHaListPhoto(Map<String, Object> params, final DataCallback<HaListInfo> callback) {
        Network.get(Network.RequestID.get_ha_list_photo, params, new Network.Callback() {
            @Override
            public void onResult(int ret, Object result) {
                // ret is the result code passed by Network; anything but 200 goes straight to
                // onSuccess(null).
                if (ret == 200) {
                    try {
                        JSONObject json = new JSONObject((String) result);
                        // A body status other than 200 skips the block and also ends in
                        // onSuccess(null).
                        int statusCode = ResponseParser.optInt(json, "status");
                        if (statusCode == 200) {
                            HaListInfo listInfo = GsonUtils.fromJson(json.getString("data"), HaListInfo.class);
                            if (listInfo != null) {
                                if (listInfo.getItems() != null && listInfo.getItems().size() > 0) {
                                    // Paging values live only on the wrapper, so copying them to
                                    // item 0 keeps them readable after callers keep only
                                    // getItems().
                                    listInfo.getItems().get(0).setPage(listInfo.getPage());
                                    listInfo.getItems().get(0).setPageSize(listInfo.getPageSize());
                                    listInfo.getItems().get(0).setTotalSize(listInfo.getTotalSize());
                                    for (int i = 0; i < listInfo.getItems().size(); i++) {
                                        listInfo.getItems().get(i).setHa_type("ha.exist");
                                        listInfo.getItems().get(i).setHa_type_original("ha.exist");
                                        // location is parsed into [longitude, latitude]. When it
                                        // does not parse, the item keeps whatever coordinates Gson
                                        // gave it.
                                        double[] gps = Util.parseDoubleArray(listInfo.getItems().get(i).getLocation());
                                        if (gps != null) {
                                            listInfo.getItems().get(i).setLongitude(gps[0]);
                                            listInfo.getItems().get(i).setLatitude(gps[1]);
                                        }
                                    }
                                }
                            }
                            callback.onSuccess(listInfo);
                            return;
                        }
                    } catch (JSONException e) {
                        // Only JSONException is caught; other exceptions thrown in the block
                        // propagate out of onResult.
                        e.printStackTrace();
                    }
                }

                callback.onSuccess(null);
            }
        });
    }
}
