/*
 * Holds a date string and an options string behind plain getters and setters; both stay null until
 * set.
 */
package com.zalveto.lsdemo.model.bean;

public class ModelMyCenterSettingsOptions {
	private String date;
	private String options;

	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	public String getOptions() { return options; }
	public void setOptions(String options) { this.options = options; }
}
