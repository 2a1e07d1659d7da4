/*
 * Turns each cluster list from ClusterManager into map markers and remembers which marker stands
 * for which cluster, so a marker click can be traced back. Bubble icons are drawn once per count
 * and reused for the life of the renderer.
 */
package com.ralmenix.mapper.utils.bdmap.clusterutil.clustering.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseArray;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.ralmenix.mapper.utils.bdmap.clusterutil.clustering.Cluster;
import com.ralmenix.mapper.utils.bdmap.clusterutil.clustering.ClusterItem;
import com.ralmenix.mapper.utils.bdmap.clusterutil.clustering.ClusterManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows each cluster as one marker: a lone item with its own icon, a group as a round bubble with
 * its count drawn in code. Every render removes the previous markers (removing one that the map
 * already cleared is harmless) and adds fresh ones.
 */
public class DefaultClusterRenderer<T extends ClusterItem> {
    private static final int BUBBLE_DP = 40;

    private final BaiduMap mMap;
    private final float mDensity;
    /**
     * Filled by onClustersChanged and emptied by clear(); getCluster() reads it.
     */
    private final Map<Marker, Cluster<T>> mMarkers = new HashMap<>();
    /**
     * Bubble icons keyed by count; this cache is never emptied, so each distinct count is drawn
     * once.
     */
    private final SparseArray<BitmapDescriptor> mBubbles = new SparseArray<>();

    public DefaultClusterRenderer(Context context, BaiduMap map, ClusterManager<T> clusterManager) {
        mMap = map;
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void onClustersChanged(List<Cluster<T>> clusters) {
        // Old markers go first, so clusters from an earlier pass never stay on screen.
        clear();
        for (Cluster<T> cluster : clusters) {
            MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
            if (cluster.getSize() == 1) {
                options.icon(cluster.getItems().get(0).getBitmapDescriptor());
            } else {
                // The centre anchor puts the bubble's middle on the cluster position, and zIndex 1
                // draws it over markers with a lower zIndex.
                options.icon(bubble(cluster.getSize())).anchor(0.5f, 0.5f).zIndex(1);
            }
            // Marker options produce a Marker, so the cast holds; the key is the marker the map
            // returned.
            mMarkers.put((Marker) mMap.addOverlay(options), cluster);
        }
    }

    /** The cluster a marker of this renderer stands for, or null for any other marker. */
    public Cluster<T> getCluster(Marker marker) {
        return mMarkers.get(marker);
    }

    public void clear() {
        for (Marker marker : mMarkers.keySet()) {
            marker.remove();
        }
        mMarkers.clear();
    }

    private BitmapDescriptor bubble(int count) {
        BitmapDescriptor descriptor = mBubbles.get(count);
        if (descriptor == null) {
            // At density 3.0 the bitmap is 40 × 3 = 120 pixels square.
            int size = Math.round(BUBBLE_DP * mDensity);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
            // The fill colour depends on the count: under 10, 10 to 49, and 50 or more.
            paint.setColor(count < 10 ? 0xFF3385FF : count < 50 ? 0xFFFF9800 : 0xFFE53935);
            // The coloured disc has a radius 2 dp smaller than the white one, leaving a white
            // ring: 54 against 60 pixels at density 3.0.
            canvas.drawCircle(size / 2f, size / 2f, size / 2f - 2 * mDensity, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(14 * mDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setFakeBoldText(true);
            // ascent is negative, so subtracting half of descent plus ascent lowers the baseline
            // until the text sits vertically centred.
            canvas.drawText(String.valueOf(count), size / 2f,
                    size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
            descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            mBubbles.put(count, descriptor);
        }
        return descriptor;
    }
}
