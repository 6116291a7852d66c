/*
 * Holds the per-user state of one hot industry article together with its share URL, product
 * number, unit price, source image, and advert type and link. Only isCollect, isPraise and
 * praiseNum have setters, so these are the values that can be changed locally after a collect or
 * praise action.
 */
package com.example.zhongyu.model;

/**
 * 行业热点文章的收藏、点赞、购买、订阅状态及广告
 */
public class IndstryHotArticalInfo {

    private String isCollect;
    private String isPraise;
    private String praiseNum;
    private String shareUrl;
    private String productZhongYuSN;
    private String isBuy;
    private String isSubscribe;
    private String unitPrice;
    private String sourceImg;
    /**
     * All flags and types here are strings, so tests must compare text values, not booleans or
     * numbers.
     */
    private String advertType;
    private String linkUrl;

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getProductZhongYuSN() {
        return productZhongYuSN;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getSourceImg() {
        return sourceImg;
    }

    public String getAdvertType() {
        return advertType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
