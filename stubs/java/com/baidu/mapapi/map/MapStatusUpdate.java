// Stand-in for the Baidu Map SDK (not the real library): a change to apply to the current MapStatus.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final float zoomBy;

    MapStatusUpdate(MapStatus status, float zoomBy) {
        this.status = status;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus current) {
        if (status == null) {
            return new MapStatus(current.target, current.zoom + zoomBy, current.overlook);
        }
        return new MapStatus(status.target != null ? status.target : current.target,
                Float.isNaN(status.zoom) ? current.zoom : status.zoom,
                Float.isNaN(status.overlook) ? current.overlook : status.overlook);
    }
}
