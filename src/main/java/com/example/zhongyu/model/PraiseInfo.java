/*
 * Holds one praise record as ten String fields that are set and read through plain accessors.
 * There is no constructor, no validation and no derived value.
 */
package com.example.zhongyu.model;

public class PraiseInfo {
    /**
     * addTime keeps whatever text format it was given, and no date parsing happens here.
     */
    private String addTime;
    private String columnTitle;
    /**
     * isCharge is text, not a boolean, so callers compare it with equals against the string values
     * the data actually uses.
     */
    private String isCharge;
    /**
     * keyID and keyType are independent fields, and nothing ties a keyID to a particular keyType.
     */
    private String keyID;
    private String keyType;
    private String newsSource;
    private String praiseID;
    private String title;
    private String userID;
    /**
     * viewsNum is a String, so counts must be parsed before arithmetic. As text, "9" sorts after
     * "10".
     */
    private String viewsNum;


    public String getAddTime() {
        return addTime;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public String getIsCharge() {
        return isCharge;
    }

    public String getKeyID() {
        return keyID;
    }

    public String getKeyType() {
        return keyType;
    }

    public String getNewsSource() {
        return newsSource;
    }

    public String getPraiseID() {
        return praiseID;
    }

    public String getTitle() {
        return title;
    }

    public String getUserID() {
        return userID;
    }

    public String getViewsNum() {
        return viewsNum;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public void setIsCharge(String isCharge) {
        this.isCharge = isCharge;
    }

    public void setKeyID(String keyID) {
        this.keyID = keyID;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public void setNewsSource(String newsSource) {
        this.newsSource = newsSource;
    }

    public void setPraiseID(String praiseID) {
        this.praiseID = praiseID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setViewsNum(String viewsNum) {
        this.viewsNum = viewsNum;
    }

}
