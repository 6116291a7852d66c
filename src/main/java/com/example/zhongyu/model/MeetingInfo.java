/*
 * Holds one meeting: its ID, image, title, time, address, creation time and content page URL, plus
 * the title, text and URL used when sharing, all as read-only strings.
 */
package com.example.zhongyu.model;

/**
 * 会议
 */
public class MeetingInfo {

    private String meetingID;
    private String meetingImg;
    private String meetingTitle;
    private String meetingTime;
    private String meetingAddress;
    private String addTime;
    /**
     * meetingContentUrl and shareUrl are separate fields, so the page shown in the app and the
     * link sent when sharing can differ.
     */
    private String meetingContentUrl;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;

    public String getMeetingID() {
        return meetingID;
    }

    public String getMeetingImg() {
        return meetingImg;
    }

    public String getMeetingTitle() {
        return meetingTitle;
    }

    public String getMeetingTime() {
        return meetingTime;
    }

    public String getMeetingAddress() {
        return meetingAddress;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getMeetingContentUrl() {
        return meetingContentUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
