// Stand-in for the Baidu Map SDK (not the real library): geocoding and reverse geocoding against places.json;
// results reach the listener asynchronously on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Finds only entries of places.json and makes no network call, unlike the SDK's GeoCoder,
     * which sends the request to Baidu's online geocoding service.
     */
    public boolean geocode(GeoCodeOption option) {
        if (destroyed || option == null || (option.city == null && option.address == null)) {
            return false;
        }
        final GeoCodeResult result = new GeoCodeResult();
        Places.Place place = Places.geocode(option.city, option.address);
        if (place == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.location = place.point();
            result.address = place.address != null ? place.address : Places.regionName(place);
        }
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    /** Names the nearest district of places.json, with its city and province. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        Places.Place[] parts = Places.locate(option.location);
        if (parts[1] == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.province = parts[0] != null ? parts[0].name : "";
            detail.city = parts[1].name;
            detail.district = parts[2] != null ? parts[2].name : "";
            detail.adcode = parts[2] != null ? Integer.parseInt(parts[2].code) : 0;
            result.addressDetail = detail;
            result.address = Places.regionName(parts[2] != null ? parts[2] : parts[1]);
        }
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
