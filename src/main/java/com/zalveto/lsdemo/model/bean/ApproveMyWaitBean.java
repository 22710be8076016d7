package com.zalveto.lsdemo.model.bean;

import java.util.List;

/**
 * Extends JsonImp directly, so it has no local rowID, unlike BeanBase subclasses.
 */
public class ApproveMyWaitBean extends JsonImp {

	private static final long serialVersionUID = -8680065707813979525L;
	public String message;
	public boolean success;

	public int pageCount;
	public int total;
	public List<Approve> approves;

	public class Approve {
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
		 * status, type_child and type are ints here, so missing keys read as 0, and type is not a
		 * string as in ApproveBean.
		 */
		public int status;
		public int type_child;
		public int type;
	}
}
