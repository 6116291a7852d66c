/*
 * Holds one company product's price row as five strings, read through getters only; numbers such
 * as the price stay text and must be parsed before any arithmetic.
 */
package com.example.zhongyu.model;

/**
 * 企业产品价格
 */
public class CompanyProductPriceInfo {

    private String productName;
    private String productPrice;
    private String unitName;
    private String dateStemp;
    private String increasePrice;

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getDateStemp() {
        return dateStemp;
    }

    public String getIncreasePrice() {
        return increasePrice;
    }
}
