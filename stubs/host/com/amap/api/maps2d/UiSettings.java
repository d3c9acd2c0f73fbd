// Stand-in for the AMap 2D SDK's UiSettings (stubs/, not the real SDK): the stand-in map has no gestures
// beyond taps and long presses, so these settings change nothing.
package com.amap.api.maps2d;

public final class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {}

    public void setScrollGesturesEnabled(boolean enabled) {}

    public void setZoomGesturesEnabled(boolean enabled) {}
}
