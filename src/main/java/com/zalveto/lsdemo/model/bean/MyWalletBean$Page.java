/*
 * Holds the paging counters of a wallet response as primitive ints, each zero until assigned.
 */
package com.zalveto.lsdemo.model.bean;

public class MyWalletBean$Page {
	public int currentPage;
	public int dbIndex;
	public int dbNumber;
	public int pageNumber;
	public int totalNumber;
	public int totalPage;
	final MyWalletBean this$0;

	public MyWalletBean$Page(MyWalletBean bean) {
		this$0 = bean;
	}
}
