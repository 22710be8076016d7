/*
 * Parses a "waiting approvals" page reply into ApprovalWaitFragment.approvals. A refresh replaces
 * the list and a load-more appends to it. Each element of "approves" becomes a
 * ModelApprovalRecordMyApprovalWait. The listener keeps page in step with what was loaded and
 * posts 514 on success or 515 on failure to the fragment's handler.
 */
package com.zalveto.lsdemo.home;

import android.widget.Toast;

import com.android.volley.Response;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordMyApprovalWait;

import org.json.JSONArray;
import org.json.JSONObject;

class ApprovalWaitListener implements Response.Listener<JSONObject>{

	/**
	 * Copied from the loadApprovals call that built this request, so each reply is applied in the
	 * mode it was asked for.
	 */
	private final boolean loadMore;
	final ApprovalWaitFragment owner;
	ApprovalWaitListener(ApprovalWaitFragment owner, boolean loadMore) {
		this.owner = owner;
		this.loadMore = loadMore;
	}
	@Override
	public void onResponse(JSONObject response) {
		try {
			// Hidden first, so the dialog closes even if parsing below throws.
			owner.hideLoading();
			if (response!=null) {
				if(response.getBoolean("success")) {
					// A missing "approves" key throws JSONException into the catch, and then no
					// handler message is sent.
					if (response.getJSONArray("approves")!=null) {
						JSONArray dateArrays = null;
						dateArrays = response.getJSONArray("approves");
						// An empty page leaves page untouched, so the next pull-up asks for the
						// same page again. An empty refresh empties the list.
						if (dateArrays.length() > 0) {
							if (loadMore) {
								owner.page = owner.page+1;
							} else {
								// Page 1 was just loaded, so the next load-more asks for page 2.
								// The list is cleared before the new rows are added.
								owner.page = 2;
								owner.approvals.clear();
							}

							// Any missing field makes getString or getInt throw. The rows added so
							// far stay in the list, and the adapter is not notified.
							for (int i = 0; i < dateArrays.length(); i++) {
								ModelApprovalRecordMyApprovalWait approvalRecordMyApprovalWait = new ModelApprovalRecordMyApprovalWait();
								approvalRecordMyApprovalWait.setId(dateArrays.getJSONObject(i).getString("id"));
								approvalRecordMyApprovalWait.setUid(dateArrays.getJSONObject(i).getString("uid"));
								approvalRecordMyApprovalWait.setUser_name(dateArrays.getJSONObject(i).getString("user_name"));
								approvalRecordMyApprovalWait.setType(dateArrays.getJSONObject(i).getInt("type"));
								approvalRecordMyApprovalWait.setType_child(dateArrays.getJSONObject(i).getInt("type_child"));
								approvalRecordMyApprovalWait.setLeave_img(dateArrays.getJSONObject(i).getString("leave_img"));
								approvalRecordMyApprovalWait.setApplicant_reason(dateArrays.getJSONObject(i).getString("applicant_reason"));
								approvalRecordMyApprovalWait.setStart_date(dateArrays.getJSONObject(i).getString("start_date"));
								approvalRecordMyApprovalWait.setEnd_date(dateArrays.getJSONObject(i).getString("end_date"));
								approvalRecordMyApprovalWait.setApprove_date(dateArrays.getJSONObject(i).getString("approve_date"));
								approvalRecordMyApprovalWait.setApprove_user_id(dateArrays.getJSONObject(i).getString("approve_user_id"));
								approvalRecordMyApprovalWait.setApprove_user(dateArrays.getJSONObject(i).getString("approve_user"));
								approvalRecordMyApprovalWait.setRemark(dateArrays.getJSONObject(i).getString("remark"));
								approvalRecordMyApprovalWait.setCompany(dateArrays.getJSONObject(i).getString("company"));
								approvalRecordMyApprovalWait.setStart_point(dateArrays.getJSONObject(i).getString("start_point"));
								approvalRecordMyApprovalWait.setCreate_date(dateArrays.getJSONObject(i).getString("create_date"));
								approvalRecordMyApprovalWait.setStatus(dateArrays.getJSONObject(i).getInt("status"));
								owner.approvals.add(approvalRecordMyApprovalWait);

							}
							// 更新列表的UI
							owner.adapter.notifyDataSetChanged();
						} else {
							// Only a refresh empties the list. An empty load-more keeps the rows
							// already shown.
							if (!loadMore) {
								owner.approvals.clear();
								owner.adapter.notifyDataSetChanged();
							}
							Toast.makeText(owner.getActivity(),owner.getResources().getString(R.string.no_more_data_mywait), Toast.LENGTH_SHORT).show();
						}
						
						// 514 only finishes the pull animation in handleMessage.
						owner.handler.sendEmptyMessage(514);
					}
				} else {
					// success was false; the server's "message" text is shown.
					owner.handler.sendEmptyMessage(515);
					Toast.makeText(owner.getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
				}
			} else {
				// A null response also posts 515 and shows a fixed failure toast.
				owner.handler.sendEmptyMessage(515);
				Toast.makeText(owner.getActivity(), "获取我审批的->待审批的数据失败", Toast.LENGTH_SHORT).show();
			}
		} catch(Exception e) {
			// Errors are only printed here, with no message to the handler.
			e.printStackTrace();
		}
	}
	
	
}
