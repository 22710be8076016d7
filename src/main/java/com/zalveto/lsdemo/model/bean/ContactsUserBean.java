/*
 * One contact row: id, name, phone, department and job pairs, a selection flag and a sort letter.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.List;

public class ContactsUserBean extends BeanBase {

	public static final int ITEM = 0;
	public static final int SECTION = 1;
	/**
	 * Row kind, meant to be compared with ITEM (0) or SECTION (1); an unset value equals ITEM.
	 */
	public int type;

	private static final long serialVersionUID = -8363126736854851794L;

	public String uid;
	public String name;
	public String telephone;
	public List<DepartAndJobBean> depart_job;
	public boolean isSelect;
	public String sortLetters;
}
