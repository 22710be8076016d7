/*
 * One page of taxi orders; unlike TaxiOrderBean$Data its paging values are strings, and the
 * constructor sets orders to an empty list.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.ArrayList;
import java.util.List;

public class TaxiOrderListBean$Data {
	public String page_total;
	public String pageno;
	public String pagesize;
	final TaxiOrderListBean this$0;
	public List<TaxiOrderDetailBean> orders ;

	public TaxiOrderListBean$Data(TaxiOrderListBean bean) {
		this$0 = bean;
		this.orders = new ArrayList<TaxiOrderDetailBean>();
	}
}
