/*
 * Exposes a city's price ranking as LiveData; loadPrice picks salePrice or rentPrice and forwards
 * the repository's first emitted value.
 */
package com.aldelix.lib.choose.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.aldelix.lib.choose.request.RankingRepository

import java.io.Serializable

/**
 * 价格数据。
 */
class PriceViewModel(
    private val repository: RankingRepository
) : ViewModel() {

    val priceData = MediatorLiveData<Serializable>()

    /** 触发价格请求：出售取 salePrice，出租取 rentPrice */
    fun loadPrice(cityCode: String, forSale: Boolean) {
        val source = repository.fetchRanking(cityCode, "11", if (forSale) "salePrice" else "rentPrice", null, "live")
        // Reads source.value rather than the lambda argument, then detaches so later emissions are
        // ignored.
        priceData.addSource(source) { _ ->
            priceData.value = source.value
            priceData.removeSource(source)
        }
    }
}
