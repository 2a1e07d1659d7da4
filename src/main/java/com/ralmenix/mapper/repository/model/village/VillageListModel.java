/*
 * Read-only row of the village list; with no setters, any field missing from the data stays null.
 */
package com.ralmenix.mapper.repository.model.village;

/**
 * One row of the village list, all as text.
 */
public class VillageListModel {
    private String organizationSeq;
    private String areaName;
    private String cityName;
    private String countryName;
    /**
     * Counts kept as text; parse them before any arithmetic.
     */
    private String mediaEndpointNum;
    private String oauthCardNum;
    private String imageAddr;

    public String getOrganizationSeq() {
        return organizationSeq;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getMediaEndpointNum() {
        return mediaEndpointNum;
    }

    public String getOauthCardNum() {
        return oauthCardNum;
    }

    public String getImageAddr() {
        return imageAddr;
    }
}
