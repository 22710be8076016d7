/*
 * Holds an order's total price as a string and its itemised detail list, which is null until
 * assigned.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.List;

public class OrderDetailBean$Price implements java.io.Serializable {
	public List<OrderDetailBean$Detail> detail;
	public String total_price;
	final OrderDetailBean this$0;

	public OrderDetailBean$Price(OrderDetailBean bean) {
		this$0 = bean;
	}
}
