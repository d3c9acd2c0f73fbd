// Stand-in for the AMap 2D SDK's Marker (stubs/, not the real SDK): a point the map holds, with an id.
package com.amap.api.maps2d.model;

public final class Marker {
    private static int nextId = 1;

    private final String id = "Marker" + nextId++;
    private final MarkerOptions options;

    /** Made by the stand-in AMap.addMarker. */
    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return options.title;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public BitmapDescriptor getIcon() {
        return options.icon == null ? BitmapDescriptorFactory.defaultMarker() : options.icon;
    }

    public boolean isVisible() {
        return options.visible;
    }
}
