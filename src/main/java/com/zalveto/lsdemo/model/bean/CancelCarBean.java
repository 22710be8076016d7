/*
 * Reply holding only a success flag and a message, plus BeanBase's local row id.
 */
package com.zalveto.lsdemo.model.bean;

public class CancelCarBean extends BeanBase {
	private static final long serialVersionUID = -6504326529891717184L;
	public boolean success;
	public String message;
}
