/*
 * Implemented by each object to be clustered; ClusterManager reads the position,
 * DefaultClusterRenderer the icon.
 */
package com.ralmenix.mapper.utils.bdmap.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * Something a ClusterManager places on the map: its position and the icon shown when it stands alone.
 */
public interface ClusterItem {
    LatLng getPosition();

    BitmapDescriptor getBitmapDescriptor();
}
