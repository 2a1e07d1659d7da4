// Stand-in for the Baidu Map SDK (not the real library): point-in-circle and point-in-polygon tests.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {

    /** True when point lies within radius metres (great-circle) of center. */
    public static boolean isCircleContainsPoint(LatLng center, int radius, LatLng point) {
        if (center == null || point == null) {
            return false;
        }
        return DistanceUtil.getDistance(center, point) <= radius;
    }

    /** Even-odd ray casting in the latitude/longitude plane; fewer than 3 vertices contain nothing. */
    public static boolean isPolygonContainsPoint(List<LatLng> polygon, LatLng point) {
        if (polygon == null || point == null || polygon.size() < 3) {
            return false;
        }
        boolean inside = false;
        double x = point.longitude;
        double y = point.latitude;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            LatLng a = polygon.get(i);
            LatLng b = polygon.get(j);
            if ((a.latitude > y) != (b.latitude > y)
                    && x < (b.longitude - a.longitude) * (y - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }
}
