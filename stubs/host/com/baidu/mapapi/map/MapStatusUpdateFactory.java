// Stand-in for the Baidu Map SDK's MapStatusUpdateFactory (stubs/, not the real SDK).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLng(LatLng latLng) {
        MapStatusUpdate u = new MapStatusUpdate();
        u.target = latLng;
        return u;
    }

    public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) {
        MapStatusUpdate u = newLatLng(latLng);
        u.zoom = zoom;
        return u;
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        MapStatusUpdate u = newLatLng(status.target);
        u.zoom = status.zoom;
        return u;
    }

    public static MapStatusUpdate zoomBy(float amount) {
        MapStatusUpdate u = new MapStatusUpdate();
        u.zoomBy = amount;
        return u;
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
        MapStatusUpdate u = new MapStatusUpdate();
        u.bounds = bounds;
        u.width = width;
        u.height = height;
        return u;
    }
}
