/*
 * Declares two lookups reporting through DataCallback. fetchHaByGps turns a longitude, latitude
 * and coordinate type into a HaInfo. fetchTrend turns codes, a range type, a time window and a
 * distance into a TrendResult.
 */
package com.lorvovia.lib.api;

import com.lorvovia.lib.util.DataCallback;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.TrendResult;

/**
 * @description gps周边机构定价，趋势图
 */

public interface PriceTrendService {

    public void fetchHaByGps(final String key, final String cityCode,
                            double longitude, double latitude, String coordtype, final DataCallback<HaInfo> callback);


    public void fetchTrend(final String key, final String cityCode, int selectRangeType, final String service,
                         String haCode, String starttime, String endtime, String coordtype, int distance, final DataCallback<TrendResult> callback);

}
