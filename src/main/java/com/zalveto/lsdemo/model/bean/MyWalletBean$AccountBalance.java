/*
 * Holds one wallet account record as public string fields, with the balance kept as text, plus a
 * list of its deal details.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.ArrayList;
import java.util.List;

public class MyWalletBean$AccountBalance {
	public String accountId;
	public String accountTypeId;
	public String balance;
	public String bzDealDetail;
	public String companyName;
	public String createTime;
	public String creatorId;
	public String creatorName;
	public String date;
	/**
	 * Each instance starts with its own empty ArrayList, so callers can add entries without a null
	 * check.
	 */
	public List<WalletDealDetailBean> dealDetailList =  new ArrayList<WalletDealDetailBean>();
	public String dealPassword;
	public String dealType;
	public String id;
	public String isFake;
	public String modifierId;
	public String modifierName;
	public String modifyTime;
	public String oldDate;
	public String remark;
	public String status;
	public String telphone;
	final MyWalletBean this$0;

	public MyWalletBean$AccountBalance(MyWalletBean bean) {
		this$0 = bean;
	}
}
