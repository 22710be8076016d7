/*
 * Plain bean filled from the JSON keys of the same names. Each step records a user id and name, a
 * date and remark kept as text, and an integer status. ModelApprovalRecordMyApprovalDetailForward
 * reuses it unchanged.
 */
package com.zalveto.lsdemo.model.bean;

/**
 * One forward/approve step of an approval (approve_info "forwards").
 */
public class ModelApprovalRecordFromMeDetailForward {
	private String uid;
	private String name;
	private String date;
	private String remark;
	/**
	 * Kept as the raw integer from the JSON; no meaning is assigned to it here.
	 */
	private int status;

	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }
	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }
}
