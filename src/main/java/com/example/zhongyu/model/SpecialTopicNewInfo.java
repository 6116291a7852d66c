/*
 * Holds one news item tied to a special topic through specialTopicID, with every value kept as
 * text. It carries two parallel sets of item fields, one prefixed new and one prefixed news, each
 * with its own getter and setter. The two sets are stored independently, so filling one leaves the
 * other null.
 */
package com.example.zhongyu.model;

public class SpecialTopicNewInfo {
    private String newID;
    private String newTitle;
    private String newSource;
    private String newContent;
    private String newContentUrl;
    /**
     * Links this item to a topic by id; nothing here checks that such a topic exists.
     */
    private String specialTopicID;
    /**
     * Text, not a number: compared as a String, "10" sorts before "9", so parse it before ordering
     * items.
     */
    private String orderWeight;
    private String addTime;
    /**
     * newsID, newsTitle, newsSource and newsContentUrl mirror the new-prefixed fields but are
     * separate. After only setNewTitle("x"), getNewsTitle() still returns null. newContent has no
     * news-prefixed counterpart.
     */
    private String newsID;
    private String newsTitle;
    private String newsSource;
    private String newsContentUrl;

    public String getAddTime() {
        return addTime;
    }

    public String getNewContent() {
        return newContent;
    }

    public String getNewContentUrl() {
        return newContentUrl;
    }

    public String getNewID() {
        return newID;
    }

    public String getNewSource() {
        return newSource;
    }

    public String getNewTitle() {
        return newTitle;
    }

    public String getNewsContentUrl() {
        return newsContentUrl;
    }

    public String getNewsID() {
        return newsID;
    }

    public String getNewsSource() {
        return newsSource;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getOrderWeight() {
        return orderWeight;
    }

    public String getSpecialTopicID() {
        return specialTopicID;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setNewContent(String newContent) {
        this.newContent = newContent;
    }

    public void setNewContentUrl(String newContentUrl) {
        this.newContentUrl = newContentUrl;
    }

    public void setNewID(String newID) {
        this.newID = newID;
    }

    public void setNewSource(String newSource) {
        this.newSource = newSource;
    }

    public void setNewTitle(String newTitle) {
        this.newTitle = newTitle;
    }

    public void setNewsContentUrl(String newsContentUrl) {
        this.newsContentUrl = newsContentUrl;
    }

    public void setNewsID(String newsID) {
        this.newsID = newsID;
    }

    public void setNewsSource(String newsSource) {
        this.newsSource = newsSource;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setOrderWeight(String orderWeight) {
        this.orderWeight = orderWeight;
    }

    public void setSpecialTopicID(String specialTopicID) {
        this.specialTopicID = specialTopicID;
    }
}
