/*
 * Overrides the base error listener's back() hook so that it posts message 515 to the owning
 * fragment's handler.
 */
package com.zalveto.lsdemo.home;

import com.zalveto.lsdemo.net.BaseErrorListener;

class ApprovalDoneFallback extends BaseErrorListener {

	final ApprovalDoneFragment owner;
	ApprovalDoneFallback(ApprovalDoneFragment owner) {
		this.owner = owner;
	}
	@Override
	protected void back() {
		owner.handler.sendEmptyMessage(515);
	}

}
