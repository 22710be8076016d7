/*
 * Flat record of one approval request: applicant, approver, company, type and sub-type, dates,
 * start point, image and remark, all strings except status.
 */
package com.zalveto.lsdemo.model.bean;

public class ApproveBean extends BeanBase {

	private static final long serialVersionUID = -954947279958642940L;

	public String approve_user_id;
	public String uid;
	public String user_name;
	public String approve_user;
	public String approve_date;
	public String company;
	public String type;
	public String type_child;
	public String meals_time;
	public String applicant_reason;
	public String start_date;
	public String end_date;
	public String create_date;
	public String start_point;
	public String id;
	public String leave_img;
	public String remark;
	/**
	 * Boxed, so it stays null when no status was set.
	 */
	public Integer status;
}
