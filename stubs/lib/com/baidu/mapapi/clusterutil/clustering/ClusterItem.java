// Stand-in for Baidu's clusterutil ClusterItem (stubs/, not the real library): a point the ClusterManager
// places on the map, with the icon it shows when it stands alone. This app's copy of the library carries the
// listing behind the point: a house (getFlag true) or an estate (getFlag false).
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.HouseInfo;

public interface ClusterItem {
    LatLng getPosition();

    BitmapDescriptor getBitmapDescriptor();

    HouseInfo getHouseInfo();

    HaInfo getHaInfo();

    boolean getFlag();
}
