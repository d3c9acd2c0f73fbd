// Stand-in for the AMap search SDK's PoiItem (stubs/, not the real SDK): a named place near a point.
package com.amap.api.services.core;

public class PoiItem {
    private final String title;

    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        // Only the title is kept; the AMap SDK's PoiItem also returns the id, point and snippet.
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
