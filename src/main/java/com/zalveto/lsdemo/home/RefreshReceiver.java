/*
 * Reloads HomeFragment2's approval list by calling fetchApprovalList whenever a broadcast it is
 * registered for arrives.
 */
package com.zalveto.lsdemo.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {

	final HomeFragment2 owner;
	RefreshReceiver(HomeFragment2 owner) {
		this.owner = owner;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		owner.fetchApprovalList();
	}

}
