/*
 * Parses a Volley JSON response of canceled approval records into
 * ModelApprovalRecordFromMeResultCancel objects added to the owner fragment's agreeList, then
 * signals the owner's handler. A successful response with rows moves the owner's page counter and
 * refreshes its adapter. Every successful response, with or without rows, sends 514, while a false
 * success flag, a null response or any exception sends 515. The isRefresh flag, fixed at
 * construction, decides whether new rows are appended to the list or replace it.
 */
package com.zalveto.lsdemo.home;

import android.widget.Toast;

import com.android.volley.Response;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordFromMeResultCancel;

import org.json.JSONArray;
import org.json.JSONObject;

class CanceledRecordsCallback implements Response.Listener<JSONObject> {
    final ApprovalRecordFromMeCancelFragment owner;
    /**
     * True appends the incoming page to agreeList; false replaces the list's contents and restarts
     * paging from 2.
     */
    private final boolean isRefresh;

    CanceledRecordsCallback(ApprovalRecordFromMeCancelFragment aApprovalRecordFromMeCancelFragment, boolean isRefresh) {
        owner = aApprovalRecordFromMeCancelFragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResponse(JSONObject mJsonObject) {
        try {
            // Hides the loading indicator before any parsing, so it is dismissed on every outcome
            // below, including JSON errors caught at the end.
            owner.hideLoading();

            if (mJsonObject != null) {
                if (mJsonObject.getBoolean("success")) {
                    // 请求成功

                    JSONArray mJsonArrayMeeting = mJsonObject
                            .getJSONArray("approves");

                    // An empty approves array changes neither page nor agreeList, whatever
                    // isRefresh is; the user only sees the no-more-data toast.
                    if (mJsonArrayMeeting.length() > 0) {
                        // Worked example: a reload (isRefresh false) that returns rows sets page
                        // to 2 and clears the list, so the next load-more asks for page 2; that
                        // load-more, when it returns rows, raises page to 3 and appends them.
                        if (isRefresh) {
                            owner.page++;
                        } else {
                            owner.page = 2;
                            owner.agreeList
                                    .clear();
                        }

                        // 集和中增加一个Model
                        for (int i = 0; i < mJsonArrayMeeting.length(); i++) {
                            // Each getString or getInt below throws JSONException when its key is
                            // missing or holds an unconvertible value; control then jumps to the
                            // catch block and sends 515, and rows added before the failing one
                            // remain in agreeList.
                            ModelApprovalRecordFromMeResultCancel mModelApprovalRecordFromMeResult = new ModelApprovalRecordFromMeResultCancel();

                            //封装数据结构
                            mModelApprovalRecordFromMeResult
                                    .setId(mJsonArrayMeeting.getJSONObject(
                                            i).getString("id"));
                            mModelApprovalRecordFromMeResult
                                    .setUid(mJsonArrayMeeting.getJSONObject(i)
                                            .getString("uid"));
                            mModelApprovalRecordFromMeResult
                                    .setUser_name(mJsonArrayMeeting
                                            .getJSONObject(i).getString(
                                                    "user_name"));
                            mModelApprovalRecordFromMeResult
                                    .setType(mJsonArrayMeeting.getJSONObject(i)
                                            .getInt("type"));
                            mModelApprovalRecordFromMeResult
                                    .setType_child(mJsonArrayMeeting
                                            .getJSONObject(i).getInt(
                                                    "type_child"));
                            mModelApprovalRecordFromMeResult
                                    .setLeave_img(mJsonArrayMeeting
                                            .getJSONObject(i).getString(
                                                    "leave_img"));
                            mModelApprovalRecordFromMeResult
                                    .setApplicant_reason(mJsonArrayMeeting
                                            .getJSONObject(i).getString(
                                                    "applicant_reason"));
                            mModelApprovalRecordFromMeResult
                                    .setMeals_time(mJsonArrayMeeting
                                            .getJSONObject(i).getString(
                                                    "meals_time"));
                            mModelApprovalRecordFromMeResult
                                    .setStart_date(mJsonArrayMeeting
                                            .getJSONObject(i).getString(
                                                    "start_date"));
                            mModelApprovalRecordFromMeResult
                                    .setEnd_date(mJsonArrayMeeting
                                            .getJSONObject(i).getString(
                                                    "end_date"));
                            mModelApprovalRecordFromMeResult
                                    .setApprove_date(mJsonArrayMeeting
                                            .getJSONObject(i).getString(
                                                    "approve_date"));
                            mModelApprovalRecordFromMeResult
                                    .setApprove_user(mJsonArrayMeeting
                                            .getJSONObject(i).getString(
                                                    "approve_user"));
                            mModelApprovalRecordFromMeResult
                                    .setRemark(mJsonArrayMeeting
                                            .getJSONObject(i).getString(
                                                    "remark"));
                            mModelApprovalRecordFromMeResult
                                    .setCompany(mJsonArrayMeeting
                                            .getJSONObject(i).getString(
                                                    "company"));
                            mModelApprovalRecordFromMeResult
                                    .setStart_point(mJsonArrayMeeting
                                            .getJSONObject(i).getString(
                                                    "start_point"));
                            mModelApprovalRecordFromMeResult
                                    .setCreate_date(mJsonArrayMeeting
                                            .getJSONObject(i).getString(
                                                    "create_date"));

                            mModelApprovalRecordFromMeResult.setStatus(mJsonArrayMeeting.getJSONObject(i).getInt("status"));

                            owner.agreeList
                                    .add(mModelApprovalRecordFromMeResult);
                        }
                        // Reached only when at least one row was added, so the adapter redraws
                        // with the new list contents.
                        owner.adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(owner.getActivity(),
                                owner.getResources().getString(R.string.loadmore_data_more),
                                Toast.LENGTH_SHORT).show();
                    }

                    // Sent after both the filled and the empty case, so the handler treats an
                    // empty page as a successful load.
                    owner.handler.sendEmptyMessage(514);
                } else {
                    // 请求失败
                    owner.handler.sendEmptyMessage(515);
                    // Shows the server's message text; if the message key is absent, getString
                    // throws and the catch block sends 515 a second time.
                    Toast.makeText(owner.getActivity(),
                            mJsonObject.getString("message"),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                // 网络异常或者json异常
                owner.handler.sendEmptyMessage(515);
                // A null response takes this branch, so the toast uses fixed text because no
                // server message exists.
                Toast.makeText(owner.getActivity(), "获取已撤销数据失败",
                        Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Any exception, including one from hideLoading or a toast, ends here with message 515
            // and a printed stack trace.
            owner.handler.sendEmptyMessage(515);
            e.printStackTrace();
        }
    }
}
