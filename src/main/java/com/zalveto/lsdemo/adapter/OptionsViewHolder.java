/*
 * Caches the date and value text views of one options row, along with the adapter that created it.
 */
package com.zalveto.lsdemo.adapter;

import android.widget.TextView;

public class OptionsViewHolder {
	final OptionsAdapter adapter;
	public TextView date;
	public TextView value;
	public OptionsViewHolder(OptionsAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
