/*
 * Holds a city list response grouped by an index string, where each group carries its own list of
 * CityModel entries.
 */
package com.ralmenix.mapper.repository.model.city;

import java.util.List;

/**
 * <des>
 * 城市请求model
 */
public class GetCityListRsp {

    private List<CitySortModel> list;

    public List<CitySortModel> getList() {
        return list;
    }

    public void setList(List<CitySortModel> list) {
        this.list = list;
    }

    public static class CitySortModel {
        /**
         * Group key shared by every city in indexinfo.
         */
        private String index;
        /**
         * Null until set, so callers iterating it should check first.
         */
        private List<CityModel> indexinfo;

        public String getIndex() {
            return index;
        }

        public List<CityModel> getIndexinfo() {
            return indexinfo;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setIndexinfo(List<CityModel> indexinfo) {
            this.indexinfo = indexinfo;
        }
    }
}
