/*
 * Runs when a date is picked. It writes the date into the shared calendar and dates[0], shows it
 * in the header, and derives year and month offsets from the activity's current year and month. It
 * then requests that month's attendance for the session user. The offsets go into
 * CalendarActivity's static fields, which AttendanceResponseListener passes on to the grid
 * adapter.
 */
package com.zalveto.lsdemo;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.zalveto.lsdemo.model.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class CalendarDateSetListener implements DatePickerDialog.OnDateSetListener {
    final CalendarActivity calendarActivity;
    private final Calendar calendar;
    /**
     * One-element array used as a mutable slot shared with the caller; it holds the formatted
     * date.
     */
    private final String[] dates;
    private final SimpleDateFormat dateFormatter;

    CalendarDateSetListener(CalendarActivity calendarActivity, Calendar calendar, String[] dates,
                            SimpleDateFormat dateFormatter) {
        this.calendarActivity = calendarActivity;
        this.calendar = calendar;
        this.dates = dates;
        this.dateFormatter = dateFormatter;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Only the picked year and month reach the request; the day is set and formatted, but the
        // request always spans days 1 to 31.
        dates[0] = dateFormatter.format(calendar.getTime());
        calendarActivity.headerText.setText(dates[0]);
        // The year is taken as the text before "年". The month is the rest with its last character
        // dropped, so dateFormatter must put exactly one character after the month digits.
        String[] splitDate = dates[0].split("年");
        // Offsets are current minus picked, so picking an earlier period gives positive values.
        CalendarActivity.yearOffset = calendarActivity.year - Integer.parseInt(splitDate[0]);
        // Example: current month 5 and picked month 3 in the same year give monthOffset 2 and
        // yearOffset 0.
        CalendarActivity.monthOffset = calendarActivity.month
                - Integer.parseInt(splitDate[1].substring(0, splitDate[1].length() - 1));
        // 展示指定日期的出勤记录
        calendarActivity.requestCalendar(AppConfig.sessionUserId, Integer.parseInt(splitDate[0]),
                Integer.parseInt(splitDate[1].substring(0, splitDate[1].length() - 1)), 1, 1, 31);
    }
}
