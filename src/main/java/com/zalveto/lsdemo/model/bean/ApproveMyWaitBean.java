/*
 * Holds one page of approval requests waiting on the current user, with the message, success flag
 * and paging counters around a list of Approve records. Each record carries the applicant,
 * approver, dates, route points, image, remark, car type and three int codes.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.List;

/**
 * Extends JsonImp directly, so unlike the BeanBase replies it has no local row id, though toJson
 * and the static converters still apply.
 */
public class ApproveMyWaitBean extends JsonImp {

	private static final long serialVersionUID = -8680065707813979525L;
	public String message;
	public boolean success;

	/**
	 * Paging counters from the reply; nothing here checks them against the size of approves.
	 */
	public int pageCount;
	public int total;
	/**
	 * Null unless the reply or a caller fills it; no initializer or constructor sets it.
	 */
	public List<Approve> approves;

	/**
	 * Static nested class, so it can be created without an enclosing ApproveMyWaitBean instance.
	 */
	public static class Approve {
		public String approve_user_id;
		public String uid;
		public String user_name;
		public String approve_user;
		public String approve_date;
		public String company;
		public String meals_time;
		public String applicant_reason;
		public String start_date;
		public String end_date;
		public String create_date;
		public String start_point;
		public String end_point;
		public String id;
		public String leave_img;
		public String remark;
		public String car_type;
		/**
		 * Unlike ApproveBean, status, type and type_child are primitive ints, so an absent value
		 * reads as 0 rather than null.
		 */
		public int status;
		public int type_child;
		public int type;

		/**
		 * Getters and setters cover most fields, but approve_user_id, approve_date, company,
		 * end_point and start_point have setters only, and car_type has neither, so it is reached
		 * only through the public field.
		 */
		public String getApplicant_reason() { return applicant_reason; }
		public void setApplicant_reason(String applicant_reason) { this.applicant_reason = applicant_reason; }
		public void setApprove_date(String approve_date) { this.approve_date = approve_date; }
		public String getApprove_user() { return approve_user; }
		public void setApprove_user(String approve_user) { this.approve_user = approve_user; }
		public void setApprove_user_id(String approve_user_id) { this.approve_user_id = approve_user_id; }
		public void setCompany(String company) { this.company = company; }
		public String getCreate_date() { return create_date; }
		public void setCreate_date(String create_date) { this.create_date = create_date; }
		public String getEnd_date() { return end_date; }
		public void setEnd_date(String end_date) { this.end_date = end_date; }
		public void setEnd_point(String end_point) { this.end_point = end_point; }
		public String getId() { return id; }
		public void setId(String id) { this.id = id; }
		public String getLeave_img() { return leave_img; }
		public void setLeave_img(String leave_img) { this.leave_img = leave_img; }
		public String getMeals_time() { return meals_time; }
		public void setMeals_time(String meals_time) { this.meals_time = meals_time; }
		public String getRemark() { return remark; }
		public void setRemark(String remark) { this.remark = remark; }
		public String getStart_date() { return start_date; }
		public void setStart_date(String start_date) { this.start_date = start_date; }
		public void setStart_point(String start_point) { this.start_point = start_point; }
		public int getStatus() { return status; }
		public void setStatus(int status) { this.status = status; }
		public int getType() { return type; }
		public void setType(int type) { this.type = type; }
		public int getType_child() { return type_child; }
		public void setType_child(int type_child) { this.type_child = type_child; }
		public String getUid() { return uid; }
		public void setUid(String uid) { this.uid = uid; }
		public String getUser_name() { return user_name; }
		public void setUser_name(String user_name) { this.user_name = user_name; }
	}
}
