/*
 * Turns the server's reply to a "done approvals" page request into list rows on the owning
 * fragment. On success it reads the "approves" array and maps each element onto a
 * ModelApprovalRecordMyApprovalDone. It appends the rows on a load-more, or clears doneList first
 * on a refresh, then notifies the adapter. It also keeps the owner's page counter in step with the
 * rows loaded and posts 514 or 515 to the owner's handler. Every path first hides the owner's
 * loading dialog.
 */
package com.zalveto.lsdemo.home;

import android.widget.Toast;

import com.android.volley.Response;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordMyApprovalDone;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

class ApprovalDoneListener implements Response.Listener<JSONObject>{

	/**
	 * True when this response answers a load-more request rather than a refresh; the choice is
	 * fixed when the request is built.
	 */
	private final boolean loadMore;
	final ApprovalDoneFragment owner;
	ApprovalDoneListener(ApprovalDoneFragment owner, boolean loadMore) {
		this.owner = owner;
		this.loadMore = loadMore;
	}
	@Override
	public void onResponse(JSONObject response) {
		try {
			// Runs before any parsing, so the dialog closes even when a later step throws into the
			// catch below.
			owner.hideLoading();
			if (response!=null) {
				if(response.getBoolean("success")) {
					@SuppressWarnings("unused")
					SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm");
					// getJSONArray throws JSONException when the key is missing; the catch only
					// prints it, and no handler message is sent in that case.
					if (response.getJSONArray("approves")!=null) {
						JSONArray dateArrays = null;
						dateArrays = response.getJSONArray("approves");
						// An empty array changes neither doneList nor page; it only shows the "no
						// more data" toast.
						if (dateArrays.length() > 0) {
							// Load-more moves page forward by one, so the pages go 2, 3, 4 after a
							// refresh.
							if (loadMore) {
								owner.page = owner.page+1;
							} else {
								// A refresh has just fetched page 1, so the next load-more asks
								// for page 2. The old rows are dropped before the new ones are
								// added.
								owner.page = 2;
								owner.doneList.clear();
							}

							// getString and getInt throw on a missing key. That stops the loop
							// with only some rows added, and skips the adapter notify.
							for (int i = 0; i < dateArrays.length(); i++) {
								ModelApprovalRecordMyApprovalDone approvalRecordMyApprovalDone = new ModelApprovalRecordMyApprovalDone();
								approvalRecordMyApprovalDone.setId(dateArrays.getJSONObject(i).getString("id"));
								approvalRecordMyApprovalDone.setUid(dateArrays.getJSONObject(i).getString("uid"));
								approvalRecordMyApprovalDone.setUser_name(dateArrays.getJSONObject(i).getString("user_name"));
								approvalRecordMyApprovalDone.setType(dateArrays.getJSONObject(i).getInt("type"));
								approvalRecordMyApprovalDone.setType_child(dateArrays.getJSONObject(i).getInt("type_child"));
								approvalRecordMyApprovalDone.setLeave_img(dateArrays.getJSONObject(i).getString("leave_img"));
								approvalRecordMyApprovalDone.setApplicant_reason(dateArrays.getJSONObject(i).getString("applicant_reason"));
								approvalRecordMyApprovalDone.setMeals_time(dateArrays.getJSONObject(i).getString("meals_time"));
								approvalRecordMyApprovalDone.setStart_date(dateArrays.getJSONObject(i).getString("start_date"));
								approvalRecordMyApprovalDone.setEnd_date(dateArrays.getJSONObject(i).getString("end_date"));
								approvalRecordMyApprovalDone.setApprove_date(dateArrays.getJSONObject(i).getString("approve_date"));
								approvalRecordMyApprovalDone.setApprove_user_id(dateArrays.getJSONObject(i).getString("approve_user_id"));
								approvalRecordMyApprovalDone.setApprove_user(dateArrays.getJSONObject(i).getString("approve_user"));
								approvalRecordMyApprovalDone.setRemark(dateArrays.getJSONObject(i).getString("remark"));
								approvalRecordMyApprovalDone.setCompany(dateArrays.getJSONObject(i).getString("company"));
								approvalRecordMyApprovalDone.setStart_point(dateArrays.getJSONObject(i).getString("start_point"));
								approvalRecordMyApprovalDone.setCreate_date(dateArrays.getJSONObject(i).getString("create_date"));
								approvalRecordMyApprovalDone.setStatus(dateArrays.getJSONObject(i).getInt("status"));
								owner.doneList.add(approvalRecordMyApprovalDone);
							}
							// 更新列表的UI
							owner.adapter.notifyDataSetChanged();
		
						} else {
							// Text comes from the string resource no_more_data_mydone.
							Toast.makeText(owner.getActivity(),owner.getResources().getString(R.string.no_more_data_mydone), Toast.LENGTH_SHORT).show();
						}
						
						// Posted after both a filled and an empty array.
						owner.handler.sendEmptyMessage(514);
					}
				} else {
					// success was false; the server's "message" string is shown as the toast.
					owner.handler.sendEmptyMessage(515);
					Toast.makeText(owner.getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
				}
			} else {
				// A null response gets the same 515 message plus a fixed toast.
				owner.handler.sendEmptyMessage(515);
				Toast.makeText(owner.getActivity(), "获取我审批->已审批数据失败", Toast.LENGTH_SHORT).show();
			}
		} catch(Exception e) {
			// Any JSON or cast failure ends up here and is only printed.
			e.printStackTrace();
		}
	}
	
	
}
