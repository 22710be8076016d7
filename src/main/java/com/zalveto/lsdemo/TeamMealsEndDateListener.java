/*
 * Stores the five values from the team-meal end date picker on the activity in picker order, in
 * the fields named startYear through startMinute.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.view.datepicker.five.DatePickListener;

class TeamMealsEndDateListener implements DatePickListener {

	final ToolsApplyTeamMealsActivity activity;

	TeamMealsEndDateListener(ToolsApplyTeamMealsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDatePicked(int year, int month, int day, int hour, int minute) {
		this.activity.startYear = year;
		this.activity.startMonth = month;
		this.activity.startDay = day;
		this.activity.startHour = hour;
		this.activity.startMinute = minute;
	}
}
