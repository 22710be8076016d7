/*
 * Start car response: a success flag, a message and the nested data part.
 */
package com.zalveto.lsdemo.model.bean;

public class StartCarBean extends BeanBase {

	private static final long serialVersionUID = -5741115354860285157L;
	public boolean success ;
	public String message ;

	public StartCarBean$Data data;
}
