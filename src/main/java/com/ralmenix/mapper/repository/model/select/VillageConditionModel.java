package com.ralmenix.mapper.repository.model.select;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * One village type: its code (areaCategoryType) and name. check is the picker's selection and is
 * not stored.
 */
@Entity
public class VillageConditionModel {
    @Id(autoincrement = true)
    private Long id;
    private String areaCategoryType;
    private String areaCategoryName;
    @Transient
    private boolean check;

    @Generated
    public VillageConditionModel(Long id, String areaCategoryType, String areaCategoryName) {
        this.id = id;
        this.areaCategoryType = areaCategoryType;
        this.areaCategoryName = areaCategoryName;
    }

    @Generated
    public VillageConditionModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAreaCategoryType() {
        return this.areaCategoryType;
    }

    public void setAreaCategoryType(String areaCategoryType) {
        this.areaCategoryType = areaCategoryType;
    }

    public String getAreaCategoryName() {
        return this.areaCategoryName;
    }

    public void setAreaCategoryName(String areaCategoryName) {
        this.areaCategoryName = areaCategoryName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
