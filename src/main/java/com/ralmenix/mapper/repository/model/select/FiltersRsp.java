/*
 * Read-only filter reply nested two levels deep, as groups and then options; any list may be null
 * when the data omits it.
 */
package com.ralmenix.mapper.repository.model.select;

import java.util.List;

/**
 * Filter groups. Each group has a title (keyName), the key it is sent under (keyVal) and its
 * options, each a name to show and a value to send.
 */
public class FiltersRsp {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One filter group; a request sends the chosen option's value under keyVal.
     */
    public static class DataBean {
        private String keyName;
        private String keyVal;
        private List<ListBean> list;

        public String getKeyName() {
            return keyName;
        }

        public String getKeyVal() {
            return keyVal;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One option: name is for display, and value is what gets sent under its group's keyVal.
         */
        public static class ListBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
