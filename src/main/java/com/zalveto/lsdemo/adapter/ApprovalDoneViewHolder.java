/*
 * Caches the child views of one approval-done row, so a recycled row can be rebound without new
 * findViewById lookups. It also keeps the adapter that created it.
 */
package com.zalveto.lsdemo.adapter;

import android.widget.TextView;

import com.zalveto.lsdemo.view.CircleImageView;

public class ApprovalDoneViewHolder {
	public CircleImageView avatarView;
	public TextView nameView;
	public TextView statusView;
	public TextView dateView;
	public TextView typeView;

	final ApprovalDoneAdapter adapter;

	public ApprovalDoneViewHolder(ApprovalDoneAdapter adapter) {
		this.adapter = adapter;
	}
}
