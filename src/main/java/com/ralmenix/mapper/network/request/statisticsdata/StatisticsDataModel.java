/*
 * Holds an auth value, an area code and a level, all fixed by the constructor, since the class has
 * no setters.
 */
package com.ralmenix.mapper.network.request.statisticsdata;

/**
 * Asks for the covered places below adCode; level is 0 (country) to 3 (district) as text.
 */
public class StatisticsDataModel {
    private String authVal;
    private String adCode;
    private String level;

    public StatisticsDataModel(String authVal, String adCode, String level) {
        this.authVal = authVal;
        this.adCode = adCode;
        this.level = level;
    }
}
