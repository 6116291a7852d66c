/*
 * Represents one order record as text fields: buyer, priced item, amounts, payment details, state
 * and a start–end time window. It also carries display titles for the column, article or news item
 * involved and two serial-number fields. No field is derived from another, and setters accept any
 * value, including null, without checks.
 */
package com.example.zhongyu.model;

public class SubscribeUnitOrderInfo {
    private String orderSN;
    /**
     * prodcutZhongYuSN and columnZhongYuSN are distinct fields with their own accessors; setting
     * one leaves the other unchanged.
     */
    private String prodcutZhongYuSN;
    private String priceID;
    private String orderType;
    private String dataName;
    /**
     * startTime and endTime are stored as text with no check that the start comes first, so an end
     * earlier than the start is kept as given.
     */
    private String startTime;
    private String endTime;
    private String keyID;
    private String userID;
    /**
     * Not multiplied into orderAmount: buyNum "2" leaves every amount field as it was.
     */
    private String buyNum;
    /**
     * Any text is accepted, and no sequence of states is enforced.
     */
    private String orderState;
    private String paymentType;
    /**
     * May be null for orders without a coupon; couponAmount is not filled from it.
     */
    private String userCouponID;
    /**
     * orderAmount, couponAmount and payAmount are independent. Setting "50" and "10" does not make
     * payAmount "40"; it holds only what setPayAmount last stored.
     */
    private String orderAmount;
    private String couponAmount;
    private String payAmount;
    private String payTime;
    private String productName;
    private String addTime;
    private String orderID;
    /**
     * Column serial number and title are set separately, and nothing keeps them matching the same
     * column.
     */
    private String columnZhongYuSN;
    private String columnTitle;
    private String articleTitle;
    private String newsTitle;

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

    public String getColumnZhongYuSN() {
        return columnZhongYuSN;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getDataName() {
        return dataName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getKeyID() {
        return keyID;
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

    public String getProdcutZhongYuSN() {
        return prodcutZhongYuSN;
    }

    public String getProductName() {
        return productName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUserCouponID() {
        return userCouponID;
    }

    public String getUserID() {
        return userID;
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

    public void setColumnZhongYuSN(String columnZhongYuSN) {
        this.columnZhongYuSN = columnZhongYuSN;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setKeyID(String keyID) {
        this.keyID = keyID;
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

    public void setProdcutZhongYuSN(String prodcutZhongYuSN) {
        this.prodcutZhongYuSN = prodcutZhongYuSN;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUserCouponID(String userCouponID) {
        this.userCouponID = userCouponID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
