package com.manager.activity;

import com.aldelix.fytperson.evaluate.SearchActivity;
import com.lib.net.Network;

/**
 * Hands map data from a network response back to SearchActivity.
 */
class SearchActivityClosure15 implements Network.IDataListener {
    final SearchActivity searchActivity;

    SearchActivityClosure15(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onAchieved(Object o) {
        // Forwards the raw response object unchanged.
        this.searchActivity.updateMapView(o);
    }
}
