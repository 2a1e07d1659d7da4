/*
 * Carries village list entries together with a TotalDataBean of aggregate counts. The list is
 * stored in the field areaList but exposed through getList and setList, so the field name and the
 * accessor names differ.
 */
package com.ralmenix.mapper.repository.model.village;

import java.util.List;

public class VillageListRsp {

    /**
     * Renaming this field changes any binding made by field name, while getList and setList keep
     * working unchanged.
     */
    private List<VillageListModel> areaList;

    private TotalDataBean data;

    public TotalDataBean getData() {
        return data;
    }

    public void setData(TotalDataBean data) {
        this.data = data;
    }

    /**
     * Returns null when no list was set.
     */
    public List<VillageListModel> getList() {
        return areaList;
    }

    public void setList(List<VillageListModel> list) {
        this.areaList = list;
    }

    /**
     * Aggregate counts that come with the list. All are primitive ints, so a missing value reads
     * as 0 and cannot be told apart from a real zero.
     */
    public static class TotalDataBean {

        /**
         * Every field here has both a getter and a setter, although they are not declared in field
         * order.
         */
        private int totalPage;
        private int userNumTotal;
        private int entranceGuardNumTotal;
        private int householdNumTotal;
        private int mediaNumTotal;
        private int unitCount;
        private int buildingTotal;

        public int getUserNumTotal() {
            return userNumTotal;
        }

        public void setUserNumTotal(int userNumTotal) {
            this.userNumTotal = userNumTotal;
        }

        public int getEntranceGuardNumTotal() {
            return entranceGuardNumTotal;
        }

        public void setEntranceGuardNumTotal(int entranceGuardNumTotal) {
            this.entranceGuardNumTotal = entranceGuardNumTotal;
        }

        public int getHouseholdNumTotal() {
            return householdNumTotal;
        }

        public int getBuildingTotal() {
            return buildingTotal;
        }

        public void setHouseholdNumTotal(int householdNumTotal) {
            this.householdNumTotal = householdNumTotal;
        }

        public void setBuildingTotal(int buildingTotal) {
            this.buildingTotal = buildingTotal;
        }

        public int getMediaNumTotal() {
            return mediaNumTotal;
        }

        public void setMediaNumTotal(int mediaNumTotal) {
            this.mediaNumTotal = mediaNumTotal;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getUnitCount() {
            return unitCount;
        }

        public void setUnitCount(int unitCount) {
            this.unitCount = unitCount;
        }
    }

}
