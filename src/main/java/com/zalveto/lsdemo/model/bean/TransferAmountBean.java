/*
 * Transfer response carrying only a success flag and a message.
 */
package com.zalveto.lsdemo.model.bean;

public class TransferAmountBean extends BeanBase {

	private static final long serialVersionUID = 673920211004158284L;
	public boolean success; 
	public String message; 

}
