/*
 * Parses the approval detail response for ToolsApprovalRecordFromMeDetailActivity. The loading
 * dialog is dismissed first. If success is true, each forwards entry becomes a
 * ModelApprovalRecordFromMeDetailForward appended to activity.forwards, the approve object fills a
 * new activity.detailApprove, and bindDetail receives both. A false success shows the server's
 * message and a null response shows a fixed toast. Any exception stops the remaining steps and is
 * only printed.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.android.volley.Response;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordFromMeDetailForward;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordMeDetailApprove;

import org.json.JSONArray;
import org.json.JSONObject;

class ApprovalDetailResponseListener implements Response.Listener<JSONObject> {
    final ToolsApprovalRecordFromMeDetailActivity activity;

    ApprovalDetailResponseListener(ToolsApprovalRecordFromMeDetailActivity toolsapprovalrecordfrommedetailactivity) {
        activity = toolsapprovalrecordfrommedetailactivity;
    }

    @Override
    public void onResponse(JSONObject jsonobject) {
        try {
            // The dialog is dismissed before any parsing, so it closes even when a missing key
            // throws further down.
            activity.dismissLoading();
            if (jsonobject != null) {
                // getBoolean throws when success is absent or not a boolean. The catch then only
                // prints the trace, so nothing is bound.
                if (jsonobject.getBoolean("success")) {
                    // getJSONArray throws when forwards is absent, so a missing forwards key also
                    // skips the approve block and bindDetail.
                    if (jsonobject.getJSONArray("forwards") != null) {
                        JSONArray jsonarray = jsonobject.getJSONArray("forwards");
                        // An empty array adds nothing. The approve block still runs, and
                        // bindDetail gets the list as it already was.
                        if (jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                ModelApprovalRecordFromMeDetailForward modelapprovalrecordfrommedetailforward = new ModelApprovalRecordFromMeDetailForward();
                                // Each element needs uid, name, date, an int status and remark.
                                // For example, a second element without remark stops the loop
                                // after the first element was already appended.
                                modelapprovalrecordfrommedetailforward.setUid(jsonarray.getJSONObject(i).getString("uid"));
                                modelapprovalrecordfrommedetailforward.setName(jsonarray.getJSONObject(i).getString("name"));
                                modelapprovalrecordfrommedetailforward.setDate(jsonarray.getJSONObject(i).getString("date"));
                                modelapprovalrecordfrommedetailforward.setStatus(jsonarray.getJSONObject(i).getInt("status"));
                                modelapprovalrecordfrommedetailforward.setRemark(jsonarray.getJSONObject(i).getString("remark"));
                                // Appended to the list the activity owns. bindDetail later reads
                                // this same list.
                                activity.forwards.add(modelapprovalrecordfrommedetailforward);
                            }

                        }
                    }
                    // Every key read from approve is required. Any missing or mistyped key throws
                    // before bindDetail, so a partial detail is never displayed.
                    if (jsonobject.getJSONObject("approve") != null) {
                        JSONObject jsonobject1 = jsonobject.getJSONObject("approve");
                        activity.detailApprove = new ModelApprovalRecordMeDetailApprove();
                        activity.detailApprove.setId(jsonobject1.getString("id"));
                        activity.detailApprove.setUid(jsonobject1.getString("uid"));
                        activity.detailApprove.setUser_name(jsonobject1.getString("user_name"));
                        activity.detailApprove.setType(jsonobject1.getInt("type"));
                        activity.detailApprove.setType_child(jsonobject1.getInt("type_child"));
                        activity.detailApprove.setLeave_img(jsonobject1.getString("leave_img"));
                        activity.detailApprove.setApplicant_reason(jsonobject1.getString("applicant_reason"));
                        // meals_amount is requested only when type is 3, so a response of any
                        // other type parses without that key.
                        if (activity.detailApprove.getType() == 3) {
                            activity.detailApprove.setMeals_amount(jsonobject1.getDouble("meals_amount"));
                        }
                        activity.detailApprove.setMeals_time(jsonobject1.getString("meals_time"));
                        activity.detailApprove.setStart_date(jsonobject1.getString("start_date"));
                        activity.detailApprove.setEnd_date(jsonobject1.getString("end_date"));
                        activity.detailApprove.setApprove_date(jsonobject1.getString("approve_date"));
                        activity.detailApprove.setRemark(jsonobject1.getString("remark"));
                        activity.detailApprove.setCompany(jsonobject1.getString("company"));
                        activity.detailApprove.setStart_point(jsonobject1.getString("start_point"));
                        activity.detailApprove.setEnd_point(jsonobject1.getString("end_point"));
                        activity.detailApprove.setCreate_date(jsonobject1.getString("create_date"));
                        activity.detailApprove.setStatus(jsonobject1.getInt("status"));
                        activity.detailApprove.setApprove_user(jsonobject1.getString("approve_user"));
                        // Reached only after every approve field above was set without throwing,
                        // and it receives the list built in the loop.
                        activity.bindDetail(activity.detailApprove, activity.forwards);
                    } else {
                        // A fixed toast is shown in place of the detail.
                        Toast.makeText(activity, "\u83b7\u53d6\u7533\u8bf7\u8be6\u60c5\u6570\u636e\u4e3anull", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The server-supplied message is shown as is. getString throws if message is
                    // missing, and that ends in the catch.
                    Toast.makeText(activity, jsonobject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "\u83b7\u53d6\u7533\u8bf7\u8be6\u60c5\u5931\u8d25", Toast.LENGTH_LONG).show();
            }
        } catch (Exception exception) {
            // The exception is only logged. The user sees no toast, and the loading dialog is
            // already gone.
            exception.printStackTrace();
        }
    }
}
