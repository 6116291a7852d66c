/*
 * Holds one product linked to a news item: relation ID, product ID, name, follow and subscribe
 * flags, zhongYuSN and product type. Unlike most models here, every field has a setter, so code
 * can build or edit an instance directly.
 */
package com.example.zhongyu.model.viewModel;

/**
 * 快讯关联的产品
 */
public class MainProduceInfo {

    private String relationID;
    private String productID;
    private String productName;
    private String isFollow;
    private String isSubscribe;
    private String zhongYuSN;
    private String productType;

    public String getRelationID() {
        return relationID;
    }

    public void setRelationID(String relationID) {
        this.relationID = relationID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getIsFollow() {
        return isFollow;
    }

    /**
     * isFollow is a string flag; updating it after a follow action changes only this object, so
     * any other copy of the same product keeps its old value.
     */
    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getZhongYuSN() {
        return zhongYuSN;
    }

    public void setZhongYuSN(String zhongYuSN) {
        this.zhongYuSN = zhongYuSN;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
