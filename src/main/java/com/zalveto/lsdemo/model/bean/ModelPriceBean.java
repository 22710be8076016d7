/*
 * Carries one price entry as public fields that callers read and write directly, with no
 * accessors.
 */
package com.zalveto.lsdemo.model.bean;

/**
 * One price estimate: an entry of approve_price_estimate "data", keyed by require_level.
 */
public class ModelPriceBean {
	public int code;
	public String name;
	public double normal_unit_price;
	public double price;
	public double start_price;
}
