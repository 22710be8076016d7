/*
 * Click handler that closes the calendar screen by finishing the CalendarActivity it was built
 * with.
 */
package com.zalveto.lsdemo;

import android.view.View;

class CalendarCloseListener implements View.OnClickListener {
    final CalendarActivity calendarActivity;

    CalendarCloseListener(CalendarActivity calendarActivity) {
        this.calendarActivity = calendarActivity;
    }

    @Override
    public void onClick(View view) {
        calendarActivity.finish();
    }
}
