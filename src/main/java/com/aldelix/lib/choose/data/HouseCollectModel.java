/*
 * Adds, deletes and pages through a user's collected houses. Each method builds its parameters
 * from the API key plus the user token and city code, enqueues the request, and reads the reply in
 * onFailure, which receives every HTTP code with the body. A 200 is then checked again through the
 * body's own status field. Error text falls back from the parsed ErrorInfo detail to the raw body.
 * Results go to the weakly held HouseCollectCallback only while it has not been collected.
 */
package com.aldelix.lib.choose.data;

import android.text.TextUtils;

import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.HouseInfo;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.Util;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResultCallback;
import com.mivenia.module.net.UrlParams;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 收藏 数据请求
 */
public class HouseCollectModel implements HouseCollectContract {

    /**
     * Reports the new collection ID from data.myCollectionID; every other outcome, including a
     * status other than 200 inside a 200 reply, goes to onError.
     */
    @Override
    public void addHouseCollect(String userToken, String cityCode, String yyk, String dealCode, String saleOrLease, final WeakReference<HouseCollectCallback> callback) {
        Map<String, Object> params = UrlParams.createParams(Util.getApiKey());
        params.put("userToken", userToken);
        params.put("cityCode", cityCode);
        params.put("yyk", yyk);
        params.put("dealCode", dealCode);
        params.put("saleOrLease", saleOrLease);
        // This request and the delete are built with 1 as the third HttpRequest argument, and the
        // list request with 0.
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.add_house_collect), params, 1);
        HttpManager.getInstance().enqueueWithCallback(request.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int code, String error) {
                if (callback.get() != null) {
                    callback.get().onError(error);
                }
            }

            @Override
            public void onFailure(int code, String body) {
                if (code == 200) {
                    JSONObject jsonObject = null;
                    try {
                        JSONObject root = new JSONObject(body);
                        // Only a body status of 200 lets data be read; otherwise jsonObject stays
                        // null and the reply is handled as an error below. A status of 200 without
                        // a data object throws and is reported through the catch.
                        if (ResponseParser.optInt(root, "status") == 200) {
                            jsonObject = root.getJSONObject("data");
                        }
                        if (jsonObject != null && jsonObject.has("myCollectionID")) {
                            String collectionID = jsonObject.getString("myCollectionID");
                            if (callback.get() != null) {
                                callback.get().onCollectAdded(collectionID);
                            }
                        } else {
                            if (callback.get() != null) {
                                ErrorInfo errorInfo = (ErrorInfo) ResponseParser.parseErrorBody(body);
                                // Error text prefers the parsed ErrorInfo detail and falls back to
                                // the whole body, so an error the parser cannot read still carries
                                // the server's text.
                                callback.get().onError(errorInfo != null ? errorInfo.getDetail() : body);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that is not JSON reports the parser's exception message rather
                        // than the body.
                        if (callback.get() != null) {
                            callback.get().onError(e.getMessage());
                        }
                    }

                } else {
                    // Non-200 codes skip JSON parsing entirely and use the same detail-or-body
                    // message.
                    if (callback.get() != null) {
                        ErrorInfo errorInfo = (ErrorInfo) ResponseParser.parseErrorBody(body);
                        callback.get().onError(errorInfo != null ? errorInfo.getDetail() : body);
                    }
                }
            }
        });
    }

    /**
     * collectIds is sent unchanged as myCollectionIDs.
     */
    @Override
    public void deleteHouseCollect(String userToken, String cityCode, String collectIds, final int position,
                                   final WeakReference<HouseCollectCallback> callback) {
        Map<String, Object> params = UrlParams.createParams(Util.getApiKey());
        params.put("userToken", userToken);
        params.put("cityCode", cityCode);
        params.put("myCollectionIDs", collectIds);
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.del_house_collect), params, 1);
        HttpManager.getInstance().enqueueWithCallback(request.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int code, String error) {
                if (callback.get() != null) {
                    callback.get().onError(error);
                }
            }

            @Override
            public void onFailure(int code, String body) {
                if (code == 200) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(body);
                        // Only a body status of 200 produces onCollectDeleted with the position
                        // passed in; a 200 reply with another status calls neither method.
                        if (ResponseParser.optInt(jsonObject, "status") == 200) {
                            // This call checks get() for null, like the other branches.
                            if (callback.get() != null) {
                                callback.get().onCollectDeleted(position);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Unparsable JSON reports the exception message, as in addHouseCollect.
                        if (callback.get() != null) {
                            callback.get().onError(e.getMessage());
                        }
                    }

                } else {
                    if (callback.get() != null) {
                        ErrorInfo errorInfo = (ErrorInfo) ResponseParser.parseErrorBody(body);
                        callback.get().onError(errorInfo != null ? errorInfo.getDetail() : body);
                    }
                }
            }
        });
    }

    /**
     * Empty yyk, dealCode and saleOrLease are left out of the request rather than sent blank. page
     * and pageSize travel as decimal strings, for example page 2 as "2".
     */
    @Override
    public void getHouseCollects(String userToken, String cityCode, String yyk, String dealCode, String saleOrLease,
                                 final int page, int pageSize, final WeakReference<HouseCollectCallback> callback) {
        Map<String, Object> params = UrlParams.createParams(Util.getApiKey());
        params.put("userToken", userToken);
        params.put("cityCode", cityCode);

        if (!TextUtils.isEmpty(yyk))
            params.put("yyk", yyk);
        if (!TextUtils.isEmpty(dealCode))
            params.put("dealCode", dealCode);
        if (!TextUtils.isEmpty(saleOrLease))
            params.put("saleOrLease", saleOrLease);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));

        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.get_house_collect), params, 0);
        HttpManager.getInstance().enqueueWithCallback(request.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int code, String error) {
                if (callback.get() != null) {
                    callback.get().onError(error);
                }
            }

            @Override
            public void onFailure(int code, String body) {
                if (code == 200) {
                    try {
                        // jsonObject starts as the whole body and is swapped for data only when
                        // status is 200, so page is read from data on success and from the top
                        // level otherwise.
                        JSONObject jsonObject = new JSONObject(body);
                        JSONObject jsonObject1 = new JSONObject(body);
                        if (ResponseParser.optInt(jsonObject1, "status") == 200) {
                            jsonObject = jsonObject1.getJSONObject("data");
                        }
                        int count = jsonObject.getInt("page");
                        // page counts as past the end when it exceeds the page value the server
                        // returns, and page 0 never triggers this. For example, asking for page 3
                        // when the reply says 2 yields onCollectListLoaded(null), while page 2
                        // goes on to parsing.
                        if (page != 0 && page > count) {
                            if (callback.get() != null) {
                                callback.get().onCollectListLoaded(null);
                            }
                            return;
                        }
                    } catch (JSONException e) {
                        // A body without a page (an error status or no JSON) is reported as an
                        // error, like a non-200 response.
                        e.printStackTrace();
                        if (callback.get() != null) {
                            ErrorInfo errorInfo = (ErrorInfo) ResponseParser.parseErrorBody(body);
                            callback.get().onError(errorInfo != null ? errorInfo.getDetail() : body);
                        }
                        return;
                    }
                    // The list is parsed from the whole body again, not from the data object read
                    // above.
                    List<HouseInfo> list = ResponseParser.parseHouseList(body);
                    if (callback.get() != null) {
                        callback.get().onCollectListLoaded(list);
                    }
                } else {
                    if (callback.get() != null) {
                        ErrorInfo errorInfo = (ErrorInfo) ResponseParser.parseErrorBody(body);
                        callback.get().onError(errorInfo != null ? errorInfo.getDetail() : body);
                    }
                }
            }
        });
    }


}
