/*
 * Single shared holder of a phone and a city. Both start as null and can only be read, never set,
 * through the members here.
 */
package com.zalveto.lsdemo.model;

/**
 * Phone and city handed over for auto-login; HomeAct logs in when both are set. Nothing in
 * this app fills them.
 */
public class CityInfo {
	private static final CityInfo instance = new CityInfo();
	private String phone;
	private String city;

	public static CityInfo getInstance() { return instance; }
	public String getPhone() { return phone; }
	public String getCity() { return city; }
}
