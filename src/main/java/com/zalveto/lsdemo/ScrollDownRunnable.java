/*
 * Scrolls the activity's scroll view to its bottom when run; as a Runnable it can be posted to run
 * later.
 */
package com.zalveto.lsdemo;

import android.widget.ScrollView;

class ScrollDownRunnable implements Runnable {

	final ToolsApplyLeaveActivity activity;

	ScrollDownRunnable(ToolsApplyLeaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
