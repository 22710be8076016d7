/*
 * Handles the approver-list response and hides the loading indicator first. On success it appends
 * one ModelApprovalRecordPersons per element of the "users" array to the activity's approvers
 * list. A null response, an empty array and success=false each show a toast; a missing key or
 * other JSON error is only printed.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.android.volley.Response;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordPersons;

import org.json.JSONArray;
import org.json.JSONObject;

class GoOutApproverResponseListener implements Response.Listener<JSONObject> {
    final ToolsApplyGoOutActivity activity;

    GoOutApproverResponseListener(ToolsApplyGoOutActivity toolsApplyGoOutActivity) {
        this.activity = toolsApplyGoOutActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        int i = 0;
        try {
            // Loading is hidden before any parsing, so a later parse exception does not leave it
            // on screen.
            this.activity.hideLoading();
            if (response == null) {
                Toast.makeText(this.activity, "\u5916\u51fa\u7533\u8bf7\u83b7\u53d6\u5ba1\u6279\u4eba\u5931\u8d25", Toast.LENGTH_SHORT).show();
            } else if (response.getBoolean("success")) {
                JSONArray array = response.getJSONArray("users");
                // Entries are appended to the existing list, which is not cleared first.
                if (array.length() > 0) {
                    while (i < array.length()) {
                        ModelApprovalRecordPersons persons = new ModelApprovalRecordPersons();
                        persons.setUserId(array.getJSONObject(i).getString("userId"));
                        persons.setUserName(array.getJSONObject(i).getString("userName"));
                        this.activity.approvers.add(persons);
                        i++;
                    }
                    return;
                }
                Toast.makeText(this.activity, "\u5ba1\u6279\u4eba\u8fd4\u56de\u6570\u636e\u4e3anull", Toast.LENGTH_SHORT).show();
            } else {
                // On success=false the server's "message" field is shown as the toast text.
                Toast.makeText(this.activity, response.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
