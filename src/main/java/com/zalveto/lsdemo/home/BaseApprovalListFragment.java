/*
 * Shared engine for the approval lists. A subclass supplies the layout and view ids, the status
 * and approve_type filters, the row class, the detail target and the adapter. loadApprovals builds
 * the body and queues the request under tag. The default createRequest turns each row into
 * beanClass and updates list and page. Every outcome sends 514 or 515 to handler, and
 * handleMessage then closes the dialog and the refresh indicator. Tapping a row posts it as a
 * sticky event under detailTag, then opens detailActivity.
 */
package com.zalveto.lsdemo.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.net.BaseErrorListener;
import com.zalveto.lsdemo.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * An approval record list: pages of approveSearchUrl rows, pull to refresh, a row opens its detail screen.
 */
public abstract class BaseApprovalListFragment<T> extends BaseRefreshFragment {

	/**
	 * Volley queue tag for every request of this list. onDestroy cancels by it, so each subclass
	 * passes its own.
	 */
	private final String tag;
	private final int layoutId, listId, emptyId;
	/** Sent as "status"; null sends none. */
	private final Integer status;
	/**
	 * Sent as approve_type on every page request.
	 */
	private final int approveType;
	/**
	 * Row type for Gson in the default createRequest. A subclass that overrides createRequest may
	 * pass null.
	 */
	private final Class<T> beanClass;
	private final String detailTag;
	private final Class<?> detailActivity;
	private PullToRefreshListView listView;
	private LoadingDialog loadingDialog;
	/**
	 * Created in onCreateView before the first load, because responses call notifyDataSetChanged
	 * on it.
	 */
	BaseAdapter adapter;
	/**
	 * Responses only clear and add to this same object, so subclass adapters and aliases built on
	 * it stay valid.
	 */
	final List<T> list = new ArrayList<T>();
	/**
	 * Next page for a pull-up load. A refresh asks for page 1 and resets this to 2. Each non-empty
	 * pull-up raises it, e.g. from 2 to 3 once the second page arrives.
	 */
	int page = 2;

	BaseApprovalListFragment(String tag, int layoutId, int listId, int emptyId, Integer status, int approveType,
			Class<T> beanClass, String detailTag, Class<?> detailActivity) {
		this.tag = tag;
		this.layoutId = layoutId;
		this.listId = listId;
		this.emptyId = emptyId;
		this.status = status;
		this.approveType = approveType;
		this.beanClass = beanClass;
		this.detailTag = detailTag;
		this.detailActivity = detailActivity;
	}

	abstract BaseAdapter createAdapter();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(layoutId, null);
		listView = (PullToRefreshListView) rootView.findViewById(listId);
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
		listView.setEmptyView(rootView.findViewById(emptyId));
		// The adapter must exist before loadApprovals, since its response updates the adapter.
		adapter = createAdapter();
		listView.setAdapter(adapter);
		loadApprovals(false);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row is posted before startActivity so the detail screen can receive it when
				// it registers. The clicked position is one above the row's index in list.
				EventBus.getDefault().postSticky(list.get(position - 1), detailTag);
				startActivity(new Intent(getActivity(), detailActivity));
			}
		});
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Cancelling by tag keeps queued responses of this list from running after the fragment is
		// destroyed.
		BZApplication.getInstance().cancelRequests(tag);
		super.onDestroy();
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
	}

	/**
	 * Shows one reused dialog, then queues a page request. loadMore chooses between the stored
	 * page and a fresh first page.
	 */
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
			body.put("status", status);
			// A pull down sends 1; a pull up sends page, e.g. 2 right after a refresh.
			body.put("page", loadMore ? page : 1);
			// Ten rows per page.
			body.put("num", 10);
			body.put("approve_type", approveType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request<JSONObject> request = createRequest(body, loadMore);
		// 30000 ms timeout, one retry and a backoff multiplier of 1.0, so the wait stays the same
		// on the retry.
		request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
		BZApplication.getInstance().addToRequestQueue(request, tag);
	}

	/** Reads each row of a page into beanClass. */
	Request<JSONObject> createRequest(JSONObject body, final boolean loadMore) {
		// Method 1 is Volley's POST.
		return new JsonObjectRequest(1, AppConfig.approveSearchUrl, body,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// A false success flag shows the server message and ends with 515,
							// leaving list and page unchanged.
							if (!response.getBoolean("success")) {
								handler.sendEmptyMessage(515);
								Toast.makeText(getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
								return;
							}
							JSONArray rows = response.getJSONArray("approves");
							// An empty page changes neither list nor page, even on a refresh; it
							// only shows the no-result toast.
							if (rows.length() > 0) {
								if (loadMore) {
									page++;
								} else {
									// A refresh clears the old rows only once the new page has
									// rows.
									page = 2;
									list.clear();
								}
								for (int i = 0; i < rows.length(); i++) {
									list.add(new Gson().fromJson(rows.getJSONObject(i).toString(), beanClass));
								}
								adapter.notifyDataSetChanged();
							} else {
								Toast.makeText(getActivity(), getResources().getString(R.string.dialog_no_result), Toast.LENGTH_SHORT).show();
							}
							// 514 is sent after both a filled page and an empty one.
							handler.sendEmptyMessage(514);
						} catch (Exception e) {
							// Any parsing failure, such as a missing key, ends with 515. Rows
							// added before the failure stay in list.
							handler.sendEmptyMessage(515);
						}
					}
				}, new BaseErrorListener() {
					@Override
					protected void back() {
						handler.sendEmptyMessage(515);
					}
				});
	}

	final void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		// Both codes mean the request is over, so each closes the dialog and stops the refresh
		// animation.
		if (msg.what == 514 || msg.what == 515) {
			hideLoading();
			listView.onRefreshComplete();
		}
	}
}
