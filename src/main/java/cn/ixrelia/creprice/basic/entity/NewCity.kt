/*
 * Holds one city record; its flags, such as iscapital, are Strings here rather than the Int used
 * in JoinCityInfo.
 */
package cn.ixrelia.creprice.basic.entity

data class NewCity(
    val id: String,
    val city_code: String,
    val city_name: String,
    val iscapital: String,
    val province_code: String,
    val city_pinyin: String,
    val province: String,
    val isdirectcity: String,
    val level: String,
    val isviceprovincial: String
    )
