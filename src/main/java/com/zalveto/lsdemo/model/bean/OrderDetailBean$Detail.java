/*
 * Serializable line item of an order's price: name, type and amount, all as strings.
 */
package com.zalveto.lsdemo.model.bean;

public class OrderDetailBean$Detail implements java.io.Serializable {
	public String amount;
	public String name;
	public String type;
	final OrderDetailBean this$0;

	public OrderDetailBean$Detail(OrderDetailBean bean) {
		this$0 = bean;
	}
}
