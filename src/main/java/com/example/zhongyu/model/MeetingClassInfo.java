/*
 * Holds one meeting category as an ID and a display name, both read-only.
 */
package com.example.zhongyu.model;

/**
 * 会议分类
 */
public class MeetingClassInfo {

    private String meetingClassID;
    private String meetingClassName;

    public String getMeetingClassID() {
        return meetingClassID;
    }

    public String getMeetingClassName() {
        return meetingClassName;
    }
}
