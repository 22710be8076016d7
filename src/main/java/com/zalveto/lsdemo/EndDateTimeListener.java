/*
 * Stores the five values picked for the end time in activity fields, in argument order;
 * EndTimeConfirmListener joins them in that same order into its year-month-day hour:minute text.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.view.datepicker.five.DatePickListener;

class EndDateTimeListener implements DatePickListener {

	final ToolsApplyLeaveActivity activity;

	EndDateTimeListener(ToolsApplyLeaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDatePicked(int startDay, int endYear, int endMonth,
			int endDay, int startYear) {
		activity.startMonth = startDay;
		activity.startDay = endYear;
		activity.endYear = endMonth;
		activity.endMonth = endDay;
		activity.endDay = startYear;
	}
}
