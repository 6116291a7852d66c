/*
 * Holds one creator center item as eighteen string fields, with a plain getter and setter for
 * each. The same class has fields for an article (articleID, articleTitle) and for a data item
 * (dataID, dataName). It also has a general keyID and title, author details, unitID and unitName,
 * and the audit outcome. Nothing here decides which of these fields get filled, and any field left
 * unset stays null.
 */
package com.example.zhongyu.model;

/**
 * 创作中心
 */
public class CreatorCenterInfo {
	private String addTime;//发布时间
	private String articleID;//文章ID
	private String articleTitle;//文章标题
	/**
	 * auditState and noPassReason are independent strings; no rule here links a reason to a state.
	 */
	private String auditState;//审核状态
	private String columnTitle;//节点标题
	/**
	 * The article and data fields sit side by side; setting dataID does not clear articleID, and
	 * the reverse holds too.
	 */
	private String dataID;//资料ID
	private String dataName;//资料名
	private String headImg;//头像图片
	/**
	 * The charge flag is kept as text, with no fixed set of values here.
	 */
	private String isCharge;//是否收费
	private String keyID;//关键字id
	private String nickName;//昵称
	private String noPassReason;//不通过理由
	private String title;//标题
	private String unitID;//科室id
	private String unitName;//科室名称
	private String userID;//用户ID
	/**
	 * viewNum and viewsNum are two separate fields; setViewNum leaves viewsNum unchanged, so a
	 * reader must pick the one that was filled.
	 */
	private String viewNum;//查看数
	private String viewsNum;//查看数

	public String getAddTime()
	{
		return addTime;
	}

	public String getArticleID()
	{
		return articleID;
	}

	public String getArticleTitle()
	{
		return articleTitle;
	}

	public String getAuditState()
	{
		return auditState;
	}

	public String getColumnTitle()
	{
		return columnTitle;
	}

	public String getDataID()
	{
		return dataID;
	}

	public String getDataName()
	{
		return dataName;
	}

	public String getHeadImg()
	{
		return headImg;
	}

	public String getIsCharge()
	{
		return isCharge;
	}

	public String getKeyID()
	{
		return keyID;
	}

	public String getNickName()
	{
		return nickName;
	}

	public String getNoPassReason()
	{
		return noPassReason;
	}

	public String getTitle()
	{
		return title;
	}

	public String getUnitID()
	{
		return unitID;
	}

	public String getUnitName()
	{
		return unitName;
	}

	public String getUserID()
	{
		return userID;
	}

	public String getViewNum()
	{
		return viewNum;
	}

	public String getViewsNum()
	{
		return viewsNum;
	}

	public void setAddTime(String addTime)
	{
		this.addTime = addTime;
	}

	public void setArticleID(String articleID)
	{
		this.articleID = articleID;
	}

	public void setArticleTitle(String articleTitle)
	{
		this.articleTitle = articleTitle;
	}

	public void setAuditState(String auditState)
	{
		this.auditState = auditState;
	}

	public void setColumnTitle(String columnTitle)
	{
		this.columnTitle = columnTitle;
	}

	public void setDataID(String dataID)
	{
		this.dataID = dataID;
	}

	public void setDataName(String dataName)
	{
		this.dataName = dataName;
	}

	public void setHeadImg(String headImg)
	{
		this.headImg = headImg;
	}

	public void setIsCharge(String isCharge)
	{
		this.isCharge = isCharge;
	}

	public void setKeyID(String keyID)
	{
		this.keyID = keyID;
	}

	public void setNickName(String nickName)
	{
		this.nickName = nickName;
	}

	public void setNoPassReason(String noPassReason)
	{
		this.noPassReason = noPassReason;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setUnitID(String unitID)
	{
		this.unitID = unitID;
	}

	public void setUnitName(String unitName)
	{
		this.unitName = unitName;
	}

	public void setUserID(String userID)
	{
		this.userID = userID;
	}

	public void setViewNum(String viewNum)
	{
		this.viewNum = viewNum;
	}

	public void setViewsNum(String viewsNum)
	{
		this.viewsNum = viewsNum;
	}

	
}
