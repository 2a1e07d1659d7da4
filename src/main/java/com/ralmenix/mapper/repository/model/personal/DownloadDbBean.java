/*
 * Describes one download record: source URL, a status code, local path, downloadData, size,
 * display name and owning user name, plus an optional Long id. Only constructors and plain
 * accessors are here.
 */
package com.ralmenix.mapper.repository.model.personal;

public class DownloadDbBean {
    /**
     * Boxed Long, so it can be null, unlike a primitive long.
     */
    private Long _id;
    private String downloadUrl;
    /**
     * Boxed Integer whose values are not defined here; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer statue;
    private String localPath;
    private String downloadData;
    /**
     * Size is text, not a number, so any comparison or sum needs parsing first.
     */
    private String size;
    private String name;
    private String userName;

    /**
     * Arguments follow field order. The last five are all strings, so swapping two of them
     * compiles without error.
     */
    public DownloadDbBean(Long _id, String downloadUrl, Integer statue, String localPath, String downloadData, String size, String name, String userName) {
        this._id = _id;
        this.downloadUrl = downloadUrl;
        this.statue = statue;
        this.localPath = localPath;
        this.downloadData = downloadData;
        this.size = size;
        this.name = name;
        this.userName = userName;
    }

    public DownloadDbBean() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public Integer getStatue() {
        return statue;
    }

    public void setStatue(Integer statue) {
        this.statue = statue;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getDownloadData() {
        return downloadData;
    }

    public void setDownloadData(String downloadData) {
        this.downloadData = downloadData;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
