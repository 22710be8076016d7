package com.zalveto.lsdemo.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Field names must match the JSON keys, since Gson maps by name.
 */
public class AddressBean extends BeanBase {
	private static final long serialVersionUID = -3565244475775939646L;

	public boolean success;
	public String message;
	public Data data;

	/**
	 * A Data built through its constructor starts with an empty place_data list.
	 */
	public class Data {
		public String input;
		public List<Place> place_data;
		public Data() {
			place_data = new ArrayList<Place>();
		}
	}

	public class Place {
		public double lng, lat;
		public int area;
		public String displayname, city, address;
	}

}
