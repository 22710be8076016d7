/*
 * Salary response with success, message and a list of name and value entries that starts empty.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.ArrayList;
import java.util.List;

public class SalaryBean extends BeanBase {

	private static final long serialVersionUID = -5638271331462663721L;

	public boolean success;
	public String message;
	public List<SalaryInfoBean> info = new ArrayList<SalaryInfoBean>() ;
}
