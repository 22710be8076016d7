/*
 * Caches the avatar, name, status, date, remark and divider views of one step row, so
 * ApprovalForwardAdapter looks each up only once per inflated view.
 */
package com.zalveto.lsdemo.adapter;

import android.view.View;
import android.widget.TextView;

import com.zalveto.lsdemo.view.CircleImageView;

public class ApprovalForwardHolder {
	public CircleImageView avatar;
	public TextView nameView;
	public TextView statusView;
	public TextView dateView;
	public TextView remarkView;
	public View divider;
	final ApprovalForwardAdapter adapter;

	public ApprovalForwardHolder(ApprovalForwardAdapter adapter) {
		this.adapter = adapter;
	}
}
