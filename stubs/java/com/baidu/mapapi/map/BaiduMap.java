// Stand-in for the Baidu Map SDK (not the real library): the map state behind a MapView (no tiles are drawn).
// It keeps the map status, overlays, info window and my-location layer, projects with the view size,
// and calls the registered listeners on the main looper as the real SDK does.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {
    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;
    /** Villages of places.json are tappable points of interest from this zoom on. */
    private static final float POI_ZOOM = 15f;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f, 0f);
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration locationConfiguration;
    private boolean loaded;
    private boolean scrolling;
    private boolean destroyed;

    private OnMapLoadedCallback mapLoadedCallback;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener mapStatusChangeListener;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (loaded) {
            post(this::fireLoaded);
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    /** Moves the map at once; the status listener hears start, change and finish on the main looper. */
    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    /** As setMapStatus: the final status is readable at once, the listener is called as the "animation" runs. */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    private void changeStatus(MapStatusUpdate update) {
        if (update == null || destroyed) {
            return;
        }
        MapStatus next = update.applyTo(mapStatus);
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        final MapStatus status = new MapStatus(next.target, zoom, next.overlook);
        mapStatus = status;
        post(() -> {
            OnMapStatusChangeListener l = mapStatusChangeListener;
            if (l != null) {
                l.onMapStatusChangeStart(status);
                l.onMapStatusChange(status);
                l.onMapStatusChangeFinish(status);
            }
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** A projection of the current status over the view's current size. */
    public Projection getProjection() {
        return new Projection(mapStatus, mapView.getWidth(), mapView.getHeight());
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
    }

    /** The overlays currently on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindow = null;
    }

    /**
     * Only kept for tap tests: nothing is drawn in this stub, unlike the Baidu SDK, which draws
     * the window's view or bitmap over the map.
     */
    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    /**
     * Only a flag here; the Baidu SDK draws the my-location layer when it is on.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** In FOLLOWING mode the map also centres on the new fix. */
    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        if (data != null && myLocationEnabled && locationConfiguration != null
                && locationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING) {
            animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                    .target(new LatLng(data.latitude, data.longitude)).build()));
        }
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return locationConfiguration;
    }

    /** Called by the MapView once it is attached and laid out. */
    void onViewReady() {
        if (!loaded && !destroyed) {
            loaded = true;
            fireLoaded();
        }
    }

    private void fireLoaded() {
        if (mapLoadedCallback != null && !destroyed) {
            mapLoadedCallback.onMapLoaded();
        }
    }

    /**
     * A tap at view pixel (x, y): the info window, else the topmost marker under it, else a village
     * point of interest (when the POI listener declines it, it falls through), else a map click.
     */
    void onTap(float x, float y) {
        if (destroyed) {
            return;
        }
        Projection projection = getProjection();
        if (infoWindow != null && infoWindow.listener != null && infoWindow.bitmapDescriptor != null
                && infoWindow.bitmapDescriptor.getBitmap() != null) {
            Point p = projection.toScreenLocation(infoWindow.position);
            int w = infoWindow.bitmapDescriptor.getBitmap().getWidth();
            int h = infoWindow.bitmapDescriptor.getBitmap().getHeight();
            int bottom = p.y + infoWindow.yOffset;
            if (x >= p.x - w / 2f && x <= p.x + w / 2f && y >= bottom - h && y <= bottom) {
                infoWindow.listener.onInfoWindowClick();
                return;
            }
        }
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && ((Marker) overlay).getPosition() != null) {
                markers.add((Marker) overlay);
            }
        }
        Collections.reverse(markers);
        Collections.sort(markers, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Integer.compare(b.getZIndex(), a.getZIndex());
            }
        });
        for (Marker marker : markers) {
            if (marker.hits(projection.toScreenLocation(marker.getPosition()), x, y)) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (mapClickListener == null) {
            return;
        }
        if (mapStatus.zoom >= POI_ZOOM) {
            float radius = 12 * mapView.getResources().getDisplayMetrics().density;
            for (Places.Place v : Places.villages()) {
                Point p = projection.toScreenLocation(v.point());
                if (Math.hypot(p.x - x, p.y - y) <= radius) {
                    if (mapClickListener.onMapPoiClick(new MapPoi(v.name, v.point()))) {
                        return;
                    }
                    break;
                }
            }
        }
        mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
    }

    /** A drag by (dx, dy) pixels moves the centre with the finger; start is heard on the first step. */
    void onScroll(float dx, float dy) {
        if (destroyed || !uiSettings.isScrollGesturesEnabled()) {
            return;
        }
        Point centre = new Point(Math.round(mapView.getWidth() / 2f - dx), Math.round(mapView.getHeight() / 2f - dy));
        final MapStatus status = new MapStatus(getProjection().fromScreenLocation(centre), mapStatus.zoom, mapStatus.overlook);
        final boolean first = !scrolling;
        scrolling = true;
        mapStatus = status;
        post(() -> {
            OnMapStatusChangeListener l = mapStatusChangeListener;
            if (l != null) {
                if (first) {
                    l.onMapStatusChangeStart(status);
                }
                l.onMapStatusChange(status);
            }
        });
    }

    void onScrollEnd() {
        if (scrolling) {
            scrolling = false;
            final MapStatus status = mapStatus;
            post(() -> {
                if (mapStatusChangeListener != null) {
                    mapStatusChangeListener.onMapStatusChangeFinish(status);
                }
            });
        }
    }

    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        mapLoadedCallback = null;
        mapClickListener = null;
        markerClickListener = null;
        mapStatusChangeListener = null;
    }

    private void post(Runnable runnable) {
        handler.post(() -> {
            if (!destroyed) {
                runnable.run();
            }
        });
    }
}
