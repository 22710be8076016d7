/*
 * Timer task that re-queries the activity's current order by its orderId each time the timer
 * fires, on the timer's thread.
 */
package com.zalveto.lsdemo;

import java.util.TimerTask;

class ApplyCarRefreshTask extends TimerTask {

	final ApplyCarDialogAct activity;

	ApplyCarRefreshTask(ApplyCarDialogAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.queryOrder(activity.orderId);

	}
}
