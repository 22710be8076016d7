/*
 * Handles the leave submit response: on success it confirms and closes the activity; otherwise it
 * shows the server message or a fixed failure text.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

class LeaveSubmitResponseListener implements Response.Listener<JSONObject> {

	final ToolsApplyLeaveActivity activity;

	LeaveSubmitResponseListener(ToolsApplyLeaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// Hidden before parsing, so a response missing success or message still clears the
			// indicator; the exception is only logged.
			activity.hideLoading();
			if(response != null) {
				if(response.getBoolean("success")) {
					// 提交成功
					Toast.makeText(activity, "提交\"请假申请\"成功", Toast.LENGTH_SHORT).show();
					activity.finish();
				}else {
					Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(activity, "请假申请功能失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
