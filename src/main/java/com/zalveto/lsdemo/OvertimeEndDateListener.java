/*
 * Receives the five values from the end date picker and stores them on the activity, where
 * OvertimeEndConfirmListener reads them back in the same order to build the end time.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.view.datepicker.five.DatePickListener;

class OvertimeEndDateListener implements DatePickListener {

	final ToolsApplyWorkOverTimeActivity activity;

	OvertimeEndDateListener(ToolsApplyWorkOverTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDatePicked(int year, int month, int day, int hour, int minute) {
		this.activity.startDay = year;
		this.activity.startHour = month;
		this.activity.startMinute = day;
		this.activity.endHour = hour;
		this.activity.endMinute = minute;
	}
}
