/*
 * Date picker callback that copies the picked year, month, day, hour and minute into the
 * activity's start* fields. ToolsApplyOthersEndTimeClickListener later reads these same fields to
 * build the end time.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.view.datepicker.five.DatePickListener;

class ToolsApplyOthersEndDateListener implements DatePickListener {
    final ToolsApplyOthersActivity activity;

    ToolsApplyOthersEndDateListener(ToolsApplyOthersActivity toolsApplyOthersActivity) {
        this.activity = toolsApplyOthersActivity;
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
