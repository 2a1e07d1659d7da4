/*
 * Holds one village's map point as text and converts it on demand. getLatLng parses the two
 * strings into a map LatLng. The Parcel constructor and writeToParcel copy the four fields, so
 * instances can pass between components. The four-argument constructor takes longitude before
 * latitude, the reverse of LatLng.
 */
package com.ralmenix.mapper.repository.model.village;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * One village on the map: its name, organization seq and coordinates as text (logitude is the
 * longitude). Parcelable, so lists of it travel in a Bundle.
 */
public class AreaBean implements Parcelable {
    private String areaName;
    private String organizationSeq;
    private String latitude;
    private String logitude;

    public AreaBean() {
    }

    /**
     * Note the order: longitude before latitude.
     */
    public AreaBean(String areaName, String organizationSeq, String logitude, String latitude) {
        this.areaName = areaName;
        this.organizationSeq = organizationSeq;
        this.logitude = logitude;
        this.latitude = latitude;
    }

    /**
     * Reads the fields in the order writeToParcel writes them (name, seq, latitude, longitude);
     * changing either order alone would swap values on arrival.
     */
    protected AreaBean(Parcel in) {
        areaName = in.readString();
        organizationSeq = in.readString();
        latitude = in.readString();
        logitude = in.readString();
    }

    /**
     * Android calls this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<AreaBean> CREATOR = new Creator<AreaBean>() {
        @Override
        public AreaBean createFromParcel(Parcel in) {
            return new AreaBean(in);
        }

        @Override
        public AreaBean[] newArray(int size) {
            return new AreaBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(areaName);
        dest.writeString(organizationSeq);
        dest.writeString(latitude);
        dest.writeString(logitude);
    }

    @Override
    public int describeContents() {
        // 0 because the content holds no file descriptors.
        return 0;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getOrganizationSeq() {
        return organizationSeq;
    }

    public void setOrganizationSeq(String organizationSeq) {
        this.organizationSeq = organizationSeq;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLogitude() {
        return logitude;
    }

    public void setLogitude(String logitude) {
        this.logitude = logitude;
    }

    /**
     * Null when either coordinate is missing or not a number.
     */
    public LatLng getLatLng() {
        try {
            // trim lets padded text parse, e.g. " 30.5 " and "114.3" give LatLng(30.5, 114.3); a
            // null field throws NullPointerException at trim, which the catch below turns into
            // null.
            return new LatLng(Double.parseDouble(latitude.trim()), Double.parseDouble(logitude.trim()));
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }
}
