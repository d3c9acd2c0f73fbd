/*
 * Declares the house search request interface and the callback it reports to. The callback is
 * passed as a WeakReference so a pending request does not keep its receiver alive.
 */
package com.aldelix.lib.choose.api;

import com.aldelix.lib.choose.entity.BaseContact;
import com.lib.entity.HouseInfo;
import com.ixlezo.entity.PriceRangeEntity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class SearchHouseContact extends BaseContact {
    public interface ISearchHouseApi {
        void searchHouse(Map<String, String> param, WeakReference<SearchHouseCallback> callback);
        void searchHaWithHouse(Map<String, String> param, WeakReference<SearchHouseCallback> callback);

    }

    /**
     * Each search has its own success method; searchHaWithHouse successes arrive through
     * searchHaWithHouseSuccess, not onSearchHouseSuccess.
     */
    public interface SearchHouseCallback {
        void onSearchHouseSuccess(List<HouseInfo> items);
        void onSearchHouseError(String error);
        void showPriceRange(List<PriceRangeEntity> items);
        void searchHaWithHouseSuccess(List<HouseInfo> items);
        void searchHaWithHouseError(String error);
    }
}
