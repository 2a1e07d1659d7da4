/*
 * Carries one city's area list together with the city code it belongs to and an md5Str string sent
 * alongside.
 */
package com.ralmenix.mapper.repository.model.village;

import java.util.List;

public class AreaListCityRsp {
    private List<AreaBean> list;
    /**
     * Only stored here; nothing in this class computes or checks it against the list.
     */
    private String md5Str;
    private String cityCode;

    public List<AreaBean> getList() {
        return list;
    }

    public void setList(List<AreaBean> list) {
        this.list = list;
    }

    public String getMd5Str() {
        return md5Str;
    }

    public void setMd5Str(String md5Str) {
        this.md5Str = md5Str;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
