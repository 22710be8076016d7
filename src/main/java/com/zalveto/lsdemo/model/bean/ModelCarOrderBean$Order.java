/*
 * Carries one car order as public fields with no logic. Its latitude and longitude fields are
 * boxed Double, so any of them stays null until assigned, and unboxing a null one throws.
 */
package com.zalveto.lsdemo.model.bean;

public class ModelCarOrderBean$Order {
	public String call_phone;
	public String city;
	public Double clat;
	public Double clng;
	public String departure_time;
	public String end_address;
	public String end_name;
	public String extra_info;
	public Double flat;
	public Double flng;
	public String id;
	public String order_time;
	public String passenger_phone;
	public String require_level;
	public String start_address;
	public String start_name;
	public String status;
	public Double tlat;
	public Double tlng;
	public String type;
	final ModelCarOrderBean this$0;

	public ModelCarOrderBean$Order(ModelCarOrderBean bean) {
		this$0 = bean;
	}
}
