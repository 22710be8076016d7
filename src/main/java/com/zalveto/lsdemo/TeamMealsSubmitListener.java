/*
 * Handles the team-meal submission response. Success shows a confirmation toast and finishes the
 * activity, a failure shows the server's message, and a null response shows a fixed notice.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import org.json.JSONObject;

class TeamMealsSubmitListener implements com.android.volley.Response.Listener<JSONObject> {

	final ToolsApplyTeamMealsActivity activity;

	TeamMealsSubmitListener(ToolsApplyTeamMealsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// The loading indicator is hidden before any branch, so it clears even when reading
			// the response throws.
			this.activity.hideLoading();
			if (null != response) {
				if (response.getBoolean("success")) {
					Toast.makeText(this.activity, "提交\"团餐申请\"成功", Toast.LENGTH_SHORT).show();
					this.activity.finish();
				} else {
					Toast.makeText(this.activity, response.getString("message"), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this.activity, "团餐申请功能失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
