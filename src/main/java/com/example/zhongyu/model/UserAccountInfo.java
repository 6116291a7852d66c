/*
 * Plain mutable holder for one account record. It has ten String fields, each with a getter that
 * returns it and a setter that overwrites it, and nothing is validated, converted or derived.
 * Every field is null until its setter runs, so readers must handle null.
 */
package com.example.zhongyu.model;

/**
 * No constructor is declared, so the default no-argument one is used and all values arrive through
 * setters.
 */
public class UserAccountInfo {

	private String  addTime;
	/**
	 * This flag is kept as text rather than a boolean, so callers compare strings; the class never
	 * interprets it.
	 */
	private String  isDefault;
	private String  openBank;
	private String  cardMaster;
	private String  bankName;
    private String  userID;
    private String  userAccount;
	/**
	 * The value is stored exactly as given, with no format check.
	 */
	private String  paymentImg;
	private String  userAccountID;
	private String  accountType;
	
	public String getAccountType() {
		return accountType;
	}
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}


	public String getIsDefault() {
		return isDefault;
	}
	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
	public String getOpenBank() {
		return openBank;
	}
	public void setOpenBank(String openBank) {
		this.openBank = openBank;
	}
	public String getCardMaster() {
		return cardMaster;
	}
	public void setCardMaster(String cardMaster) {
		this.cardMaster = cardMaster;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getUserAccount() {
		return userAccount;
	}
	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}
	public String getPaymentImg() {
		return paymentImg;
	}
	public void setPaymentImg(String paymentImg) {
		this.paymentImg = paymentImg;
	}
	public String getUserAccountID() {
		return userAccountID;
	}
	public void setUserAccountID(String userAccountID) {
		this.userAccountID = userAccountID;
	}

	
}
