/*
 * Holds a list of village condition entries. The getter returns the stored list itself, and the
 * field stays null until setList is called.
 */
package com.ralmenix.mapper.network.request.select;

import com.ralmenix.mapper.repository.model.select.VillageConditionModel;

import java.util.List;

public class SelectVillageConditionRsp {
    private List<VillageConditionModel> list;

    public List<VillageConditionModel> getList() {
        return list;
    }

    public void setList(List<VillageConditionModel> list) {
        this.list = list;
    }
}
