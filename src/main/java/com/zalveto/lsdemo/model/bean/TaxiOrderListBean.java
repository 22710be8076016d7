/*
 * Taxi order list response with an error code, an error message and a page of orders.
 */
package com.zalveto.lsdemo.model.bean;

public class TaxiOrderListBean extends BeanBase {

	private static final long serialVersionUID = -3741974252950021985L;

	public int erron;
	public String errmsg;
	public TaxiOrderListBean$Data data;

}
