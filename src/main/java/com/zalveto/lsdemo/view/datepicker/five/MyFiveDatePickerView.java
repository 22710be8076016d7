/*
 * Each wheel is a NumberPicker, added in the order year, month, day, hour, minute, with this view
 * as its change listener. When the year or month moves, the day wheel's maximum is reset to that
 * month's length. Once a listener is set, it receives all five current values after every change.
 */
package com.zalveto.lsdemo.view.datepicker.five;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Five wheels: year, month (1-12), day, hour and minute, starting at now. The listener learns the
 * shown value as it is attached, then each change made on a wheel.
 */
public class MyFiveDatePickerView extends LinearLayout implements NumberPicker.OnValueChangeListener {
	private final NumberPicker year, month, day, hour, minute;
	private DatePickListener listener;

	public MyFiveDatePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		Calendar now = Calendar.getInstance();
		int y = now.get(Calendar.YEAR);
		year = wheel(y - 10, y + 10, y);
		month = wheel(1, 12, now.get(Calendar.MONTH) + 1);
		day = wheel(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
		hour = wheel(0, 23, now.get(Calendar.HOUR_OF_DAY));
		minute = wheel(0, 59, now.get(Calendar.MINUTE));
	}

	private NumberPicker wheel(int min, int max, int value) {
		NumberPicker p = new NumberPicker(getContext());
		p.setMinValue(min);
		p.setMaxValue(max);
		p.setValue(value);
		p.setFormatter(v -> v < 10 ? "0" + v : String.valueOf(v));
		p.setOnValueChangedListener(this);
		// Only the year wheel has a minimum above 1000, so it alone gets the wider 1.4 weight.
		addView(p, new LayoutParams(0, LayoutParams.WRAP_CONTENT, min > 1000 ? 1.4f : 1f));
		return p;
	}

	public void setOnChangeListener(DatePickListener listener) {
		this.listener = listener;
		// Reports a change as if the year had moved, so the day range is rechecked and the new
		// listener gets the current values at once.
		onValueChange(year, year.getValue(), year.getValue());
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		if (picker == year || picker == month) {
			Calendar c = Calendar.getInstance();
			// Day 1 keeps set from rolling into the next month; for example, year 2024 and month 2
			// give a maximum of 29.
			c.set(year.getValue(), month.getValue() - 1, 1);
			day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
		}
		if (listener != null)
			listener.onDatePicked(year.getValue(), month.getValue(), day.getValue(), hour.getValue(), minute.getValue());
	}
}
