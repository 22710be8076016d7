/*
 * Error listener for uploadAvatar; its back() only closes the fragment's loading dialog.
 */
package com.zalveto.lsdemo.home;

import com.zalveto.lsdemo.net.BaseErrorListener;

class AvatarBackListener extends BaseErrorListener {
	final MineMainFragment fragment;

	AvatarBackListener(MineMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void back() {
		fragment.hideLoading();
	}
}
