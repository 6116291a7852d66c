/*
 * Holds one cancellation explanation entry as five string fields with a plain getter and setter
 * for each; nothing is validated, and any field left unset stays null.
 */
package com.example.zhongyu.model;

/**
 * 注销说明
 */
public class CancellationExplainInfo {
	private String addTime;//添加时间
	private String explainContent;//注销说明内容
	private String explainID;//注销说明ID
	private String explainTitle;//注销说明标题
	/**
	 * The ordering weight is held as text, so a numeric order needs a parse first; this class does
	 * no sorting.
	 */
	private String orderWeight;//排序权重
	
	public String getAddTime()
	{
		return addTime;
	}

	public String getExplainContent()
	{
		return explainContent;
	}

	public String getExplainID()
	{
		return explainID;
	}

	public String getExplainTitle()
	{
		return explainTitle;
	}

	public String getOrderWeight()
	{
		return orderWeight;
	}

	public void setAddTime(String addTime)
	{
		this.addTime = addTime;
	}

	public void setExplainContent(String explainContent)
	{
		this.explainContent = explainContent;
	}

	public void setExplainID(String explainID)
	{
		this.explainID = explainID;
	}

	public void setExplainTitle(String explainTitle)
	{
		this.explainTitle = explainTitle;
	}

	public void setOrderWeight(String orderWeight)
	{
		this.orderWeight = orderWeight;
	}

	
}
