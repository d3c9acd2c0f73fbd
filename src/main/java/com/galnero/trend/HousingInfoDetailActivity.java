/*
 * Runs the shared trend chart screen with the HA page type.
 */
package com.galnero.trend;

public class HousingInfoDetailActivity extends BaseTrendChartActivity {
    @Override
    public void initConfig() {
        setPageType(BaseTrendChartConfig.PageType.HA);
    }
}
