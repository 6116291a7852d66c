/*
 * Large mutable bean of thirty-five String fields covering login, payment, invoice, company and
 * display data for one user; each getter and setter passes values through unchanged. No field is
 * derived from another. For example, isMainAccount and mainAccount, or totalInvoiceAmount and
 * alreadyInvoiceAmount, are stored independently and never reconciled here. Every field is null
 * until set.
 */
package com.example.zhongyu.model;

public class UserInfo {

	/**
	 * oldLoginName sits beside loginName; setting one never changes the other.
	 */
	private String oldLoginName;
	private String startPage;
	/**
	 * userFees and serviceCharge are amounts kept as strings, so callers parse them before any
	 * calculation.
	 */
	private String userFees;
	private String startPageID;
	/**
	 * payPwd and the flag isPayPwd are set independently; writing one leaves the other untouched.
	 */
	private String payPwd;
	private String userID;
	/**
	 * The unread count is a string, so it has to be parsed before arithmetic; Integer.parseInt
	 * throws NumberFormatException on null or empty input.
	 */
	private String notReadNum;
	private String companyID;
	private String serviceCharge;
	/**
	 * The remaining invoice amount is not computed here. A caller using BigDecimal would get 69.50
	 * from new BigDecimal("100.00").subtract(new BigDecimal("30.50")).
	 */
	private String totalInvoiceAmount;
	/**
	 * Permissions are held as a single string; the class does not split or interpret it.
	 */
	private String permissionStr;
	private String shareImg;
	private String linkUrl;
	private String qrCode;
	private String accountID;
	private String invoiceNum;
	/**
	 * Both audit states are free text and are independent of each other and of isUse.
	 */
	private String companyAuditState;
	private String alreadyInvoiceAmount;
	private String mainAccount;
	private String accountType;
	/**
	 * Setting the password does not affect loginName or any other field.
	 */
	private String loginPwd;
	private String loginName;
	private String sex;
	private String userAccountID;
	private String nickName;
	private String startType;
	private String headImg;
	private String keyID;
	private String authorAuditState;
	private String isPayPwd;
	private String isUse;
	private String registTime;
	/**
	 * timeStamp and registTime are separate strings; neither is filled in from the other.
	 */
	private String timeStamp;
	/**
	 * isMainAccount and mainAccount are stored separately, so a change to one is not reflected in
	 * the other.
	 */
	private String isMainAccount;
	private String withdrawalExplain;

	public String getOldLoginName() {
		return oldLoginName;
	}

	public void setOldLoginName(String oldLoginName) {
		this.oldLoginName = oldLoginName;
	}

	public String getStartPage() {
		return startPage;
	}

	public void setStartPage(String startPage) {
		this.startPage = startPage;
	}

	public String getUserFees() {
		return userFees;
	}

	public void setUserFees(String userFees) {
		this.userFees = userFees;
	}

	public String getStartPageID() {
		return startPageID;
	}

	public void setStartPageID(String startPageID) {
		this.startPageID = startPageID;
	}

	public String getPayPwd() {
		return payPwd;
	}

	public void setPayPwd(String payPwd) {
		this.payPwd = payPwd;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getNotReadNum() {
		return notReadNum;
	}

	public void setNotReadNum(String notReadNum) {
		this.notReadNum = notReadNum;
	}

	public String getCompanyID() {
		return companyID;
	}

	public void setCompanyID(String companyID) {
		this.companyID = companyID;
	}

	public String getServiceCharge() {
		return serviceCharge;
	}

	public void setServiceCharge(String serviceCharge) {
		this.serviceCharge = serviceCharge;
	}

	public String getTotalInvoiceAmount() {
		return totalInvoiceAmount;
	}

	public void setTotalInvoiceAmount(String totalInvoiceAmount) {
		this.totalInvoiceAmount = totalInvoiceAmount;
	}

	public String getPermissionStr() {
		return permissionStr;
	}

	public void setPermissionStr(String permissionStr) {
		this.permissionStr = permissionStr;
	}

	public String getShareImg() {
		return shareImg;
	}

	public void setShareImg(String shareImg) {
		this.shareImg = shareImg;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getInvoiceNum() {
		return invoiceNum;
	}

	public void setInvoiceNum(String invoiceNum) {
		this.invoiceNum = invoiceNum;
	}

	public String getCompanyAuditState() {
		return companyAuditState;
	}

	public void setCompanyAuditState(String companyAuditState) {
		this.companyAuditState = companyAuditState;
	}

	public String getAlreadyInvoiceAmount() {
		return alreadyInvoiceAmount;
	}

	public void setAlreadyInvoiceAmount(String alreadyInvoiceAmount) {
		this.alreadyInvoiceAmount = alreadyInvoiceAmount;
	}

	public String getMainAccount() {
		return mainAccount;
	}

	public void setMainAccount(String mainAccount) {
		this.mainAccount = mainAccount;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getLoginPwd() {
		return loginPwd;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getUserAccountID() {
		return userAccountID;
	}

	public void setUserAccountID(String userAccountID) {
		this.userAccountID = userAccountID;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getStartType() {
		return startType;
	}

	public void setStartType(String startType) {
		this.startType = startType;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getKeyID() {
		return keyID;
	}

	public void setKeyID(String keyID) {
		this.keyID = keyID;
	}

	public String getAuthorAuditState() {
		return authorAuditState;
	}

	public void setAuthorAuditState(String authorAuditState) {
		this.authorAuditState = authorAuditState;
	}

	public String getIsPayPwd() {
		return isPayPwd;
	}

	public void setIsPayPwd(String isPayPwd) {
		this.isPayPwd = isPayPwd;
	}

	public String getIsUse() {
		return isUse;
	}

	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}

	public String getRegistTime() {
		return registTime;
	}

	public void setRegistTime(String registTime) {
		this.registTime = registTime;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getIsMainAccount() {
		return isMainAccount;
	}

	public void setIsMainAccount(String isMainAccount) {
		this.isMainAccount = isMainAccount;
	}

	public String getWithdrawalExplain() {
		return withdrawalExplain;
	}

	public void setWithdrawalExplain(String withdrawalExplain) {
		this.withdrawalExplain = withdrawalExplain;
	}

}
