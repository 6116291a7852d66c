/*
 * Carries a special topic record as text fields together with two nested collections, image
 * entries in galleryList and items in newsList. newsList uses this same class, so one instance can
 * describe a topic while its list entries fill only the news and share fields. Getters and setters
 * pass values straight through with no checks, conversion or copying.
 */
package com.example.zhongyu.model;

import com.zenvirix.view.image.GalleryUploadImageInfo;

import java.util.List;

/**
 * Does not implement Serializable, so instances cannot be written with Java object serialization
 * as they stand.
 */
public class SpecialTopicInfo {
    private String specialTopicID;
    private String topicTitle;
    private String topicImg;
    private String topicAbstract;
    private String galleryID;
    /**
     * thumbImg, sourceImg and bigImg are stored separately. Setting one leaves the others
     * unchanged, and nothing here relates them to topicImg.
     */
    private String thumbImg;
    private String sourceImg;
    private String bigImg;
    private String addTime;
    /**
     * orderWeight is text, so ordering on it with String comparison puts "10" before "9"; callers
     * that compare weights must parse them first.
     */
    private String orderWeight;
    private String newsID;
    private String newsTitle;
    private String newsContent;
    /**
     * The share URL, title and content are independent of the topic and news fields and are never
     * filled from them.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    /**
     * This class only holds the list reference; it neither builds nor inspects the image entries.
     */
    private List<GalleryUploadImageInfo> galleryList;
    /**
     * Each entry is a full SpecialTopicInfo, so any entry could carry its own newsList and
     * galleryList.
     */
    private List<SpecialTopicInfo> newsList;

    public String getAddTime() {
        return addTime;
    }

    public String getBigImg() {
        return bigImg;
    }

    public String getGalleryID() {
        return galleryID;
    }

    /**
     * Returns the held list directly, so mutating it changes this object's contents.
     */
    public List<GalleryUploadImageInfo> getGalleryList() {
        return galleryList;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public String getNewsID() {
        return newsID;
    }

    public List<SpecialTopicInfo> getNewsList() {
        return newsList;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getOrderWeight() {
        return orderWeight;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSourceImg() {
        return sourceImg;
    }

    public String getSpecialTopicID() {
        return specialTopicID;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public String getTopicAbstract() {
        return topicAbstract;
    }

    public String getTopicImg() {
        return topicImg;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public void setGalleryID(String galleryID) {
        this.galleryID = galleryID;
    }

    /**
     * Stores the given list reference without copying, so later changes the caller makes to it
     * remain visible here.
     */
    public void setGalleryList(List<GalleryUploadImageInfo> galleryList) {
        this.galleryList = galleryList;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public void setNewsID(String newsID) {
        this.newsID = newsID;
    }

    /**
     * Same reference semantics as setGalleryList: the caller's list is kept as is, and null clears
     * it.
     */
    public void setNewsList(List<SpecialTopicInfo> newsList) {
        this.newsList = newsList;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setOrderWeight(String orderWeight) {
        this.orderWeight = orderWeight;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSourceImg(String sourceImg) {
        this.sourceImg = sourceImg;
    }

    public void setSpecialTopicID(String specialTopicID) {
        this.specialTopicID = specialTopicID;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public void setTopicAbstract(String topicAbstract) {
        this.topicAbstract = topicAbstract;
    }

    public void setTopicImg(String topicImg) {
        this.topicImg = topicImg;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }
}
