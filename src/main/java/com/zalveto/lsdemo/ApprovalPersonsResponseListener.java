/*
 * Fills the approver list of ToolsApplyCarActivity from the server's users array. Each entry
 * becomes a ModelApprovalRecordPersons, and approverAdapter is then refreshed;
 * ApprovalPersonItemClickListener reads the same list when an item is clicked. Loading is hidden
 * before anything else, and every failure ends in a toast or a logged exception.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordPersons;

import org.json.JSONArray;
import org.json.JSONObject;

class ApprovalPersonsResponseListener implements Listener<JSONObject> {
    final ToolsApplyCarActivity activity;

    ApprovalPersonsResponseListener(ToolsApplyCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            activity.dismissLoading();
            if (response != null) {
                if (response.getBoolean("success")) {
                    JSONArray list = response.getJSONArray("users");
                    // An empty users array is reported by toast even though the server marked the
                    // reply as successful.
                    if (list.length() > 0) {
                        // Each person is appended to approvers as it stands; an entry lacking
                        // userId or userName throws, and the catch only logs it.
                        for (int i = 0; i < list.length(); i++) {
                            ModelApprovalRecordPersons person = new ModelApprovalRecordPersons();
                            person.setUserId(list.getJSONObject(i).getString("userId"));
                            person.setUserName(list.getJSONObject(i).getString("userName"));
                            activity.approvers.add(person);
                        }
                        // A single notify after the loop redraws the grid once for all added
                        // entries.
                        activity.approverAdapter.notifyDataSetChanged();
                        return;
                    }
                    Toast.makeText(activity, "审批人返回数据为null", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(activity, "用车申请获取审批人失败", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
