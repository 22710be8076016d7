/*
 * Holds the title view of one child grid cell, together with the group adapter that owns the grid.
 */
package com.zalveto.lsdemo.adapter;

import android.widget.TextView;

public class LifeChildViewHolder {
	final LifeGroupAdapter adapter;
	public TextView title;
	public LifeChildViewHolder(LifeGroupAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
