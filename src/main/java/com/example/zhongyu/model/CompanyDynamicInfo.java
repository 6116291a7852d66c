/*
 * Holds one company dynamic post: its text, its owner company, its share details and the list of
 * pictures that belong to it, each with a plain getter and setter. The pictures sit in galleryList
 * as CompanyDynamicGalleryInfo objects, and each of those has its own dynamicID field for the link
 * back to its post.
 */
package com.example.zhongyu.model;

import java.util.List;

/**
 * 企业动态信息
 */
public class CompanyDynamicInfo {
	private String addTime;//添加时间
	/**
	 * A plain String, kept apart from galleryList; setting one does not change the other.
	 */
	private String companyDynamicGalleryInfo;
	private String companyID;//企业ID
	private String dynamicContent;//动态内容
	private String dynamicID;//动态ID
	private String dynamicTitle;//动态标题
	/**
	 * The list reference is stored and returned as is, without a copy, so edits made through the
	 * getter change this object's list; it is null until set.
	 */
	private List<CompanyDynamicGalleryInfo> galleryList;//企业动态图片列表
	/**
	 * The share title, content and URL are held apart from dynamicTitle and dynamicContent, so
	 * they can differ from the post text.
	 */
	private String shareContent;//分享内容
	private String shareTitle;//分享标题
	private String shareUrl;//分享地址

	public String getAddTime()
	{
		return addTime;
	}

	public String getCompanyDynamicGalleryInfo()
	{
		return companyDynamicGalleryInfo;
	}

	public String getCompanyID()
	{
		return companyID;
	}

	public String getDynamicContent()
	{
		return dynamicContent;
	}

	public String getDynamicID()
	{
		return dynamicID;
	}

	public String getDynamicTitle()
	{
		return dynamicTitle;
	}

	public List<CompanyDynamicGalleryInfo> getGalleryList()
	{
		return galleryList;
	}

	public String getShareContent()
	{
		return shareContent;
	}

	public String getShareTitle()
	{
		return shareTitle;
	}

	public String getShareUrl()
	{
		return shareUrl;
	}

	public void setAddTime(String addTime)
	{
		this.addTime = addTime;
	}

	public void setCompanyDynamicGalleryInfo(String companyDynamicGalleryInfo)
	{
		this.companyDynamicGalleryInfo = companyDynamicGalleryInfo;
	}

	public void setCompanyID(String companyID)
	{
		this.companyID = companyID;
	}

	public void setDynamicContent(String dynamicContent)
	{
		this.dynamicContent = dynamicContent;
	}

	public void setDynamicID(String dynamicID)
	{
		this.dynamicID = dynamicID;
	}

	public void setDynamicTitle(String dynamicTitle)
	{
		this.dynamicTitle = dynamicTitle;
	}

	public void setGalleryList(List<CompanyDynamicGalleryInfo> galleryList)
	{
		this.galleryList = galleryList;
	}

	public void setShareContent(String shareContent)
	{
		this.shareContent = shareContent;
	}

	public void setShareTitle(String shareTitle)
	{
		this.shareTitle = shareTitle;
	}

	public void setShareUrl(String shareUrl)
	{
		this.shareUrl = shareUrl;
	}

	
}
