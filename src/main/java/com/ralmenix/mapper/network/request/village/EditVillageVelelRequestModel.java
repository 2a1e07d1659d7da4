/*
 * Request body for editing a venue's level settings, built through one of two constructors; no
 * field changes after construction.
 */
package com.ralmenix.mapper.network.request.village;

public class EditVillageVelelRequestModel {
    /**
     * 场馆id
     */
    private String organizationSeq;
    /**
     * 场馆级别
     */
    private String buildingLevel;
    /**
     * 场馆活动场地级别
     */
    private String activityPlaceLevel;
    /**
     * 搭棚数量
     */
    private String tentNum;
    /**
     * 是否禁租
     */
    private String prohibited;

    /**
     * Full form that also sets the tent count and the prohibited flag alongside the two levels.
     */
    public EditVillageVelelRequestModel(String organizationSeq,String buildingLevel,String activityPlaceLevel,String tentNum, String prohibited) {
        this.organizationSeq = organizationSeq;
        this.buildingLevel = buildingLevel;
        this.activityPlaceLevel = activityPlaceLevel;
        this.tentNum = tentNum;
        this.prohibited = prohibited;
    }


    /**
     * Shorter form for changing only the two levels; tentNum and prohibited stay null.
     */
    public EditVillageVelelRequestModel(String organizationSeq, String buildingLevel, String activityPlaceLevel) {
        this.organizationSeq = organizationSeq;
        this.buildingLevel = buildingLevel;
        this.activityPlaceLevel = activityPlaceLevel;
    }
}
