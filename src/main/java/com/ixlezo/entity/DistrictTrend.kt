/*
 * Holds one district's trend record, with price, unit and month kept as unparsed strings.
 */
package com.ixlezo.entity

import java.io.Serializable

data class DistrictTrend(
    val num: Int,
    val distName: String,
    val distCode: String,
    val price: String,
    val unit: String,
    val month: String
) : Serializable
