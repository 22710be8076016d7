/*
 * Caches the icon and title views of one tool cell, along with the adapter that created it.
 */
package com.zalveto.lsdemo.adapter;

import android.widget.TextView;

import com.zalveto.lsdemo.view.CircleImageView;

public class ToolViewHolder {
	final ToolAdapter adapter;
	public CircleImageView icon;
	public TextView title;
	public ToolViewHolder(ToolAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
