/*
 * Stores the five values from the start date picker on the activity, where
 * OvertimeStartConfirmListener reads them back in the same order to build the start time.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.view.datepicker.five.DatePickListener;

class OvertimeStartDateListener implements DatePickListener {

	final ToolsApplyWorkOverTimeActivity activity;

	OvertimeStartDateListener(ToolsApplyWorkOverTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDatePicked(int year, int month, int day, int hour, int minute) {
		this.activity.pickerYear = year;
		this.activity.pickerMonth = month;
		this.activity.pickerDay = day;
		this.activity.startYear = hour;
		this.activity.startMonth = minute;
	}
}
