/*
 * Mutable set of filter criteria for a venue query: city and country codes, a jump type, the venue
 * category and levels, and a tent count range, all kept as strings.
 */
package com.ralmenix.mapper.network.request;

public class SelectFilterRequestModel {
    private String cityCode; // 城市code
    private String countryCode;
    private String translateStatus; // 跳转的类型
    private String areaCategory; // 场馆业态
    private String buildingLevel; // 场馆级别
    /**
     * Lower bound of the tent count range, stored as text, so callers format the number before
     * setting it.
     */
    private String tentNumMin;
    /**
     * Upper bound paired with tentNumMin; the setters store any string, null included, without
     * comparing the two bounds.
     */
    private String tentNumMax;
    private String activityPlaceLevel; // 场馆活动场地级别


    public String getTentNumMin() {
        return tentNumMin;
    }

    public void setTentNumMin(String tentNumMin) {
        this.tentNumMin = tentNumMin;
    }

    public String getTentNumMax() {
        return tentNumMax;
    }

    public void setTentNumMax(String tentNumMax) {
        this.tentNumMax = tentNumMax;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getTranslateStatus() {
        return translateStatus;
    }

    public void setTranslateStatus(String translateStatus) {
        this.translateStatus = translateStatus;
    }

    public String getAreaCategory() {
        return areaCategory;
    }

    public void setAreaCategory(String areaCategory) {
        this.areaCategory = areaCategory;
    }

    public String getBuildingLevel() {
        return buildingLevel;
    }

    public void setBuildingLevel(String buildingLevel) {
        this.buildingLevel = buildingLevel;
    }

    public String getActivityPlaceLevel() {
        return activityPlaceLevel;
    }

    public void setActivityPlaceLevel(String activityPlaceLevel) {
        this.activityPlaceLevel = activityPlaceLevel;
    }
}
