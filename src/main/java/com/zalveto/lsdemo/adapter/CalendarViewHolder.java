/*
 * Holds the three text views of one recycled calendar cell, plus the CalendarAdapter that created
 * it.
 */
package com.zalveto.lsdemo.adapter;

import android.widget.TextView;

public class CalendarViewHolder {
    public TextView dayText;
    public TextView subText;
    public TextView markText;

    final CalendarAdapter adapter;

    public CalendarViewHolder(CalendarAdapter adapter) {
        this.adapter = adapter;
    }
}
