/*
 * Declares the order list endpoint, a GET sending the token, city and key as query parameters.
 */
package com.ixlezo.net

import com.ixlezo.entity.BaseResp
import com.ixlezo.entity.OrderListInfo
import retrofit2.http.GET
import retrofit2.http.Query

interface OrderApi {
    /**
     * 拉取订单列表
     * */
    @GET("public/csfc/deal/order")
    suspend fun loadOrders(
        @Query("userToken") userToken: String,
        @Query("city") city: String,
        @Query("apiKey") apiKey: String,
    ): BaseResp<OrderListInfo>
}
