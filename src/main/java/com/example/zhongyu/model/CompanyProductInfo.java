/*
 * Holds one company product price line as six string fields with getters and setters, plus a
 * toString that lists every field.
 */
package com.example.zhongyu.model;

/**
 * 产品报价
 */
public class CompanyProductInfo {
	private String companyID;
	private String orderWeight;
	private String productID;
	private String productName;
	/**
	 * The price and order weight are text, so "12.50" stays exactly as received and needs a parse
	 * before it can be used in any sum.
	 */
	private String productPrice;
	private String unitName;

	public String getCompanyID() {
		return companyID;
	}

	public String getOrderWeight() {
		return orderWeight;
	}

	public String getProductID() {
		return productID;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setCompanyID(String companyID) {
		this.companyID = companyID;
	}

	public void setOrderWeight(String orderWeight) {
		this.orderWeight = orderWeight;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	/**
	 * Prints the fields in its own order, not in declaration order. For example, productID "7" and
	 * productName "coal" with the rest unset gives CompanyProductInfo{productID='7',
	 * productName='coal', companyID='null', ...}, because null is concatenated as the text null
	 * inside the quotes.
	 */
	@Override
	public String toString() {
		return "CompanyProductInfo{" +
				"productID='" + productID + '\'' +
				", productName='" + productName + '\'' +
				", companyID='" + companyID + '\'' +
				", orderWeight='" + orderWeight + '\'' +
				", productPrice='" + productPrice + '\'' +
				", unitName='" + unitName + '\'' +
				'}';
	}
}
