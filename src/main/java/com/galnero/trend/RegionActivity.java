/*
 * Runs the shared trend chart screen with the DISTRICT page type.
 */
package com.galnero.trend;

/**
 * 区域行情页
 */

public class RegionActivity extends BaseTrendChartActivity {

    @Override
    public void initConfig() {
        setPageType(BaseTrendChartConfig.PageType.DISTRICT);
    }
}
