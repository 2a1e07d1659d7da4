/*
 * Read-only list of filtered villages whose text coordinates can be turned into map points on
 * demand.
 */
package com.ralmenix.mapper.repository.model.select;

import com.baidu.mapapi.model.LatLng;
import com.ralmenix.mapper.repository.model.village.AreaBean;

import java.util.List;

/**
 * Villages that pass the chosen filters.
 */
public class SelectFilterRsp {
    private List<VillageBean> list;

    public List<VillageBean> getList() {
        return list;
    }

    /**
     * One village and where it is; coordinates are text and logitude is the longitude.
     */
    public static class VillageBean {
        private String areaName;
        private String organizationSeq;
        private String latitude;
        private String logitude;

        public String getAreaName() {
            return areaName;
        }

        public String getOrganizationSeq() {
            return organizationSeq;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLogitude() {
            return logitude;
        }

        /**
         * Null when the coordinates are missing or not numbers.
         */
        public LatLng getLatLng() {
            // Builds a throwaway AreaBean to reuse its parsing; its constructor takes longitude
            // before latitude, so logitude goes third. For example, latitude "30.5" and logitude
            // "114.3" give LatLng(30.5, 114.3).
            return new AreaBean(areaName, organizationSeq, logitude, latitude).getLatLng();
        }
    }
}
