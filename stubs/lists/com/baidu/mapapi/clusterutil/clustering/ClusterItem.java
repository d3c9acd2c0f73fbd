// Stand-in for Baidu's clusterutil ClusterItem (stubs/, not the real library): a point the ClusterManager
// places on the map, with the icon it shows when it stands alone.
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    BitmapDescriptor getBitmapDescriptor();
}
