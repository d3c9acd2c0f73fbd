/*
 * Holds the latest order, a city article list and price history as LiveData, and turns an order
 * into a one-line summary. Each load method gets a LiveData from the repository and adds it as a
 * source of a MediatorLiveData. On the first emission it removes that source and publishes the
 * result, so each call yields one value. describeOrder walks the order's fields in a fixed order
 * and appends segments joined by SEPARATOR, using lookupNames, formatRoomCount and
 * getDistrictNames to turn codes into names. District names come from the province list, matched
 * against the city selected in LocationManager's location info.
 */
package com.aldelix.lib.choose.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.aldelix.lib.choose.request.ChooseDataSource
import com.ixlezo.entity.DistrictInfo
import com.ixlezo.entity.OrderInfo
import com.ixlezo.entity.OrderListInfo
import com.ixlezo.location.LocationHelper as LocationManager
import com.ixlezo.util.Util
import com.seltarel.AccountManager

import com.lib.data.DataType

import java.io.Serializable

/**
 * 委托相关数据。
 *
 * - [loadOrder]：获取委托列表，取第一条
 * - [loadCityInfo]：获取区域文章
 * - [loadHistory]：获取历史价格
 * - [describeOrder]：将 [OrderInfo] 拼成单行描述字符串
 */
class OrderDetailViewModel(
    private val repository: ChooseDataSource
) : ViewModel() {

    companion object {
        /** describeOrder 拼接时使用的空格分隔符 */
        const val SEPARATOR = " "
    }

    /** 最新一条委托；未登录或无数据时为空的 OrderInfo */
    val latestOrder = MediatorLiveData<OrderInfo>()

    /** 区域文章 */
    val cityInfo = MediatorLiveData<Serializable>()

    /** 历史价格 */
    val history = MediatorLiveData<Serializable>()

    /** 触发委托列表请求，取第一条 */
    fun loadOrder(city: String) {
        // Returning here adds no source, so nothing else updates latestOrder for this call.
        if (!AccountManager.getInstance().isLoggedIn) {
            // 未登录：发送空 OrderInfo
            latestOrder.value = OrderInfo()
            return
        }
        val apiKey = Util.getApiKey()
        val token = AccountManager.getInstance().userToken
        // Only the first item of the returned list is used below: an empty list, or any result
        // that is not an OrderListInfo, gives an empty OrderInfo.
        val source = repository.fetchOrder(apiKey, token, city, "1")
        latestOrder.addSource(source) { result ->
            latestOrder.removeSource(source)
            latestOrder.value = when (result) {
                is OrderListInfo -> if (result.items.size > 0) result.items[0] else OrderInfo()
                else -> OrderInfo()
            }
        }
    }

    /** 触发区域文章请求 */
    fun loadCityInfo(city: String) {
        // The first emission is forwarded unchanged, with no type check, unlike loadOrder.
        val source = repository.fetchArticleList(city)
        cityInfo.addSource(source) { result ->
            cityInfo.removeSource(source)
            cityInfo.value = result
        }
    }

    /** 触发历史价格请求 */
    fun loadHistory(cityCode: String, startDate: String?, endDate: String?) {
        // The token is sent only when logged in; otherwise null is passed, and the history request
        // is made either way.
        val token: String? = if (AccountManager.getInstance().isLoggedIn) AccountManager.getInstance().userToken else null
        val apiKey = Util.getApiKey()
        // startDate and endDate are passed as given, null included; the other literal arguments
        // are the same on every call.
        val source = repository.fetchPriceTrend(apiKey, cityCode, "11", "newha_history,forsale_live,lease_live", token, startDate, endDate, null, "city,dis", null)
        history.addSource(source) { result ->
            history.removeSource(source)
            history.value = result
        }
    }

    /**
     * 将 [OrderInfo] 字段拼接为单行描述。
     */
    fun describeOrder(order: OrderInfo): String {
        val deal = order.deal
        // The summary always starts with 出售 or 出租: any deal other than 出售, including null, starts
        // with 出租, and a deal value that is neither is appended again near the end.
        var typeSp = StringBuilder(if (deal == "出售") "出售" else "出租")

        // 物业类型 proptype
        // 默认 11
        if (Util.isBlankOrZero(order.proptype)) {
            // This writes back into the caller's OrderInfo, so after describeOrder a blank or zero
            // proptype stays "11"; the 21/22 unit check below sees that value.
            order.proptype = "11"
        }
        // The property type text is appended only when the lookup yields text that is neither
        // blank nor zero.
        if (Util.isNotBlankOrZero(DataType.getProyTypeDesc(DataType.getPropType(Util.parseFloatToInt(order.proptype))))) {
            if (Util.isNotBlankOrZero(typeSp.toString())) {
                typeSp.append(SEPARATOR).append(DataType.getProyTypeDesc(DataType.getPropType(Util.parseFloatToInt(order.proptype))))
            } else {
                typeSp = StringBuilder(DataType.getProyTypeDesc(DataType.getPropType(Util.parseFloatToInt(order.proptype))))
            }
        }

        // 地区 / 板块
        when {
            // Only one location segment is written, by priority: coordinates give ",附近" with no
            // separator before it, then the housing area name, then the district names, otherwise
            // 全市.
            Util.isNotBlankOrZero(order.x) -> typeSp.append(",附近")
            Util.isNotBlankOrZero(order.ha) -> typeSp.append(SEPARATOR).append(order.haName)
            Util.isNotBlankOrZero(order.district) -> typeSp.append(SEPARATOR).append(getDistrictNames(order.district))
            else -> typeSp.append(SEPARATOR).append("全市")
        }

        // 价格 price1/price2
        val price1 = "" + order.price1
        val price2 = "" + order.price2
        // Sale prices are parsed to int and end in 万: e.g. price1 "120" with price2 blank or zero
        // gives " 120万及以上", and both set gives " 120~200万元"; when both are blank or zero nothing
        // is appended.
        if (deal == "出售") {
            if (Util.isBlankOrZero(price1) && Util.isBlankOrZero(price2)) {
            } else if (Util.isNotBlankOrZero(price1) && Util.isBlankOrZero(price2)) {
                val p1 = Util.parseIntOrZero(price1).toString()
                typeSp.append(SEPARATOR).append(p1).append("万及以上")
            } else if (Util.isBlankOrZero(price1) && Util.isNotBlankOrZero(price2)) {
                val p2 = Util.parseIntOrZero(price2).toString()
                typeSp.append(SEPARATOR).append(p2).append("万以下")
            } else if (Util.isNotBlankOrZero(price1) && Util.isNotBlankOrZero(price2)) {
                val p1 = Util.parseIntOrZero(price1).toString()
                val p2 = Util.parseIntOrZero(price2).toString()
                typeSp.append(SEPARATOR).append(p1).append("~").append(p2).append("万元")
            }
        } else {
            // Rent prices go through formatPriceString and end in 元/月, with the same four cases as
            // sale prices.
            if (Util.isBlankOrZero(price1) && Util.isBlankOrZero(price2)) {
            } else if (Util.isNotBlankOrZero(price1) && Util.isBlankOrZero(price2)) {
                typeSp.append(SEPARATOR).append(Util.formatPriceString(price1)).append("元/月及以上")
            } else if (Util.isBlankOrZero(price1) && Util.isNotBlankOrZero(price2)) {
                typeSp.append(SEPARATOR).append(Util.formatPriceString(price2)).append("元/月以下")
            } else if (Util.isNotBlankOrZero(price1) && Util.isNotBlankOrZero(price2)) {
                typeSp.append(SEPARATOR).append(Util.formatPriceString(price1)).append("~")
                    .append(Util.formatPriceString(price2)).append("元/月")
            }
        }

        // 面积 bldgarea1/bldgarea2
        val area1 = "" + order.bldgarea1
        val area2 = "" + order.bldgarea2
        // Area follows the same open-ended or ranged pattern, with ㎡ as the unit.
        if (Util.isBlankOrZero(area1) && Util.isBlankOrZero(area2)) {
        } else if (Util.isNotBlankOrZero(area1) && Util.isBlankOrZero(area2)) {
            typeSp.append(SEPARATOR).append(Util.formatPriceString(area1)).append("㎡及以上")
        } else if (Util.isBlankOrZero(area1) && Util.isNotBlankOrZero(area2)) {
            typeSp.append(SEPARATOR).append(Util.formatPriceString(area2)).append("㎡以下")
        } else if (Util.isNotBlankOrZero(area1) && Util.isNotBlankOrZero(area2)) {
            typeSp.append(SEPARATOR).append(Util.formatPriceString(area1)).append("~")
                .append(Util.formatPriceString(area2)).append("㎡")
        }

        // 户型 br（proptype 为 21/22 时单位为间，否则为室）
        if (Util.isNotBlankOrZero(order.br)) {
            // Compared after the defaulting above, so a blank proptype counts as "11" and gets 室.
            if (order.proptype == "21" || order.proptype == "22") {
                typeSp.append(SEPARATOR).append(formatRoomCount(order.br, "间"))
            } else {
                typeSp.append(SEPARATOR).append(formatRoomCount(order.br, "室"))
            }
        }

        // 楼层 floor1/floor2
        val floor1 = order.floor1 ?: ""
        val floor2 = order.floor2 ?: ""
        // Floors are appended as given, without formatting; when only floor2 is set, the text
        // reads 低于…层.
        if (Util.isBlankOrZero(floor1) && Util.isBlankOrZero(floor2)) {
        } else if (Util.isNotBlankOrZero(floor1) && Util.isBlankOrZero(floor2)) {
            typeSp.append(SEPARATOR).append(floor1).append("层及以上")
        } else if (Util.isBlankOrZero(floor1) && Util.isNotBlankOrZero(floor2)) {
            typeSp.append(SEPARATOR).append("低于").append(floor2).append("层")
        } else if (Util.isNotBlankOrZero(floor1) && Util.isNotBlankOrZero(floor2)) {
            typeSp.append(SEPARATOR).append(floor1).append("~").append(floor2).append("层")
        }

        // 交易类型 deal（非出售/出租时追加原文）
        if (deal != null && deal != "出售" && deal != "出租" && Util.isNotEmpty(order.deal)) {
            typeSp.append(SEPARATOR).append(order.deal)
        }

        // 客户性质 offercls
        if (Util.isNotBlankOrZero(order.offercls)) {
            // Codes outside 0–3 add nothing, not even a separator.
            when (order.offercls) {
                "0" -> typeSp.append(SEPARATOR).append("个人")
                "1" -> typeSp.append(SEPARATOR).append("中介")
                "2" -> typeSp.append(SEPARATOR).append("开发商")
                "3" -> typeSp.append(SEPARATOR).append("银行")
            }
        }

        // 朝向 facecode（多值逗号分隔）
        val facecode = order.facecode
        if (Util.isNotBlankOrZero(facecode)) {
            // Each comma-separated code maps to a name; e.g. "00" becomes 朝向未提供, and an unknown
            // code gives an empty name between commas.
            val faceStr = lookupNames(facecode, DataType.Face_names_choose, DataType.Face_ids_choose, "朝向")
            typeSp.append(SEPARATOR).append(faceStr)
        }

        // 装修 intdeco（多值逗号分隔）
        val intdeco = order.intdeco
        if (Util.isNotBlankOrZero(intdeco)) {
            val decoStr = lookupNames(intdeco, DataType.Deco_names_choose, DataType.Deco_ids_choose, "装修")
            typeSp.append(SEPARATOR).append(decoStr)
        }

        // 建筑类型 bldgcode（多值逗号分隔）
        val bldgcode = order.bldgcode
        if (Util.isNotBlankOrZero(bldgcode)) {
            val buildTypeStr = lookupNames(bldgcode, DataType.bldgType_names_choose, DataType.bldgType_ids_choose, "建筑类型")
            typeSp.append(SEPARATOR).append(buildTypeStr)
        }

        // 房屋结构 strucode（多值逗号分隔）
        val strucode = order.strucode
        if (Util.isNotBlankOrZero(strucode)) {
            val houseTypeStr = lookupNames(strucode, DataType.JieGou_names_chooose, DataType.JieGou_ids_chooose, "房屋结构")
            typeSp.append(SEPARATOR).append(houseTypeStr)
        }

        return typeSp.toString()
    }

    /** 单个代码映射为名称；"00" 表示未提供，找不到时返回空串 */
    fun lookupName(code: String, names: Array<String>, codes: Array<String>, unit: String): String {
        // "00" is checked before the table, so it maps to the unit text even if codes contains
        // "00".
        return if (code == "00") {
            "${unit}未提供"
        } else {
            var name = ""
            // Linear search in which the first matching index wins; names must have an entry at
            // that index.
            for (i in codes.indices) {
                if (codes[i] == code) {
                    name = names[i]
                    break
                }
            }
            name
        }
    }

    /** 多个代码（逗号分隔）映射为名称，结果逗号分隔 */
    fun lookupNames(codes: String, names: Array<String>, valueCodes: Array<String>, unit: String): String {
        // Splitting keeps empty pieces, so "1,,2" looks up an empty code. The result has one name
        // per piece, joined by commas: "1,00" with unit 装修 gives the name for 1 followed by
        // ",装修未提供".
        val codeArray = codes.split(",")
        var result = ""
        for (i in codeArray.indices) {
            result += if (i == codeArray.size - 1) {
                lookupName(codeArray[i], names, valueCodes, unit)
            } else {
                lookupName(codeArray[i], names, valueCodes, unit) + ","
            }
        }
        return result
    }

    /**
     * 户型值处理：0 → 户型未提供；其余为 数值+单位；单位不是室/间时返回空串
     */
    fun formatRoomCount(code: String, unit: String): String {
        // Both accepted units behave alike: "3" with 室 gives 3室, and "0" gives 户型未提供;
        // describeOrder only passes 室 or 间.
        return if (unit == "室") {
            if (code == "0") {
                "户型未提供"
            } else {
                "$code$unit"
            }
        } else if (unit == "间") {
            if (code == "0") {
                "户型未提供"
            } else {
                "$code$unit"
            }
        } else {
            ""
        }
    }

    /** 多值地区名称，逗号分隔 */
    fun getDistrictNames(districts: String): String {
        // Same comma-joined pattern as lookupNames; a code with no match contributes an empty
        // name.
        val distArray = districts.split(",")
        var result = ""
        for (i in distArray.indices) {
            result += if (i == distArray.size - 1) {
                getDistrictName(distArray[i])
            } else {
                getDistrictName(distArray[i]) + ","
            }
        }
        return result
    }

    /** 根据 distcode 从当前城市 dists 中查找名称 */
    fun getDistrictName(distcode: String): String {
        // Reads the selected city from the shared location info on each call, so names depend on
        // that state rather than on the order.
        val locInfo = LocationManager.locationInfo
        val distList = findDistricts(locInfo.selectCityCode_choose)
        if (distList != null) {
            for (i in distList.indices) {
                // Matching ignores case, and the first district with an equal code wins.
                if (distcode.equals(distList[i].getDistCode(), ignoreCase = true)) {
                    return distList[i].getDistName()
                }
            }
        }
        return ""
    }

    /** 从省份列表中查找当前所选城市的 dists（按定位信息中所选城市匹配）。 */
    fun findDistricts(cityCode: String?): ArrayList<DistrictInfo>? {
        val locInfo = LocationManager.locationInfo
        // The lookup always uses selectCityCode_choose from the location info; null comes back
        // when that is blank or zero, when the province list is null or has no more than one
        // entry, or when no city matches.
        if (Util.isBlankOrZero(locInfo.selectCityCode_choose)) {
            return null
        }
        val provs = Util.provinces
        if (provs != null && provs.size > 1) {
            for (i in provs.indices) {
                val citys = provs[i].citys
                for (j in citys.indices) {
                    if (citys[j].code.equals(LocationManager.locationInfo.selectCityCode_choose, ignoreCase = true)) {
                        // Returns the dists of the first city whose code matches, ignoring case.
                        return citys[j].dists
                    }
                }
            }
        }
        return null
    }
}
