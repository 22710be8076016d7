/*
 * Holds a package-private estimate string for a car order.
 */
package com.zalveto.lsdemo.model.bean;

public class ModelCarOrderBean$Price {
	String estimate;
	final ModelCarOrderBean this$0;

	public ModelCarOrderBean$Price(ModelCarOrderBean bean) {
		this$0 = bean;
	}
}
