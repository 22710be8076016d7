/*
 * Models one row of the income/expense list: type chooses between ITEM and SECTION, and month text
 * and a WalletDealDetailBean hold the row's data. curMonth is public but, unlike month, has no
 * accessor.
 */
package com.zalveto.lsdemo.model.bean;

/**
 * @功能：domain bean 表示 date或者data
 */
public class WalletBean extends BeanBase
{
	private static final long	serialVersionUID	= -3381762200164471506L;
	
	/**
	 * 收支记录 每一个小条目的model
	 */
	public int					type;
	
	/**
	 * ITEM (0) and SECTION (1) are the intended values for type; setType accepts any int without
	 * checking it.
	 */
	public static final int		ITEM				= 0;
	
	public static final int		SECTION				= 1;
	
	public String				month;												// 月份
	
	public String				curMonth;

	/**
	 * 显示收入支出，及收入描述
	 */
	public WalletDealDetailBean	walletDealDetailBean;

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public WalletDealDetailBean getWalletDealDetailBean()
	{
		return walletDealDetailBean;
	}

	public void setWalletDealDetailBean(WalletDealDetailBean walletDealDetailBean)
	{
		this.walletDealDetailBean = walletDealDetailBean;
	}

	public String getMonth()
	{
		return month;
	}

	public void setMonth(String month)
	{
		this.month = month;
	}

}
