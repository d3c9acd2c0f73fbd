/*
 * Fetches orders in the background and caches them: getOrders launches on the IO dispatcher, calls
 * loadOrders, unwraps the reply with dataConvert and stores the result in preferences.
 */
package com.ixlezo.net

import com.ixlezo.appcontext.AppContextHolder
import com.ixlezo.broadcast.BroadcastHelper
import com.ixlezo.util.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object Net {
    private val api: OrderApi = ApiClient.instance.createService(OrderApi::class.java)

    fun getApi() = api

    fun getOrders(
        userToken: String,
        userId: String,
        city: String,
        apiKey: String,
        returnData: Boolean
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The key joins "xfd", the user id and the city, so user "7" in city "sz" gives
                // "xfd7sz".
                PreferenceUtils.putObject(
                    AppContextHolder.context,
                    "xfd$userId$city",
                    Net.getApi().loadOrders(userToken, city, apiKey).dataConvert()
                )
                if (returnData) {
                    BroadcastHelper.sendAction("ACTION_ORDERS_CHANGED")
                }
            } catch (e: Exception) {
                // Failures are only printed, with no broadcast.
                e.printStackTrace()
            }
        }
    }
}
