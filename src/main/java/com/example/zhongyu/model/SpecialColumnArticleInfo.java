/*
 * Holds one special column article with everything the article screens read. That includes the
 * full and trial text; column and author details; view count; charge, ownership, subscription and
 * purchase flags; unit, month, quarter and year prices; share data; an advert; image URLs; review
 * state; and a gallery of images. Instances of the same class serve as gallery entries. Only the
 * praise and collection flags and priceNum have setters, so these are the values a screen can
 * update locally after a user action.
 */
package com.example.zhongyu.model;

import java.util.List;

/**
 * 专栏文章；articleGalleryList为文章图片（galleryID、thumbImg、sourceImg、bigImg）
 */
public class SpecialColumnArticleInfo {

    private String articleID;
    private String articleTitle;
    private String addTime;
    private String articleSource;
    private String articleContent;
    /**
     * tryContent and articleContent are separate fields, so a trial text and a full text can both
     * be held in the same object.
     */
    private String tryContent;
    private String columnID;
    private String columnTitle;
    private String columnImg;
    private String viewNum;
    private String isCharge;
    private String userID;
    private String nickName;
    private String headImg;
    private String isPraise;
    private String isCollection;
    private String isMeColumn;
    private String isMeArticle;
    private String isSubscribe;
    private String isBuy;
    /**
     * Prices are strings, so a value such as "9.9" must be parsed, for example with BigDecimal,
     * before comparing or adding; compared as text, "10" would sort before "9.9".
     */
    private String unitPrice;
    private String monthPrice;
    private String quarterPrice;
    private String yearPrice;
    private String shareTitle;
    private String articleShareUrl;
    private String advertType;
    private String advertTitle;
    private String linkUrl;
    private String sourceImg;
    private String thumbImg;
    private String bigImg;
    private String galleryID;
    private String auditState;
    private String noPassReason;
    private String priceNum;
    /**
     * The element type is this class; the getter returns the stored list itself, so any change
     * made through it is seen by every holder of this object.
     */
    private List<SpecialColumnArticleInfo> articleGalleryList;

    public String getArticleID() {
        return articleID;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getArticleSource() {
        return articleSource;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public String getTryContent() {
        return tryContent;
    }

    public String getColumnID() {
        return columnID;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public String getColumnImg() {
        return columnImg;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getIsCharge() {
        return isCharge;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getIsMeColumn() {
        return isMeColumn;
    }

    public String getIsMeArticle() {
        return isMeArticle;
    }

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getMonthPrice() {
        return monthPrice;
    }

    public String getQuarterPrice() {
        return quarterPrice;
    }

    public String getYearPrice() {
        return yearPrice;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getArticleShareUrl() {
        return articleShareUrl;
    }

    public String getAdvertType() {
        return advertType;
    }

    public String getAdvertTitle() {
        return advertTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getSourceImg() {
        return sourceImg;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public String getBigImg() {
        return bigImg;
    }

    public String getGalleryID() {
        return galleryID;
    }

    public String getAuditState() {
        return auditState;
    }

    public String getNoPassReason() {
        return noPassReason;
    }

    public String getPriceNum() {
        return priceNum;
    }

    /**
     * Stores whatever string is passed, with no check that it is numeric.
     */
    public void setPriceNum(String priceNum) {
        this.priceNum = priceNum;
    }

    public List<SpecialColumnArticleInfo> getArticleGalleryList() {
        return articleGalleryList;
    }
}
