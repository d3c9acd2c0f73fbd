/*
 * Makes three server calls on the current user's released listings. They refresh one listing,
 * delete one with an optional reason and note, and load a page of listings. Each call builds its
 * params from the apiKey plus the current user's token, enqueues the request through HttpManager,
 * and maps the reply onto its own set of HouseListCallback methods. A user must be logged in,
 * since getCurrentUser() is dereferenced without a check.
 */
package cn.ixrelia.fytpersonal.api;

import android.text.TextUtils;

import cn.ixrelia.fytpersonal.view.HouseListApi;
import cn.ixrelia.fytpersonal.view.HouseListCallback;

import com.aldelix.lib.choose.util.DebugLog;
import com.google.gson.Gson;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.HouseListInfo;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResponseCallback;
import com.mivenia.module.net.UrlParams;

import java.net.HttpURLConnection;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷新，删除房源 （api实现）
 */
public class ReleaseHouseApi implements HouseListApi {


    private static final String TAG = "c";


    @Override
    public void queryByCodes(String cityCode, String saleOrRent, String haId,
                         final HouseListCallback callback) {

        Map params = UrlParams.createParams(Util.getApiKey());
        params.put("userToken", UserSession.getInstance().getCurrentUser().getUserToken());
        params.put("cityCode", cityCode);
        params.put("saleOrLease", saleOrRent);
        params.put("dealCode", haId);

        // Sends to refresh_ha, with haId as the dealCode parameter. Transport errors go to onError
        // with the raw message.
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.refresh_ha), params, 1);
        HttpManager.getInstance().enqueueWithResponseCallback(request.buildRequest(), new ResponseCallback() {
            @Override
            public void onError(int code, String message) {
                DebugLog.log(TAG, "refreshHa_error:" + message);
                callback.onError(message);
            }

            @Override
            public void onSuccess(String message) {
                try {
                    JSONObject json = new JSONObject(message);
                    // Success needs status 200 and data equal to the string "ok". If status is 200
                    // but data is absent, getString throws; the exception is only printed, and the
                    // callback receives no call at all.
                    if (ResponseParser.optInt(json, "status") == HttpURLConnection.HTTP_OK
                            && Util.isNotBlankOrZero(json.getString("data")) && json.getString("data").equals("ok")) {
                        callback.onFinished();
                    } else {
                        // Reached for any non-200 status or a data value other than "ok". Gson
                        // then looks for an error object in the same body.
                        ErrorInfo errorInfo = new Gson().fromJson(message, ErrorInfo.class);
                        if (errorInfo != null && errorInfo.getError() != null) {
                            // Message and detail are joined with no separator, so message "X" and
                            // detail "Y" give "XY".
                            String msg = errorInfo.getError().getMessage() + errorInfo.getError().getDetail();
                            callback.onError(msg);
                        } else {
                            callback.onError(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void searchHouses(String cityCode, String saleOrRent, String haId, String delFlag, String delNote,
                         final HouseListCallback callback) {
        Map params = UrlParams.createParams(Util.getApiKey());
        params.put("userToken", UserSession.getInstance().getCurrentUser().getUserToken());
        params.put("cityCode", cityCode);
        params.put("saleOrLease", saleOrRent);
        params.put("dealCode", haId);
        // The reason and note keys are left out when null or empty.
        if (!TextUtils.isEmpty(delFlag)) {
            params.put("delFlag", delFlag);//删除原因
        }
        if (!TextUtils.isEmpty(delNote)) {
            params.put("delNote", delNote);//备注
        }
        // Sends to del_release_house. A confirmed deletion is reported through onRetry, and every
        // failure, transport or server, goes through onNetworkError.
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.del_release_house), params, 1);
        HttpManager.getInstance().enqueueWithResponseCallback(request.buildRequest(), new ResponseCallback() {
            @Override
            public void onError(int code, String message) {
                DebugLog.log(TAG, "soldOutHa_error:" + message);
                callback.onNetworkError(message);
            }

            @Override
            public void onSuccess(String message) {
                try {
                    JSONObject json = new JSONObject(message);
                    if (ResponseParser.optInt(json, "status") == HttpURLConnection.HTTP_OK
                            && Util.isNotBlankOrZero(json.getString("data")) && json.getString("data").equals("ok")) {
                        callback.onRetry();
                    } else {
                        ErrorInfo errorInfo = new Gson().fromJson(message, ErrorInfo.class);
                        if (errorInfo != null && errorInfo.getError() != null) {
                            String msg = errorInfo.getError().getMessage() + errorInfo.getError().getDetail();
                            callback.onNetworkError(msg);
                        } else {
                            callback.onNetworkError(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void listHouses(String cityCode, String saleOrRent, int page, int pageSize,
                           final HouseListCallback callback) {
        Map params = UrlParams.createParams(Util.getApiKey());
        params.put("userToken", UserSession.getInstance().getCurrentUser().getUserToken());
        params.put("cityCode", cityCode);
        params.put("saleOrLease", saleOrRent);
        // page and pageSize are sent as decimal strings.
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.get_release_house), params, 0);
        HttpManager.getInstance().enqueueWithResponseCallback(request.buildRequest(), new ResponseCallback() {
            @Override
            public void onError(int code, String message) {
                callback.onServerError(message);
            }

            @Override
            public void onSuccess(String message) {
                try {
                    // Any exception while parsing, or inside onListLoaded, is caught and sent to
                    // onServerError with the exception's text. A listener that throws therefore
                    // also gets an error callback after its load call.
                    HouseListInfo listInfo = (HouseListInfo) ResponseParser.parseHouseListInfo(message);
                    callback.onListLoaded(listInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onServerError(e.toString());
                }
            }
        });
    }
}
