/*
 * Pairs a product id with a price, both held as strings, with getters, setters and a toString that
 * prints the two values.
 */
package com.example.zhongyu.model;

public class CompanyProductJsonInfo {
    /**
     * The field names start with a capital letter, so the setter parameter productID does not
     * shadow ProductID and no this. prefix is needed.
     */
    private String ProductID;
    private String ProductPrice;

    public String getProductID() {
        return ProductID;
    }

    public String getProductPrice() {
        return ProductPrice;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public void setProductPrice(String productPrice) {
        ProductPrice = productPrice;
    }

    @Override
    public String toString() {
        return "CompanyProductJsonInfo{" +
                "ProductID='" + ProductID + '\'' +
                ", ProductPrice='" + ProductPrice + '\'' +
                '}';
    }
}
