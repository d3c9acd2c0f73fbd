/*
 * Runs the shared trend chart screen with the NEAR page type.
 */
package com.galnero.trend;

/**
 * 周边活动页
 */
public class TrendActivity extends BaseTrendChartActivity {

    @Override
    public void initConfig() {
        setPageType(BaseTrendChartConfig.PageType.NEAR);
    }
}
