/*
 * Forwards each network result to the given SearchActivity's updateMapView, so that screen
 * receives map data through Network.IDataListener.
 */
package com.manager.activity;

import com.aldelix.fytperson.evaluate.SearchActivity;
import com.lib.net.Network;

class SearchMapDataListener implements Network.IDataListener {
    final SearchActivity searchActivity;

    SearchMapDataListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onAchieved(Object o) {
        this.searchActivity.updateMapView(o);
    }
}
