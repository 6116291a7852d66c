/*
 * Holds one subscription price option, made up of an id, a price, a unit, a duration and a sort
 * weight. All five are text with plain getters and setters.
 */
package com.example.zhongyu.model;

public class SubscribePriceInfo {
    private String priceID;
    /**
     * Text, and never combined with duration or priceUnit here; a caller showing or charging a
     * price must parse it and pair it with the unit itself.
     */
    private String subscribePrice;
    private String priceUnit;
    private String duration;
    /**
     * Compared as text, "10" sorts before "2", so parse the weight before ordering options.
     */
    private String orderWeight;

    public String getDuration() {
        return duration;
    }

    public String getOrderWeight() {
        return orderWeight;
    }

    public String getPriceID() {
        return priceID;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getSubscribePrice() {
        return subscribePrice;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setOrderWeight(String orderWeight) {
        this.orderWeight = orderWeight;
    }

    public void setPriceID(String priceID) {
        this.priceID = priceID;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setSubscribePrice(String subscribePrice) {
        this.subscribePrice = subscribePrice;
    }
}
