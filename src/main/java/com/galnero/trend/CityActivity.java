/*
 * Runs the shared trend chart screen with the CITY page type.
 */
package com.galnero.trend;

/**
 * 城市活动
 */
public class CityActivity extends BaseTrendChartActivity {

    @Override
    public void initConfig() {
        setPageType(BaseTrendChartConfig.PageType.CITY);
    }
}
