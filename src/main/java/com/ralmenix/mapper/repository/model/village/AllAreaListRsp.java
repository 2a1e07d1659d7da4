/*
 * Wraps a response whose area entries arrive under a data field as a list of CityAreaBean.
 */
package com.ralmenix.mapper.repository.model.village;

import java.util.List;

public class AllAreaListRsp {

    private List<CityAreaBean> data;

    public List<CityAreaBean> getData() {
        return data;
    }

    public void setData(List<CityAreaBean> data) {
        this.data = data;
    }
}
