// Stand-in for the Baidu Map SDK's Marker (stubs/, not the real SDK): a point with an icon, title and extra info.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.mapapi.model.LatLng;

/**
 * Position and icon cannot change after creation here, unlike the Baidu SDK's Marker.
 */
public class Marker extends Overlay {
    LatLng position;
    Bitmap icon;
    float anchorX = 0.5f, anchorY = 1f;
    String title;

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
