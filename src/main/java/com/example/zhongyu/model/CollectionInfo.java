/*
 * Holds one saved collection entry as thirteen string fields, with a plain getter and setter for
 * each. The entry points at the saved object through keyID together with keyType, and carries
 * display text beside it, such as titles, source and view count. No field is checked or defaulted,
 * so any field can be null.
 */
package com.example.zhongyu.model;

/**
 * 我的收藏
 */
public class CollectionInfo {
	private String addTime;//添加时间
	private String collectID;//收藏ID
	private String columnTitle;//栏目标题
	/**
	 * The charge flag is kept as text; the values it may take are not defined here.
	 */
	private String isCharge;//是否收费
	/**
	 * keyID alone does not say what kind of object is meant; read it together with keyType.
	 */
	private String keyID;//对象ID
	private String keyType;//对象类型
	private String newsSource;//新闻来源
	private String newsTitle;//新闻标题
	private String praiseID;//赞ID
	private String title;//标题
	private String userID;//用户ID
	/**
	 * The view count is stored as a string, so adding to it needs a parse first: "12" must become
	 * 12 before adding 1 gives 13.
	 */
	private String viewsNum;//查看数
	private String zhongYuSN;//中煜编号

	public String getAddTime()
	{
		return addTime;
	}

	public String getCollectID()
	{
		return collectID;
	}

	public String getColumnTitle()
	{
		return columnTitle;
	}

	public String getIsCharge()
	{
		return isCharge;
	}

	public String getKeyID()
	{
		return keyID;
	}

	public String getKeyType()
	{
		return keyType;
	}

	public String getNewsSource()
	{
		return newsSource;
	}

	public String getNewsTitle()
	{
		return newsTitle;
	}

	public String getPraiseID()
	{
		return praiseID;
	}

	public String getTitle()
	{
		return title;
	}

	public String getUserID()
	{
		return userID;
	}

	public String getViewsNum()
	{
		return viewsNum;
	}

	public String getZhongYuSN()
	{
		return zhongYuSN;
	}

	public void setAddTime(String addTime)
	{
		this.addTime = addTime;
	}

	public void setCollectID(String collectID)
	{
		this.collectID = collectID;
	}

	public void setColumnTitle(String columnTitle)
	{
		this.columnTitle = columnTitle;
	}

	public void setIsCharge(String isCharge)
	{
		this.isCharge = isCharge;
	}

	public void setKeyID(String keyID)
	{
		this.keyID = keyID;
	}

	public void setKeyType(String keyType)
	{
		this.keyType = keyType;
	}

	public void setNewsSource(String newsSource)
	{
		this.newsSource = newsSource;
	}

	public void setNewsTitle(String newsTitle)
	{
		this.newsTitle = newsTitle;
	}

	public void setPraiseID(String praiseID)
	{
		this.praiseID = praiseID;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setUserID(String userID)
	{
		this.userID = userID;
	}

	public void setViewsNum(String viewsNum)
	{
		this.viewsNum = viewsNum;
	}

	public void setZhongYuSN(String zhongYuSN)
	{
		this.zhongYuSN = zhongYuSN;
	}
	
}
