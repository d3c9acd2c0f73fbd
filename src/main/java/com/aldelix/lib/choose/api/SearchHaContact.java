/*
 * Groups the ha search request interface with the callback that receives its results, inside a
 * class that extends BaseContact. ISearchHaApi offers two ha list searches, a nearby lookup and a
 * promotions query. SearchHaCallback has one result method per kind of result plus a shared
 * failure method.
 */
package com.aldelix.lib.choose.api;

import com.aldelix.lib.choose.entity.BaseContact;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.HaListInfo;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class SearchHaContact extends BaseContact {

    public interface SearchHaCallback{
        void onSearchHaSuccess(HaListInfo items);
        void onGetNearHaSuccess(List<HaInfo> items);
        void onGetHaListSuccess(HaListInfo  items);
        void onGetPromotionsSuccess(HaListInfo  items);

        void onSearchHaFailed(String error);
    }

    public interface ISearchHaApi {
        void searchHa(String type, String key, String city,
                      int page, int percount, WeakReference<SearchHaCallback> callback);
        void searchHa(Map<String, String> params,WeakReference<SearchHaCallback> callback);
        void getNearHas(String userToken, String userId, String city,
                        int page, int percount, WeakReference<SearchHaCallback> callback);
        /**
         * Starts the promotions request; its result arrives through onGetPromotionsSuccess.
         */
        void getPromotionsSuccess(Map<String, String> params, WeakReference<SearchHaCallback> callback);

    }
}
