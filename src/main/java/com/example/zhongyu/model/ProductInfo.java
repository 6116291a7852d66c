/*
 * Describes one product (its ids, names, class ids at three levels, price ids, flags and
 * ordering), all as Strings with plain accessors. It implements Serializable, and every field is a
 * String, so default Java serialization can write the whole object without further code. No
 * accessor transforms values, so flags, weights and ids come back exactly as stored.
 */
package com.example.zhongyu.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that id, and data serialized before the change then fails to
 * deserialize.
 */
public class ProductInfo implements Serializable {
    /**
     * fristClassID, secondClassID and thirdClassID are three separate values, and nothing here
     * checks that they form a consistent chain.
     */
    private String fristClassID;
    /**
     * internationalPriceID and priceID are independent price references, and either may be null
     * while the other is set.
     */
    private String internationalPriceID;
    /**
     * isFollow and isSubscribe are String flags, not booleans, so comparisons must use equals
     * against the values the data supplies.
     */
    private String isFollow;
    private String isSubscribe;
    /**
     * orderWeight is text, so it must be parsed before numeric sorting; otherwise "10" sorts
     * before "9".
     */
    private String orderWeight;
    private String priceID;
    private String priceName;
    /**
     * productClassName and secProductClassName are stored alongside the class ids but are not
     * derived from them.
     */
    private String productClassName;
    private String productID;
    private String productName;
    private String productType;
    private String secProductClassName;
    private String secondClassID;
    private String thirdClassID;
    private String zhongYuSN;

    public String getFristClassID() {
        return fristClassID;
    }

    public String getInternationalPriceID() {
        return internationalPriceID;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public String getOrderWeight() {
        return orderWeight;
    }

    public String getPriceID() {
        return priceID;
    }

    public String getPriceName() {
        return priceName;
    }

    public String getProductClassName() {
        return productClassName;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getSecProductClassName() {
        return secProductClassName;
    }

    public String getSecondClassID() {
        return secondClassID;
    }

    public String getThirdClassID() {
        return thirdClassID;
    }

    public String getZhongYuSN() {
        return zhongYuSN;
    }

    public void setFristClassID(String fristClassID) {
        this.fristClassID = fristClassID;
    }

    public void setInternationalPriceID(String internationalPriceID) {
        this.internationalPriceID = internationalPriceID;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public void setOrderWeight(String orderWeight) {
        this.orderWeight = orderWeight;
    }

    public void setPriceID(String priceID) {
        this.priceID = priceID;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public void setProductClassName(String productClassName) {
        this.productClassName = productClassName;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSecProductClassName(String secProductClassName) {
        this.secProductClassName = secProductClassName;
    }

    public void setSecondClassID(String secondClassID) {
        this.secondClassID = secondClassID;
    }

    public void setThirdClassID(String thirdClassID) {
        this.thirdClassID = thirdClassID;
    }

    public void setZhongYuSN(String zhongYuSN) {
        this.zhongYuSN = zhongYuSN;
    }
}
