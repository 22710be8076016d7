/*
 * Fills the activity's approverList from the approver lookup response, showing a message when the
 * response is null, unsuccessful or has no users.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.android.volley.Response;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordPersons;

import org.json.JSONArray;
import org.json.JSONObject;

class LeaveApproversResponseListener implements Response.Listener<JSONObject> {

	final ToolsApplyLeaveActivity activity;

	LeaveApproversResponseListener(ToolsApplyLeaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// Hidden first, so the loading indicator goes away on every path, including a caught
			// exception.
			activity.hideLoading();
			if(response != null) {
				if(response.getBoolean("success")) {
					// 获取审批人数据成功
					JSONArray users = response.getJSONArray("users");
					if(users.length() > 0){
						// Entries are appended without clearing the list, so each response adds to
						// what is already there. A missing userId or userName throws; the
						// exception is caught below, and the entries added before it stay.
						for(int i = 0; i < users.length(); i++){
							ModelApprovalRecordPersons persons = new ModelApprovalRecordPersons();
							persons.setUserId(users.getJSONObject(i).getString("userId"));
							persons.setUserName(users.getJSONObject(i).getString("userName"));
							activity.approverList.add(persons);
						}
					}else{
						Toast.makeText(activity, "审批人返回数据为null", Toast.LENGTH_SHORT).show();
					}
				}else {
					Toast.makeText(activity, response.getString("message") + "无数据", Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(activity, "请假申请获取审批人失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
