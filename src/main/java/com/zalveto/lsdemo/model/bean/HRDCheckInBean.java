/*
 * Check-in reply: success flag, message, and sign and end times held as strings.
 */
package com.zalveto.lsdemo.model.bean;

public class HRDCheckInBean extends BeanBase {

	private static final long serialVersionUID = 8753595493931507393L;
	public String signTime;
	public String endTime;
	public String message;
	public boolean success;
}
