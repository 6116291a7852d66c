/*
 * Holds one account change entry as plain text fields, with a getter and a setter for each, and
 * can also carry a list of further entries of the same type. Nothing is parsed, checked or
 * defaulted: every field starts null and each setter stores the value it is given unchanged.
 */
package com.example.zhongyu.model;

import java.util.List;

/**
 * 账户变动流水记录
 */
public class AccountChangeRecord {
	/**
	 * Balance, fee and income amounts are kept as strings, so any arithmetic or comparison on them
	 * needs a parse by whoever reads the value.
	 */
	private String accountBalance;//账户余额
	private String accountChangeFees;//变动金额
	/**
	 * The list holds this same class, so one instance can hold a list of entries; nothing here
	 * limits how deep the nesting goes.
	 */
	private List<AccountChangeRecord> accountChangeList;//账户变动流水记录列表
	private String addTime;//添加时间
	private String changeType;//变动类型
	/**
	 * The income flag is held as text; this class defines no values for it and checks none.
	 */
	private String isIncome;//是否收入
	private String keyID;//对象ID
	private String logDesc;//记录描述
	private String logID;//记录ID
	private String logTitle;//记录标题
	private String memo;//备注
	private String sourceUserID;//源用户ID
	private String userID;//用户ID
	private String userInCome;//收入金额

	public String getAccountBalance()
	{
		return accountBalance;
	}

	public String getAccountChangeFees()
	{
		return accountChangeFees;
	}

	/**
	 * Returns the stored list reference itself, not a copy, so changes made through it show up in
	 * this record; it is null until set.
	 */
	public List<AccountChangeRecord> getAccountChangeList()
	{
		return accountChangeList;
	}

	public String getAddTime()
	{
		return addTime;
	}

	public String getChangeType()
	{
		return changeType;
	}

	public String getIsIncome()
	{
		return isIncome;
	}

	public String getKeyID()
	{
		return keyID;
	}

	public String getLogDesc()
	{
		return logDesc;
	}

	public String getLogID()
	{
		return logID;
	}

	public String getLogTitle()
	{
		return logTitle;
	}

	public String getMemo()
	{
		return memo;
	}

	public String getSourceUserID()
	{
		return sourceUserID;
	}

	public String getUserID()
	{
		return userID;
	}

	public String getUserInCome()
	{
		return userInCome;
	}

	public void setAccountBalance(String accountBalance)
	{
		this.accountBalance = accountBalance;
	}

	public void setAccountChangeFees(String accountChangeFees)
	{
		this.accountChangeFees = accountChangeFees;
	}

	public void setAccountChangeList(List<AccountChangeRecord> accountChangeList)
	{
		this.accountChangeList = accountChangeList;
	}

	public void setAddTime(String addTime)
	{
		this.addTime = addTime;
	}

	public void setChangeType(String changeType)
	{
		this.changeType = changeType;
	}

	public void setIsIncome(String isIncome)
	{
		this.isIncome = isIncome;
	}

	public void setKeyID(String keyID)
	{
		this.keyID = keyID;
	}

	public void setLogDesc(String logDesc)
	{
		this.logDesc = logDesc;
	}

	public void setLogID(String logID)
	{
		this.logID = logID;
	}

	public void setLogTitle(String logTitle)
	{
		this.logTitle = logTitle;
	}

	public void setMemo(String memo)
	{
		this.memo = memo;
	}

	public void setSourceUserID(String sourceUserID)
	{
		this.sourceUserID = sourceUserID;
	}

	public void setUserID(String userID)
	{
		this.userID = userID;
	}

	public void setUserInCome(String userInCome)
	{
		this.userInCome = userInCome;
	}
	
}
