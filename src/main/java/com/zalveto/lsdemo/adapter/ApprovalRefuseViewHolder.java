/*
 * Caches the six child views of one refuse-record row, so a recycled row is rebound without new
 * lookups. It also keeps the adapter that made it.
 */
package com.zalveto.lsdemo.adapter;

import android.view.View;
import android.widget.TextView;

public class ApprovalRefuseViewHolder {
	public TextView typeView;
	public TextView dateView;
	public TextView periodView;
	public View divider;
	public TextView statusView;
	public TextView approverView;

	final ApprovalRefuseAdapter adapter;

	public ApprovalRefuseViewHolder(ApprovalRefuseAdapter context) {
		this.adapter = context;
	}
}
