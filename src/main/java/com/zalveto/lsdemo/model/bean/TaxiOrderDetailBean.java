/*
 * Holds one taxi order record as flat public fields: phones, department data, addresses, many time
 * strings, several coordinate pairs and price figures.
 */
package com.zalveto.lsdemo.model.bean;

public class TaxiOrderDetailBean extends BeanBase {

	private static final long serialVersionUID = 8276761674805128694L;

	public String callback_info;
	public String call_phone;
	public String create_time;
	public String combo_distance;
	public String combo_fee;
	public String combo_time;
	public String department;

	public String employee_number;
	public String end_address;
	/**
	 * Coordinates are primitive doubles, so a missing value reads as 0.0, not null; prices and
	 * distances stay strings and need parsing for any arithmetic.
	 */
	public double end_lat;
	public double end_lng;
	public String end_name;
	public String end_time;
	public String finish_time;
	public double flat;
	public double flng;
	public String input;
	public String meet_time;
	public String order_id;
	public String order_source;
	public String passenger_phone;
	public String pay_time;
	public String departure_time;
	public String begin_charge_time;
	public String start_address;
	public double start_lat;
	public double start_lng;
	public String start_name;
	public String start_time;
	public String status;
	public double tlat;
	public double tlng;

	public String require_level;
	public String estimate_price;
	public String actual_price;
	public String voucher_pay;
	public String rule;
	public String total_price;
	public String normal_distance;
	public String use_car_total_time;

}
