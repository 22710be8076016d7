/*
 * Overrides the base error listener's back() hook to post message 515 to HomeFragment2's handler.
 */
package com.zalveto.lsdemo.home;

import com.zalveto.lsdemo.net.BaseErrorListener;

class UserInfoFallback extends BaseErrorListener {

	final HomeFragment2 owner;
	UserInfoFallback(HomeFragment2 owner) {
		this.owner = owner;
	}
	@Override
	protected void back() {
		owner.handler.sendEmptyMessage(515);
	}

}
