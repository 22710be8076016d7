/*
 * Shows a pull-to-refresh list of the session user's approval records (status 1, approve_type 0),
 * loaded ten at a time from AppConfig.approveSearchUrl through the Volley request queue.
 * onCreateView builds the list and the adapter over approvalList and starts the first load.
 * ApprovalRefreshListener then reloads or loads more, and AgreeRecordLoadListener and
 * AgreeRecordBackCallback receive each response. Messages 514 and 515 both close the loading
 * dialog and end the pull animation. Every request carries logTag, so onDestroy can cancel all of
 * them at once.
 */
package com.zalveto.lsdemo.home;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.adapter.ApprovalAgreeAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordFromMeResultAgree;
import com.zalveto.lsdemo.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class ApprovalFromMeAgreeFragment extends BaseRefreshFragment {
   
	/**
	 * Tag for every request this fragment queues; onDestroy cancels by it.
	 */
	private final String logTag = "ToolsApprovalRecordFromMeAgreeFragment";
	
	private View rootView;
	
	private PullToRefreshListView listView;
	private LoadingDialog loadingDialog;
	
	ApprovalAgreeAdapter adapter;
	/**
	 * The same list instance is handed to ApprovalAgreeAdapter, and it is cleared in onDestroy.
	 */
	List<ModelApprovalRecordFromMeResultAgree> approvalList 
					= new ArrayList<ModelApprovalRecordFromMeResultAgree>();
	/**
	 * Page number sent when loading more; a plain reload always sends page 1 and does not read it.
	 */
	int page = 2;
	
	public ApprovalFromMeAgreeFragment() {
    }
    

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frag_approvalfromme_agree, null);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.pullListViewId);
		setupPullLabels(listView);

		listView.setOnRefreshListener(new ApprovalRefreshListener(this));
		listView.setEmptyView(rootView.findViewById(R.id.emptyViewPLV));
		adapter = new ApprovalAgreeAdapter(getActivity(), approvalList);
		listView.setAdapter(adapter);
		// Loads page 1 as soon as the view exists.
		loadApprovals(false);
		//点击事件
		listView.setOnItemClickListener(new AgreeRecordItemClickListener(this));
		return rootView;
	}
	
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    
    @Override
    public void onPause() {
    	// Pairs with the sticky registration in onResume, so the fragment receives events only
    	// while resumed.
    	EventBus.getDefault().unregister(this);
    	super.onPause();
    }
    

    @Override
    public void onDestroy() {
    	if(approvalList!=null && approvalList.size()>0){
    		approvalList.clear();
    	}
    	BZApplication.getInstance().cancelRequests(logTag);
    	super.onDestroy();
    }


	@Override
	public void onResume() {
		EventBus.getDefault().registerSticky(this);
		super.onResume();
	}


	@Override
    protected void initViews() {

    }

    
    @Override
    protected void initData() {

    }

    
    /**
     * Builds the request body: loadmore false asks for page 1, otherwise for the current page
     * field, with 10 rows each time. A JSON error is only printed, so the request still goes out
     * with whatever fields were put before it.
     */
    void loadApprovals(final boolean loadmore) {
       showLoading();
       JSONObject object = new JSONObject();
          try {
        	  object.put("userId", AppConfig.sessionUserId);
        	  object.put("status", 1);
        	if(loadmore){
        		object.put("page", page);
        	}else{
        		object.put("page", 1);
        	}
        	   object.put("num", 10);
        	   object.put("approve_type", 0);
          } catch (Exception e) {
           e.printStackTrace();
          }

          // Method 1 is Volley's POST; AgreeRecordLoadListener also receives the loadmore flag.
          JsonObjectRequest request = new JsonObjectRequest(1,
                         AppConfig.approveSearchUrl,
                         object,
                         new AgreeRecordLoadListener(this, loadmore),
                         new AgreeRecordBackCallback(this));
                // 30-second first timeout, one retry, backoff multiplier 1.0.
                request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));

          BZApplication.getInstance().addToRequestQueue(request, logTag);
    }

	/**
	 * Creates the dialog once and reuses it; show is skipped when it is already up, so overlapping
	 * loads share one dialog.
	 */
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(getActivity());
		}
		if(!loadingDialog.isShowing()){
			loadingDialog.show();
		}
	}
	
	
	final void hideLoading() {
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.cancel();
		}
	}
	
	
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		// Both codes end the same way: the dialog closes and the pull indicator stops.
		case 514:
			hideLoading();
			listView.onRefreshComplete();
			break;
		case 515:
			hideLoading();
			listView.onRefreshComplete();
			break;
		default:
			break;
		}
	}
}
