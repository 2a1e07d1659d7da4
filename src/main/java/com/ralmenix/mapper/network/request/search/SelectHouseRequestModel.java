/*
 * Collects a city code, a district code and filter text for a village search; each value is set on
 * its own through a setter, and nothing in this class reads them back.
 */
package com.ralmenix.mapper.network.request.search;

import com.ralmenix.mapper.network.request.BaseRequestModel;

/**
 * Villages of a city, or of one of its districts (countryCode), that pass filters. filters is a
 * JSON object as text, e.g. "{}".
 */
public class SelectHouseRequestModel extends BaseRequestModel {
    private String cityCode;
    private String countryCode;
    private String filters;

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Takes the filters as JSON text, not as an object, so callers must serialize them first; a
     * field that is never set stays null.
     */
    public void setFilters(String filters) {
        this.filters = filters;
    }
}
