/*
 * Caches the text view of one selectable string row.
 */
package com.zalveto.lsdemo.adapter;

import android.widget.TextView;

public class SelectableStringHolder {
	public TextView textView;

	public SelectableStringHolder() {
	}

}
