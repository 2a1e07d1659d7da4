/*
 * Wraps a search response's list of SearchVillageModel entries, which stays null until setList is
 * called.
 */
package com.ralmenix.mapper.repository.model.search;

import java.util.List;

public class SearchVillageRsp {

    private List<SearchVillageModel> list;

    public List<SearchVillageModel> getList() {
        return list;
    }

    public void setList(List<SearchVillageModel> list) {
        this.list = list;
    }
}
