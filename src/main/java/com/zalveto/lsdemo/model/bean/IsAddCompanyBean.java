/*
 * Reply with a success flag, an isadd flag and a company id string.
 */
package com.zalveto.lsdemo.model.bean;

public class IsAddCompanyBean extends BeanBase {

	private static final long serialVersionUID = 4726203950506127959L;

	public boolean success;
	public boolean isadd;
	public String comId;
}
