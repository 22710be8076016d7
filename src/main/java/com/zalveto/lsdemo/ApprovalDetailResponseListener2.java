/*
 * Parses the approval detail reply into the detail activity's shared state and then renders it.
 * Forward records go into forwardRecords, the applicant's departments and jobs into departs, the
 * approver's into jobs, and the main record into a new approval object. bindApprovalDetail runs
 * only after all of these are filled. The loading dialog is closed first, and each failure path
 * ends in a toast or a printed stack trace.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordMyApprovalDetailApprove;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordMyApprovalDetailForward;
import com.zalveto.lsdemo.model.bean.DepartAndJobBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析审批详情数据（转发记录、申请信息、部门职位）并显示。
 */
class ApprovalDetailResponseListener2 implements Listener<JSONObject> {
    final ToolsApprovalRecordMyApprovalDetailActivity activity;

    ApprovalDetailResponseListener2(ToolsApprovalRecordMyApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Dismissed before any parsing, so the dialog also closes when a getter below throws
            // and the catch only prints the trace.
            activity.dismissLoading();
            if (response != null) {
                if (response.getBoolean("success")) {
                    if (response.getJSONArray("forwards") != null) {
                        JSONArray approvalRecord = response.getJSONArray("forwards");
                        if (approvalRecord.length() > 0) {
                            // Each entry is appended to forwardRecords without clearing the list
                            // first, so earlier contents stay; a three-entry array adds three
                            // records.
                            for (int i = 0; i < approvalRecord.length(); i++) {
                                ModelApprovalRecordMyApprovalDetailForward forward = new ModelApprovalRecordMyApprovalDetailForward();
                                forward.setUid(approvalRecord.getJSONObject(i).getString("uid"));
                                forward.setName(approvalRecord.getJSONObject(i).getString("name"));
                                forward.setDate(approvalRecord.getJSONObject(i).getString("date"));
                                forward.setStatus(approvalRecord.getJSONObject(i).getInt("status"));
                                forward.setRemark(approvalRecord.getJSONObject(i).getString("remark"));
                                activity.forwardRecords.add(forward);
                            }
                        }
                    }
                    if (response.getJSONObject("approve") != null) {
                        JSONObject approval = response.getJSONObject("approve");
                        // A new approval object replaces any previous one on the activity before
                        // its fields are set, so bindApprovalDetail sees only this reply's values.
                        activity.approval = new ModelApprovalRecordMyApprovalDetailApprove();
                        activity.approval.setId(approval.getString("id"));
                        activity.approval.setUid(approval.getString("uid"));
                        activity.approval.setUser_name(approval.getString("user_name"));
                        JSONArray departs_jobs = approval.getJSONArray("user_depart_job");
                        // The applicant's departments and jobs go into activity.departs; an empty
                        // array adds nothing and parsing continues.
                        if (departs_jobs != null && departs_jobs.length() > 0) {
                            for (int i = 0; i < departs_jobs.length(); i++) {
                                DepartAndJobBean departsAndJobs = new DepartAndJobBean();
                                departsAndJobs.setDepart(departs_jobs.getJSONObject(i).getString("depart"));
                                departsAndJobs.setJob(departs_jobs.getJSONObject(i).getString("job"));
                                activity.departs.add(departsAndJobs);
                            }
                        }
                        activity.approval.setType(approval.getInt("type"));
                        activity.approval.setType_child(approval.getInt("type_child"));
                        activity.approval.setLeave_img(approval.getString("leave_img"));
                        activity.approval.setApplicant_reason(approval.getString("applicant_reason"));
                        // meals_amount is read only for type 3. For any other type the key is
                        // never read, so its absence does not throw and the bean keeps its
                        // default.
                        if (activity.approval.getType() == 3) {
                            activity.approval.setMeals_amount(approval.getDouble("meals_amount"));
                        }
                        // Every remaining field is read with a throwing getter. One missing key
                        // skips bindApprovalDetail and only prints a stack trace.
                        activity.approval.setMeals_time(approval.getString("meals_time"));
                        activity.approval.setStart_date(approval.getString("start_date"));
                        activity.approval.setEnd_date(approval.getString("end_date"));
                        activity.approval.setApprove_date(approval.getString("approve_date"));
                        activity.approval.setRemark(approval.getString("remark"));
                        activity.approval.setCompany(approval.getString("company"));
                        activity.approval.setStart_point(approval.getString("start_point"));
                        activity.approval.setEnd_point(approval.getString("end_point"));
                        activity.approval.setCreate_date(approval.getString("create_date"));
                        activity.approval.setStatus(approval.getInt("status"));
                        activity.approval.setApprove_user_id(approval.getString("approve_user_id"));
                        activity.approval.setApprove_user(approval.getString("approve_user"));
                        JSONArray jobs = approval.getJSONArray("approve_depart_job");
                        // The approver's departments and jobs go into activity.jobs, kept apart
                        // from the applicant's entries in departs.
                        if (jobs != null && jobs.length() > 0) {
                            for (int i = 0; i < jobs.length(); i++) {
                                DepartAndJobBean departsAndJobs = new DepartAndJobBean();
                                departsAndJobs.setDepart(jobs.getJSONObject(i).getString("depart"));
                                departsAndJobs.setJob(jobs.getJSONObject(i).getString("job"));
                                activity.jobs.add(departsAndJobs);
                            }
                        }
                        // Rendering waits until every field and list above is filled. The
                        // forwardRecords list that was just appended to is the one passed in.
                        activity.bindApprovalDetail(activity.approval, activity.forwardRecords);
                    } else {
                        Toast.makeText(activity, "获取申请详情数据为null", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A false success shows the server's message. If that key is missing,
                    // getString throws and only the stack trace is printed.
                    Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null reply gets the long toast, and nothing else changes.
                Toast.makeText(activity, "获取审批详情失败", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
