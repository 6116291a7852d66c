/*
 * Four String fields with plain getters and setters. isFollow and isSubscribe are flags kept as
 * text and set independently of each other, and every field is null until set.
 */
package com.example.zhongyu.model;

public class ZhongYuSNInfo {

	private String productName;
	private String isFollow;
	private String productID;
	private String  isSubscribe;
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getIsFollow() {
		return isFollow;
	}
	public void setIsFollow(String isFollow) {
		this.isFollow = isFollow;
	}
	public String getProductID() {
		return productID;
	}
	public void setProductID(String productID) {
		this.productID = productID;
	}
	public String getIsSubscribe() {
		return isSubscribe;
	}
	public void setIsSubscribe(String isSubscribe) {
		this.isSubscribe = isSubscribe;
	}
	
}
