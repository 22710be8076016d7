/*
 * Dialog button listener that finishes the PayManager's context, which must be an Activity for the
 * cast to succeed.
 */
package com.zalveto.lsdemo.model;

import android.app.Activity;
import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
	final PayManager owner;

	FinishClickListener(PayManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		((Activity) owner.context).finish();
	}
}
