/*
 * Error listener for requestDepartInfo; its back() only closes the fragment's loading dialog.
 */
package com.zalveto.lsdemo.home;

import com.zalveto.lsdemo.net.BaseErrorListener;

class DepartBackListener extends BaseErrorListener {
	final MineMainFragment fragment;

	DepartBackListener(MineMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void back() {
		fragment.hideLoading();
	}
}
