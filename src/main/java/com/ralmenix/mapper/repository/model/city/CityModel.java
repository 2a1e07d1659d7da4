package com.ralmenix.mapper.repository.model.city;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One city of the city list. A row with an empty cityCode is a letter header, and several of them
 * are stored together, so rows get their own id.
 */
@Entity
public class CityModel {
    @Id(autoincrement = true)
    private Long id;
    private String cityName;
    private String cityCode;

    @Generated
    public CityModel(Long id, String cityName, String cityCode) {
        this.id = id;
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    @Generated
    public CityModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
