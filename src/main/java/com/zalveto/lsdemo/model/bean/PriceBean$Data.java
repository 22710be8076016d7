/*
 * Empty data part of a price response that holds only the PriceBean passed in.
 */
package com.zalveto.lsdemo.model.bean;

public class PriceBean$Data {
	final PriceBean this$0;

	public PriceBean$Data(PriceBean bean) {
		this$0 = bean;
	}
}
