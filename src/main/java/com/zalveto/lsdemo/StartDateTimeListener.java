/*
 * Stores the five values picked for the start time in activity fields, in argument order;
 * StartTimeConfirmListener joins them in that order into its year-month-day hour:minute text.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.view.datepicker.five.DatePickListener;

class StartDateTimeListener implements DatePickListener {

	final ToolsApplyLeaveActivity activity;

	StartDateTimeListener(ToolsApplyLeaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDatePicked(int startMonth, int startDay, int endMonth,
			int endDay, int startHour) {
		activity.startHour = startMonth;
		activity.startMinute = startDay;
		activity.endHour = endMonth;
		activity.endMinute = endDay;
		activity.startYear = startHour;
	}
}
