/*
 * Holds the fields of a requirement posting: contact details, an entry date range, a budget, the
 * target city, the trade, and free-text notes. Every value is a string, so dates and the budget
 * arrive already formatted and are not parsed or validated here. The constructor sets all eight
 * fields at once, and each setter can overwrite one of them afterwards.
 */
package com.ralmenix.mapper.network.request.releaseRequirements;

public class ReleaseRequirementsModel {
    /**
     * 联系人名称
     */
    private String contactName;
    /**
     * 联系人电话
     */
    private String contactPhone;
    /**
     * 进场日期开始时间
     */
    private String putInStartDate;
    /**
     * 进场日期结束时间
     */
    private String putInEndDate;
    /**
     * 预算
     */
    private String budget;
    /**
     * 目标城市
     */
    private String targetCity;
    /**
     * 所属行业
     */
    private String belongTrade;
    /**
     * 备注
     */
    private String otherNeeds;


    /**
     * Argument order matters because all eight parameters are strings: swapping the start and end
     * dates, or the name and the phone, still compiles and is stored without complaint.
     */
    public ReleaseRequirementsModel(String contactName, String contactPhone, String putInStartDate, String putInEndDate, String budget, String targetCity, String belongTrade, String otherNeeds) {
        this.contactName = contactName;
        this.contactPhone = contactPhone;
        this.putInStartDate = putInStartDate;
        this.putInEndDate = putInEndDate;
        this.budget = budget;
        this.targetCity = targetCity;
        this.belongTrade = belongTrade;
        this.otherNeeds = otherNeeds;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getPutInStartDate() {
        return putInStartDate;
    }

    /**
     * No check keeps this value before putInEndDate; any string, null included, is stored as
     * given.
     */
    public void setPutInStartDate(String putInStartDate) {
        this.putInStartDate = putInStartDate;
    }

    public String getPutInEndDate() {
        return putInEndDate;
    }

    public void setPutInEndDate(String putInEndDate) {
        this.putInEndDate = putInEndDate;
    }

    public String getBudget() {
        return budget;
    }

    /**
     * The budget stays text, so a value such as "5000" is not converted to a number or
     * range-checked here.
     */
    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getTargetCity() {
        return targetCity;
    }

    public void setTargetCity(String targetCity) {
        this.targetCity = targetCity;
    }

    public String getBelongTrade() {
        return belongTrade;
    }

    public void setBelongTrade(String belongTrade) {
        this.belongTrade = belongTrade;
    }

    public String getOtherNeeds() {
        return otherNeeds;
    }

    public void setOtherNeeds(String otherNeeds) {
        this.otherNeeds = otherNeeds;
    }
}
