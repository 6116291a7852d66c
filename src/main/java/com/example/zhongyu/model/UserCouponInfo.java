/*
 * Mutable holder for a per-user coupon record: eight String fields with pass-through getters and
 * setters and no checks, so a null field means it was never set.
 */
package com.example.zhongyu.model;

public class UserCouponInfo {

	private String  userCouponID;
	private String userID;


	private String  couponID;
	private String  addTime;
	private String  couponInfo;
	/**
	 * The time fields are plain strings; the class neither parses them nor compares endTime with
	 * addTime or useTime, so any ordering rule rests with callers.
	 */
	private String  endTime;
	/**
	 * The state is free text, and no allowed values are defined here.
	 */
	private String  state;
	private String  useTime;
	
	public String getUserCouponID() {
		return userCouponID;
	}
	public void setUserCouponID(String userCouponID) {
		this.userCouponID = userCouponID;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getCouponID() {
		return couponID;
	}
	public void setCouponID(String couponID) {
		this.couponID = couponID;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public String getCouponInfo() {
		return couponInfo;
	}
	public void setCouponInfo(String couponInfo) {
		this.couponInfo = couponInfo;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getUseTime() {
		return useTime;
	}
	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}

	
}
