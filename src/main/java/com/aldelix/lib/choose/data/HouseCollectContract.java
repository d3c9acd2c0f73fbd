/*
 * Declares add, delete and paged list calls for collected houses, each keyed by user token and
 * city code and reporting through a weakly held HouseCollectCallback.
 */
package com.aldelix.lib.choose.data;

import java.lang.ref.WeakReference;

/**
 * 收藏功能Model接口
 */
public interface HouseCollectContract {

    void addHouseCollect(String userToken, String cityCode, String yyk, String dealCode, String saleOrLease,
                         WeakReference<HouseCollectCallback> callbackWeakReference);

    /**
     * position is not sent to the server; it only comes back through onCollectDeleted.
     */
    void deleteHouseCollect(String userToken, String cityCode, String collectIds, int position,
                            WeakReference<HouseCollectCallback> callbackWeakReference);

    void getHouseCollects(String userToken, String cityCode, String yyk, String dealCode, String saleOrLease,
                          int page, int pageSize, WeakReference<HouseCollectCallback> callbackWeakReference);
}
