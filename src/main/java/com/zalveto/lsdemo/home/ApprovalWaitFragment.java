/*
 * Shows the pull-to-refresh list of approvals waiting for the current user. onCreateView wires the
 * list, adapter, refresh listener and click listener, then starts a first page load. loadApprovals
 * sends a POST whose ApprovalWaitListener fills approvals, moves page forward and reports 514 or
 * 515 to handleMessage. ApprovalWaitFallback reports 515 on network errors. While resumed, the
 * fragment takes sticky EventBus events and removes a row once its approval is handled.
 */
package com.zalveto.lsdemo.home;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.adapter.ApprovalWaitAdapter2;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordMyApprovalWait;
import com.zalveto.lsdemo.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ApprovalWaitFragment extends BaseRefreshFragment{

	private PullToRefreshListView listView;
	private View rootView;
	ApprovalWaitAdapter2 adapter;
	List<ModelApprovalRecordMyApprovalWait> approvals = new ArrayList<ModelApprovalRecordMyApprovalWait>();	//我审批的->待审批的数据
	/**
	 * Next page to ask for on load-more. A refresh always asks for page 1, and the listener then
	 * resets this to 2.
	 */
	int page = 2;
	private LoadingDialog loadingDialog;
	/**
	 * Same text as the queue tag used in loadApprovals, so cancelRequests(tag) in onDestroy
	 * matches those requests.
	 */
	private final String tag="ToolsApprovalRecordMyApprovalWaitFragment";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.zalveto_fragment_home_list, null);
        listView = (PullToRefreshListView)rootView.findViewById(R.id.listView_approvala_list);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_approvala_list);
        
        // Inherited helper that sets the pull-down and pull-up label texts.
        setupPullLabels(listView);
     	listView.setOnRefreshListener(new ApprovalWaitRefreshListener2(this));
     	// Shown instead of the list while the adapter has no rows.
     	listView.setEmptyView(rootView.findViewById(R.id.layout_log_list_empty_view));
     	// The adapter gets the approvals list itself, so listeners that change approvals only need
     	// notifyDataSetChanged.
     	adapter = new ApprovalWaitAdapter2(approvals,getActivity());
     	listView.setAdapter(adapter);
	    // Starts the first load as a refresh, so the request asks for page 1.
	    loadApprovals(false);
     	listView.setOnItemClickListener(new ApprovalWaitItemClickListener2(this));
        return rootView;
    }
	
	@Override
	protected void initViews() {
		
		
	}

	@Override
	protected void initData() {
		
	}
	
	@Override
	public void onPause() {
		// Unregistering on pause and registering again on resume limits event delivery to the time
		// the fragment is visible.
		EventBus.getDefault().unregister(this);
		super.onPause();
	}
	
	@Override
	public void onResume() {
		// Sticky registration delivers a sticky event that was posted while the fragment was
		// paused.
		EventBus.getDefault().registerSticky(this);
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		if (approvals != null && approvals.size() >0) {
			approvals.clear();
		}
		// Drops in-flight loads queued under tag when the fragment is destroyed.
		BZApplication.getInstance().cancelRequests(tag);
		super.onDestroy();
	}
	/**
	 * 当我审批的-》待审批的，我有进行同意或拒绝时，调用事件
	 * @param approvalId
	 */
	@Subscriber(tag="my_approval_detail_handle_success")
	public void onEventBusWhenSuccessDeleteItem(String approvalId) {
		// Removed first so the same event is not delivered again on the next registerSticky.
		EventBus.getDefault().removeStickyEvent(String.class, "my_approval_detail_handle_success");
		
		if (approvals != null && approvals.size() >0) {
			// Only the first row whose id matches is removed. An id that is not in the list
			// changes nothing.
			for (int i=0;i<approvals.size();i++) {
				if (approvals.get(i).getId().equals(approvalId)) {
					approvals.remove(i);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		} else {
			return ;
		}
	}
	
	/**
	 * 获取我审批的数据，同时更新数据
	 */
	void loadApprovals(boolean loadMore){
		// Shown before the request goes out and hidden by the listener, or by 515 from the
		// fallback.
		showLoading();
		JSONObject body = new JSONObject();
		try {
			body.put("userId", AppConfig.sessionUserId);
			// Besides the page number, the body sends userId, a fixed status of 0, num as a page
			// size of 10 rows, and approve_type 1.
			body.put("status", 0);
			if(loadMore) {
				body.put("page", page);
			}else {
				body.put("page", 1);
			}
			body.put("num", 10);
			body.put("approve_type", 1);
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		// Success goes to ApprovalWaitListener with the same loadMore flag, so the reply is
		// handled as an append or a replace to match the request.
		JsonObjectRequest dateRequest = new JsonObjectRequest(
				Request.Method.POST, AppConfig.approveSearchUrl, body, new ApprovalWaitListener(this,loadMore), 
				new ApprovalWaitFallback(this));
		//设置超时
		dateRequest.setRetryPolicy(new DefaultRetryPolicy(
				30000, //30秒超时
				1,
				1.0f));
		BZApplication.getInstance().addToRequestQueue(dateRequest, "ToolsApprovalRecordMyApprovalWaitFragment");   
	}
	
	/**
	 * 加载框
	 */
	private void showLoading() {
		// Created lazily once and reused. The isShowing check keeps repeated loads from showing
		// the dialog twice.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(getActivity());
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}
	/**
	 * 加载框隐藏
	 */
	final void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}
	@Override
	protected void handleMessage(Message msg) {
		// 514 only ends the pull animation, since the listener already hid the dialog. 515 also
		// hides the dialog, because the fallback path never does.
		switch (msg.what) {
		case 514: // 加载成功
			listView.onRefreshComplete();
			break;
		case 515: // 加载失败
			hideLoading();
			listView.onRefreshComplete();
			break;
		default:
			break;
		}
	}
}
