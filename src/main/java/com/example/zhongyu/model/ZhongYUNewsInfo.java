/*
 * Three-field String holder with plain getters and setters.
 */
package com.example.zhongyu.model;

public class ZhongYUNewsInfo {
	private String  content;
	/**
	 * The accessors are getRQ and setRQ, and JavaBeans naming reads them as property "RQ", not
	 * "rQ", which matters wherever binding is done by property name.
	 */
	private String  rQ;
	private String  title;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRQ() {
		return rQ;
	}

	public void setRQ(String rQ) {
		this.rQ = rQ;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	
}
