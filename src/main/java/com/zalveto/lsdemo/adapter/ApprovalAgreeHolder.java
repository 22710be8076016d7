/*
 * Caches the type, date, period, status, approver and divider views of one approval row, so each
 * inflated row is searched only once.
 */
package com.zalveto.lsdemo.adapter;

import android.view.View;
import android.widget.TextView;

public class ApprovalAgreeHolder {
	public TextView typeView;
	public TextView dateView;
	public TextView periodView;
	public TextView statusView;
	public TextView approverView;
	public View divider;
	final ApprovalAgreeAdapter adapter;

	public ApprovalAgreeHolder(ApprovalAgreeAdapter adapter) {
		this.adapter = adapter;
	}
}
