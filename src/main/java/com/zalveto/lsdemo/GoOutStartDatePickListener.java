/*
 * Copies each date-time change from the start picker into the activity's start fields without
 * checking them. GoOutStartConfirmListener validates these fields when the dialog is confirmed.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.view.datepicker.five.OnDateTimeChangedListener;

class GoOutStartDatePickListener implements OnDateTimeChangedListener {
    final ToolsApplyGoOutActivity activity;

    GoOutStartDatePickListener(ToolsApplyGoOutActivity toolsApplyGoOutActivity) {
        this.activity = toolsApplyGoOutActivity;
    }

    @Override
    public void onDateTimeChanged(int year, int month, int day, int hour, int minute) {
        this.activity.startYear = year;
        this.activity.startMonth = month;
        this.activity.startDay = day;
        this.activity.startHour = hour;
        this.activity.startMinute = minute;
    }
}
