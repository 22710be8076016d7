package com.zalveto.lsdemo.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.ToolsApprovalRecordFromMeDetailActivity;
import com.zalveto.lsdemo.adapter.ApprovalWaitAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordFromMeResultWait;
import com.zalveto.lsdemo.net.BaseErrorListener;
import com.zalveto.lsdemo.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我发起的->待审核Fragment (status 0), modelled on ApprovalFromMeAgreeFragment.
 */
public class ApprovalWaitFromMeFragment extends BaseRefreshFragment {

	private final String tag = "ToolsApprovalRecordFromMeWaitFragment";
	private PullToRefreshListView listView;
	private LoadingDialog loadingDialog;
	private ApprovalWaitAdapter adapter;
	private final List<ModelApprovalRecordFromMeResultWait> waitList = new ArrayList<ModelApprovalRecordFromMeResultWait>();
	private int page = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frag_approvalfromme_agree, null);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.pullListViewId);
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
		listView.setEmptyView(rootView.findViewById(R.id.emptyViewPLV));
		adapter = new ApprovalWaitAdapter(getActivity(), waitList);
		listView.setAdapter(adapter);
		loadApprovals(false);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EventBus.getDefault().postSticky(waitList.get(position - 1), "wait_to_from_me_detail");
				startActivity(new Intent(getActivity(), ToolsApprovalRecordFromMeDetailActivity.class));
			}
		});
		return rootView;
	}

	@Override
	public void onResume() {
		EventBus.getDefault().registerSticky(this);
		super.onResume();
	}

	/** The detail screen withdrew this approval: drop its row. */
	@Subscriber(tag = "approval_wait_cancel_aid")
	public void onWithdrawn(String aid) {
		EventBus.getDefault().removeStickyEvent(String.class, "approval_wait_cancel_aid");
		for (int i = 0; i < waitList.size(); i++) {
			if (waitList.get(i).getId().equals(aid)) {
				waitList.remove(i);
				adapter.notifyDataSetChanged();
				break;
			}
		}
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

	void loadApprovals(final boolean loadMore) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(getActivity());
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		JSONObject body = new JSONObject();
		try {
			body.put("userId", AppConfig.sessionUserId);
			body.put("status", 0);
			body.put("page", loadMore ? page : 1);
			body.put("num", 10);
			body.put("approve_type", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		JsonObjectRequest request = new JsonObjectRequest(1, AppConfig.approveSearchUrl, body,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							if (!response.getBoolean("success")) {
								handler.sendEmptyMessage(515);
								Toast.makeText(getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
								return;
							}
							JSONArray rows = response.getJSONArray("approves");
							if (rows.length() > 0) {
								if (loadMore) {
									page++;
								} else {
									page = 2;
									waitList.clear();
								}
								for (int i = 0; i < rows.length(); i++) {
									waitList.add(new Gson().fromJson(rows.getJSONObject(i).toString(), ModelApprovalRecordFromMeResultWait.class));
								}
								adapter.notifyDataSetChanged();
							} else {
								Toast.makeText(getActivity(), getResources().getString(R.string.dialog_no_result), Toast.LENGTH_SHORT).show();
							}
							handler.sendEmptyMessage(514);
						} catch (Exception e) {
							handler.sendEmptyMessage(515);
						}
					}
				}, new BaseErrorListener() {
					@Override
					protected void back() {
						handler.sendEmptyMessage(515);
					}
				});
		request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
		BZApplication.getInstance().addToRequestQueue(request, tag);
	}

	@Override
	protected void handleMessage(Message msg) {
		if (msg.what == 514 || msg.what == 515) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.cancel();
			}
			listView.onRefreshComplete();
		}
	}
}
