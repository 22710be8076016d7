/*
 * Approval list response; total and pageCount are strings here, and approves starts as an empty
 * list.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.ArrayList;
import java.util.List;

public class ShenpiBean extends BeanBase {
	private static final long serialVersionUID = -7684505438145680304L;
	
	public boolean success; 
	public String message;
	public String total;
	public String pageCount;
	public List<ApproveBean> approves = new ArrayList<ApproveBean>();

}
