/*
 * Timer task that requests the order by its number on each run, skipping runs while orderId is
 * empty.
 */
package com.zalveto.lsdemo;

import android.text.TextUtils;

import java.util.TimerTask;

class PendingTask extends TimerTask{

	final CallingCarSucAct activity;
	
	PendingTask(CallingCarSucAct activity){
		this.activity = activity;
	}
	
	public void run() {
		if (!TextUtils.isEmpty(activity.orderId)) {
			activity.requestOrderByNo(activity.orderId);
		}
	}
}
