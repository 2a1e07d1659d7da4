/*
 * Carries the four counts of a statistics response (pro, city, community and terminal), each as a
 * string with a getter and setter.
 */
package com.ralmenix.mapper.repository.model.homepage;

/**
 * <des>
 * 首页数据统计请求返回
 */
public class HomePageStatisticsRsp {
    /**
     * Counts are kept as strings, so callers must parse them before doing arithmetic. A count that
     * was never set stays null.
     */
    private String proCount;

    private String cityCount;

    private String communityCount;

    private String terminalCount;

    public String getProCount() {
        return proCount;
    }

    public void setProCount(String proCount) {
        this.proCount = proCount;
    }

    public String getCityCount() {
        return cityCount;
    }

    public void setCityCount(String cityCount) {
        this.cityCount = cityCount;
    }

    public String getCommunityCount() {
        return communityCount;
    }

    public void setCommunityCount(String communityCount) {
        this.communityCount = communityCount;
    }

    public String getTerminalCount() {
        return terminalCount;
    }

    public void setTerminalCount(String terminalCount) {
        this.terminalCount = terminalCount;
    }
}
