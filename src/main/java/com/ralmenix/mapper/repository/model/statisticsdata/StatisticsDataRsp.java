/*
 * Read-only list of per-place totals for the level below; each entry's code identifies the place.
 */
package com.ralmenix.mapper.repository.model.statisticsdata;

import java.util.List;

/**
 * Covered places one level down, each with its name, code and total as decimal text.
 */
public class StatisticsDataRsp {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String code;
        /**
         * Decimal text such as "12.5"; parse it before any arithmetic, and allow for null or blank
         * values.
         */
        private String total;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getTotal() {
            return total;
        }
    }
}
