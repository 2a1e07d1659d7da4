/*
 * Computes one center point for the positions of a list of cluster items, returning null for a
 * null or empty list.
 */
package com.ralmenix.mapper.utils.bdmap;

import com.baidu.mapapi.model.LatLng;
import com.ralmenix.mapper.utils.Validate;

import java.util.List;

public class BdMapCaculateUtils {

    /**
     * Maps each point to a unit vector on the sphere, averages the vectors and converts back, so
     * points on either side of the antimeridian average correctly. Longitudes 179 and -179 at
     * latitude 0 give a center at about ±180, not 0.
     */
    public static LatLng getCenterPointMore(List<CustomClusterItem> listItems) {
        if (Validate.isEmptyOrNullList(listItems)) {
            return null;
        }

        double x = 0;
        double y = 0;
        double z = 0;
        for (CustomClusterItem posi : listItems) {
            double lat = posi.getPosition().latitude * Math.PI / 180;
            double lon = posi.getPosition().longitude * Math.PI / 180;
            double x1 = Math.cos(lat) * Math.cos(lon);
            double y1 = Math.cos(lat) * Math.sin(lon);
            double z1 = Math.sin(lat);
            x += x1;
            y += y1;
            z += z1;
        }
        x = x / listItems.size();
        y = y / listItems.size();
        z = z / listItems.size();

        double centerLon = Math.atan2(y, x);
        double centerSquareRoot = Math.sqrt(x * x + y * y);
        double centerLat = Math.atan2(z, centerSquareRoot);

        LatLng centerPoint = new LatLng(centerLat * 180 / Math.PI, centerLon * 180 / Math.PI);

        return centerPoint;
    }

    /**
     * Averages latitudes and longitudes directly. The radian round trip leaves this equal to a
     * plain degree average, so (0, 10) and (0, 20) give (0, 15).
     */
    public static LatLng getCenterPointLess(List<CustomClusterItem> posis) {
        if (Validate.isEmptyOrNullList(posis)) {
            return null;
        }

        double centerX = 0.0;
        double centerY = 0.0;
        for (CustomClusterItem posi : posis) {
            centerX += posi.getPosition().latitude * Math.PI / 180;
            centerY += posi.getPosition().longitude * Math.PI / 180;
        }
        centerX /= posis.size();
        centerY /= posis.size();

        return new LatLng(centerX * 180 / Math.PI, centerY * 180 / Math.PI);
    }

}
