/*
 * Holds a full order with driver details, addresses, times and coordinates. It mixes boxed Double
 * coordinates, which may be null, with primitive int status, type and driver_num, which read as
 * zero when never assigned.
 */
package com.zalveto.lsdemo.model.bean;

public class OrderDetailBean$Order implements java.io.Serializable {
	public String begin_charge_time;
	public String city;
	public Double clat;
	public Double clng;
	public String departure_time;
	public Double dlat;
	public Double dlng;
	public String driver_avatar;
	public String driver_car_type;
	public String driver_card;
	public String driver_level;
	public String driver_name;
	public int driver_num;
	public String driver_order_count;
	public String driver_phone;
	public String end_address;
	public String end_name;
	public String extra_info;
	public String finish_time;
	public Double flat;
	public Double flng;
	public String id;
	public String normal_distance;
	public String passenger_phone;
	public String require_level;
	public String start_address;
	public String start_name;
	/**
	 * status is an int here, while ModelCarOrderBean$Order keeps it as a String, so values do not
	 * carry across without conversion.
	 */
	public int status;
	public String strive_level;
	public Double tlat;
	public Double tlng;
	public int type;
	final OrderDetailBean this$0;

	public OrderDetailBean$Order(OrderDetailBean bean) {
		this$0 = bean;
	}
}
