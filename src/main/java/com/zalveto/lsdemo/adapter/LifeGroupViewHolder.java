/*
 * Caches the icon, title and child grid of one group row, so a recycled row is rebound without new
 * view lookups.
 */
package com.zalveto.lsdemo.adapter;

import android.widget.TextView;

import com.zalveto.lsdemo.view.CircleImageView;
import com.zalveto.lsdemo.view.LineGridView;

public class LifeGroupViewHolder {
	final LifeGroupAdapter adapter;
	public CircleImageView icon;
	public TextView title;
	public LineGridView grid;
	public LifeGroupViewHolder(LifeGroupAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
