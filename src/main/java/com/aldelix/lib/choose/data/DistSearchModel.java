/*
 * Runs three searches and routes each reply to the DistSearchCallback held in a weak reference.
 * searchDist goes through Network.get, which hands back an already-parsed object. The other two
 * enqueue a raw HTTP request and parse the body with ResponseParser. In the ResultCallback used
 * here, onError passes its error string straight through, while onFailure receives every HTTP code
 * with its body and treats 200 as success. Each delivery first checks that the referenced receiver
 * is still alive, and a result for a collected receiver is dropped.
 */
package com.aldelix.lib.choose.data;

import com.ixlezo.entity.DistSearchList;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.HouseInfo;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResultCallback;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class DistSearchModel implements DistSearchContract {

    @Override
    public void searchDist(Map<String, Object> params, final WeakReference<DistSearchCallback> callback) {

        // The data object's type depends on the code: a 200 carries a DistSearchList, and anything
        // else is cast to ErrorInfo.
        Network.get(Network.RequestID.dist_search, params, new Network.Callback() {
            @Override
            public void onResult(int code, Object data) {
                if (code == 200) {
                    DistSearchList distInfos = (DistSearchList) data;
                    if (callback.get() != null) {
                        callback.get().onDistFound(distInfos);
                    }
                } else {
                    if (callback.get() != null) {
                        ErrorInfo errorInfo = (ErrorInfo) data;
                        // When no ErrorInfo came back, neither onDistFound nor onDistError is
                        // called.
                        if (errorInfo != null) {
                            callback.get().onDistError(errorInfo.getDetail());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void searchHaWithHouse(Map<String, Object> params, final WeakReference<DistSearchCallback> callback) {
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.search_ha_with_house), params, 0,"");
        HttpManager.getInstance().enqueueWithCallback(request.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int code, String error) {
                if (callback != null && callback.get() != null) {
                    callback.get().onHaHousesError(error);
                }
            }

            @Override
            public void onFailure(int code, String body) {
                // Success is decided only by the HTTP code; the body's own fields are left to
                // ResponseParser.parseHouseList.
                if (code == 200) {
                    List<HouseInfo> houseInfoList = ResponseParser.parseHouseList(body);
                    if (callback.get() != null) {
                        callback.get().onHaHousesFound(houseInfoList);
                    }
                } else {
                    if (callback.get() != null) {
                        ErrorInfo errorInfo = (ErrorInfo) ResponseParser.parseErrorBody(body);
                        if (errorInfo != null) {
                            callback.get().onHaHousesError(errorInfo.getDetail());
                        }
                    }
                }
            }
        });
    }

    /**
     * params is kept final because the local branch reads its ha and saleOrLease entries again
     * when the response arrives, so changes made to the map in between are seen by the parser.
     */
    @Override
    public void searchHouse(final Map<String, Object> params, final WeakReference<DistSearchCallback> callback, final boolean local) {
        // Adds a fixed version entry to the caller's own map, so the map stays changed after the
        // call and keeps that entry if it is reused.
        params.put("version", "1.0");

        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.search_house), params, 0,"");
        HttpManager.getInstance().enqueueWithCallback(request.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int code, String error) {

                if (callback != null && callback.get() != null) {
                    callback.get().onSearchError(error);
                }
            }

            @Override
            public void onFailure(int code, String body) {
                if (code == 200) {
                    List<HouseInfo> houseInfoList;
                    // With local set, the parser is also given the request's ha and saleOrLease
                    // strings; a missing entry arrives as null.
                    if (local) {
                        houseInfoList = ResponseParser.parseFindHouses(body, (String) params.get("ha"), (String) params.get("saleOrLease"));
                    } else {
                        houseInfoList = ResponseParser.parseFindHouses(body);
                    }
                    if (callback.get() != null) {
                        callback.get().onHousesFound(houseInfoList);
                    }
                } else {
                    if (callback.get() != null) {
                        ErrorInfo errorInfo = (ErrorInfo) ResponseParser.parseErrorBody(body);
                        // Unlike searchHaWithHouse, a non-200 reply here produces an error call
                        // whenever the receiver is alive, with a null message when the body yields
                        // no ErrorInfo.
                        if (errorInfo == null) {
                            callback.get().onSearchError(null);
                        } else {
                            callback.get().onSearchError(errorInfo.getDetail());
                        }
                    }
                }
            }
        });
    }
}
