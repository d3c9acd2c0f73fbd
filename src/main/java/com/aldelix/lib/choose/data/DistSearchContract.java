/*
 * Declares the three district and house searches; each takes query parameters and a weak reference
 * to the DistSearchCallback, so a receiver that has been collected simply gets nothing.
 */
package com.aldelix.lib.choose.data;

import java.lang.ref.WeakReference;
import java.util.Map;

/***
 * 区域相关接口
 */
public interface DistSearchContract {
    void searchDist(Map<String, Object> params, final WeakReference<DistSearchCallback> callback);

    void searchHaWithHouse(Map<String, Object> params, final WeakReference<DistSearchCallback> callback);

    void searchHouse(Map<String, Object> params, final WeakReference<DistSearchCallback> callback, boolean local);
}
