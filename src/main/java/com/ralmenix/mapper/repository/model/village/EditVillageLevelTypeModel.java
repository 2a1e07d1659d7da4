/*
 * Pairs an int level type with its text content for editing a level.
 */
package com.ralmenix.mapper.repository.model.village;

/**
 * <des>
 * 编辑小区等级包括建筑等级和活跃度等级
 */
public class EditVillageLevelTypeModel {
    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    private int levelType;
    private String levelContent;

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public String getLevelContent() {
        return levelContent;
    }

    public void setLevelContent(String levelContent) {
        this.levelContent = levelContent;
    }
}
