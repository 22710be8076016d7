/*
 * One class serves both JSON shapes. Only the fields whose keys appear are filled, so an approver
 * has userName but no name, and a reply has state and info_arr. The entries of info_arr carry name
 * instead of userName.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.List;

/**
 * An approver ({userId, userName} from approve_manage). Gson also fills it as the
 * {state, info_arr:[{userId, name}]} reply, so field names follow the JSON keys.
 */
public class ModelApprovalRecordPersons {
	private String userId;
	private String userName;
	private String name;
	private int state;
	/**
	 * Entries are the same type. Gson leaves it null when the key is absent, as in an approver
	 * row.
	 */
	private List<ModelApprovalRecordPersons> info_arr;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getName() { return name; }
	public int getState() { return state; }
	public List<ModelApprovalRecordPersons> getInfo_arr() { return info_arr; }
}
