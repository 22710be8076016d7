/*
 * Passes every touch on the view to the activity's gestureDetector and returns its result, so a
 * touch counts as consumed only when the detector handles it.
 */
package com.zalveto.lsdemo;

import android.view.MotionEvent;
import android.view.View;

class CalendarTouchListener implements View.OnTouchListener {
    final CalendarActivity calendarActivity;

    CalendarTouchListener(CalendarActivity calendarActivity) {
        this.calendarActivity = calendarActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return calendarActivity.gestureDetector.onTouchEvent(event);
    }
}
