/*
 * Holds a place-lookup reply: a success flag, a message and a Data payload that pairs the input
 * string with a list of Place entries, each carrying longitude, latitude, an int area, a display
 * name, a city and an address.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.ArrayList;
import java.util.List;

public class AddressBean extends BeanBase {
	private static final long serialVersionUID = -3565244475775939646L;

	public boolean success;
	public String message;
	public Data data;

	public class Data {
		public String input;
		public List<Place> place_data;
		public Data() {
			// Starts the list empty rather than null when this constructor runs.
			place_data = new ArrayList<Place>();
		}
	}

	public static class Place {
		public double lng, lat;
		public int area;
		public String displayname, city, address;

		public String getAddress() { return address; }
		public void setAddress(String address) { this.address = address; }
		public String getDisplayname() { return displayname; }
		public void setDisplayname(String displayname) { this.displayname = displayname; }
		public void setArea(int area) { this.area = area; }
		public void setCity(String city) { this.city = city; }
		public void setLat(double lat) { this.lat = lat; }
		public void setLng(double lng) { this.lng = lng; }
	}

}
