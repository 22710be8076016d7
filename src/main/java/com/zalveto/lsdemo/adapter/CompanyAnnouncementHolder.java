/*
 * Caches the title, date and content views of one announcement row.
 */
package com.zalveto.lsdemo.adapter;

import android.widget.TextView;

public class CompanyAnnouncementHolder {
	public TextView titleView;
	public TextView dateView;
	public TextView content;
	
	public CompanyAnnouncementHolder() {
	}
}
