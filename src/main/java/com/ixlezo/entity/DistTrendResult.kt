/*
 * Groups lists of DistrictTrend by String key in a nullable HashMap.
 */
package com.ixlezo.entity

import java.io.Serializable

data class DistTrendResult(val map: HashMap<String, List<DistrictTrend>>?): Serializable
