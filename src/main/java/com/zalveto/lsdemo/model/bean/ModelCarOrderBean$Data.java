/*
 * Holds the order and price parts of a car order response, plus the ModelCarOrderBean passed in.
 */
package com.zalveto.lsdemo.model.bean;

public class ModelCarOrderBean$Data implements java.io.Serializable {
	public ModelCarOrderBean$Order order;
	public ModelCarOrderBean$Price price;
	final ModelCarOrderBean this$0;

	public ModelCarOrderBean$Data(ModelCarOrderBean bean) {
		this$0 = bean;
	}
}
