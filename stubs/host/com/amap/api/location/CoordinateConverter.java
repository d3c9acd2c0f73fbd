// Stand-in for the AMap location SDK's CoordinateConverter (stubs/, not the real SDK): GPS (WGS-84) points
// to AMap's GCJ-02, with the published offset formula (shared with the Baidu stand-in).
package com.amap.api.location;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType { GPS }

    private DPoint coord;

    public CoordinateConverter(Context context) {}

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(DPoint point) {
        coord = point;
        return this;
    }

    public DPoint convert() {
        LatLng p = com.baidu.mapapi.utils.CoordinateConverter.wgs84ToGcj02(new LatLng(coord.getLatitude(), coord.getLongitude()));
        return new DPoint(p.latitude, p.longitude);
    }
}
