// Stand-in for the Baidu Map SDK (not the real library): the description of an overlay to add to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    int zIndex;

    Overlay newOverlay() {
        return new Overlay(this);
    }
}
