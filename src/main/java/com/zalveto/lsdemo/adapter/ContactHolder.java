/*
 * Caches the name, masked phone and avatar views of one contact row.
 */
package com.zalveto.lsdemo.adapter;

import android.widget.TextView;

import com.zalveto.lsdemo.view.CircleImageView;

public class ContactHolder {
	
	public TextView nameView;
	public TextView phoneView;
	public CircleImageView avatar;
	
	public ContactHolder() {
	}
}
