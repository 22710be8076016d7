/*
 * Stores the five values from the team-meal start date picker in the activity fields endYear
 * through endMinute, which TeamMealsStartConfirmListener reads to build the start.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.view.datepicker.five.DatePickListener;

class TeamMealsStartDateListener implements DatePickListener {

	final ToolsApplyTeamMealsActivity activity;

	TeamMealsStartDateListener(ToolsApplyTeamMealsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDatePicked(int year, int month, int day, int hour, int minute) {
		this.activity.endYear = year;
		this.activity.endMonth = month;
		this.activity.endDay = day;
		this.activity.endHour = hour;
		this.activity.endMinute = minute;
	}
}
