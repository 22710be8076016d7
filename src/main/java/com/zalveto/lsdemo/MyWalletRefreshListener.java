/*
 * Pull-to-refresh listener for the wallet list. Both gestures go to loadWallet, and its boolean
 * tells which gesture fired.
 */
package com.zalveto.lsdemo;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyWalletRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final MyWalletAct walletAct;

	MyWalletRefreshListener(MyWalletAct walletAct) {
		this.walletAct = walletAct;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// onPullDownToRefresh reloads with true, onPullUpToRefresh reloads with false.
		walletAct.loadWallet(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		walletAct.loadWallet(false);
	}
}
