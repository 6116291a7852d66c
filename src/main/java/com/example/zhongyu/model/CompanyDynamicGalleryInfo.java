/*
 * Holds the image addresses of one picture in a company dynamic, keyed by galleryID and linked to
 * its dynamic through dynamicID, with a getter and setter for each field.
 */
package com.example.zhongyu.model;

/**
 * 企业动态图片信息
 */
public class CompanyDynamicGalleryInfo {
	/**
	 * Three sizes of the same picture are stored side by side; no field is derived from another.
	 */
	private String bigImg;//大图
	private String dynamicID;//动态ID
	private String galleryID;//相册ID
	private String sourceImg;//原图
	private String thumbImg;//缩略图

	public String getBigImg()
	{
		return bigImg;
	}

	public String getDynamicID()
	{
		return dynamicID;
	}

	public String getGalleryID()
	{
		return galleryID;
	}

	public String getSourceImg()
	{
		return sourceImg;
	}

	public String getThumbImg()
	{
		return thumbImg;
	}

	public void setBigImg(String bigImg)
	{
		this.bigImg = bigImg;
	}

	public void setDynamicID(String dynamicID)
	{
		this.dynamicID = dynamicID;
	}

	public void setGalleryID(String galleryID)
	{
		this.galleryID = galleryID;
	}

	public void setSourceImg(String sourceImg)
	{
		this.sourceImg = sourceImg;
	}

	public void setThumbImg(String thumbImg)
	{
		this.thumbImg = thumbImg;
	}
	
}
