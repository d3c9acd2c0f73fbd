// Stand-in for the Baidu Map SDK's MapStatus (stubs/, not the real SDK): the map's centre and zoom level.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    /**
     * There is no rotate or overlook here, though the SDK's MapStatus carries both.
     */
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MapStatus && ((MapStatus) o).zoom == zoom
                && (target == null ? ((MapStatus) o).target == null : target.equals(((MapStatus) o).target));
    }

    @Override
    public int hashCode() {
        return (target == null ? 0 : target.hashCode()) * 31 + Float.floatToIntBits(zoom);
    }

    @Override
    public String toString() {
        return "target: " + target + ", zoom: " + zoom;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        /** Unset parts keep the map's current value when applied. */
        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
