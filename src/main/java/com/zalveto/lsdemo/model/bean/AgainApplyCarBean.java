/*
 * Reply holding only a success flag and a message, plus BeanBase's local row id.
 */
package com.zalveto.lsdemo.model.bean;

public class AgainApplyCarBean extends BeanBase {

	private static final long serialVersionUID = -7311759783504018755L;
	public boolean success;
	public String message;
}
