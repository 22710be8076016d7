/*
 * Fills the approver list of ToolsApplyWorkOverTimeActivity from a response. After the loading
 * indicator is hidden, each element of the users array becomes a ModelApprovalRecordPersons
 * appended to activity.approvers. An unsuccessful, empty or null response each produces a toast,
 * and parse errors are only printed.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.android.volley.Response;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordPersons;

import org.json.JSONArray;
import org.json.JSONObject;

class ApproverResponseListener implements Response.Listener<JSONObject> {
    final ToolsApplyWorkOverTimeActivity activity;

    ApproverResponseListener(ToolsApplyWorkOverTimeActivity toolsapplyworkovertimeactivity) {
        activity = toolsapplyworkovertimeactivity;
    }

    @Override
    public void onResponse(JSONObject jsonobject) {
        try {
            // The indicator is hidden before parsing, so it goes away even when a key is missing.
            activity.hideLoading();
            if (jsonobject != null) {
                if (jsonobject.getBoolean("success")) {
                    // Throws when users is missing. That lands in the catch, and no toast is
                    // shown.
                    JSONArray jsonarray = jsonobject.getJSONArray("users");
                    if (jsonarray.length() > 0) {
                        // Each element needs string values for userId and userName. A bad element
                        // stops the loop and leaves the earlier elements in approvers.
                        for (int i = 0; i < jsonarray.length(); i++) {
                            ModelApprovalRecordPersons modelapprovalrecordpersons = new ModelApprovalRecordPersons();
                            modelapprovalrecordpersons.setUserId(jsonarray.getJSONObject(i).getString("userId"));
                            modelapprovalrecordpersons.setUserName(jsonarray.getJSONObject(i).getString("userName"));
                            // Entries are appended, not replaced. The activity owns and reads this
                            // list.
                            activity.approvers.add(modelapprovalrecordpersons);
                        }

                    } else {
                        Toast.makeText(activity, "\u5ba1\u6279\u4eba\u8fd4\u56de\u6570\u636e\u4e3anull", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, jsonobject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "\u52a0\u73ed\u7533\u8bf7\u83b7\u53d6\u5ba1\u6279\u4eba\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
