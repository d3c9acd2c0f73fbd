/*
 * Declares the contract for listing, adding and removing collected houses. An implementation of
 * HouseCollectApi performs each request and reports back through the HouseCollectCallback it is
 * given, which it holds through a WeakReference so that a pending request does not keep the
 * receiver reachable.
 */
package com.aldelix.lib.choose.api;

import com.lib.entity.HouseInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public interface HouseDetailContact {

    interface HouseCollectCallback {
        void showCollectHouses(List<HouseInfo> items);

        void onHouseCollectError(String error);

        void onCollectHouseSuccess(String id);

        void onUnCollectHouseSuccess(int position);
    }

    interface HouseCollectApi {
        void getCollectHouses(String city, String saleOrLease, String dealCode, String userToken, String userId, int page, int percount, WeakReference<HouseCollectCallback> callback);
        void collectHouse(String city, String saleOrLease, String dealCode, String userToken, String userId, WeakReference<HouseCollectCallback> callback);
        void unCollectHouse(String city, String saleOrLease, String dealCode, int position, WeakReference<HouseCollectCallback> callback);
    }
}
