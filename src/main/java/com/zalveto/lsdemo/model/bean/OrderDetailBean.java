/*
 * Order detail response; success is a boxed Boolean, so it can be null.
 */
package com.zalveto.lsdemo.model.bean;

public class OrderDetailBean extends BeanBase {

	private static final long serialVersionUID = -6617345016232187637L;
	public Boolean success;
	public String message;
	public OrderDetailBean$Data data;
}
