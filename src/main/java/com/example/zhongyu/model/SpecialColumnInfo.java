/*
 * Holds one column record as plain text fields with paired getters and setters. It can also carry
 * a list of further column records in specialColumnList, so one instance may wrap a page of
 * columns as well as describe a single one. Every value is a String, including prices and counts,
 * so callers parse numbers themselves, and a null means the value was never set. No method checks
 * or derives anything: each setter overwrites one field and each getter returns it unchanged.
 */
package com.example.zhongyu.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so default Java serialization writes every field, including the nested
 * list and each SpecialColumnInfo inside it, recursively. The list's runtime class must itself be
 * serializable or writing fails with NotSerializableException.
 */
public class SpecialColumnInfo implements Serializable {
    private String columnID;
    private String columnTitle;
    private String columnImg;
    private String isFollow;
    private String columnType;
    /**
     * The three audit counters are independent strings, and nothing here keeps them consistent
     * with one another or with any total.
     */
    private String noAuditNum;
    private String auditPassNum;
    private String auditNoPassNum;
    private String viewNum;
    private String subscribeNum;
    private String isSubscribe;
    /**
     * Prices for the three periods are stored separately as text, and none is derived from
     * another: setting monthPrice to "10" leaves quarterPrice and yearPrice as they were.
     */
    private String monthPrice;
    private String quarterPrice;
    private String yearPrice;
    private String isRecommend;

    /**
     * Same type as the enclosing class, so a record can nest further records, and nothing limits
     * how deep that nesting goes.
     */
    private List<SpecialColumnInfo> specialColumnList;

    public String getAddTime() {
        return addTime;
    }

    private String addTime;

    public String getAuditNoPassNum() {
        return auditNoPassNum;
    }

    public String getAuditPassNum() {
        return auditPassNum;
    }

    public String getColumnID() {
        return columnID;
    }

    public String getColumnImg() {
        return columnImg;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public String getColumnType() {
        return columnType;
    }

    public String getDealState() {
        return dealState;
    }

    public String getDealTime() {
        return dealTime;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public String getMonthPrice() {
        return monthPrice;
    }

    public String getNoAuditNum() {
        return noAuditNum;
    }

    public String getNoPassReason() {
        return noPassReason;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getQuarterPrice() {
        return quarterPrice;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this object.
     */
    public List<SpecialColumnInfo> getSpecialColumnList() {
        return specialColumnList;
    }

    public String getSubscribeNum() {
        return subscribeNum;
    }

    public String getUserID() {
        return userID;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getYearPrice() {
        return yearPrice;
    }

    public String getZhongYuSN() {
        return zhongYuSN;
    }

    /**
     * These fields are declared after the getters that read them; declaration order has no effect
     * on access in Java.
     */
    private String dealState;
    private String dealTime;
    private String noPassReason;
    private String productID;
    private String productName;
    private String userID;
    private String zhongYuSN;

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAuditNoPassNum(String auditNoPassNum) {
        this.auditNoPassNum = auditNoPassNum;
    }

    public void setAuditPassNum(String auditPassNum) {
        this.auditPassNum = auditPassNum;
    }

    public void setColumnID(String columnID) {
        this.columnID = columnID;
    }

    public void setColumnImg(String columnImg) {
        this.columnImg = columnImg;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public void setDealState(String dealState) {
        this.dealState = dealState;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public void setMonthPrice(String monthPrice) {
        this.monthPrice = monthPrice;
    }

    public void setNoAuditNum(String noAuditNum) {
        this.noAuditNum = noAuditNum;
    }

    public void setNoPassReason(String noPassReason) {
        this.noPassReason = noPassReason;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQuarterPrice(String quarterPrice) {
        this.quarterPrice = quarterPrice;
    }

    /**
     * Keeps a reference to the caller's list without copying it; passing null drops the nested
     * records.
     */
    public void setSpecialColumnList(List<SpecialColumnInfo> specialColumnList) {
        this.specialColumnList = specialColumnList;
    }

    public void setSubscribeNum(String subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public void setYearPrice(String yearPrice) {
        this.yearPrice = yearPrice;
    }

    public void setZhongYuSN(String zhongYuSN) {
        this.zhongYuSN = zhongYuSN;
    }
}
