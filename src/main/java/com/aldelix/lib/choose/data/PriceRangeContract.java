/*
 * Requests one city's price ranges for a weakly held PriceRangeCallback.
 */
package com.aldelix.lib.choose.data;

import java.lang.ref.WeakReference;

/***
 * 获取价格区间接口
 */
public interface PriceRangeContract {
    void loadPriceRanges(String cityCode, final WeakReference<PriceRangeCallback> callback);
}
