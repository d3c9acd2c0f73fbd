/*
 * Fetches paged housing-area listings for a city and passes the parsed list to a listener.
 * startRequestHousingInfo clears the parser, stores the request info and sends the first request.
 * requestMoreHousingInfoData reuses that stored info with the page incremented while the parser's
 * total exceeds its list size, so it depends on startRequestHousingInfo having run first. Replies
 * come back through onRequestSuccess, which parses the body and reports code 200 with the parser's
 * list. Non-200 statuses and failures report the status with null data.
 */
package com.galnero.navigation;

import com.lib.entity.HaEntity;
import com.lib.parse.BaseXmlParser;
import com.lib.parse.HousingInfoDataParser;
import com.lib.util.StringUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class HousingInfoRequestController extends AsyncHttpRequestControllerBase {

    /**
     * Kept for the controller's lifetime; its total and list persist between requests and are
     * cleared only by startRequestHousingInfo.
     */
    protected HousingInfoDataParser mHouseingXmlParser = new HousingInfoDataParser();
    /**
     * Stored so requestMoreHousingInfoData can resend the same query with a later page number.
     */
    private HousingRequestInfo mRequestInfo = null;

    public HousingInfoRequestController() {

    }

    public HousingInfoRequestController(SimpleOnHttpRequestListener l) {
        mRequestListener = l;
    }

    public HousingInfoDataParser getmHouseingInfoDataParser() {
        return mHouseingXmlParser;
    }

    /**
     * 方法：均价数字
     */
    public String getRealAveragePrice(int index) {
        return mHouseingXmlParser.getRealAveragePrice(index);
    }

    /**
     * 方法：均价带单位
     */
    public String getRealAveragePriceNUnit(int index) {
        return mHouseingXmlParser.getRealAveragePriceNUnit(index);
    }

    /**
     * 方法：开始请求数据
     *
     * @params 第一次请求
     */
    public void startRequestHousingInfo(HousingRequestInfo info, String cityCode) {
        // Clearing first makes the total-versus-list-size check in requestMoreHousingInfoData
        // start from this new search.
        mHouseingXmlParser.clearData();
        mRequestInfo = info;
        mRequestInfo.cityCode = cityCode;
        // Replaces the "p2" default that HousingRequestInfo's constructor sets.
        info.oB = "d1";
        requestHousingInfo(info);
        // Fires after the request has been handed to the client.
        if (mRequestListener != null) {
            mRequestListener.onRequestStarted();
        }
    }

    /**
     * 方法：请求更多数据
     *
     * @return 返回true开始请求更多 返回false不需要更多
     */
    public boolean requestMoreHousingInfoData() {
        // With total "250" and 100 entries in the list, page goes from "1" to "2" and a request is
        // sent. An empty total, or a list already as long as the total, returns false. A
        // non-numeric total or page throws NumberFormatException.
        if (!StringUtils.isEmpty(mHouseingXmlParser.getmTotal())) {
            if (Integer.parseInt(mHouseingXmlParser.getmTotal()) > mHouseingXmlParser.getmHaList().size()) {
                mRequestInfo.page = (Integer.parseInt(mRequestInfo.page) + 1) + "";
                requestHousingInfo(mRequestInfo);
                return true;
            }
        }
        return false;
    }

    private void requestHousingInfo(HousingRequestInfo info) {
        if (info == null)
            return;
        RequestParams params = new RequestParams();
        params.put("haclcode", "pa");
        params.put("keyword", info.keyWords);
        params.put("hapic", info.haPic);
        params.put("ob", info.oB);
        // Overwrites the info's perCount on every call, so the constructor's "50" never reaches
        // the server.
        info.perCount = "100";
        params.put("percount", info.perCount);
        params.put("page", info.page);
        params.put("location", info.location);
        get("/webservice/dealhalist_sec.html", true, true, info.cityCode, params);
    }


    /**
     * Reports the parser's list from getmHaList rather than the resultList passed in.
     */
    protected void onNeedRequestMoreHousingInfo(int code, ArrayList<HaEntity> list) {
        if (mRequestListener != null) {
            mRequestListener.onRequestFinished(code, mHouseingXmlParser.getmHaList());
        }
    }

    @Override
    public void onRequestSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The body is decoded with the platform default charset before parsing.
        if (statusCode == 200) {
            mHouseingXmlParser.startParser(new String(responseBody), new BaseXmlParser.IOnPullParserListener<HaEntity>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onFinished(ArrayList<HaEntity> resultList) {
                    onNeedRequestMoreHousingInfo(200, resultList);
                }
            });
        } else {
            if (mRequestListener != null) {
                mRequestListener.onRequestFinished(statusCode, null);
            }
        }
    }

    @Override
    public void onRequestFailure(int statusCode, Header[] headers, byte[] responseBody) {
        if (mRequestListener != null) {
            mRequestListener.onRequestFinished(statusCode, null);
        }
    }

}
