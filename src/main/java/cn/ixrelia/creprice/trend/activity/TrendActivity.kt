/*
 * Trend screen whose only setup sets the chart page type to NEAR.
 */
package cn.ixrelia.creprice.trend.activity

import com.galnero.trend.BaseTrendChartConfig

class TrendActivity : BaseTrendActivity() {
    override fun initViews() {
        setPageType(BaseTrendChartConfig.PageType.NEAR)
    }
}
