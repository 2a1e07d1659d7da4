// Stand-in for the Baidu Location SDK (not the real library): how often and with what detail a LocationClient locates.
package com.baidu.location;

public class LocationClientOption {
    /**
     * Never read in this stub; the Baidu SDK uses it to turn GPS on.
     */
    boolean openGps;
    String coorType = "gcj02";
    boolean needAddress;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** Milliseconds between fixes; below 1000 a single fix is delivered per start(). */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

}
