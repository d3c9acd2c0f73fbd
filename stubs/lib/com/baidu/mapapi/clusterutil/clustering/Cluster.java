// Stand-in for Baidu's clusterutil Cluster (stubs/, not the real library): items the ClusterManager grouped
// into one marker, placed at their mean position.
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
