/*
 * Models one node of a product class tree: its own ids, name and order weight as Strings, the
 * products under it, and a nested list of child classes of the same type. The structure is only
 * stored. No method walks it, sorts by orderWeight, or links pID to a parent object.
 */
package com.example.zhongyu.model;

import java.util.List;

public class ProductClassInfo {
    private String layerID;
    /**
     * The order weight is text, so sorting on it as a String puts "10" before "9" unless it is
     * parsed first.
     */
    private String orderWeight;
    private String pID;
    private String productClassID;
    private String productClassName;
    /**
     * Holds the caller's list as given, and no product is checked to belong to this class.
     */
    private List<ProductInfo> productList;
    /**
     * Each child is a full ProductClassInfo, so the tree can nest to any depth. A null list and an
     * empty list both mean no children here, and code walking the tree must handle both.
     */
    private List<ProductClassInfo> twoClassList;

    public String getLayerID() {
        return layerID;
    }

    public String getOrderWeight() {
        return orderWeight;
    }
    public String getPID() {
        return pID;
    }

    public String getProductClassID() {
        return productClassID;
    }

    public String getProductClassName() {
        return productClassName;
    }

    public List<ProductInfo> getProductList() {
        return productList;
    }

    public List<ProductClassInfo> getTwoClassList() {
        return twoClassList;
    }

    public void setLayerID(String layerID) {
        this.layerID = layerID;
    }

    public void setOrderWeight(String orderWeight) {
        this.orderWeight = orderWeight;
    }
    public void setPID(String pID) {
        this.pID = pID;
    }
    public void setProductClassID(String productClassID) {
        this.productClassID = productClassID;
    }

    public void setProductClassName(String productClassName) {
        this.productClassName = productClassName;
    }

    public void setProductList(List<ProductInfo> productList) {
        this.productList = productList;
    }

    public void setTwoClassList(List<ProductClassInfo> twoClassList) {
        this.twoClassList = twoClassList;
    }

}
