/*
 * Holds one company's profile together with its audit outcome, location ids and three related
 * lists: dynamics, product prices and purchases. Each field is a String or a List with a plain
 * getter and setter, and the lists hold CompanyDynamicInfo, CompanyProductPriceInfo and
 * CompanyPurchaseInfo objects. Nothing is validated or derived, so cityName, for example, is not
 * filled from cityID here; each value stays exactly as it was set.
 */
package com.example.zhongyu.model;

import java.util.List;

/**
 * 企业信息
 */
public class CompanyInfo {
	private String addTime;//添加时间
	private String addressDesc;//地址描述
	/**
	 * The audit state, audit time and noPassReason are separate strings; this class does not tie
	 * noPassReason to any auditState value.
	 */
	private String auditState;//审核状态
	private String auditTime;//审核时间
	/**
	 * The province, city and district ids are stored independently, and cityName is kept beside
	 * cityID without any lookup.
	 */
	private String cityID;//城市ID
	private String cityName;//城市
	/**
	 * commpanyUserID and userID are two separate fields; setting one leaves the other unchanged.
	 */
	private String commpanyUserID;//用户ID
	private String companyBackgroud;//背景图
	private String companyID;//企业ID
	private String companyIntroduce;//企业介绍
	private String companyLicense;//营业执照
	private String companyLogo;//企业Logo
	private String companyName;//企业名称
	private String districtID;//区县ID
	/**
	 * The lists are stored and returned by reference, with no copy and no default, so a list that
	 * was never set reads as null, not as empty.
	 */
	private List<CompanyDynamicInfo> dynamicList;//企业动态列表
	/**
	 * The follow flag is held as text, and its allowed values are not fixed here.
	 */
	private String isFollow;//是否已关注
	private String noPassReason;//不通过原因
	/**
	 * The list is typed as CompanyProductPriceInfo, so a List<CompanyProductInfo> cannot be passed
	 * to setProductPriceList.
	 */
	private List<CompanyProductPriceInfo> productPriceList;//产品报价列表
	private String provinceID;//省份ID
	private List<CompanyPurchaseInfo> purchaseList;//企业采购列表
	private String userID;//用户ID

	public String getAddTime()
	{
		return addTime;
	}

	public String getAddressDesc()
	{
		return addressDesc;
	}

	public String getAuditState()
	{
		return auditState;
	}

	public String getAuditTime()
	{
		return auditTime;
	}

	public String getCityID()
	{
		return cityID;
	}

	public String getCityName()
	{
		return cityName;
	}

	public String getCommpanyUserID()
	{
		return commpanyUserID;
	}

	public String getCompanyBackgroud()
	{
		return companyBackgroud;
	}

	public String getCompanyID()
	{
		return companyID;
	}

	public String getCompanyIntroduce()
	{
		return companyIntroduce;
	}

	public String getCompanyLicense()
	{
		return companyLicense;
	}

	public String getCompanyLogo()
	{
		return companyLogo;
	}

	public String getCompanyName()
	{
		return companyName;
	}

	public String getDistrictID()
	{
		return districtID;
	}

	public List<CompanyDynamicInfo> getDynamicList()
	{
		return dynamicList;
	}

	public String getIsFollow()
	{
		return isFollow;
	}

	public String getNoPassReason()
	{
		return noPassReason;
	}

	public List<CompanyProductPriceInfo> getProductPriceList()
	{
		return productPriceList;
	}

	public String getProvinceID()
	{
		return provinceID;
	}

	public List<CompanyPurchaseInfo> getPurchaseList()
	{
		return purchaseList;
	}

	public String getUserID()
	{
		return userID;
	}

	public void setAddTime(String addTime)
	{
		this.addTime = addTime;
	}

	public void setAddressDesc(String addressDesc)
	{
		this.addressDesc = addressDesc;
	}

	public void setAuditState(String auditState)
	{
		this.auditState = auditState;
	}

	public void setAuditTime(String auditTime)
	{
		this.auditTime = auditTime;
	}

	public void setCityID(String cityID)
	{
		this.cityID = cityID;
	}

	public void setCityName(String cityName)
	{
		this.cityName = cityName;
	}

	public void setCommpanyUserID(String commpanyUserID)
	{
		this.commpanyUserID = commpanyUserID;
	}

	public void setCompanyBackgroud(String companyBackgroud)
	{
		this.companyBackgroud = companyBackgroud;
	}

	public void setCompanyID(String companyID)
	{
		this.companyID = companyID;
	}

	public void setCompanyIntroduce(String companyIntroduce)
	{
		this.companyIntroduce = companyIntroduce;
	}

	public void setCompanyLicense(String companyLicense)
	{
		this.companyLicense = companyLicense;
	}

	public void setCompanyLogo(String companyLogo)
	{
		this.companyLogo = companyLogo;
	}

	public void setCompanyName(String companyName)
	{
		this.companyName = companyName;
	}

	public void setDistrictID(String districtID)
	{
		this.districtID = districtID;
	}

	public void setDynamicList(List<CompanyDynamicInfo> dynamicList)
	{
		this.dynamicList = dynamicList;
	}

	public void setIsFollow(String isFollow)
	{
		this.isFollow = isFollow;
	}

	public void setNoPassReason(String noPassReason)
	{
		this.noPassReason = noPassReason;
	}

	public void setProductPriceList(List<CompanyProductPriceInfo> productPriceList)
	{
		this.productPriceList = productPriceList;
	}

	public void setProvinceID(String provinceID)
	{
		this.provinceID = provinceID;
	}

	public void setPurchaseList(List<CompanyPurchaseInfo> purchaseList)
	{
		this.purchaseList = purchaseList;
	}

	public void setUserID(String userID)
	{
		this.userID = userID;
	}

	
}
