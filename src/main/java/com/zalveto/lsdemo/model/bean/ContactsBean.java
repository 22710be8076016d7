/*
 * Paged contact list reply; users starts as an empty list, while separtAndJobBeans stays null
 * until assigned.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.ArrayList;
import java.util.List;

public class ContactsBean extends BeanBase {

	private static final long serialVersionUID = 4486634053285235471L;

	public boolean success;
	public int total;
	public int pageCount;
	public String message;
	public List<ContactsUserBean> users = new ArrayList<ContactsUserBean>();
	public List<DepartAndJobBean> separtAndJobBeans;
}
