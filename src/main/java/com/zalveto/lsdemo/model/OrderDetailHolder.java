/*
 * Lazily created singleton that keeps one OrderDetailBean; each setOrderDetail call replaces the
 * previous bean, and passing null clears it.
 */
package com.zalveto.lsdemo.model;

import com.zalveto.lsdemo.model.bean.OrderDetailBean;

public class OrderDetailHolder {
	private static OrderDetailHolder instance;
	private OrderDetailBean orderDetail;
	private OrderDetailHolder() {
		
	}
	
	public static OrderDetailHolder getInstance() {
		if(instance == null) {
			synchronized (OrderDetailHolder.class) {
				instance = new OrderDetailHolder();
			}
		}
		return instance;
	}
	
	public void setOrderDetail(OrderDetailBean orderDetail) {
		this.orderDetail = orderDetail;
	}

}
