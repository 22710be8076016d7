/*
 * Ends the car-application dialog activity from BaseErrorListener's back hook, stopping its
 * countdown and polling before finishing it.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class ApplyCarBackHandler extends BaseErrorListener {

	final ApplyCarDialogAct activity;

	ApplyCarBackHandler(ApplyCarDialogAct activity) {
		this.activity = activity;
	}

	@Override
	protected void back() {
		this.activity.firstStatusPending = true;
		this.activity.stopCountdown();
		this.activity.stopPolling();
		this.activity.finish();
	}
}
