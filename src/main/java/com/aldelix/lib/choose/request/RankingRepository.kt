/*
 * Requests a ranking list and delivers the parsed ranking, or an error body, through a LiveData
 * that is returned at once. fetchRanking builds the parameters on a UrlParams map created with the
 * apiKey from Util, enqueues them with a RankingCallback and returns. The callback sets the value
 * later.
 */
package com.aldelix.lib.choose.request

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.ixlezo.net.Network
import com.ixlezo.net.Network.RequestID
import com.ixlezo.parser.ResponseParser
import com.ixlezo.util.Util
import com.mivenia.module.net.HttpManager
import com.mivenia.module.net.HttpRequest
import com.mivenia.module.net.ResultCallback
import com.mivenia.module.net.UrlParams
import org.json.JSONObject
import java.io.Serializable

/**
 * 排行榜数据仓库
 */
class RankingRepository {

    /**
     * 获取排行榜
     *
     * @param cityCode 城市编码
     * @param propType 地产类型
     * @param statType 统计类型
     * @param orderBy 排序规则，为空时不传
     * @param dataType 数据类型
     */
    fun fetchRanking(
        cityCode: String,
        propType: String,
        statType: String,
        orderBy: String?,
        dataType: String
    ): MutableLiveData<Serializable?> {
        // A MediatorLiveData is created but returned as a MutableLiveData. If building or
        // enqueueing throws, the exception is printed and the caller gets a LiveData that receives
        // no value.
        val liveData = MediatorLiveData<Serializable?>()
        try {
            val params: MutableMap<String?, Any?> = UrlParams.createParams(Util.getApiKey())
            params["statType"] = statType
            params["propType"] = propType
            params["dataType"] = dataType
            // version is fixed at "2.0". orderBy is added only when Util.isBlankOrZero returns
            // false for it.
            params["version"] = "2.0"
            if (!Util.isBlankOrZero(orderBy)) {
                params["orderBy"] = orderBy
            }
            params["city"] = cityCode
            val url: String = Network.getUrl(RequestID.get_ranking)
            val request = HttpRequest(url, params, 0)
            val response = RankingCallback(liveData)
            HttpManager.getInstance().enqueueWithCallback(request.buildRequest(), response)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return liveData
    }

    private class RankingCallback(
        private val liveData: MutableLiveData<Serializable?>
    ) : ResultCallback {
        /**
         * An error posts null; postValue may be called from any thread.
         */
        override fun onError(errCode: Int, response: String) {
            liveData.postValue(null)
        }
        override fun onFailure(status: Int, response: String) {
            // The reply's top-level "status" field picks the parser. The "data" string goes to
            // parseRanking on 200 and to parseErrorBody otherwise; the status argument itself is
            // not read.
            val obj = JSONObject(response)
            if (obj.getInt("status") == 200) {
                liveData.value = ResponseParser.parseRanking(obj.getString("data"))
            } else {
                liveData.value = ResponseParser.parseErrorBody(obj.getString("data"))
            }
        }
    }
}
