/*
 * Connects the two pull gestures of the waiting list to ApprovalWaitFragment.loadApprovals.
 */
package com.zalveto.lsdemo.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zalveto.lsdemo.util.LogUtil;

class ApprovalWaitRefreshListener2 implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final ApprovalWaitFragment owner;
	
	ApprovalWaitRefreshListener2(ApprovalWaitFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogUtil.logError("dong--", "--onPullDownToRefresh");//下拉刷新       
		// Pull-down is a refresh: page 1, and the list is replaced.
		owner.loadApprovals(false); //获取数据，有下拉刷新效果
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogUtil.logError("dong--", "--onPullUpToRefresh");
		// Pull-up asks for the fragment's current page and appends the rows.
		owner.loadApprovals(true); 
	}


}
