/*
 * Handles the approver-list response for the team-meal form. On success it appends one
 * ModelApprovalRecordPersons per "users" entry to activity.approvers and refreshes
 * approverAdapter. Otherwise it toasts the server message or a fixed notice.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.zalveto.lsdemo.model.bean.ModelApprovalRecordPersons;

import org.json.JSONArray;
import org.json.JSONObject;

class TeamMealsApproverListener implements com.android.volley.Response.Listener<JSONObject> {

	final ToolsApplyTeamMealsActivity activity;

	TeamMealsApproverListener(ToolsApplyTeamMealsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// Hiding the loading indicator first means it clears on every response branch.
			this.activity.hideLoading();
			if (null != response) {
				if (response.getBoolean("success")) {
					JSONArray approvers = response.getJSONArray("users");
					if (approvers.length() > 0) {
						// Entries are appended without clearing, so a repeated response adds
						// duplicates. A missing userId or userName throws, which keeps earlier
						// entries but skips the adapter refresh.
						for (int i = 0; i < approvers.length(); i++) {
							ModelApprovalRecordPersons person = new ModelApprovalRecordPersons();
							person.setUserId(approvers.getJSONObject(i).getString("userId"));
							person.setUserName(approvers.getJSONObject(i).getString("userName"));
							this.activity.approvers.add(person);
						}
						this.activity.approverAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(this.activity, "审批人返回数据为null", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this.activity, response.getString("message"), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this.activity, "团餐申请获取审批人失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
