/*
 * Calendar helpers for laying out a month: a leap-year test, the number of days in a month and the
 * weekday of its first day. Two of the results are also stored in fields, so each call overwrites
 * the previous value.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.Calendar;

/**
 * 特殊日历类
 * 
 */
public class SpecialCalendar {
	private int daysOfMonth = 0;// 某月的天数
	private int dayOfWeek = 0;// 具体某一天是星期几

	public SpecialCalendar() {

	}

	/**
	 * 判断是否闰年
	 * 
	 * @param year
	 * @return
	 */
	public boolean isLeapYear(int year) {
		// Example: 1900 is divisible by 100 but not by 400, so it gives false; 2000 gives true;
		// 2024 gives true.
		return year % 100 == 0 && year % 400 == 0 || year % 100 != 0
				&& year % 4 == 0;
	}

	/**
	 * 得到某月有多少天数
	 * 
	 * @param isLeapyear
	 * @param month
	 * @return
	 */
	public int getDaysOfMonth(boolean isLeapyear, int month) {
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysOfMonth = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			daysOfMonth = 30;
			break;
		case 2:
			if (isLeapyear) {
				daysOfMonth = 29;
			} else {
				daysOfMonth = 28;
			}

		}
		// A month outside 1 to 12 matches no case, so the previous daysOfMonth is returned, which
		// is zero on a new instance.
		return daysOfMonth;

	}

	/**
	 * 指定某年中的某月的第一天是星期几
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	public int getWeekdayOfMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		// Calendar months count from zero, so month - 1 maps 1 to January; DAY_OF_WEEK runs from 1
		// for Sunday to 7 for Saturday, so the result runs from 0 for Sunday to 6.
		cal.set(year, month - 1, 1);
		dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
		return dayOfWeek;
	}

}
