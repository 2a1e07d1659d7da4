/*
 * Request body for an Excel export that carries a single string of organization sequence values,
 * set in the constructor and replaceable later through the setter.
 */
package com.ralmenix.mapper.network.request.personal;

public class ExportExcelRequestModel {
    /**
     * 主管用户组织架构(逗号分开)
     */
    private String organizationSeqs;

    public ExportExcelRequestModel(String organizationSeqs) {
        this.organizationSeqs = organizationSeqs;
    }


    public String getOrganizationSeqs() {
        return organizationSeqs;
    }

    public void setOrganizationSeqs(String organizationSeqs) {
        this.organizationSeqs = organizationSeqs;
    }
}
