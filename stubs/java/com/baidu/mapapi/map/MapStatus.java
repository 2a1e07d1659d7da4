// Stand-in for the Baidu Map SDK (not the real library): the camera state (centre, zoom, tilt) of a BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * No rotation here, unlike the Baidu MapStatus, which also carries a rotate value.
 */
public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float overlook;

    MapStatus(LatLng target, float zoom, float overlook) {
        this.target = target;
        this.zoom = zoom;
        this.overlook = overlook;
    }

    @Override
    public String toString() {
        return "MapStatus{target=" + target + ", zoom=" + zoom + ", overlook=" + overlook + "}";
    }

    /** Fields left unset (null target, NaN zoom or overlook) keep the map's current value when applied. */
    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;
        private float overlook = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, overlook);
        }
    }
}
