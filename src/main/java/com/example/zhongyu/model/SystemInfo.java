/*
 * Holds one system message: ID, read flag, type, link URL, title, content and time. setIsRead is
 * the only setter, so marking a message as read on screen changes just that flag in this object.
 */
package com.example.zhongyu.model;

/**
 * 系统消息，isRead为0表示未读
 */
public class SystemInfo {

    private String infoID;
    private String isRead;
    private String type;
    private String infoUrl;
    private String title;
    private String content;
    private String addTime;

    public String getInfoID() {
        return infoID;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getType() {
        return type;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAddTime() {
        return addTime;
    }
}
