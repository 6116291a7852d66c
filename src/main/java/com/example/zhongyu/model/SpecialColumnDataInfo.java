/*
 * Holds one special column data entry. It carries the name, creation time, unit, author, view
 * count, the charge, ownership, subscription and purchase flags, prices, share data, its column, a
 * latest day and value, and a list of records. Only isCollection, isPraise and priceNum have
 * setters, so these are the values a screen can change locally; everything else has getters only.
 */
package com.example.zhongyu.model;

import java.util.List;

/**
 * 专栏数据
 */
public class SpecialColumnDataInfo {

    private String dataID;
    private String dataName;
    private String addTime;
    private String isCharge;
    private String userID;
    private String unitName;
    private String unitID;
    private String nickName;
    private String headImg;
    private String viewNum;
    private String isCollection;
    private String isPraise;
    /**
     * priceNum is a string; to change it, parse the text, adjust it and store it back through
     * setPriceNum, for example "3" to 3, add 1, store "4".
     */
    private String priceNum;
    private String shareTitle;
    private String shareContent;
    private String articleShareUrl;
    private String isMeColumn;
    private String isMeData;
    private String isSubscribe;
    private String isBuy;
    private String unitPrice;
    /**
     * unitPrice, monthPrice, quarterPrice and yearPrice are four separate text prices; this class
     * derives none of them from another.
     */
    private String monthPrice;
    private String quarterPrice;
    private String yearPrice;
    private String columnID;
    private String columnTitle;
    /**
     * dataDay and dataPrice here are single values, while dataList holds SpecialColumnDataRecord
     * rows that each have their own day, price, unit and change.
     */
    private String dataDay;
    private String dataPrice;
    /**
     * No code in this class sets dataList, so it stays null unless it is filled from outside;
     * check for null before iterating.
     */
    private List<SpecialColumnDataRecord> dataList;

    public String getDataID() {
        return dataID;
    }

    public String getDataName() {
        return dataName;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getIsCharge() {
        return isCharge;
    }

    public String getUserID() {
        return userID;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUnitID() {
        return unitID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public String getPriceNum() {
        return priceNum;
    }

    public void setPriceNum(String priceNum) {
        this.priceNum = priceNum;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getArticleShareUrl() {
        return articleShareUrl;
    }

    public String getIsMeColumn() {
        return isMeColumn;
    }

    public String getIsMeData() {
        return isMeData;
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

    public String getColumnID() {
        return columnID;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public String getDataDay() {
        return dataDay;
    }

    public String getDataPrice() {
        return dataPrice;
    }

    public List<SpecialColumnDataRecord> getDataList() {
        return dataList;
    }
}
