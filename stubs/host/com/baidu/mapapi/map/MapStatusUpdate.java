// Stand-in for the Baidu Map SDK's MapStatusUpdate (stubs/, not the real SDK): a change to the map's status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    LatLng target;
    float zoom = Float.NaN;
    float zoomBy;
    LatLngBounds bounds;
    int width, height;

    MapStatusUpdate() {}

    /** The status after this change, from the current one. */
    MapStatus apply(MapStatus current) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = !Float.isNaN(zoom) ? zoom : current.zoom + zoomBy;
        if (bounds != null) {
            newTarget = bounds.getCenter();
            newZoom = BaiduMap.zoomToFit(bounds, width, height, current.zoom);
        }
        return new MapStatus(newTarget, newZoom);
    }
}
