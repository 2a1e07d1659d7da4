// Stand-in for the Baidu Location SDK (not the real library): there is no device; the fix is the system property
// mapper.location ("lat,lng", BD-09) or else the centre of 番禺区 (440113) in places.json, named by reverse
// geocoding against places.json. After start() fixes reach the listeners on the main looper every scanSpan ms.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String LOCATION_PROPERTY = "mapper.location";
    private static final String DEFAULT_DISTRICT = "440113";
    private static final float ACCURACY_METRES = 30f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The Context is ignored in this stub, unlike the Baidu SDK, which uses it to reach its
     * location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(tick);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation currentLocation() {
        LatLng point = devicePoint();
        BDLocation location = new BDLocation();
        // Coordinates are never converted to option.coorType in this stub, unlike the Baidu SDK,
        // which returns each fix in the requested coordinate type.
        location.latitude = point.latitude;
        location.longitude = point.longitude;
        // Always a fixed 30 m in this stub, while the Baidu SDK reports each fix's estimated
        // accuracy.
        location.radius = ACCURACY_METRES;
        if (option.needAddress) {
            Places.Place[] parts = Places.locate(point);
            if (parts[0] != null) {
                location.province = parts[0].name;
            }
            if (parts[1] != null) {
                location.city = parts[1].name;
                location.cityCode = parts[1].code;
            }
            if (parts[2] != null) {
                location.district = parts[2].name;
            }
        }
        return location;
    }

    /** Read at every fix, so a changed property moves the device. */
    private static LatLng devicePoint() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value != null) {
            String[] parts = value.split(",");
            if (parts.length == 2) {
                try {
                    return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
                } catch (NumberFormatException ignored) {
                    // falls back to the default below
                }
            }
        }
        Places.Place district = Places.byCode(Places.districts(), DEFAULT_DISTRICT);
        return district != null ? district.point() : new LatLng(22.9436, 113.3913);
    }
}
