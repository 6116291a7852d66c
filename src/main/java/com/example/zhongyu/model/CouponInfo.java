/*
 * Holds coupon data as string fields with getters and setters. It covers a single user coupon
 * (amount, limit, end time, userCouponID) and also summary counts of effective, unused, used and
 * expired coupons. An instance can also carry userCouponList, a list of further CouponInfo
 * objects, so the same class can be both an item and a container. No field is validated or
 * computed, and any field left unset reads as null.
 */
package com.example.zhongyu.model;

import java.util.List;

/**
 * 优惠券
 */
public class CouponInfo {
	private String addTime;//添加时间
	/**
	 * The amount and useLimitFees are strings. Compared as text, "100" comes before "20", so a
	 * numeric check must parse both.
	 */
	private String couponAmount;//优惠券金额
	private String couponID;//券类型ID
	private String couponName;//券类型名称
	private String couponType;//优惠券类型
	/**
	 * The four counts are stored, not derived: this class never adds them up or checks that they
	 * agree.
	 */
	private String effectiveNum;//有效数量
	private String endTime;//结束时间
	private String expireNum;//过期数量
	private String isDel;//删除标识
	private String noUseNum;//未使用数量
	private String useLimitFees;//使用限制费用
	private String useNum;//使用数量
	private String userCouponID;//用户优惠券ID
	/**
	 * A list of this same class, stored and returned by reference without a copy; it is null until
	 * set.
	 */
	private List<CouponInfo> userCouponList;//券列表

	public String getAddTime()
	{
		return addTime;
	}

	public String getCouponAmount()
	{
		return couponAmount;
	}

	public String getCouponID()
	{
		return couponID;
	}

	public String getCouponName()
	{
		return couponName;
	}

	public String getCouponType()
	{
		return couponType;
	}

	public String getEffectiveNum()
	{
		return effectiveNum;
	}

	public String getEndTime()
	{
		return endTime;
	}

	public String getExpireNum()
	{
		return expireNum;
	}

	public String getIsDel()
	{
		return isDel;
	}

	public String getNoUseNum()
	{
		return noUseNum;
	}

	public String getUseLimitFees()
	{
		return useLimitFees;
	}

	public String getUseNum()
	{
		return useNum;
	}

	public String getUserCouponID()
	{
		return userCouponID;
	}

	public List<CouponInfo> getUserCouponList()
	{
		return userCouponList;
	}

	public void setAddTime(String addTime)
	{
		this.addTime = addTime;
	}

	public void setCouponAmount(String couponAmount)
	{
		this.couponAmount = couponAmount;
	}

	public void setCouponID(String couponID)
	{
		this.couponID = couponID;
	}

	public void setCouponName(String couponName)
	{
		this.couponName = couponName;
	}

	public void setCouponType(String couponType)
	{
		this.couponType = couponType;
	}

	public void setEffectiveNum(String effectiveNum)
	{
		this.effectiveNum = effectiveNum;
	}

	public void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}

	public void setExpireNum(String expireNum)
	{
		this.expireNum = expireNum;
	}

	public void setIsDel(String isDel)
	{
		this.isDel = isDel;
	}

	public void setNoUseNum(String noUseNum)
	{
		this.noUseNum = noUseNum;
	}

	public void setUseLimitFees(String useLimitFees)
	{
		this.useLimitFees = useLimitFees;
	}

	public void setUseNum(String useNum)
	{
		this.useNum = useNum;
	}

	public void setUserCouponID(String userCouponID)
	{
		this.userCouponID = userCouponID;
	}

	public void setUserCouponList(List<CouponInfo> userCouponList)
	{
		this.userCouponList = userCouponList;
	}

	
}
