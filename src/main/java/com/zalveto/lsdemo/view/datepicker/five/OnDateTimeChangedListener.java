/*
 * Lets an implementer write onDateTimeChanged instead; the default onDatePicked passes all five
 * values through unchanged.
 */
package com.zalveto.lsdemo.view.datepicker.five;

public interface OnDateTimeChangedListener extends DatePickListener {
	void onDateTimeChanged(int year, int month, int day, int hour, int minute);

	@Override
	default void onDatePicked(int year, int month, int day, int hour, int minute) {
		onDateTimeChanged(year, month, day, hour, minute);
	}
}
