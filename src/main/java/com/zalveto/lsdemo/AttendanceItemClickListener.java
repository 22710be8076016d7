/*
 * Fills CalendarActivity's day labels when a calendar cell is tapped. It scans the activity's
 * attendance entries for ones whose clock-in or clock-out timestamp falls on the tapped day of
 * month, then writes the worked time, the punch times and the network details. It reads workRecord
 * and dateFormat from the activity, which AttendanceResponseListener fills in. A null record or an
 * empty entry list leaves the labels as they were.
 */
package com.zalveto.lsdemo;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import java.text.ParseException;
import java.util.Calendar;

class AttendanceItemClickListener implements AdapterView.OnItemClickListener {
    final CalendarActivity calendarActivity;

    AttendanceItemClickListener(CalendarActivity calendarActivity) {
        this.calendarActivity = calendarActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
        String day = calendarActivity.calendarAdapter.getDayLabel(position);
        if (calendarActivity.workRecord == null) {
            return;
        } else if (calendarActivity.workRecord.attens.size() > 0) {
            // Day labels are parsed as plain integers, e.g. "7" gives 7, and compared with each
            // timestamp's DAY_OF_MONTH.
            int index = Integer.parseInt(day);
            // Every entry is checked, so when several match the same day the labels end up showing
            // the last match.
            for (int i = 0; i < calendarActivity.workRecord.attens.size(); i++) {
                String work_mark = calendarActivity.workRecord.attens.get(i).work_mark;
                String close_mark = calendarActivity.workRecord.attens.get(i).close_mark;
                // The zero defaults mean an empty mark leaves its year at 0, which the year > 1970
                // checks below treat as a missing punch.
                Calendar c = null;
                boolean b1 = false;
                boolean b2 = false;
                int year1 = 0;
                int year2 = 0;
                int hourStart = 0;
                int hourClose = 0;
                int minuteStart = 0;
                int minuteClose = 0;
                try {
                    c = Calendar.getInstance();
                    if (!TextUtils.isEmpty(work_mark)) {
                        c.setTime(calendarActivity.dateFormat.parse(work_mark));
                        // Only the day of month is compared, so an entry matches whatever its
                        // month or year.
                        if (c.get(Calendar.DAY_OF_MONTH) == index) {
                            b1 = true;
                        }
                        year1 = c.get(Calendar.YEAR);
                        hourStart = c.get(Calendar.HOUR_OF_DAY);
                        minuteStart = c.get(Calendar.MINUTE);
                    }
                    if (!TextUtils.isEmpty(close_mark)) {
                        // The same Calendar is reused for clock-out; the clock-in fields were
                        // already copied into locals above, so nothing is lost.
                        c.setTime(calendarActivity.dateFormat.parse(close_mark));
                        if (c.get(Calendar.DAY_OF_MONTH) == index) {
                            b2 = true;
                        }
                        year2 = c.get(Calendar.YEAR);
                        hourClose = c.get(Calendar.HOUR_OF_DAY);
                        minuteClose = c.get(Calendar.MINUTE);
                    }

                    if (b1 || b2) {
                        // Worked time needs both punches to carry a year after 1970; an empty mark
                        // or a timestamp at the epoch counts as missing and shows the unknown
                        // text.
                        if (year1 > 1970 && year2 > 1970) {
                            // Subtraction with a borrow: 09:45 in and 18:20 out give h=9 and
                            // m=-25, which becomes h=8 and m=35, shown as 8 hours 35 minutes.
                            int h = hourClose - hourStart;
                            int m = minuteClose - minuteStart;
                            if (m < 0) {
                                h--;
                                m = m + 60;
                            }
                            calendarActivity.dayLabel1.setText(h + "小时" + m + "分钟");
                        } else {
                            calendarActivity.dayLabel1.setText("未知");
                        }
                        if (year1 > 1970) {
                            // Characters 11 to 15 of the raw mark are shown, so a mark laid out as
                            // yyyy-MM-dd HH:mm:ss yields its HH:mm part.
                            calendarActivity.dayLabel2.setText(work_mark.substring(11, 16));
                            calendarActivity.dayLabel4.setText(
                                    calendarActivity.workRecord.attens.get(i).wifi);
                            calendarActivity.dayLabel5.setText(calendarActivity.workRecord.attens.get(i).mac);
                        } else {
                            // A missing clock-in shows the absent text and blanks its network
                            // fields, so values from a day tapped earlier don't linger.
                            calendarActivity.dayLabel2.setText("缺勤");
                            calendarActivity.dayLabel4.setText("");
                            calendarActivity.dayLabel5.setText("");
                        }
                        if (year2 > 1970) {
                            calendarActivity.dayLabel6.setText(close_mark.substring(11, 16));
                            calendarActivity.dayLabel8.setText(
                                    calendarActivity.workRecord.attens.get(i).wifi_off);
                            calendarActivity.dayLabel9.setText(
                                    calendarActivity.workRecord.attens.get(i).mac_off);
                        } else {
                            calendarActivity.dayLabel6.setText("缺勤");
                            calendarActivity.dayLabel8.setText("");
                            calendarActivity.dayLabel9.setText("");
                        }
                    }
                } catch (ParseException e) {
                    // An unparseable mark is logged and only that entry is skipped; the later
                    // entries are still checked.
                    e.printStackTrace();
                }
            }
        } else {
            return;
        }
    }
}
