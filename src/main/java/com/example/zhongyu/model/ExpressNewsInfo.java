/*
 * Holds one express news item, or one day's group of items. It carries the title, abstract,
 * source, content URL, the read, praise and collection flags, the share texts and the linked
 * products. Only the praise flag, praise count and collection flag have setters, so these are the
 * fields a screen can change locally after a user action.
 */
package com.example.zhongyu.model;

import com.example.zhongyu.model.viewModel.MainProduceInfo;
import java.util.List;

/**
 * 快讯；按天分组时addTime为日期，newsList为当天的快讯
 */
public class ExpressNewsInfo {

    private String expressNewsID;
    private String expressNewsTitle;
    private String expressNewsAbstract;
    private String expressNewsSource;
    private String expressNewsContentUrl;
    private String addTime;
    private String isRead;
    private String isPraise;
    private String praiseNum;
    private String isCollection;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private List<MainProduceInfo> productList;
    /**
     * The element type is this same class, so a day group holds full news items; the getter hands
     * back the stored list itself.
     */
    private List<ExpressNewsInfo> newsList;

    public String getExpressNewsID() {
        return expressNewsID;
    }

    public String getExpressNewsTitle() {
        return expressNewsTitle;
    }

    public String getExpressNewsAbstract() {
        return expressNewsAbstract;
    }

    public String getExpressNewsSource() {
        return expressNewsSource;
    }

    public String getExpressNewsContentUrl() {
        return expressNewsContentUrl;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getIsRead() {
        return isRead;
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

    /**
     * praiseNum is a string, so a local count update means parsing it, adding 1 and storing the
     * text again; for example "4" becomes 4 and is stored as "5".
     */
    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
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

    public List<MainProduceInfo> getProductList() {
        return productList;
    }

    public List<ExpressNewsInfo> getNewsList() {
        return newsList;
    }
}
