package com.ralmenix.mapper.repository.model.village;

import com.ralmenix.mapper.utils.DBUtils;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Villages (list) of one city, or of one area of it, with the md5 the server gave for that list.
 * A city can have several rows, so rows get their own id. The list is stored as text.
 */
@Entity
public class CityAreaBean {
    @Id(autoincrement = true)
    private Long id;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    private String md5Str;
    @Convert(converter = AreaBeanListConverter.class, columnType = String.class)
    private List<AreaBean> list;

    @Generated
    public CityAreaBean(Long id, String cityCode, String cityName, String areaCode, String areaName, String md5Str,
            List<AreaBean> list) {
        this.id = id;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.areaCode = areaCode;
        this.areaName = areaName;
        this.md5Str = md5Str;
        this.list = list;
    }

    @Generated
    public CityAreaBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getMd5Str() {
        return this.md5Str;
    }

    public void setMd5Str(String md5Str) {
        this.md5Str = md5Str;
    }

    public List<AreaBean> getList() {
        return this.list;
    }

    public void setList(List<AreaBean> list) {
        this.list = list;
    }

    /**
     * Stores the list as each village's JSON joined with ';' (DBUtils). An empty list is stored as
     * "" and read back empty.
     */
    public static class AreaBeanListConverter implements PropertyConverter<List<AreaBean>, String> {
        @Override
        public List<AreaBean> convertToEntityProperty(String databaseValue) {
            if (databaseValue != null && databaseValue.isEmpty()) {
                return new ArrayList<>();
            }
            return DBUtils.convertToAreaBean(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(List<AreaBean> entityProperty) {
            return DBUtils.convertToString(entityProperty);
        }
    }
}
