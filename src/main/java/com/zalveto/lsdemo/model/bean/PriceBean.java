/*
 * Price response holding success, message, a price string, a raw JSONObject response and a data
 * part.
 */
package com.zalveto.lsdemo.model.bean;

import org.json.JSONObject;

public class PriceBean extends BeanBase {
	private static final long serialVersionUID = -1206687206603876624L;

	public boolean success;
	public String message;
	public String price;
	public JSONObject response;
	public PriceBean$Data data;
}
