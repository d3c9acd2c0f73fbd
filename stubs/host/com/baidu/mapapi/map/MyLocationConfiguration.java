// Stand-in for the Baidu Map SDK's MyLocationConfiguration (stubs/, not the real SDK): how the location dot shows;
// FOLLOWING moves the map to each new location.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode { NORMAL, FOLLOWING, COMPASS }

    final LocationMode locationMode;
    final BitmapDescriptor customMarker;

    /**
     * enableDirection is ignored here; the Baidu SDK uses it to show the heading.
     */
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
        this.customMarker = customMarker;
    }
}
