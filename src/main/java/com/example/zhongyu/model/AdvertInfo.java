/*
 * Describes one advert as string fields with getters and setters, and exposes its image addresses
 * through the IImageBrower methods. Those interface methods read the same fields as the getters:
 * bigImage and getBigImg both return bigImg, sourceImage, sourceImg and getSourceImg all return
 * sourceImg, and thumbImage returns thumbImg. The class is Serializable and has only String
 * fields, so Java serialization covers every field.
 */
package com.example.zhongyu.model;

import com.zenvirix.imp.IImageBrower;

import java.io.Serializable;
import java.util.Map;

/**
 * 广告信息
 */
public class AdvertInfo implements IImageBrower, Serializable {
	/**
	 * Every field is a String, including orderNum and publishTime, so if orderNum values are
	 * compared as text, "10" sorts before "9".
	 */
	private String advertContent;//广告内容
	private String advertID;//广告ID
	private String advertTitle;//广告标题
	private String advertType;//广告类型
	private String bigImg;//大图
	private String cityID;//城市ID
	private String isShow;//是否显示
	private String keyID;//关键字id
	private String linkUrl;//链接地址
	private String moduleID;//模块ID
	private String orderNum;//排序编号
	private String publishTime;//发布时间
	private String sourceImg;//原图
	private String thumbImg;//缩略图

	/**
	 * 大图地址
	 */
	@Override
	public String bigImage()
	{
		return bigImg;
	}

	public String getAdvertContent()
	{
		return advertContent;
	}

	public String getAdvertID()
	{
		return advertID;
	}

	public String getAdvertTitle()
	{
		return advertTitle;
	}

	public String getAdvertType()
	{
		return advertType;
	}

	public String getBigImg()
	{
		return bigImg;
	}

	public String getCityID()
	{
		return cityID;
	}

	public String getIsShow()
	{
		return isShow;
	}

	public String getKeyID()
	{
		return keyID;
	}

	public String getLinkUrl()
	{
		return linkUrl;
	}

	public String getModuleID()
	{
		return moduleID;
	}

	public String getOrderNum()
	{
		return orderNum;
	}

	public String getPublishTime()
	{
		return publishTime;
	}

	public String getSourceImg()
	{
		return sourceImg;
	}

	public String getThumbImg()
	{
		return thumbImg;
	}

	public void setAdvertContent(String advertContent)
	{
		this.advertContent = advertContent;
	}

	public void setAdvertID(String advertID)
	{
		this.advertID = advertID;
	}

	public void setAdvertTitle(String advertTitle)
	{
		this.advertTitle = advertTitle;
	}

	public void setAdvertType(String advertType)
	{
		this.advertType = advertType;
	}

	public void setBigImg(String bigImg)
	{
		this.bigImg = bigImg;
	}

	public void setCityID(String cityID)
	{
		this.cityID = cityID;
	}

	public void setIsShow(String isShow)
	{
		this.isShow = isShow;
	}

	public void setKeyID(String keyID)
	{
		this.keyID = keyID;
	}

	public void setLinkUrl(String linkUrl)
	{
		this.linkUrl = linkUrl;
	}

	public void setModuleID(String moduleID)
	{
		this.moduleID = moduleID;
	}

	public void setOrderNum(String orderNum)
	{
		this.orderNum = orderNum;
	}

	public void setPublishTime(String publishTime)
	{
		this.publishTime = publishTime;
	}

	public void setSourceImg(String sourceImg)
	{
		this.sourceImg = sourceImg;
	}

	public void setThumbImg(String thumbImg)
	{
		this.thumbImg = thumbImg;
	}

	/***
	 * 原图地址
	 * @return 原图地址
	 */
	@Override
	public String sourceImage()
	{
		return sourceImg;
	}

	/**
	 * Returns the same value as sourceImage and getSourceImg, so a change made through
	 * setSourceImg shows in all three.
	 */
	@Override
	public String sourceImg()
	{
		return sourceImg;
	}

	/**
	 * 缩略图地址
	 */
	@Override
	public String thumbImage()
	{
		return thumbImg;
	}

	/**
	 * Always returns null, because this class records no image type.
	 */
	@Override
	public String imageType()
	{
		return null;
	}

	/**
	 * Always returns false, whatever the image addresses hold; no file is checked.
	 */
	@Override
	public boolean isGif()
	{
		return false;
	}

	/**
	 * No video path is stored, so this always returns null.
	 */
	@Override
	public String videoPath()
	{
		return null;
	}

	/**
	 * Always returns null, because no image width or height is kept, so users of the interface get
	 * no size from this class.
	 */
	@Override
	public Map<String, Integer> widthAndHeight()
	{
		return null;
	}
}
