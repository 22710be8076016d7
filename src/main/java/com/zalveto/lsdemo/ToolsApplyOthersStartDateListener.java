/*
 * Date picker callback that stores the picked year, month, day, hour and minute in the activity's
 * end* fields. ToolsApplyOthersStartTimeClickListener reads those fields to build the start time.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.view.datepicker.five.DatePickListener;

class ToolsApplyOthersStartDateListener implements DatePickListener {
    final ToolsApplyOthersActivity activity;

    ToolsApplyOthersStartDateListener(ToolsApplyOthersActivity toolsApplyOthersActivity) {
        activity = toolsApplyOthersActivity;
    }

    @Override
    public void onDatePicked(int year, int month, int day, int hour, int minute) {
        activity.endYear = year;
        activity.endMonth = month;
        activity.endDay = day;
        activity.endHour = hour;
        activity.endMinute = minute;
    }
}
