/*
 * Lays out one month as a fixed 6 by 7 grid of day labels and binds each cell to item_calendar,
 * adding check-in and check-out times from an attendance record. The full constructor takes the
 * current date minus the month and year offsets and turns it into a target year and month.
 * updateMonth then asks SpecialCalendar for the month's length, its leading weekday and the
 * previous month's length, and fillGrid writes the 42 labels. fillGrid also sets the index state
 * that getView reads: todayIndex, plus attenStart and attenEnd, which mark the first and last
 * cells of the target month.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.bean.ModelToolsCheckOnWorkRecord;
import com.zalveto.lsdemo.model.bean.SpecialCalendar;
import com.zalveto.lsdemo.util.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarGridAdapter extends BaseAdapter {
    private boolean leapYear = false;
    private int daysInMonth = 0;
    /**
     * This is the number of leading cells taken by the previous month. fillGrid and getView both
     * treat it as the index of day 1.
     */
    private int firstWeekday = 0;
    private int prevMonthDays = 0;
    /**
     * There are always 42 labels, so getCount is 42 whatever the month's length. Cells outside the
     * month show the neighbouring months' numbers.
     */
    private String[] dayLabels = new String[6 * 7];
    private SpecialCalendar calendar = null;
    private Resources resources = null;
    private Drawable highlightDrawable = null;
    private String year = "";
    private String month = "";
    private String day = "";
    /**
     * The format is not zero-padded, so the today parts split from it compare equal to
     * String.valueOf of plain ints, such as "3" rather than "03".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
    /**
     * This is the layout expected of work_mark and close_mark; characters 11 to 15 of such a value
     * are the HH:mm shown in the cell.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Stays -1 unless fillGrid finds the device's current date in the built month.
     */
    private int todayIndex = -1;
    private int[] markedDays = null;
    private String startDate = "";
    private String endDate = "";
    private String firstRemark = "";
    private String secondRemark = "";
    private String thirdRemark = "";
    private String today = "";
    private String todayYear = "";
    private String todayMonth = "";
    private String todayDay = "";
    /**
     * These bounds give the cell range that gets attendance times; fillGrid narrows it to the
     * in-month cells.
     */
    private int attenStart = 0;
    private int attenEnd = 31;
    private Context context;
    private ModelToolsCheckOnWorkRecord record;

    public CalendarGridAdapter() {
        // Splits the device's current date into year, month and day strings for fillGrid to match
        // against.
        Date date = new Date();
        today = dateFormat.format(date);
        todayYear = today.split("-")[0];
        todayMonth = today.split("-")[1];
        todayDay = today.split("-")[2];
    }

    public CalendarGridAdapter(Context context, Resources resources, int monthOffset, int yearOffset, int currentYear, int currentMonth, int currentDay, ModelToolsCheckOnWorkRecord record) {
        this();
        this.context = context;
        this.calendar = new SpecialCalendar();
        this.resources = resources;
        this.record = record;
        // Shift the current date back by the offsets and normalise the month into 1..12
        int stepYear = currentYear - yearOffset;
        int stepMonth = currentMonth - monthOffset;
        int targetYear;
        int targetMonth;
        // Example for the positive case: month 14 gives year Y + 1 and month 2. Month 12 takes the
        // exact-multiple branch and stays December of year Y.
        if (stepMonth > 0) {
            if (stepMonth % 12 == 0) {
                targetYear = stepYear + stepMonth / 12 - 1;
                targetMonth = 12;
            } else {
                targetYear = stepMonth / 12 + stepYear;
                targetMonth = stepMonth % 12;
            }
        } else {
            // Zero or negative months borrow a year first. Month -2 gives year Y - 1 and month -2
            // % 12 + 12 = 10, and month 0 gives December of Y - 1. Because Java's division
            // truncates and % keeps the sign, month -12 lands on December of Y - 2.
            stepYear--;
            targetYear = stepMonth / 12 + stepYear;
            targetMonth = stepMonth % 12 + 12;
            int wrappedMonth = targetMonth % 12;
        }
        year = String.valueOf(targetYear);
        month = String.valueOf(targetMonth);
        day = String.valueOf(currentDay);
        updateMonth(Integer.parseInt(year), Integer.parseInt(month));
    }

    @Override
    public int getCount() {
        return dayLabels.length;
    }

    @Override
    public Object getItem(int pos) {
        return getDayLabel(pos);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    public String getDayLabel(int position) {
        return dayLabels[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar, null);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_clendar_main_date);
        TextView inTime = (TextView) convertView.findViewById(R.id.tv_clendar_sub_date);
        TextView outTime = (TextView) convertView.findViewById(R.id.tv_calendar_mark);
        // Keeps only the text before the first dot. Labels written by fillGrid contain no dot, so
        // this is the whole number.
        String[] dayNumString = dayLabels[position].split("\\.");
        String dayNumber = dayNumString[0];
        SpannableString dateString = new SpannableString(dayNumber);
        dateString.setSpan(new StyleSpan(Typeface.BOLD), 0,
                dayNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dateString.setSpan(
                new RelativeSizeSpan(1.2f),
                0,
                dayNumber.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(dateString);
        textView.setTextColor(Color.GRAY);
        inTime.setText("");
        outTime.setText("");

        // Only cells in the attenStart..attenEnd range look up attendance times.
        if (position >= attenStart && position <= attenEnd) {
            if (record != null && record.attens != null && record.attens.size() > 0) {
                int dayZm = Integer.parseInt(dayNumber);
                // Each attendance entry is checked. Only the day of month of its times is compared
                // with the cell, so a later matching entry overwrites an earlier entry's text.
                for (int i = 0; i < record.attens.size(); i++) {
                    String start = record.attens.get(i).work_mark;
                    String end = record.attens.get(i).close_mark;
                    // A parse failure in work_mark also skips that entry's close_mark, because
                    // both share this try; the loop then moves on to the next entry.
                    try {
                        Calendar c = Calendar.getInstance();
                        if (!TextUtils.isEmpty(start)) {
                            c.setTime((dateTimeFormat.parse(start)));
                            if (c.get(Calendar.DATE) == dayZm) {
                                inTime.setText(start.substring(11, 16));
                            }
                        }

                        if (!TextUtils.isEmpty(end)) {
                            c.setTime(dateTimeFormat.parse(end));
                            if (c.get(Calendar.DATE) == dayZm) {
                                outTime.setText(end.substring(11, 16));
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                inTime.setText("");
                outTime.setText("");
            }
        } else {
            inTime.setText("");
            outTime.setText("");
        }
        // Cells of the target month get black numbers, while padding cells from the neighbouring
        // months stay gray.
        if (position < daysInMonth + firstWeekday && position >= firstWeekday) {
            textView.setTextColor(Color.BLACK);
            highlightDrawable = resources.getDrawable(R.color.blue);
        }

        if (markedDays != null && markedDays.length > 0) {
            for (int i = 0; i < markedDays.length; i++) {
                if (markedDays[i] == position) {
                    textView.setBackgroundResource(R.color.blue);
                }
            }
        }
        // The cell of the current date gets a blue background and white text for the number and
        // both times.
        if (todayIndex == position) {
            highlightDrawable = resources.getDrawable(R.color.blue);
            convertView.setBackgroundDrawable(highlightDrawable);
            textView.setTextColor(Color.WHITE);
            inTime.setTextColor(Color.WHITE);
            outTime.setTextColor(Color.WHITE);
        }
        return convertView;
    }

    public void updateMonth(int year, int month) {
        // The target year's leap flag is reused when asking for the previous month's length.
        leapYear = calendar.isLeapYear(year);
        daysInMonth = calendar.getDaysOfMonth(leapYear, month);
        firstWeekday = calendar.getWeekdayOfMonth(year, month);
        prevMonthDays = calendar.getDaysOfMonth(leapYear, month - 1);
        LogUtil.logDebug("DAY", leapYear + " ======  " + daysInMonth
                + "  ============  " + firstWeekday + "  =========   " + prevMonthDays);
        fillGrid(year, month);
    }

    private void fillGrid(int year, int m) {
        int dayNumber = 1;
        for (int i = 0; i < dayLabels.length; i++) {
            if (i < firstWeekday) {
                // Example: with firstWeekday 3 and a 31-day previous month, prevDay is 29, so
                // cells 0..2 read 29, 30 and 31.
                int prevDay = prevMonthDays - firstWeekday + 1;
                dayLabels[i] = new StringBuilder(String.valueOf(prevDay + i))
                        .toString();
                // After the loop this equals firstWeekday, the first in-month cell. When
                // firstWeekday is 0 this branch never runs and attenStart keeps its earlier value.
                attenStart = i + 1;
            }
            else if (i < daysInMonth + firstWeekday) {
                // Cell i holds day i - firstWeekday + 1, so with firstWeekday 3, cell 3 is day 1.
                String day = String.valueOf(i - firstWeekday + 1);
                dayLabels[i] = (i - firstWeekday + 1) + "";
                if (todayYear.equals(String.valueOf(year)) && todayMonth.equals(String.valueOf(m)) && todayDay.equals(day)) {
                    todayIndex = i;
                }
                // startDate receives the year and endDate the month, both as strings.
                setStartDate(String.valueOf(year));
                setEndDate(String.valueOf(m));
                // Ends as the index of the month's last day, for example 3 + 30 - 1 = 32 for a
                // 30-day month that starts at cell 3.
                attenEnd = i;
            }
            else {
                // Trailing cells count up from 1 into the next month until all 42 cells are
                // filled.
                dayLabels[i] = String.valueOf(dayNumber) + "";
                dayNumber++;
            }
        }
        String diaplayString = "";
        for (int i = 0; i < dayLabels.length; i++) {
            diaplayString += dayLabels[i] + ":";
        }
        LogUtil.logDebug("DAYNUMBER", diaplayString);
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
