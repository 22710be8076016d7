/*
 * Builds the cells of a one-month calendar grid as strings and binds them to item_calendar views.
 * The constructor moves the passed Calendar to day 1 of its month, keeps a copy of the original
 * date, and calls fillDays. fillDays pads the front of days with blanks so that day 1 lands in its
 * weekday column. getView then reads days by position, draws the cell matching the saved date in
 * blue with white text, and draws the other numbered cells on a gray rounded background.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveto.lsdemo.R;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarAdapter extends BaseAdapter {

    private Context context;

    /**
     * Holds one label per grid cell: empty strings for the leading blanks, then "1" up to the
     * month's length. getCount and getView both index it.
     */
    public String[] days;

    private Calendar calendar;
    /**
     * This copy is taken before the day is reset, so it still holds the caller's original day of
     * month.
     */
    private Calendar today;

    private ArrayList<String> dayCells;
    private LayoutInflater inflater;

    public CalendarAdapter(Context context, Calendar calendar) {
        this.context = context;
        this.calendar = calendar;
        this.today = (Calendar) calendar.clone();
        inflater = LayoutInflater.from(this.context);
        // The caller's Calendar is stored, not copied, so this changes it too. fillDays needs day
        // 1 so that DAY_OF_WEEK gives the column of the month's first day.
        this.calendar.set(Calendar.DAY_OF_MONTH, 1);
        this.dayCells = new ArrayList<String>();
        fillDays();
    }

    @Override
    public int getCount() {
        return days.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        CalendarViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_calendar, null);
            holder = new CalendarViewHolder(this);
            holder.dayText = (TextView) view.findViewById(R.id.tv_clendar_main_date);
            holder.subText = (TextView) view.findViewById(R.id.tv_clendar_sub_date);
            holder.markText = (TextView) view.findViewById(R.id.tv_calendar_mark);
            view.setTag(holder);
        } else {
            holder = (CalendarViewHolder) view.getTag();
        }

        // Blank leading cells get neither the highlight nor the gray styling, only their empty
        // text.
        if (days[i].equals("")) {
            holder.dayText.setClickable(false);
            holder.dayText.setFocusable(false);
        } else {
            // The highlight needs the shown month to still be the saved date's month, and the cell
            // text to equal that day number as a string.
            if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                    && days[i].equals(today.get(Calendar.DAY_OF_MONTH) + "")) {
                view.setBackgroundColor(context.getResources().getColor(R.color.blue));
                holder.dayText.setTextColor(Color.WHITE);
                holder.subText.setTextColor(Color.WHITE);
                holder.markText.setTextColor(Color.WHITE);
            } else {
                view.setBackgroundResource(R.drawable.calendar_select_gray_round_bg);
                holder.dayText.setTextColor(context.getResources().getColor(R.color.text_gray));
                holder.subText.setTextColor(context.getResources().getColor(R.color.blue));
                holder.markText.setTextColor(Color.parseColor("#FFCC33"));
            }
        }
        holder.dayText.setText(days[i]);
        return view;
    }



    public void fillDays() {
        dayCells.clear();
        // Example: a 30-day month whose first day is a Wednesday (DAY_OF_WEEK 4) gives 30 + 4 - 1
        // = 33 cells.
        int numberOfDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == 1) {
            numberOfDays += 0;
            days = new String[numberOfDays];
        } else {
            days = new String[numberOfDays + dayOfWeek - 1];
        }

        // Leading cells before the first day of the month stay blank
        if (dayOfWeek > 1) {
            // This blanks indices 0 to dayOfWeek - 1. The numbering loop below starts at dayOfWeek
            // - 1 and overwrites that index with "1", so in the 33-cell example only indices 0..2
            // stay blank.
            for (int i = 0; i < dayOfWeek + 0; i++) {
                days[i] = "";
            }
        }

        int c = 1;
        // Numbers run to the array's end, so the last cell holds the month's last day: index 32
        // gets "30" in the example.
        for (int i = dayOfWeek - 1 + 0; i < days.length; i++) {
            days[i] = c + "";
            c++;
        }
    }

}
