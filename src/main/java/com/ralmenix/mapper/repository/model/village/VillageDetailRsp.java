/*
 * Read-only detail reply for one village. Every field, counts and prices included, is text, and
 * with no setters or constructor any field missing from the data stays null. Callers must parse
 * numeric fields such as unitCount, familyCount or housingPrice themselves and handle null or
 * non-numeric text.
 */
package com.ralmenix.mapper.repository.model.village;

/**
 * Details of one village, all as text. imgAddr is a comma-separated list of picture URLs.
 */
public class VillageDetailRsp {
    private String areaName;
    private String address;
    private String mediaType;
    private String sourceType;
    private String translateStatus;
    /**
     * Counts stay text; parse them with a fallback, since blank or non-numeric values are not
     * rejected here.
     */
    private String unitCount;
    private String familyCount;
    private String floorCount;
    private String housingPrice;
    private String mediaNum;
    private String deviceSize;
    private String resolution;
    private String entranceGuardNum;
    private String remark;
    /**
     * Split on commas to get the URLs; "".split(",") yields one empty string, so skip empty
     * entries, and check for null first.
     */
    private String imgAddr;
    private String areaCategory;
    private String buildingLevel;
    private String activityPlaceLevel;
    private String tentNum;
    private String prohibited;

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTranslateStatus() {
        return translateStatus;
    }

    public String getUnitCount() {
        return unitCount;
    }

    public String getFamilyCount() {
        return familyCount;
    }

    public String getFloorCount() {
        return floorCount;
    }

    public String getHousingPrice() {
        return housingPrice;
    }

    public String getMediaNum() {
        return mediaNum;
    }

    public String getDeviceSize() {
        return deviceSize;
    }

    public String getResolution() {
        return resolution;
    }

    public String getEntranceGuardNum() {
        return entranceGuardNum;
    }

    public String getRemark() {
        return remark;
    }

    public String getImgAddr() {
        return imgAddr;
    }

    public String getAreaCategory() {
        return areaCategory;
    }

    public String getBuildingLevel() {
        return buildingLevel;
    }

    public String getActivityPlaceLevel() {
        return activityPlaceLevel;
    }

    public String getTentNum() {
        return tentNum;
    }

    public String getProhibited() {
        return prohibited;
    }
}
