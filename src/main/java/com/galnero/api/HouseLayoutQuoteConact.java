/*
 * Declares the contract for fetching layout price quotes: an API call taking request parameters,
 * and a weakly held callback that receives the parsed entities.
 */
package com.galnero.api;

import com.ixlezo.entity.LayoutQuoteEntity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public interface HouseLayoutQuoteConact {

    interface HouseLayoutQuoteApi {
        void getLayoutQuotes( Map<String,String> params, WeakReference<HouseLayoutQuoteCallback> weakReference);
    }

    interface HouseLayoutQuoteCallback {
        void showLayoutQuote(List<LayoutQuoteEntity> list);
    }

}
