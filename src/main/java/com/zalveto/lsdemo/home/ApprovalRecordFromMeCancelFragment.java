/*
 * Shows the user's cancelled approval records in a pull-to-refresh list. onCreateView builds the
 * list and adapter, then starts the first-page load; loadData sends a signed POST queued under
 * this fragment's tag, with CanceledRecordsCallback given the response and BackHandler the error
 * path. agreeList, adapter and page are package-visible, and handleMessage reacts to codes 514 and
 * 515. EventBus sticky registration lasts from onResume to onPause, and pending requests under the
 * tag are cancelled in onDestroy.
 */
package com.zalveto.lsdemo.home;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.adapter.ApprovalCancelAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordFromMeResultCancel;
import com.zalveto.lsdemo.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 我发起的->已撤销Fragment
 */
public class ApprovalRecordFromMeCancelFragment extends BaseRefreshFragment {

    /**
     * Request-queue tag; the same value is used when queuing and when cancelling.
     */
    private final String tag = "ToolsApprovalRecordFromMeCancelFragment";

    private View contentView;
    private PullToRefreshListView listView;
    List<ModelApprovalRecordFromMeResultCancel> agreeList = new ArrayList<ModelApprovalRecordFromMeResultCancel>();

    ApprovalCancelAdapter adapter;
    /**
     * Next page to ask for when appending; starts at 2 because the first load asks for page 1.
     */
    int page = 2;

    private LoadingDialog loadingDialog;

    @Override
    protected void handleMessage(Message msg) {
        // 514 and 515 are handled identically, closing the loading dialog and resetting the pull
        // indicator whether the load succeeded or failed; other codes are ignored.
        switch (msg.what) {
            case 514:
                hideLoading();
                listView.onRefreshComplete();
                break;
            case 515:
                hideLoading();
                listView.onRefreshComplete();
                break;
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with a null parent, so no layout params come from the container.
        contentView = inflater.inflate(R.layout.fragment_stockflow_tab,
                null);

        listView = (PullToRefreshListView) contentView
                .findViewById(R.id.listview);
        setupPullLabels(listView);
        listView.setOnRefreshListener(new ApprovalCancelRefreshListener(this));

        //设置listview相关属性
        listView.setEmptyView(contentView.findViewById(R.id.empty));
        adapter = new ApprovalCancelAdapter(agreeList, getActivity());
        listView.setAdapter(adapter);

        loadData(false);
        listView.setOnItemClickListener(new RecordItemClickListener(this));

        return contentView;
    }

    @Override
    public void onPause() {
        // Paired with registerSticky in onResume, so events reach the fragment only while it is
        // resumed.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (agreeList != null && agreeList.size() > 0) {
            agreeList.clear();
        }
        // Drops pending requests under this tag when the fragment is destroyed.
        BZApplication.getInstance().cancelRequests(tag);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        EventBus.getDefault().registerSticky(this);
        super.onResume();
    }

    /**
     * 加载数据
     */
    void loadData(boolean refresh) {

        showLoading();

        JSONObject params = new JSONObject();
        try {

            params.put("userId", AppConfig.sessionUserId);
            params.put("status", -1);
            // An appended load asks for the stored page, a reload always for page 1; each page
            // holds 10 records.
            if (refresh) {
                params.put("page", page);
            } else {
                params.put("page", 1);
            }
            params.put("num", 10);
            params.put("approve_type", 0);

        } catch (Exception e) {
            // A failed put is only logged, and the request is still sent with the fields set so
            // far.
            e.printStackTrace();
        }

        // The response callback receives the fragment and the refresh flag.
        SignedJsonRequest4 request = new SignedJsonRequest4(this, Request.Method.POST,
                AppConfig.approveSearchUrl, params, new CanceledRecordsCallback(this, refresh),
                new BackHandler(this), params);

        // 30-second timeout with one retry; Volley grows the timeout by timeout times the
        // multiplier, so the retry waits 60 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1, 1.0f));
        // Queuing under tag lets onDestroy cancel this request.
        BZApplication.getInstance().addToRequestQueue(request, tag);

    }

    /**
     * 显示加载滚轮
     */
    private void showLoading() {
        // The dialog is created once and reused; calls while it is showing do not open another.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(getActivity());
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载滚轮
     */
    final void hideLoading() {
        // Does nothing if no dialog was created or it is already closed, so a second 514 or 515
        // message has no effect.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }
}
