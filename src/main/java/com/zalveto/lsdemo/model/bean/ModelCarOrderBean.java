/*
 * Car order response made of success and message strings plus the nested data part.
 */
package com.zalveto.lsdemo.model.bean;

public class ModelCarOrderBean extends JsonImp {
	private static final long serialVersionUID = -7873192655781007695L;
	public ModelCarOrderBean$Data data;
	public String message;
	public String success;
}
