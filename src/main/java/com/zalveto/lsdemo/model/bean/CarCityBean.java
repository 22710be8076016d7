/*
 * City list reply made of named groups of CarCitysBean entries; the outer list and each group's
 * cities list start empty rather than null when built through their constructors.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.ArrayList;
import java.util.List;

public class CarCityBean extends BeanBase {

	private static final long serialVersionUID = -3939492120312962096L;

	public boolean success;
	public String message;
	public List<Data> data = new ArrayList<Data>();

	public class Data {
		public String name;
		public List<CarCitysBean> cities;
		public Data() {
			cities = new ArrayList<CarCitysBean>();
		}
	}
}
