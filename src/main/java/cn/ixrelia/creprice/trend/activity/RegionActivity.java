/*
 * Reuses the base trend screen, configured for the district page type.
 */
package cn.ixrelia.creprice.trend.activity;

import com.galnero.trend.BaseTrendChartConfig;

public class RegionActivity extends BaseTrendActivity{


	@Override
	public void initViews() {
		setPageType(BaseTrendChartConfig.PageType.DISTRICT);
	}

}
