/*
 * Holds one column entry tied to a product: seven String fields with plain getters and setters and
 * no logic.
 */
package com.example.zhongyu.model;

public class ProductColumnInfo {
    private String columnID;
    private String columnTitle;
    /**
     * isAdd is a String flag, not a boolean, and nothing here restricts its values.
     */
    private String isAdd;
    private String orderWeight;
    /**
     * productID is only an id string, and no ProductInfo object is linked.
     */
    private String productID;
    /**
     * unitPrice stays text, so arithmetic needs parsing, and a null or empty value must be handled
     * by the caller.
     */
    private String unitPrice;
    private String zhongYuSN;



    /**
     * Each getter returns the stored reference unchanged, which is null if its setter was never
     * called.
     */
    public String getColumnID() {
        return columnID;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public String getIsAdd() {
        return isAdd;
    }

    public String getOrderWeight() {
        return orderWeight;
    }

    public String getProductID() {
        return productID;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getZhongYuSN() {
        return zhongYuSN;
    }



    public void setColumnID(String columnID) {
        this.columnID = columnID;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }

    public void setOrderWeight(String orderWeight) {
        this.orderWeight = orderWeight;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setZhongYuSN(String zhongYuSN) {
        this.zhongYuSN = zhongYuSN;
    }

}
