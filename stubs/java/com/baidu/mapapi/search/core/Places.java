// Stand-in for the Baidu Map SDK's place data (not the real library): reads the classpath resource places.json
// (provinces, cities, districts, villages with BD-09 points) that the geocoder, suggestions and location use.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Places {

    /** One entry of any level; fields a level does not have stay null. */
    public static final class Place {
        public String code;
        public String seq;
        public String name;
        public String address;
        public String provinceCode;
        public String cityCode;
        public String districtCode;
        public double lat;
        public double lng;

        public LatLng point() {
            return new LatLng(lat, lng);
        }
    }

    private static final class Data {
        List<Place> provinces;
        List<Place> cities;
        List<Place> districts;
        List<Place> villages;
    }

    private static Data sData;

    private Places() {
    }

    private static synchronized Data data() {
        if (sData == null) {
            Data d = null;
            InputStream in = Places.class.getClassLoader().getResourceAsStream("places.json");
            if (in != null) {
                try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    d = new Gson().fromJson(reader, Data.class);
                } catch (Exception ignored) {
                    d = null;
                }
            }
            d = d == null ? new Data() : d;
            d.provinces = orEmpty(d.provinces);
            d.cities = orEmpty(d.cities);
            d.districts = orEmpty(d.districts);
            d.villages = orEmpty(d.villages);
            sData = d;
        }
        return sData;
    }

    private static List<Place> orEmpty(List<Place> list) {
        return list == null ? Collections.<Place>emptyList() : list;
    }

    public static List<Place> provinces() {
        return data().provinces;
    }

    public static List<Place> cities() {
        return data().cities;
    }

    public static List<Place> districts() {
        return data().districts;
    }

    public static List<Place> villages() {
        return data().villages;
    }

    public static Place byCode(List<Place> places, String code) {
        if (code != null) {
            for (Place p : places) {
                if (code.equals(p.code)) {
                    return p;
                }
            }
        }
        return null;
    }

    /** A city by name, with or without its "市" suffix. */
    public static Place city(String name) {
        String key = bare(name);
        if (key.isEmpty()) {
            return null;
        }
        for (Place c : cities()) {
            if (key.equals(bare(c.name))) {
                return c;
            }
        }
        return null;
    }

    /** Drops a trailing administrative suffix, so "广州市" and "广州" compare equal. */
    public static String bare(String name) {
        if (name == null) {
            return "";
        }
        String s = name.trim();
        if (s.length() > 2 && (s.endsWith("市") || s.endsWith("省") || s.endsWith("区") || s.endsWith("县"))) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * Reverse geocoding: {province, city, district} of the district whose centre is nearest to the point
     * (the nearest city when there are no districts). Entries may be null; all are null without data.
     */
    public static Place[] locate(LatLng point) {
        Place district = nearest(districts(), point);
        Place city = district != null ? byCode(cities(), district.cityCode) : nearest(cities(), point);
        Place province = city != null ? byCode(provinces(), city.provinceCode) : null;
        return new Place[]{province, city, district};
    }

    private static Place nearest(List<Place> places, LatLng point) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : places) {
            double d = DistanceUtil.getDistance(point, p.point());
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    /** "Province City District" names down to the place's own level (a village's district), skipping unknown parts. */
    public static String regionName(Place p) {
        Place district = districts().contains(p) ? p : byCode(districts(), p.districtCode);
        Place city = cities().contains(p) ? p : byCode(cities(), district != null ? district.cityCode : p.cityCode);
        Place province = provinces().contains(p) ? p : city != null ? byCode(provinces(), city.provinceCode) : null;
        StringBuilder sb = new StringBuilder();
        for (Place part : new Place[]{province, city, district}) {
            if (part != null && !sb.toString().endsWith(part.name)) {
                sb.append(part.name);
            }
        }
        return sb.toString();
    }

    /** Villages then districts of the city (all when city is null) whose name or address contains the keyword. */
    public static List<Place> search(String keyword, Place city) {
        List<Place> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        String k = keyword.trim();
        for (Place v : villages()) {
            if ((city == null || city.code.equals(v.cityCode))
                    && (contains(v.name, k) || contains(v.address, k))) {
                found.add(v);
            }
        }
        for (Place d : districts()) {
            if ((city == null || city.code.equals(d.cityCode)) && contains(d.name, k)) {
                found.add(d);
            }
        }
        return found;
    }

    /**
     * Geocoding: the best match of the address among the city's villages, districts, then the city itself
     * (exact names first, then names contained in the address or the other way round); null when none.
     */
    public static Place geocode(String cityName, String address) {
        Place city = city(cityName);
        String a = address == null ? "" : address.trim();
        if (a.isEmpty()) {
            return city;
        }
        List<Place> candidates = new ArrayList<>();
        for (Place v : villages()) {
            if (city == null || city.code.equals(v.cityCode)) {
                candidates.add(v);
            }
        }
        for (Place d : districts()) {
            if (city == null || city.code.equals(d.cityCode)) {
                candidates.add(d);
            }
        }
        candidates.addAll(city != null ? Collections.singletonList(city) : cities());
        candidates.addAll(provinces());
        for (Place p : candidates) {
            if (bare(a).equals(bare(p.name))) {
                return p;
            }
        }
        for (Place p : candidates) {
            if (contains(a, bare(p.name)) || contains(p.name, a) || contains(p.address, a)) {
                return p;
            }
        }
        return null;
    }

    private static boolean contains(String text, String part) {
        return text != null && !part.isEmpty() && text.contains(part);
    }
}
