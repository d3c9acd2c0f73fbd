/*
 * Bundles a nullable city TrendResult with nullable district trends as one Serializable value.
 */
package com.ixlezo.entity

import java.io.Serializable

data class ChTrendResult(val city: TrendResult?, val dist: DistTrendResult?): Serializable
