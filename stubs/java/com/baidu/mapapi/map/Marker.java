// Stand-in for the Baidu Map SDK (not the real library): a marker on a BaiduMap; taps on its icon reach the marker listener.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private LatLng position;
    private BitmapDescriptor icon;

    Marker(MarkerOptions options) {
        super(options);
        this.position = options.position;
        this.icon = options.icon;
    }

    /**
     * Position is fixed here; the Baidu Marker also has setPosition.
     */
    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Whether screen point (x, y) falls on the icon drawn at screen point p with the options' anchor. */
    boolean hits(Point p, float x, float y) {
        MarkerOptions o = (MarkerOptions) options;
        int w = icon != null && icon.getBitmap() != null ? icon.getBitmap().getWidth() : 40;
        int h = icon != null && icon.getBitmap() != null ? icon.getBitmap().getHeight() : 40;
        float left = p.x - o.anchorX * w;
        float top = p.y - o.anchorY * h;
        return x >= left && x <= left + w && y >= top && y <= top + h;
    }
}
