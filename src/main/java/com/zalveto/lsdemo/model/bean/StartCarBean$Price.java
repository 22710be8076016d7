/*
 * Holds the estimated price of a started order as a string.
 */
package com.zalveto.lsdemo.model.bean;

public class StartCarBean$Price {
	public String estimate;
	final StartCarBean this$0;

	public StartCarBean$Price(StartCarBean bean) {
		this$0 = bean;
	}
}
