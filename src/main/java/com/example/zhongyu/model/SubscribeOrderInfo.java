/*
 * Represents one subscription order as a flat set of text fields covering the priced item, buyer,
 * quantity, amounts, coupon, payment and state. Display titles for a product, article, news item
 * and column sit side by side, so one class can describe orders for different kinds of item.
 * Accessors only copy values in and out: no amount is computed, no state change is enforced, and
 * nulls are stored as given.
 */
package com.example.zhongyu.model;

public class SubscribeOrderInfo {
    /**
     * orderSN and orderID are two distinct identifiers; setting one never fills the other.
     */
    private String orderSN;
    private String priceID;
    private String orderType;
    private String dataName;
    private String keyName;
    /**
     * duration, priceUnit and endTime are independent: endTime is not worked out from duration and
     * unit, so setting duration to "3" leaves endTime unchanged.
     */
    private String duration;
    private String priceUnit;
    private String endTime;
    private String keyID;
    private String userID;
    /**
     * buyNum and unitPrice are never multiplied into orderAmount here. buyNum "3" with unitPrice
     * "5" leaves orderAmount at whatever was last set, not "15".
     */
    private String buyNum;
    /**
     * Free text with no allowed set of values, and this class accepts any order of state changes.
     */
    private String orderState;
    private String paymentType;
    /**
     * May be null when no coupon was applied; nothing here ties it to couponAmount.
     */
    private String userCouponID;
    /**
     * orderAmount, couponAmount and payAmount are stored independently. payAmount is not computed
     * as orderAmount minus couponAmount, so setting "100" and "20" keeps whatever payAmount was
     * set rather than "80".
     */
    private String orderAmount;
    private String couponAmount;
    private String payAmount;
    /**
     * payTime and addTime are separate text timestamps with no ordering check between them.
     */
    private String payTime;
    private String unitPrice;
    private String productName;
    /**
     * At most one of the article, news and column titles may apply to a given order, but none is
     * required and several can be set at once.
     */
    private String articleTitle;
    private String newsTitle;
    private String columnTitle;
    private String zhongYuSN;
    private String addTime;
    private String orderID;

    public String getAddTime() {
        return addTime;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getDataName() {
        return dataName;
    }

    public String getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getKeyID() {
        return keyID;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderSN() {
        return orderSN;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPriceID() {
        return priceID;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getProductName() {
        return productName;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getUserCouponID() {
        return userCouponID;
    }

    public String getUserID() {
        return userID;
    }

    public String getZhongYuSN() {
        return zhongYuSN;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setKeyID(String keyID) {
        this.keyID = keyID;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPriceID(String priceID) {
        this.priceID = priceID;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUserCouponID(String userCouponID) {
        this.userCouponID = userCouponID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setZhongYuSN(String zhongYuSN) {
        this.zhongYuSN = zhongYuSN;
    }
}
