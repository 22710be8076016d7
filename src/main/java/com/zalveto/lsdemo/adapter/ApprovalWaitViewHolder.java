/*
 * Caches the views of one waiting-record row so rebinding a recycled row needs no lookups. It also
 * holds the adapter that created it.
 */
package com.zalveto.lsdemo.adapter;

import android.view.View;
import android.widget.TextView;

public class ApprovalWaitViewHolder {
	public TextView typeView;
	public TextView dateView;
	public TextView periodView;
	public View divider;
	public TextView statusView;
	public TextView approverView;

	final ApprovalWaitAdapter adapter;

	public ApprovalWaitViewHolder(ApprovalWaitAdapter context) {
		this.adapter = context;
	}
}
