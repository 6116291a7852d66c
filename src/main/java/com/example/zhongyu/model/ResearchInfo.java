/*
 * Holds one research item: ID, title, creation time, content page URL, and the share title, text
 * and URL. All are strings with getters only, so an instance cannot be changed through this class.
 */
package com.example.zhongyu.model;

/**
 * 调研
 */
public class ResearchInfo {

    private String researchID;
    private String researchTitle;
    private String addTime;
    private String researchContentUrl;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;

    public String getResearchID() {
        return researchID;
    }

    public String getResearchTitle() {
        return researchTitle;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getResearchContentUrl() {
        return researchContentUrl;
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
