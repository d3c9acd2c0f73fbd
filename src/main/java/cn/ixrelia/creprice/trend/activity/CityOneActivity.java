/*
 * Trend screen that only sets its page type to BaseTrendChartConfig.PageType.CITY_ONE when its
 * views are initialized.
 */
package cn.ixrelia.creprice.trend.activity;

import com.galnero.trend.BaseTrendChartConfig;

public class CityOneActivity extends BaseTrendActivity{
    @Override
    public void initViews(){
        setPageType(BaseTrendChartConfig.PageType.CITY_ONE) ;
    }
}
