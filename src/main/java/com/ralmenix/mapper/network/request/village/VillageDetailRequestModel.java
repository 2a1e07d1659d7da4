/*
 * Request body that names one venue by its organization sequence value.
 */
package com.ralmenix.mapper.network.request.village;

public class VillageDetailRequestModel {
    private String organizationSeq;

    public VillageDetailRequestModel(String organizationSeq) {
        this.organizationSeq = organizationSeq;
    }
}
