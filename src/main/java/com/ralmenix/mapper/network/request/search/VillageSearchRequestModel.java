/*
 * Search request holding a keyword, plus the auth value the base constructor reads before the
 * keyword is assigned.
 */
package com.ralmenix.mapper.network.request.search;

import com.ralmenix.mapper.network.request.BaseRequestModel;

public class VillageSearchRequestModel extends BaseRequestModel {
    private String keyWord;

    public VillageSearchRequestModel(String keyWord) {
        this.keyWord = keyWord;

    }
}
