/*
 * Describes one start page entry: an id, two type fields, images at three sizes, an update time, a
 * change flag, a link URL and a key id, all as text. Each accessor reads or writes a single field,
 * and nothing is checked or derived.
 */
package com.example.zhongyu.model;

public class StartPageInfo {
    private String startPageID;
    /**
     * type and startType are separate fields that do not constrain each other, and their values
     * are not interpreted here.
     */
    private String type;
    private String startType;
    private String thumbImg;
    private String bigImg;
    private String sourceImg;
    private String updateTime;
    /**
     * A String rather than a boolean, so callers compare its text themselves; null means it was
     * never set.
     */
    private String isChange;
    /**
     * linkUrl and keyID are independent of each other, and either may be null while the other is
     * set.
     */
    private String linkUrl;
    private String keyID;

    public String getBigImg() {
        return bigImg;
    }

    public String getIsChange() {
        return isChange;
    }

    public String getKeyID() {
        return keyID;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getSourceImg() {
        return sourceImg;
    }

    public String getStartPageID() {
        return startPageID;
    }

    public String getStartType() {
        return startType;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public String getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public void setIsChange(String isChange) {
        this.isChange = isChange;
    }

    public void setKeyID(String keyID) {
        this.keyID = keyID;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSourceImg(String sourceImg) {
        this.sourceImg = sourceImg;
    }

    public void setStartPageID(String startPageID) {
        this.startPageID = startPageID;
    }

    public void setStartType(String startType) {
        this.startType = startType;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
