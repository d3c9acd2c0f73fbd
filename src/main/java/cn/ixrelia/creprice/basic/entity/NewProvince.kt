/*
 * Holds one province record with its code, name, pinyin and String id.
 */
package cn.ixrelia.creprice.basic.entity

data class NewProvince(
    val province_code: String,
    val province_name: String,
    val id: String,
    val province_pinyin: String
)
