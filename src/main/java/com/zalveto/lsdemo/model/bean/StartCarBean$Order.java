/*
 * Holds a newly started car order. Its coordinates are primitive doubles and its status and type
 * are ints, so absent values read as zero rather than null.
 */
package com.zalveto.lsdemo.model.bean;

public class StartCarBean$Order {
	public String call_phone;
	public String city;
	public double clat;
	public double clng;
	public String departure_time;
	public String end_address;
	public String end_name;
	public String extra_info;
	public double flat;
	public double flng;
	public String id;
	public String order_time;
	public String passenger_phone;
	public String require_level;
	public String start_address;
	public String start_name;
	public int status;
	public double tlat;
	public double tlng;
	public int type;
	final StartCarBean this$0;

	public StartCarBean$Order(StartCarBean bean) {
		this$0 = bean;
	}
}
