/*
 * Forwards every message this handler receives to the owning activity's handleMessage, after the
 * base Handler's own handling.
 */
package com.zalveto.lsdemo;

import android.os.Handler;
import android.os.Message;

class ActivityMessageHandler extends Handler {
	final AbsActivity activity;
	
	ActivityMessageHandler(AbsActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.handleMessage(msg);
	}
}
