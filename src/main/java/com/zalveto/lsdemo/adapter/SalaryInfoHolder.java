/*
 * Caches the name and amount views of one salary row.
 */
package com.zalveto.lsdemo.adapter;

import android.widget.TextView;

public class SalaryInfoHolder {
	public TextView nameView;
	public TextView valueView;
	
	public SalaryInfoHolder() {
	}
}
