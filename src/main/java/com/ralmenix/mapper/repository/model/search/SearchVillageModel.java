/*
 * Read-only search result for one village, with no setters, so any field missing from the data
 * stays null. Coordinates are text and must be parsed before use on a map, for example through an
 * AreaBean built with logitude first and latitude second, whose getLatLng returns null on bad
 * text.
 */
package com.ralmenix.mapper.repository.model.search;

/**
 * One village found by keyword, with its place: province, city and country (district) each as a
 * code and a name. Coordinates are text; logitude is the longitude.
 */
public class SearchVillageModel {
    private String organizationSeq;
    private String areaName;
    private String address;
    /**
     * Kept as text: blank or malformed values are not rejected here.
     */
    private String latitude;
    private String logitude;
    private String province;
    private String provinceName;
    private String city;
    private String cityName;
    private String country;
    private String countryName;

    public String getOrganizationSeq() {
        return organizationSeq;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLogitude() {
        return logitude;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryName() {
        return countryName;
    }
}
