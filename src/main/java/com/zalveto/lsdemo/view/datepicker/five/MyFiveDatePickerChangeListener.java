/*
 * Lets an implementer receive onChange with an extra half-day flag, which the default onDatePicked
 * derives from the hour.
 */
package com.zalveto.lsdemo.view.datepicker.five;

/**
 * day_or_night is 0 before noon and 1 from noon on.
 */
public interface MyFiveDatePickerChangeListener extends DatePickListener {
	void onChange(int year, int month, int day, int hour, int mi, int day_or_night);

	@Override
	default void onDatePicked(int year, int month, int day, int hour, int minute) {
		onChange(year, month, day, hour, minute, hour < 12 ? 0 : 1);
	}
}
