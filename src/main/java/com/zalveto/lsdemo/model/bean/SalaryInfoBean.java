/*
 * One salary entry as a name and value pair of strings.
 */
package com.zalveto.lsdemo.model.bean;

public class SalaryInfoBean extends BeanBase {

	private static final long serialVersionUID = 1721741262631519369L;
	
	public String name;
	public String value;
}
