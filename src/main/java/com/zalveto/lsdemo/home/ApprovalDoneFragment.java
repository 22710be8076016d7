package com.zalveto.lsdemo.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.ToolsApprovalRecordMyApprovalDetailActivity;
import com.zalveto.lsdemo.adapter.ApprovalDoneAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordMyApprovalDone;
import com.zalveto.lsdemo.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 我审批的->已审批Fragment, modelled on ApprovalWaitFragment. No status is sent: the server lists
 * every approval the user handled that is no longer pending.
 */
public class ApprovalDoneFragment extends BaseRefreshFragment {

	private final String tag = "ToolsApprovalRecordMyApprovalDoneFragment";
	private PullToRefreshListView listView;
	private LoadingDialog loadingDialog;
	ApprovalDoneAdapter adapter;
	List<ModelApprovalRecordMyApprovalDone> doneList = new ArrayList<ModelApprovalRecordMyApprovalDone>();
	int page = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.zalveto_fragment_home_list, null);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_approvala_list);
		setupPullLabels(listView);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadApprovals(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadApprovals(true);
			}
		});
		listView.setEmptyView(rootView.findViewById(R.id.layout_log_list_empty_view));
		adapter = new ApprovalDoneAdapter(doneList, getActivity());
		listView.setAdapter(adapter);
		loadApprovals(false);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EventBus.getDefault().postSticky(doneList.get(position - 1), "done_to_my_approval_detail");
				startActivity(new Intent(getActivity(), ToolsApprovalRecordMyApprovalDetailActivity.class));
			}
		});
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		BZApplication.getInstance().cancelRequests(tag);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
	}

	void loadApprovals(boolean loadMore) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(getActivity());
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		JSONObject body = new JSONObject();
		try {
			body.put("userId", AppConfig.sessionUserId);
			body.put("page", loadMore ? page : 1);
			body.put("num", 10);
			body.put("approve_type", 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ApprovalDoneRequest request = new ApprovalDoneRequest(this, Request.Method.POST, AppConfig.approveSearchUrl, body,
				new ApprovalDoneListener(this, loadMore), new ApprovalDoneFallback(this), body);
		request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
		BZApplication.getInstance().addToRequestQueue(request, tag);
	}

	final void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		if (msg.what == 514 || msg.what == 515) {
			hideLoading();
			listView.onRefreshComplete();
		}
	}
}
