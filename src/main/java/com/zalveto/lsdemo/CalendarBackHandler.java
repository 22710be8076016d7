/*
 * Error listener for calendar requests whose back() hook only hides CalendarActivity's loading
 * indicator, just as the success listener does.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class CalendarBackHandler extends BaseErrorListener {
    final CalendarActivity calendarActivity;

    CalendarBackHandler(CalendarActivity calendarActivity) {
        this.calendarActivity = calendarActivity;
    }

    @Override
    protected void back() {
        calendarActivity.hideLoading();
    }
}
