/*
 * Mutable record of one withdrawal: twelve String fields for amounts, fees, state text and account
 * references, each with a getter and setter that pass values through. No amount is computed from
 * another, and no state change is checked. Every field is null until set.
 */
package com.example.zhongyu.model;

public class WithdrawalsInfo {

	/**
	 * userFees, presentationFee and withdrawalsAmount are separate strings; no net amount is
	 * derived, so callers parse and combine them, for example 100.00 minus a 2.00 fee leaving
	 * 98.00.
	 */
	private String userFees;
	/**
	 * dealState and dealStr are set independently; updating the state does not update its text.
	 */
	private String dealState;
	private String userID;
	/**
	 * The failure reason is plain text, and setting it does not change dealState.
	 */
	private String paymentFailreason;
	private String addTime;
	/**
	 * withdrawalsAccount and userAccountID are both stored as given, with no link between them
	 * enforced.
	 */
	private String withdrawalsAccount;
	private String dealStr;
	private String withdrawalsType;
	private String presentationFee;
	private String withdrawalsAmount;
	private String userAccountID;
	private String withdrawalsID;

	public String getUserFees() {
		return userFees;
	}

	public void setUserFees(String userFees) {
		this.userFees = userFees;
	}

	public String getDealState() {
		return dealState;
	}

	public void setDealState(String dealState) {
		this.dealState = dealState;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getPaymentFailreason() {
		return paymentFailreason;
	}

	public void setPaymentFailreason(String paymentFailreason) {
		this.paymentFailreason = paymentFailreason;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getWithdrawalsAccount() {
		return withdrawalsAccount;
	}

	public void setWithdrawalsAccount(String withdrawalsAccount) {
		this.withdrawalsAccount = withdrawalsAccount;
	}

	public String getDealStr() {
		return dealStr;
	}

	public void setDealStr(String dealStr) {
		this.dealStr = dealStr;
	}

	public String getWithdrawalsType() {
		return withdrawalsType;
	}

	public void setWithdrawalsType(String withdrawalsType) {
		this.withdrawalsType = withdrawalsType;
	}

	public String getPresentationFee() {
		return presentationFee;
	}

	public void setPresentationFee(String presentationFee) {
		this.presentationFee = presentationFee;
	}

	public String getWithdrawalsAmount() {
		return withdrawalsAmount;
	}

	public void setWithdrawalsAmount(String withdrawalsAmount) {
		this.withdrawalsAmount = withdrawalsAmount;
	}

	public String getUserAccountID() {
		return userAccountID;
	}

	public void setUserAccountID(String userAccountID) {
		this.userAccountID = userAccountID;
	}

	public String getWithdrawalsID() {
		return withdrawalsID;
	}

	public void setWithdrawalsID(String withdrawalsID) {
		this.withdrawalsID = withdrawalsID;
	}

}
