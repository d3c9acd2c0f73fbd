// Stand-in for the Baidu Map SDK's UiSettings (stubs/, not the real SDK): the stand-in map has no gestures
// beyond taps, so these settings change nothing.
package com.baidu.mapapi.map;

public class UiSettings {
    public void setCompassEnabled(boolean enabled) {}

    public void setOverlookingGesturesEnabled(boolean enabled) {}

    public void setRotateGesturesEnabled(boolean enabled) {}

    public void setScrollGesturesEnabled(boolean enabled) {}

    public void setZoomGesturesEnabled(boolean enabled) {}

    public void setAllGesturesEnabled(boolean enabled) {}
}
