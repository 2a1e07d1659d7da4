/*
 * Carries a city code and a country code for a request, plus the auth value the base class fills
 * in during construction.
 */
package com.ralmenix.mapper.network.request;

public class AreaListCityRequestModel extends BaseRequestModel {
    private String cityCode;
    private String countryCode;

    public AreaListCityRequestModel(String cityCode, String countryCode, String md5Str) {
        this.cityCode = cityCode;
        this.countryCode = countryCode;
    }
}
