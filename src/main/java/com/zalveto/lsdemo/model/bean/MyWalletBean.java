/*
 * Wallet response: a success flag, a list of account balances that starts empty, and a paging
 * block that starts null.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.ArrayList;
import java.util.List;

public class MyWalletBean extends BeanBase {
	private static final long serialVersionUID = -7061471495470636098L;

	public boolean success;

	public List<MyWalletBean$AccountBalance> accountBalance = new ArrayList<MyWalletBean$AccountBalance>();

	public MyWalletBean$Page page;
}
