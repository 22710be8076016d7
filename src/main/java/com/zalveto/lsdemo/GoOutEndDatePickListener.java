/*
 * Copies each date-time change from the end picker into the activity's end fields without any
 * check. GoOutEndConfirmListener reads and validates these fields when the dialog is confirmed.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.view.datepicker.five.OnDateTimeChangedListener;

class GoOutEndDatePickListener implements OnDateTimeChangedListener {
    final ToolsApplyGoOutActivity activity;

    GoOutEndDatePickListener(ToolsApplyGoOutActivity toolsApplyGoOutActivity) {
        this.activity = toolsApplyGoOutActivity;
    }

    @Override
    public void onDateTimeChanged(int year, int month, int day, int hour, int minute) {
        this.activity.endYear = year;
        this.activity.endMonth = month;
        this.activity.endDay = day;
        this.activity.endHour = hour;
        this.activity.endMinute = minute;
    }
}
