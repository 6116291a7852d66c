/*
 * Holds the parts of one push message as seven Strings (content, title, type, two ids, a URL and a
 * device value). Getters return exactly what the setters stored.
 */
package com.example.zhongyu.model;

public class PushMsgModel {
    private String content;
    private String infoID;
    /**
     * infoUrl is stored as text, and nothing here validates or parses it as a URL.
     */
    private String infoUrl;
    private String logoID;
    /**
     * lsUserDevice is a single String, so any list it carries must be split by the caller.
     */
    private String lsUserDevice;
    private String title;
    /**
     * type is free text, and no method here branches on it.
     */
    private String type;

    public String getContent() {
        return content;
    }

    public String getInfoID() {
        return infoID;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public String getLogoID() {
        return logoID;
    }

    public String getLsUserDevice() {
        return lsUserDevice;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInfoID(String infoID) {
        this.infoID = infoID;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public void setLogoID(String logoID) {
        this.logoID = logoID;
    }

    public void setLsUserDevice(String lsUserDevice) {
        this.lsUserDevice = lsUserDevice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

}
