/*
 * Records one added product-column entry for a user as nine Strings: ids for the record, user,
 * product and column, plus a product name, a column title and their zhongYuSN values. Each getter
 * returns what the matching setter stored, or null until set. Nothing here checks that the ids and
 * names agree with each other.
 */
package com.example.zhongyu.model;

public class ProductExpressNewsAddInfo {
    /**
     * addTime is kept as raw text with no parsing or format check.
     */
    private String addTime;
    private String columnTitle;
    /**
     * columnZhongYuSN and productZhongYuSN are independent, and setting one never touches the
     * other.
     */
    private String columnZhongYuSN;
    /**
     * productColumnID and productID are separate ids, with no link enforced between them.
     */
    private String productColumnID;
    private String productID;
    private String productName;
    private String productZhongYuSN;
    /**
     * recordID is not generated here, so it stays null until a caller sets it.
     */
    private String recordID;
    private String userID;

    public String getAddTime() {
        return addTime;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public String getColumnZhongYuSN() {
        return columnZhongYuSN;
    }

    public String getProductColumnID() {
        return productColumnID;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductZhongYuSN() {
        return productZhongYuSN;
    }

    public String getRecordID() {
        return recordID;
    }

    public String getUserID() {
        return userID;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public void setColumnZhongYuSN(String columnZhongYuSN) {
        this.columnZhongYuSN = columnZhongYuSN;
    }

    public void setProductColumnID(String productColumnID) {
        this.productColumnID = productColumnID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductZhongYuSN(String productZhongYuSN) {
        this.productZhongYuSN = productZhongYuSN;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
