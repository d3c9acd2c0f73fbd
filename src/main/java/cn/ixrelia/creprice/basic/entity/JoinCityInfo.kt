/*
 * Carries province, city and district codes and names together in one flat row, with iscapital as
 * an Int.
 */
package cn.ixrelia.creprice.basic.entity

data class JoinCityInfo(
    val province_code: String,
    val province_name: String,
    val city_name: String,
    val city_code: String,
    val dist_code: String,
    val dist_name: String,
    val iscapital: Int
)
