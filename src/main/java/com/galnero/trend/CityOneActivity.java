/*
 * Runs the shared trend chart screen with the CITY_ONE page type.
 */
package com.galnero.trend;

/**
 * 城市活动页
 */
public class CityOneActivity extends BaseTrendChartActivity {

    @Override
    public void initConfig() {
        setPageType(BaseTrendChartConfig.PageType.CITY_ONE);
    }
}
