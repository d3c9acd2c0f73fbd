/*
 * Sets the TOWN page type in initViews and leaves the rest to BaseTrendActivity.
 */
package cn.ixrelia.creprice.trend.activity;

import com.galnero.trend.BaseTrendChartConfig;

public class TownActivity extends BaseTrendActivity {

    @Override
    public void initViews() {
        setPageType(BaseTrendChartConfig.PageType.TOWN);
    }
}
