/*
 * Describes one wallet transaction, with amount, balance, ids and timestamps all stored as
 * strings. A nested DealSource carries its own id, its source text and the same creator, modifier
 * and status audit fields.
 */
package com.zalveto.lsdemo.model.bean;

/**
 * @功能：用户钱包交易信息类
 */
public class WalletDealDetailBean extends JsonImp
{
	private static final long	serialVersionUID	= -4343899521606559460L;
	
	public String				id;												// 交易Id
	
	public String				isFake;											// 是否真实
	
	public String				dealType;										// 交易类型
	
	public String				dealSourceId;									// 交易来源值
	
	public String				date;											// 交易时间
	
	/**
	 * Amount and balance are text, so any arithmetic on them must parse them first.
	 */
	public String				amount;											// 交易数额
	
	public String				accountBalanceId;								// 账户Id
	
	public String				companyName;									// 公司名称
	
	public String				telphone;										// 电话号码
	
	public String				createTime;
	
	public String				modifyTime;
	
	public String				creatorId;
	
	public String				creatorName;
	
	public String				modifierId;
	
	public String				modifierName;
	
	public String				remark;
	
	public String				status;
	
	public String				balance;										// 交易后余额
	
	public DealSource			dealSource;
	
	/**
	 * DealSource is a non-static inner class, so a DealSource exists only with an enclosing
	 * WalletDealDetailBean, which holds dealSourceId separately.
	 */
	public class DealSource
	{
		public String			id;
		
		public String			dealSource;
		
		public String			createTime;
		
		public String			modifyTime;
		
		public String			creatorId;
		
		public String			creatorName;
		
		public String			modifierId;
		
		public String			modifierName;
		
		public String			remark;
		
		public String			status;
		
		public String			isFake;
	}
	
}
