// Stand-in for the Baidu Map SDK (not the real library): the handle of an overlay added to a BaiduMap.
package com.baidu.mapapi.map;

public class Overlay {
    final OverlayOptions options;
    BaiduMap map;

    Overlay(OverlayOptions options) {
        this.options = options;
    }

    /** Takes the overlay off its map; harmless when it is already gone (e.g. after BaiduMap.clear()). */
    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }

    public int getZIndex() {
        return options.zIndex;
    }
}
