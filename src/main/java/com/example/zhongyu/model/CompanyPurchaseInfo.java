/*
 * Holds one company purchase entry: product name, quantity, time and ids, each a string with a
 * plain getter and setter.
 */
package com.example.zhongyu.model;

/**
 * 企业采购信息
 */
public class CompanyPurchaseInfo {
	private String addTime;//添加时间
	private String companyID;//企业ID
	private String productName;//产品名称
	/**
	 * The quantity is text, so "5" must be parsed before it can be used as a number; nothing
	 * checks that it holds digits.
	 */
	private String productNum;//产品数量
	private String purchaseID;//采购ID

	public String getAddTime()
	{
		return addTime;
	}

	public String getCompanyID()
	{
		return companyID;
	}

	public String getProductName()
	{
		return productName;
	}

	public String getProductNum()
	{
		return productNum;
	}

	public String getPurchaseID()
	{
		return purchaseID;
	}

	public void setAddTime(String addTime)
	{
		this.addTime = addTime;
	}

	public void setCompanyID(String companyID)
	{
		this.companyID = companyID;
	}

	public void setProductName(String productName)
	{
		this.productName = productName;
	}

	public void setProductNum(String productNum)
	{
		this.productNum = productNum;
	}

	public void setPurchaseID(String purchaseID)
	{
		this.purchaseID = purchaseID;
	}

	
}
