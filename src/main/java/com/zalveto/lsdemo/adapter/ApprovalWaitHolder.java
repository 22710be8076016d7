/*
 * Caches the avatar, name, detail, date and type-label views of a pending-approval row so recycled
 * views can reuse them.
 */
package com.zalveto.lsdemo.adapter;

import android.widget.TextView;

import com.zalveto.lsdemo.view.CircleImageView;

public class ApprovalWaitHolder {
	public TextView userName;
	public TextView detail;
	public TextView createDate;
	public TextView typeText;
	public CircleImageView avatar;
	
	public ApprovalWaitHolder() {
		super();
	}
}
