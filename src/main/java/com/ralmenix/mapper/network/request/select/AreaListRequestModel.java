/*
 * Request for an area list keyed by a single code, which also carries the inherited auth value.
 */
package com.ralmenix.mapper.network.request.select;

import com.ralmenix.mapper.network.request.BaseRequestModel;

public class AreaListRequestModel extends BaseRequestModel {
    private String code;

    public AreaListRequestModel(String code) {
        this.code = code;
    }
}
