/*
 * Stores one set of filter choices (city, convert, village type, house level and active level) for
 * a user name, keyed by a Long id. Every value is a string with plain accessors.
 */
package com.ralmenix.mapper.repository.model.select;

/**
 * <des>
 * 筛选条件表
 */

public class SelectInfoBean {
    /**
     * Public, unlike the other fields, so it can be read or written directly as well as through
     * getId and setId. Being boxed, it may be null.
     */
    public Long id;
    private String userName;
    private String selectCity;//筛选的城市
    private String selectConvert;//折算
    private String selectVillageType;//村落类型
    private String selectHouseLevel;//房屋等级
    private String selectActiveLevel;//活跃等级

    /**
     * Seven arguments in field order. The six after id are all strings, so a swapped pair compiles
     * silently and stores values in the wrong filters.
     */
    public SelectInfoBean(Long id, String userName, String selectCity, String selectConvert, String selectVillageType, String selectHouseLevel, String selectActiveLevel) {
        this.id = id;
        this.userName = userName;
        this.selectCity = selectCity;
        this.selectConvert = selectConvert;
        this.selectVillageType = selectVillageType;
        this.selectHouseLevel = selectHouseLevel;
        this.selectActiveLevel = selectActiveLevel;
    }
    /**
     * Leaves every field null, including id.
     */
    public SelectInfoBean(){}

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSelectCity() {
        return selectCity;
    }

    public void setSelectCity(String selectCity) {
        this.selectCity = selectCity;
    }

    public String getSelectConvert() {
        return selectConvert;
    }

    public void setSelectConvert(String selectConvert) {
        this.selectConvert = selectConvert;
    }

    public String getSelectVillageType() {
        return selectVillageType;
    }

    public void setSelectVillageType(String selectVillageType) {
        this.selectVillageType = selectVillageType;
    }

    public String getSelectHouseLevel() {
        return selectHouseLevel;
    }

    public void setSelectHouseLevel(String selectHouseLevel) {
        this.selectHouseLevel = selectHouseLevel;
    }

    public String getSelectActiveLevel() {
        return selectActiveLevel;
    }

    public void setSelectActiveLevel(String selectActiveLevel) {
        this.selectActiveLevel = selectActiveLevel;
    }
}
