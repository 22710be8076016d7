/*
 * Holds the name view of a person row so recycled rows skip findViewById.
 */
package com.zalveto.lsdemo.adapter;

import android.widget.TextView;

public class ApprovalPersonsHolder {
	
	public TextView nameView;
	
	public ApprovalPersonsHolder() {
	}
}
