/*
 * Holds one detail row's three text views and action button so they can be refilled without new
 * lookups, plus a reference back to the adapter that made it.
 */
package com.zalveto.lsdemo.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Caches the text views and button of one detail row, and keeps the adapter that created it.
 */
public class ApplyCarViewHolder {
	public TextView firstText;
	public TextView secondText;
	public TextView thirdText;
	public Button actionButton;
	final ApplyCarAdapter adapter;

	public ApplyCarViewHolder(ApplyCarAdapter adapter) {
		this.adapter = adapter;
	}
}
