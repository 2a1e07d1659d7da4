// Stand-in for the Baidu Map SDK (not the real library): keyword suggestions (villages, then districts)
// from places.json within the given city; results reach the listener asynchronously on the main looper.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private static final int MAX_RESULTS = 10;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** An unknown city searches everywhere. */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        // Matches only names held in places.json and makes no network call, unlike the SDK's
        // SuggestionSearch, which asks Baidu's online suggestion service.
        if (destroyed || option == null || option.keyword == null) {
            return false;
        }
        final SuggestionResult result = new SuggestionResult();
        List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();
        for (Places.Place place : Places.search(option.keyword, Places.city(option.city))) {
            if (infos.size() == MAX_RESULTS) {
                break;
            }
            Places.Place district = place.districtCode != null
                    ? Places.byCode(Places.districts(), place.districtCode) : place;
            Places.Place city = Places.byCode(Places.cities(), place.cityCode);
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = place.name;
            info.address = place.address != null ? place.address : Places.regionName(place);
            info.pt = place.point();
            info.uid = place.seq != null ? place.seq : place.code;
            info.city = city != null ? city.name : "";
            info.district = district != null ? district.name : "";
            infos.add(info);
        }
        if (infos.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.suggestions = infos;
        }
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetSuggestionResult(result);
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
