/*
 * Fills the activity's approvers list from a Volley reply. When the success flag is true, it adds
 * one ModelApprovalRecordPersons for each entry of the users array, holding that entry's userId
 * and userName. The loading view is hidden first, whatever the reply holds.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.android.volley.Response;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordPersons;

import org.json.JSONArray;
import org.json.JSONObject;

class ToolsApplyOthersApproverResponseListener implements Response.Listener<JSONObject> {
    final ToolsApplyOthersActivity activity;

    ToolsApplyOthersApproverResponseListener(ToolsApplyOthersActivity toolsApplyOthersActivity) {
        activity = toolsApplyOthersActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        int i = 0;
        try {
            activity.hideLoading();
            if (response != null) {
                // getBoolean throws if the key is absent, which ends in the catch with no toast.
                if (response.getBoolean("success")) {
                    JSONArray array = response.getJSONArray("users");
                    if (array.length() > 0) {
                        int len = array.length();
                        // Records are appended to the list, not replaced, so a second reply adds
                        // its users again. A users array of 3 adds 3 records.
                        while (i < len) {
                            ModelApprovalRecordPersons record = new ModelApprovalRecordPersons();
                            record.setUserId(array.getJSONObject(i).getString("userId"));
                            record.setUserName(array.getJSONObject(i).getString("userName"));
                            activity.approvers.add(record);
                            i++;
                        }
                    } else {
                        Toast.makeText(activity, "审批人返回数据为null", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // When success is false, the server's message field becomes the toast text.
                    Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "其他申请获取审批人失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
