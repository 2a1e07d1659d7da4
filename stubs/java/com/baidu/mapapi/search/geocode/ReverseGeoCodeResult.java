// Stand-in for the Baidu Map SDK (not the real library): the province, city and district of a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    LatLng location;
    String address;
    AddressComponent addressDetail;

    /**
     * Unlike the SDK's, this has no street or streetNumber fields.
     */
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        /** Administrative code of the district. */
        public int adcode;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    /** Null when the point could not be placed. */
    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
