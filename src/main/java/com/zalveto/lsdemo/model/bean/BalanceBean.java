/*
 * Account balance reply: a success flag and an AccountBalanceJson record whose every field,
 * balance included, is a String, so amounts and times need parsing before any arithmetic or
 * comparison.
 */
package com.zalveto.lsdemo.model.bean;

public class BalanceBean extends BeanBase {

	private static final long serialVersionUID = -31864161679367913L;
	public boolean success;
	public AccountBalanceJson accountBalanceJson;

	public class AccountBalanceJson {
		public String modifierId;
		public String modifyTime;
		public String id;
		public String status;
		public String remark;
		public String createTime;
		public String isFake;
		public String accountTypeId;
		public String creatorId;
		public String balance;
		public String date;
		public String oldDate;
		public String modifierName;
		public String dealPassword;
		public String accountId;
		public String creatorName;
	}
}
