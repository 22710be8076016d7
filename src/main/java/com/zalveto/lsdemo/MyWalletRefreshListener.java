package com.zalveto.lsdemo;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyWalletRefreshListener implements com.handmark.pulltorefresh.library.k<ListView> {
	final MyWalletAct walletAct;

	MyWalletRefreshListener(MyWalletAct walletAct) {
		this.walletAct = walletAct;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		// a reloads with true, b reloads with false.
		walletAct.loadWallet(true);
	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		walletAct.loadWallet(false);
	}
}
