/*
 * Turns the JSON reply of the agreed-records request into list entries for the agree fragment.
 * onResponse hides the loading dialog, then on success either appends a page (refresh true) or
 * replaces the list with the first page, and notifies the adapter. It shares page, approvalList,
 * adapter and handler with the fragment; the handler gets 514 after any successful reply and 515
 * after a null reply, a server failure or any exception.
 */
package com.zalveto.lsdemo.home;

import android.widget.Toast;

import com.android.volley.Response;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordFromMeResultAgree;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据加载监听器
 */
class AgreeRecordLoadListener implements Response.Listener<JSONObject> {

    final ApprovalFromMeAgreeFragment fragment;
    /**
     * True when loading the next page; decides whether results are appended and page advanced, or
     * the list is reset first.
     */
    private final boolean refresh;

    /**
     * 数据加载监听器构造器
     *
     * @param refresh  是否加载下一页，true表示加载下一页
     * @param fragment 已同意fragment
     */
    AgreeRecordLoadListener(ApprovalFromMeAgreeFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            fragment.hideLoading();
            if (response == null) {
                fragment.handler.sendEmptyMessage(515);
                Toast.makeText(fragment.getActivity(), "获取我发起的->已同意数据失败", Toast.LENGTH_SHORT).show();
                return;
            }

            if (response.getBoolean("success")) {

                JSONArray jsonArray = response.getJSONArray("approves");
                // An empty array leaves the list and page untouched and only shows the no-result
                // toast, so page does not move past the last page.
                if (jsonArray.length() > 0) {
                    if (refresh) {
                        // page holds the next page to request: appending page 2 moves it from 2 to
                        // 3.
                        fragment.page++;
                    } else {
                        // A first-page reload discards old entries and sets page to 2, the page
                        // after the one just loaded.
                        fragment.page = 2;
                        fragment.approvalList.clear();
                    }
                    // getString and getInt throw on a missing key, so one incomplete record jumps
                    // to the catch block, keeping the records already added and the page already
                    // changed.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ModelApprovalRecordFromMeResultAgree agree = new ModelApprovalRecordFromMeResultAgree();
                        agree.setId(jsonArray.getJSONObject(i).getString("id"));
                        agree.setUid(jsonArray.getJSONObject(i).getString("uid"));
                        agree.setUser_name(jsonArray.getJSONObject(i).getString("user_name"));
                        agree.setType(jsonArray.getJSONObject(i).getInt("type"));
                        agree.setType_child(jsonArray.getJSONObject(i).getInt("type_child"));
                        agree.setLeave_img(jsonArray.getJSONObject(i).getString("leave_img"));
                        agree.setApplicant_reason(jsonArray.getJSONObject(i).getString("applicant_reason"));
                        agree.setMeals_time(jsonArray.getJSONObject(i).getString("meals_time"));
                        agree.setStart_date(jsonArray.getJSONObject(i).getString("start_date"));
                        agree.setEnd_date(jsonArray.getJSONObject(i).getString("end_date"));
                        agree.setApprove_date(jsonArray.getJSONObject(i).getString("approve_date"));
                        agree.setApprove_user(jsonArray.getJSONObject(i).getString("approve_user"));
                        agree.setRemark(jsonArray.getJSONObject(i).getString("remark"));
                        agree.setCompany(jsonArray.getJSONObject(i).getString("company"));
                        agree.setStart_point(jsonArray.getJSONObject(i).getString("start_point"));
                        agree.setCreate_date(jsonArray.getJSONObject(i).getString("create_date"));
                        agree.setStatus(jsonArray.getJSONObject(i).getInt("status"));
                        fragment.approvalList.add(agree);
                    }

                    fragment.adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.dialog_no_result),
                            Toast.LENGTH_SHORT).show();
                }
                // Sent for both non-empty and empty successful results.
                fragment.handler.sendEmptyMessage(514);
            } else {
                fragment.handler.sendEmptyMessage(515);
                Toast.makeText(fragment.getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Notifying the adapter here shows whatever entries were added before the exception.
            e.printStackTrace();
            fragment.adapter.notifyDataSetChanged();
            fragment.handler.sendEmptyMessage(515);
        }
    }
}
