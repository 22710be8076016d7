/*
 * Caches the title, bound, hint and deduction views of one check-in rule row.
 */
package com.zalveto.lsdemo.adapter;

import android.widget.TextView;

class CheckInRulesHolder {
	public TextView title;
	public TextView startView;
	public TextView hint;
	public TextView endView;
	public TextView deductionView;
	
	CheckInRulesHolder() {
		super();
	}
}
