/*
 * Holds one car application record with its dates, approver, status and a linked order detail.
 */
package com.zalveto.lsdemo.model.bean;

public class ToolsApplyCarListBean$ApplyList {
	public String applicant_reason;
	public String approve_date;
	public String approve_user;
	public OrderDetailBean bean;
	public String end_date;
	public String id;
	public String myState;
	public String orderID;
	public String start_date;
	public int status;
	final ToolsApplyCarListBean this$0;
	
	public ToolsApplyCarListBean$ApplyList(ToolsApplyCarListBean listBean) {
		this$0 = listBean;
		// Starts as an empty string rather than null, so reading myState before assignment yields
		// a usable value.
		myState = "";
	}
}
