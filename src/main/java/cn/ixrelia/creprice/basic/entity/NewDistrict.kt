/*
 * Holds one district record, tied to its city through city_code, with an Int id.
 */
package cn.ixrelia.creprice.basic.entity

data class NewDistrict(
    val id: Int,
    val city_code: String,
    val dist_code: String,
    val dist_name: String,
    val urban_id: String
)
