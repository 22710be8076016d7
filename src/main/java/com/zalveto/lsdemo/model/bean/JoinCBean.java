/*
 * Same shape as IsAddCompanyBean: success flag, isadd flag and company id.
 */
package com.zalveto.lsdemo.model.bean;

public class JoinCBean extends BeanBase {

	private static final long serialVersionUID = 5753746065822223360L;

	public boolean success;
	public boolean isadd;
	public String comId;
}
