package com.lorvovia.lib.api;

import com.lorvovia.lib.util.DataCallback;
import com.ixlezo.entity.AroundInfo;
import com.ixlezo.entity.AroundSummaryItem;

import java.util.List;
import java.util.Map;

/**
 * Results arrive through DataCallback; the implementation in this code may skip the callback
 * entirely on non-200 results.
 */
public interface AroundApi {
    /***
     * 发现临近机构接口
     *
     * @param cityCode
     * @param gps
     * @param distance     距离
     * @param callback
     */
    public void getHaSummary(final String key, final String cityCode, String gps, int distance, final DataCallback<List<AroundSummaryItem>> callback);


    /***
     * 发现新机构接口
     *
     * @param requestParams
     * @param callback
     */
    public void getAroundInfo(final Map<String, Object> requestParams, final Map<String, Object> cacheParams, final DataCallback<AroundInfo> callback);


}
