/*
 * Holds the result of one grouping pass: a fixed position plus the items in it, filled from within
 * this package.
 */
package com.ralmenix.mapper.utils.bdmap.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Items grouped together at the current zoom. The position is that of the item the group was built
 * around.
 */
public class Cluster<T extends ClusterItem> {
    private final LatLng mPosition;
    private final List<T> mItems = new ArrayList<>();

    public Cluster(LatLng position) {
        mPosition = position;
    }

    /**
     * Package-private, so only code in this package, such as ClusterManager, can add items.
     */
    void add(T item) {
        mItems.add(item);
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public List<T> getItems() {
        // Callers get a read-only view; later additions still show through it.
        return Collections.unmodifiableList(mItems);
    }

    public int getSize() {
        return mItems.size();
    }
}
