/*
 * Pull-to-refresh listener for the order list of TaxiOrderListAct. It implements
 * OnRefreshListener2, which has separate callbacks for pull-down and pull-up.
 */
package com.zalveto.lsdemo;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final TaxiOrderListAct activity;

	PullToRefreshListener(TaxiOrderListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

}
