package com.zalveto.lsdemo;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;

/**
 * Both refresh callbacks are empty, so pulling the list in either direction reloads nothing.
 */
class PullToRefreshListener implements k<ListView> {
	final TaxiOrderListAct activity;

	PullToRefreshListener(TaxiOrderListAct activity) {
		this.activity = activity;
	}

	@Override
	public void a(
			PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {

	}

}
