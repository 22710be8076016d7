/*
 * Holds the row's type, date, period, status, approver and divider views, so ApprovalCancelAdapter
 * finds them only once per inflated view.
 */
package com.zalveto.lsdemo.adapter;

import android.view.View;
import android.widget.TextView;

public class ApprovalCancelHolder {
	public TextView typeView;
	public TextView dateView;
	public TextView periodView;
	public TextView statusView;
	public TextView approverView;
	public View divider;
	final ApprovalCancelAdapter adapter;

	public ApprovalCancelHolder(ApprovalCancelAdapter adapter) {
		this.adapter = adapter;
	}
}
