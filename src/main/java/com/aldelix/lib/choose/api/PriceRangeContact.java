/*
 * Pairs the price range request with its result callback, which is passed as a WeakReference so a
 * pending request does not keep it alive.
 */
package com.aldelix.lib.choose.api;

import com.ixlezo.entity.PriceRangeEntity;

import java.lang.ref.WeakReference;
import java.util.List;

public interface PriceRangeContact {
    interface PriceRangeCallback {
        void showPriceRange(List<PriceRangeEntity> items);
    }

    interface PriceRangeApi {
        void getPriceRange(String city, WeakReference<PriceRangeCallback> callback);
    }
}
