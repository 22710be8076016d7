/*
 * Taxi order response carrying an error code, an error message and a page of orders.
 */
package com.zalveto.lsdemo.model.bean;

public class TaxiOrderBean extends BeanBase {

	private static final long serialVersionUID = 1333247567495661311L;

	public int erron;
	public String errmsg;
	public TaxiOrderBean$Data data;

}
