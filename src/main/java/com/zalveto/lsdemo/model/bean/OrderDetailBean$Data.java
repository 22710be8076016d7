/*
 * Serializable holder that pairs an order detail's order part with its price part.
 */
package com.zalveto.lsdemo.model.bean;

public class OrderDetailBean$Data implements java.io.Serializable {
	public OrderDetailBean$Order order;
	public OrderDetailBean$Price price;
	final OrderDetailBean this$0;

	public OrderDetailBean$Data(OrderDetailBean bean) {
		this$0 = bean;
	}
}
