/*
 * Holds four string attributes of an area: category, translate status, building level and activity
 * place level. Each has a plain getter and setter.
 */
package com.ralmenix.mapper.repository.model.village;

/**
 * <des>
 * 小区的详细类型 包括小区的折算,小区的建筑等级,小区的活跃度
 */
public class VillageDetailTypeInfo {

    /**
     * Every field starts null, and the setters accept any string, including null or empty, without
     * checks.
     */
    private String areaCategory;
    private String translateStatus;
    private String buildingLevel;
    private String activityPlaceLevel;

    public String getAreaCategory() {
        return areaCategory;
    }

    public void setAreaCategory(String areaCategory) {
        this.areaCategory = areaCategory;
    }

    public String getTranslateStatus() {
        return translateStatus;
    }

    public void setTranslateStatus(String translateStatus) {
        this.translateStatus = translateStatus;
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
