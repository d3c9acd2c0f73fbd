/*
 * Trend screen whose only setup is selecting the HA page type for its chart.
 */
package cn.ixrelia.creprice.trend.activity;

import com.galnero.trend.BaseTrendChartConfig;

public class HousingInfoDetailActivity extends BaseTrendActivity {

    @Override
    public void initViews() {
        setPageType(BaseTrendChartConfig.PageType.HA);
    }
}
