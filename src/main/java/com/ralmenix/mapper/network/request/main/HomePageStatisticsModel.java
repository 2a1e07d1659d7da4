/*
 * Request body for home page statistics that takes the auth value as an explicit constructor
 * argument instead of reading it from UserManager through BaseRequestModel.
 */
package com.ralmenix.mapper.network.request.main;

public class HomePageStatisticsModel {
    private String authVal;

    public HomePageStatisticsModel(String authVal) {
        this.authVal = authVal;
    }


    public String getAuthVal() {
        return authVal;
    }

    public void setAuthVal(String authVal) {
        this.authVal = authVal;
    }
}
