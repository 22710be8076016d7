/*
 * One row of a city list read by field name. Only sortLetters has a getter, for the letter of
 * header rows.
 */
package com.zalveto.lsdemo.model.bean;

/**
 * One row of a city list: type 1 is a letter header (sortLetters), type 0 a city.
 */
public class CityBean {
	public String city;
	public String cityID;
	public String sortLetters;
	public int type;

	public String getSortLetters() { return sortLetters; }
}
