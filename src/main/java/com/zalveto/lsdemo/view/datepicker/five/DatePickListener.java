/*
 * MyFiveDatePickerView sends all five wheel values on attach and on every change.
 */
package com.zalveto.lsdemo.view.datepicker.five;

/**
 * Gets the wheels of a MyFiveDatePickerView after each change; month is one-based.
 */
public interface DatePickListener {
	void onDatePicked(int year, int month, int day, int hour, int minute);
}
