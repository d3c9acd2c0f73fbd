/*
 * Sends the choose module's HTTP requests and hands each result back through a new
 * MutableLiveData<Serializable?> that the caller observes. Each fetch method builds a parameter
 * map and enqueues the request, either through HttpManager with a private ResultCallback or
 * through Network.get with a lambda. It returns the LiveData at once, and the LiveData stays empty
 * until the reply arrives. The reply puts either a parsed result or an error object into that same
 * LiveData, so observers must check the runtime type. Some paths set no value at all.
 */
package com.aldelix.lib.choose.request

import androidx.lifecycle.MutableLiveData
import com.aldelix.lib.choose.util.DebugLog
import com.ixlezo.entity.ArticleListInfo
import com.ixlezo.entity.ChTrendResult
import com.ixlezo.entity.DistTrendResult
import com.ixlezo.entity.ErrorInfo
import com.ixlezo.entity.TrendResult
import com.ixlezo.net.Network
import com.ixlezo.net.Network.RequestID
import com.ixlezo.parser.ResponseParser
import com.ixlezo.util.Util
import com.mivenia.module.net.HttpManager
import com.mivenia.module.net.HttpRequest
import com.mivenia.module.net.ResultCallback
import org.json.JSONObject
import java.io.Serializable

/**
 * 选房模块网络请求数据层
 */
class ChooseDataSource {

    /**
     * 获取价格指数（走势）
     * 返回 ChTrendResult（城市走势 + 区域走势）
     */
    fun fetchPriceTrend(
        apiKey: String,
        city: String,
        propType: String,
        tradeType: String,
        userToken: String?,
        district: String?,
        distCode: String?,
        town: String?,
        range: String?,
        haCode: String?
    ): MutableLiveData<Serializable?> {
        // Optional arguments become parameters only when non-null, and newHaCount is always sent
        // as "1". distCode is never sent; it only goes to TrendCallback for parsing the district
        // trend.
        val params = HashMap<String, Any>()
        params["apiKey"] = apiKey
        params["city"] = city
        params["propType"] = propType
        params["tradeType"] = tradeType
        params["newHaCount"] = "1"
        if (district != null) {
            params["district"] = district
        }
        if (town != null) {

            params["town"] = town
        }
        if (range != null) {

            params["range"] = range
        }
        if (haCode != null) {

            params["haCode"] = haCode
        }
        if (userToken != null) {
            params["userToken"] = userToken
        }
        val url = Network.getUrl(RequestID.price_survey2)
        // The LiveData is created before enqueueing, so the callback writes into the same instance
        // that is returned.
        val liveData = MutableLiveData<Serializable?>()
        val request = HttpRequest(url, params, 0, "fetchTrend")
        val response: ResultCallback = TrendCallback(district, distCode, liveData)
        val okRequest = request.buildRequest()
        HttpManager.getInstance().enqueueWithCallback(okRequest, response)
        return liveData
    }

    /**
     * 获取楼市资讯列表
     *
     * 返回 MutableLiveData，监听方通过 LiveData 接收结果
     */
    fun fetchArticleList(city: String): MutableLiveData<Serializable?> {
        val params = HashMap<String, Any>()
        val liveData = MutableLiveData<Serializable?>()
        // Asks for the first page with three articles, and takes apiKey from Util, not from the
        // caller.
        val apiKey = Util.getApiKey()
        params["apiKey"] = apiKey
        params["page"] = 1
        params["pageSize"] = 3
        params["source"] = "1"
        params["city"] = city
        Network.get(RequestID.article_list, params) { code, data ->
            if (code == 200) {
                // A 200 reply of any type other than ArticleListInfo sets null. A non-200 reply
                // sets a value only when it is an ErrorInfo; otherwise observers get nothing.
                liveData.setValue(if (data is ArticleListInfo) data else null)
            } else if (data != null && data is ErrorInfo) {
                liveData.setValue(data as Serializable)
            }
        }
        return liveData
    }

    /**
     * 获取订单列表
     *
     * 返回 MutableLiveData，监听方通过 LiveData 接收结果
     */
    fun fetchOrder(
        apiKey: String,
        userToken: String,
        city: String,
        isPushed: String?
    ): MutableLiveData<Serializable?> {
        val liveData = MutableLiveData<Serializable?>()
        val url = Network.getUrl(RequestID.get_order)
        val params = HashMap<String, Any>()
        params["apiKey"] = apiKey
        params["userToken"] = userToken
        params["city"] = city
        // isPushed is left out when null, while apiKey, userToken and city are always sent.
        if (isPushed != null) {
            params["isPushed"] = isPushed
        }
        val request = HttpRequest(url, params, 0)
        val response: ResultCallback = OrderCallback(liveData)
        val okRequest = request.buildRequest()
        HttpManager.getInstance().enqueueWithCallback(okRequest, response)
        return liveData
    }

    // --- 内部 Callback 类 ---

    private class TrendCallback(
        private val currentDistrict: String?,
        private val distCode: String?,
        private val liveData: MutableLiveData<Serializable?>
    ) : ResultCallback {
        override fun onError(errCode: Int, response: String) {}
        /**
         * A status of 200 means the body is parsed; any other status turns the body into an error
         * through parseErrorInfo. Within a 200 body, only an inner status of 200 sets a value. A
         * parse exception is printed and sets nothing.
         */
        override fun onFailure(status: Int, response: String) {
            if (status == 200) {
                try {
                    val obj = JSONObject(response)
                    val state = ResponseParser.optInt(obj, "status")
                    if (state == 200) {
                        val data = obj.getJSONObject("data")

                        var trendResult: TrendResult? = null
                        // Both parts are optional. Data with only "dis" yields a ChTrendResult
                        // whose city trend is null, and data with neither key yields one with both
                        // parts null.
                        if (data.has("city")) {
                            val city = data.getString("city")
                            trendResult = ResponseParser.parseTrendMap(city)
                        }

                        var districtTrend: DistTrendResult? = null
                        if (data.has("dis")) {
                            val disJson = data.getString("dis")
                            districtTrend = ResponseParser.parseDistTrend(
                                disJson,
                                currentDistrict,
                                distCode
                            )
                        }

                        // 由城市走势与区域走势组成 ChTrendResult
                        val chResult = ChTrendResult(trendResult, districtTrend)
                        liveData.value = chResult
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                liveData.value = ResponseParser.parseErrorInfo(response)
            }
        }
    }

    private class OrderCallback(
        private val liveData: MutableLiveData<Serializable?>
    ) : ResultCallback {
        /**
         * A null body sets nothing. Otherwise status 200 is parsed as an order list and any other
         * status as an error response, and a timestamp is logged in both cases.
         */
        override fun onFailure(status: Int, response: String?) {
            if (response != null) {
                if (status == 200) {
                    liveData.value = ResponseParser.parseOrderList(response)
                } else {
                    liveData.value = ResponseParser.parseErrorResponse(response)
                }
                DebugLog.log("time", "****" + System.currentTimeMillis())
            }
        }

        override fun onError(errCode: Int, response: String?) {}
    }
}
