/*
 * Plain record linking a user account to the last chosen city and area, each stored as a name plus
 * a code. It has a full constructor, a no-argument one, and getters and setters.
 */
package com.ralmenix.mapper.repository.model.city;

public class LastLoginInfo{
    private String userAccount;
    private String lastCityName;
    private String lastCityCode;
    private String lastAreaName;
    private String lastAreaCode;

    /**
     * Arguments follow field order: account, city name, city code, area name, area code. All five
     * are strings, so swapping two compiles without any error.
     */
    public LastLoginInfo(String userAccount, String lastCityName, String lastCityCode, String lastAreaName, String lastAreaCode) {
        this.userAccount = userAccount;
        this.lastCityName = lastCityName;
        this.lastCityCode = lastCityCode;
        this.lastAreaName = lastAreaName;
        this.lastAreaCode = lastAreaCode;
    }

    /**
     * Leaves every field null for the setters to fill.
     */
    public LastLoginInfo() {
    }

    public String getUserAccount() {
        return this.userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getLastCityName() {
        return this.lastCityName;
    }

    public void setLastCityName(String lastCityName) {
        this.lastCityName = lastCityName;
    }

    public String getLastCityCode() {
        return this.lastCityCode;
    }

    public void setLastCityCode(String lastCityCode) {
        this.lastCityCode = lastCityCode;
    }

    public String getLastAreaName() {
        return this.lastAreaName;
    }

    public void setLastAreaName(String lastAreaName) {
        this.lastAreaName = lastAreaName;
    }

    public String getLastAreaCode() {
        return this.lastAreaCode;
    }

    public void setLastAreaCode(String lastAreaCode) {
        this.lastAreaCode = lastAreaCode;
    }

}
