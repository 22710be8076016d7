/*
 * Click handler whose only effect is calling showDatePicker() on the CalendarActivity it was built
 * with.
 */
package com.zalveto.lsdemo;

import android.view.View;

class CalendarRefreshListener implements View.OnClickListener {
    final CalendarActivity calendarActivity;

    CalendarRefreshListener(CalendarActivity calendarActivity) {
        this.calendarActivity = calendarActivity;
    }

    @Override
    public void onClick(View view) {
        calendarActivity.showDatePicker();
    }
}
