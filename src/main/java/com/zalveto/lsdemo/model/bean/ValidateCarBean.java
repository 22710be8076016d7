/*
 * Holds a success flag, a message, a boolean company_amount and three booking counts that are kept
 * as strings rather than numbers.
 */
package com.zalveto.lsdemo.model.bean;

public class ValidateCarBean extends BeanBase
{
	private static final long	serialVersionUID	= -2060355724614696533L;
	
	public boolean				success;
	
	public String				message;

	public boolean				company_amount;										// 公司剩余奖励数量

	public String				amount;												// 预约总数量

	public String				aleady_amount;										// 已预约数量

	public String				remain_amount;										// 剩余预约数量
	
}
