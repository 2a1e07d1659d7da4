// Stand-in for the Baidu Map SDK (not the real library): converts screen pixels and coordinates with a
// spherical Mercator scale of 2^(18 - zoom) metres per pixel, the view centre being the map's target.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private static final double R = 6378137.0;
    private static final double MAX_LAT = 85.05112878;
    private final double centerX;
    private final double centerY;
    private final double metresPerPixel;
    private final int width;
    private final int height;

    /**
     * In this stub the projection uses only status.target and status.zoom and ignores
     * status.overlook; the Baidu SDK's projection follows the map as it is drawn, tilt included.
     */
    Projection(MapStatus status, int width, int height) {
        this.centerX = mercatorX(status.target.longitude);
        this.centerY = mercatorY(status.target.latitude);
        this.metresPerPixel = Math.pow(2, 18 - status.zoom);
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point) {
        if (point == null) {
            return null;
        }
        double x = centerX + (point.x - width / 2.0) * metresPerPixel;
        double y = centerY - (point.y - height / 2.0) * metresPerPixel;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(y / R)) - Math.PI / 2);
        return new LatLng(lat, Math.toDegrees(x / R));
    }

    public Point toScreenLocation(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        double x = width / 2.0 + (mercatorX(latLng.longitude) - centerX) / metresPerPixel;
        double y = height / 2.0 - (mercatorY(latLng.latitude) - centerY) / metresPerPixel;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    private static double mercatorX(double lng) {
        return R * Math.toRadians(lng);
    }

    private static double mercatorY(double lat) {
        double clamped = Math.max(-MAX_LAT, Math.min(MAX_LAT, lat));
        return R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(clamped) / 2));
    }
}
