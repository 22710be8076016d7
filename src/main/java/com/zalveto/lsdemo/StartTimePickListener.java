/*
 * Copies the start-time picker's year, month, day and hour into the matching start fields, and its
 * minute into endHour, which StartTimeConfirmClickListener reads back as the minute.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.view.datepicker.five.DatePickListener;

class StartTimePickListener implements DatePickListener {
    final ToolsApplyCarActivity activity;

    StartTimePickListener(ToolsApplyCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDatePicked(int year, int month, int day, int hour, int minute) {
        activity.startYear = year;
        activity.startMonth = month;
        activity.startDay = day;
        activity.startHour = hour;
        activity.endHour = minute;
    }
}
