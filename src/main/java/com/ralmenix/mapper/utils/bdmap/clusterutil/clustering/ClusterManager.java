/*
 * Keeps a list of items, turns them into clusters from their current screen positions and hands
 * the clusters to a renderer, which owns the markers. Callers add items, then call cluster() once;
 * after that the map's status callbacks re-cluster on zoom changes, and the click callback maps a
 * marker back to its cluster through the renderer. Item changes are not drawn until the next
 * cluster().
 */
package com.ralmenix.mapper.utils.bdmap.clusterutil.clustering;

import android.content.Context;
import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Projection;
import com.ralmenix.mapper.utils.bdmap.clusterutil.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Groups items whose markers would lie within {@link #MAX_DISTANCE_DP} of each other on screen at the
 * map's current zoom, and has the renderer show them. Register it as the map's status-change
 * listener (it re-clusters when the zoom changes) and marker-click listener (clicks on its own
 * markers reach the cluster or item listeners; others are ignored). Call from the main thread.
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener {

    /**
     * The limit is in dp and converted to pixels with the screen density, so grouping looks the
     * same on any screen.
     */
    private static final int MAX_DISTANCE_DP = 60;

    private final BaiduMap mMap;
    private final float mDensity;
    private final List<T> mItems = new ArrayList<>();
    private DefaultClusterRenderer<T> mRenderer;
    private OnClusterClickListener<T> mClusterClickListener;
    private OnClusterItemClickListener<T> mClusterItemClickListener;
    /**
     * NaN compares unequal to every zoom, so the first finished status change always clusters.
     */
    private float mClusteredZoom = Float.NaN;

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public ClusterManager(Context context, BaiduMap map) {
        mMap = map;
        mDensity = context.getResources().getDisplayMetrics().density;
        mRenderer = new DefaultClusterRenderer<>(context, map, this);
    }

    /** Replaces the renderer; the old one's markers are taken off the map. */
    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        // Cleared before the swap because the manager keeps no other handle on the old renderer's
        // markers; the new renderer shows nothing until cluster() runs.
        mRenderer.clear();
        mRenderer = renderer;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        mClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        mClusterItemClickListener = listener;
    }

    public void addItems(Collection<T> items) {
        mItems.addAll(items);
    }

    public void clearItems() {
        mItems.clear();
    }

    /** Groups the items at the map's current zoom and redraws them. */
    public void cluster() {
        mClusteredZoom = mMap.getMapStatus().zoom;
        mRenderer.onClustersChanged(group());
    }

    /**
     * Greedy grouping in item order: each item not yet taken starts a cluster that takes every
     * remaining item within the distance of it. Screen distances do not change when the map pans.
     */
    private List<Cluster<T>> group() {
        Projection projection = mMap.getProjection();
        // At density 3.0 this is 60 × 3 = 180 pixels.
        double maxDistance = MAX_DISTANCE_DP * mDensity;
        List<Point> points = new ArrayList<>();
        for (T item : mItems) {
            points.add(projection.toScreenLocation(item.getPosition()));
        }
        List<Cluster<T>> clusters = new ArrayList<>();
        boolean[] taken = new boolean[mItems.size()];
        for (int i = 0; i < mItems.size(); i++) {
            // Items with no screen point are skipped and appear in no cluster.
            if (taken[i] || points.get(i) == null) {
                continue;
            }
            Cluster<T> cluster = new Cluster<>(mItems.get(i).getPosition());
            // Starting at i takes the seed itself at distance 0, so every cluster holds at least
            // one item. Distances are measured from the seed only: at density 1, items at x = 0,
            // 50 and 100 give two clusters, since 100 is more than 60 from the seed though only 50
            // from its neighbour.
            for (int j = i; j < mItems.size(); j++) {
                if (!taken[j] && points.get(j) != null && Math.hypot(points.get(j).x - points.get(i).x,
                        points.get(j).y - points.get(i).y) <= maxDistance) {
                    taken[j] = true;
                    cluster.add(mItems.get(j));
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // A finished change at the same zoom, such as a pan, leaves the clusters as they are.
        if (status.zoom != mClusteredZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = mRenderer.getCluster(marker);
        if (cluster == null) {
            // Returning false marks the click as not handled, so markers this renderer did not
            // draw are left to the map.
            return false;
        }
        // A one-item cluster is a lone marker, so its click goes to the item listener; with no
        // listener set the click counts as unhandled.
        if (cluster.getSize() == 1) {
            return mClusterItemClickListener != null
                    && mClusterItemClickListener.onClusterItemClick(cluster.getItems().get(0));
        }
        return mClusterClickListener != null && mClusterClickListener.onClusterClick(cluster);
    }
}
