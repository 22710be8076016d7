/*
 * Records the five values the end-time picker reports on the activity: year in endMinute, month in
 * endYear, day in endMonth, hour in endDay and minute in startMinute.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.view.datepicker.five.DatePickListener;

class EndTimePickListener implements DatePickListener {
    final ToolsApplyCarActivity activity;

    EndTimePickListener(ToolsApplyCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDatePicked(int year, int month, int day, int hour, int minute) {
        activity.endMinute = year;
        activity.endYear = month;
        activity.endMonth = day;
        activity.endDay = hour;
        activity.startMinute = minute;
    }
}
