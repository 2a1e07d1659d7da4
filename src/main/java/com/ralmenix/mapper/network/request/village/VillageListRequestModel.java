/*
 * Paged list request with comma-separated organization sequences, a page number and a page size,
 * all passed as strings, so the caller formats the numbers.
 */
package com.ralmenix.mapper.network.request.village;

public class VillageListRequestModel {
    /**
     *主管用户组织架构， 逗号分隔
     */
    private String organizationSeqs;
    /**
     *页数
     */
    private String pageNum;
    /**
     * 每页条数
     */
    private String pageSize;

    public VillageListRequestModel(String organizationSeqs, String pageNum, String pageSize) {
        this.organizationSeqs = organizationSeqs;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
