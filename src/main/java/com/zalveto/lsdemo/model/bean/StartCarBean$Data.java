/*
 * Groups the combo, order and price parts of a start car response; each starts null.
 */
package com.zalveto.lsdemo.model.bean;

public class StartCarBean$Data {
	public StartCarBean$Combo combo;
	public StartCarBean$Order order;
	public StartCarBean$Price price;
	final StartCarBean this$0;

	public StartCarBean$Data(StartCarBean bean) {
		this$0 = bean;
	}
}
