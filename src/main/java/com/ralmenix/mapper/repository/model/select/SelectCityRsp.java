/*
 * Holds one city's districts; the list is null when the reply had none.
 */
package com.ralmenix.mapper.repository.model.select;

import java.util.List;

/**
 * Districts of one city.
 */
public class SelectCityRsp {
    private List<SelectCityModel> list;

    public List<SelectCityModel> getList() {
        return list;
    }
}
