/*
 * Date picker dialog reduced to year and month: the constructor hides the day column and titles
 * the dialog with the year and month, and onDateChanged rewrites that title whenever the selection
 * moves. The day value passed in and reported back is left as the picker keeps it.
 */
package com.zalveto.lsdemo;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

/**
 * Dialog that allows users to select a given year and month
 */
public class YearMonthPickerDialog extends DatePickerDialog {
	final CalendarActivity activity;

	@TargetApi(11)
	public YearMonthPickerDialog(CalendarActivity calendarActivity,Context context,
								 OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
		super(context, listener, year, monthOfYear, dayOfMonth);
		this.activity = calendarActivity;
		// monthOfYear is zero-based, so 0 shows as 1月 and 11 as 12月.
		setTitle(new StringBuilder(String.valueOf(year)).append("年").append(monthOfYear + 1).append("月").toString());

		// hide the day column of the picker
		ViewGroup rootView = (ViewGroup) getDatePicker().getChildAt(0);
		ViewGroup subView = (ViewGroup) rootView.getChildAt(0);
		// The day spinner is found by the platform's "day" id; if that lookup fails, the third
		// child of the picker's inner layout is hidden instead, which relies on a year, month, day
		// child order.
		View dayPickerView = getDatePicker().findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
		if (dayPickerView == null) dayPickerView = (View) subView.getChildAt(2);
		dayPickerView.setVisibility(View.GONE);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		super.onDateChanged(view, year, month, day);
		setTitle(new StringBuilder(String.valueOf(year)).append("年").append(month + 1).append("月").toString());
	}
}
