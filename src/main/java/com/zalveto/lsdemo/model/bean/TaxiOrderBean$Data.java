/*
 * One page of taxi orders with int paging counters; the constructor sets orders to an empty list,
 * so it is not null after construction.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.ArrayList;
import java.util.List;

public class TaxiOrderBean$Data {
	public int page_total;
	public int pageno;
	public int pagesize;
	final TaxiOrderBean this$0;
	public List<TaxiOrderDetailBean> orders ;

	public TaxiOrderBean$Data(TaxiOrderBean bean) {
		this$0 = bean;
		this.orders = new ArrayList<TaxiOrderDetailBean>();
	}
}
