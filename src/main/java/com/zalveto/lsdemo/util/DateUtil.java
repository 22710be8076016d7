/*
 * Date helpers built around the device clock and the yyyy-MM-dd HH:mm:ss pattern, which now()
 * produces and which the parsing and splitting methods expect. The split-based methods throw if a
 * part is missing. hourOptions and minuteOptions build picker labels and use currentHour and
 * currentMinuteOffset to drop slots too close to the present on the current day.
 */
package com.zalveto.lsdemo.util;

import android.annotation.SuppressLint;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DateUtil {
	public static int currentYear() {
		Calendar cal = null;
		cal = Calendar.getInstance();
		return cal.get(Calendar.YEAR);
	}
	
	public static int currentMonth() {
		Calendar cal = null;
		cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, with January as 0, which is why monthLabel adds 1.
		return cal.get(Calendar.MONTH);
	}
	
	public static int currentHour () {
		String today = DateUtil.now();
		return Integer.parseInt(today.split(" ")[1].split(":")[0]);
	}
	
	public static int currentMinuteOffset () {
		String today = DateUtil.now();
		String minutes = today.split(" ")[1].split(":")[1];
		// Minute text containing 0 is raised by one, otherwise text containing 1 is lowered by
		// one: "30" gives 31, "15" gives 14, and "45" stays 45.
		if (minutes.contains("0")) {
			return (Integer.parseInt(today.split(" ")[1].split(":")[1]) + 1);
		} else if (minutes.contains("1")) {
			return (Integer.parseInt(today.split(" ")[1].split(":")[1]) - 1);
		}
		return Integer.parseInt(today.split(" ")[1].split(":")[1]);
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String now() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(System.currentTimeMillis()));
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String formatToMinute(String timestamp) {
		String formattedTimestamp = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			// Returns an empty string when the input does not match the full pattern with seconds.
			formattedTimestamp = sdf2.format(sdf.parse(timestamp));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return formattedTimestamp;
		
	}
	
	@SuppressLint("SimpleDateFormat")
	public static long parseTime(String temp) {
		long tempLong = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// Parsed in the device's default time zone; a string that cannot be parsed yields 0.
			tempLong = sdf.parse(temp).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return tempLong;
		
	}
	
	public static String formatTimestamp(Long l) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(l));
	}
	
	@SuppressLint("SimpleDateFormat")
    public static String formatDuration(long ms) {
    	SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    	// Formatting in GMT treats ms as a length of time, not a clock time: 5,400,000 ms gives
    	// "01小时，30分". Hours wrap at 24, so 25 hours gives 01.
    	sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
    	String[] times = sdf.format(ms).split(":");
    	return times[0] + "小时，" + times[1] + "分";
	}
	
    @SuppressLint("SimpleDateFormat")
    public static String dateAfterDays(int afterDays) {
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    	Calendar cal = null;
    	String formattedDateString = "";
		cal = Calendar.getInstance(); //java.util包 
		cal.setTime(new Date(System.currentTimeMillis()));
		if (afterDays == 0) {
			formattedDateString = sdf.format(cal.getTime());
		} else {
			// Calendar is lenient, so an out-of-range day rolls over: the 30th plus 5 in a 31-day
			// month becomes the 4th of the next month.
			cal.set(Calendar.DATE,cal.get(Calendar.DATE) + afterDays); 
			formattedDateString = sdf.format(cal.getTime());
		}
		return formattedDateString;
    }
    
    @SuppressLint("SimpleDateFormat")
    public static String dateBeforeDays(int beforeDays) {
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    	Calendar cal = null;
    	String formattedDateString = "";
		cal = Calendar.getInstance(); //java.util包 
		if (beforeDays == 0) {
			formattedDateString = sdf.format(cal.getTime());
		} else {
			// Rolls over backwards the same way: the 3rd minus 5 lands near the end of the
			// previous month.
			cal.set(Calendar.DATE,cal.get(Calendar.DATE) - beforeDays); 
			formattedDateString = sdf.format(cal.getTime());
		}
		return formattedDateString;
    }
    
    public static List<String> hourOptions(boolean currentDate) {
    	List<String> returnList = new ArrayList<String>();
    	for (int i = 0; i < 24; i++) {
    		if (currentDate) {
    			if (currentHour() <= i ) {
    				// When the offset minute plus 39 exceeds 60, each listed hour moves one later
    				// and 24 is dropped; at 14:30 (offset 31) the list starts at 15点.
    				if (currentMinuteOffset() + 39 > 60) {
    					if (i + 1 < 24) {
    						returnList.add(twoDigits(i + 1) + "点");
    					}
    				} else {
    					returnList.add(twoDigits(i) + "点");
    				}
    			}
    		} else {
    			returnList.add(twoDigits(i) + "点");
    		}
    		
    	}
    	return returnList;
    }
    
	public static List<String> minuteOptions(boolean currentDate, int hour) {
		int[] minuteOptions = {0, 10, 20, 30, 40, 50};
		List<String> returnList = new ArrayList<String>();
		
		if (currentDate) {
			if (currentHour() == hour) {
				// Index of the first minute slot: offset 6 gives 45 / 10 = 4, so only 40分 and 50分
				// remain; an offset of 21 or more gives 6 and an empty list.
				int operationIndex = (currentMinuteOffset() + 39) / 10;
				for (int j = operationIndex; j < minuteOptions.length; j++) {
					returnList.add(twoDigits(minuteOptions[j]) + "分");
				}
			} else if (currentHour() + 1 == hour) {
				for (int j = 0; j < minuteOptions.length; j++) {
					// Keeps only slots more than offset - 30 minutes past the hour: offset 45
					// keeps 20分 through 50分.
					if (currentMinuteOffset() + 30 < minuteOptions[j] + 60) {
						returnList.add(twoDigits(minuteOptions[j]) + "分");
					} 
				}
			} else {
				for (int j = 0; j < minuteOptions.length; j++) {
					returnList.add(twoDigits(minuteOptions[j]) + "分");
				}
			}
			
		} else {
			// Any day other than the current one gets six blank labels, one per slot position.
			returnList.add(" ");
			returnList.add(" ");
			returnList.add(" ");
			returnList.add(" ");
			returnList.add(" ");
			returnList.add(" ");
		}
		return returnList;
	}
	
	public static String twoDigits(int n) {
		// The pattern #00 pads to at least two digits: 5 gives "05" and 123 stays "123".
		DecimalFormat df = new DecimalFormat("#00");

		return df.format(n);
	}
	
	public static String monthLabel(String formattedDate) {
		String[] dateComponents = formattedDate.split(" ")[0].split("-");
		String year = dateComponents[0];
		String month = dateComponents[1];
		
		String returnString = null;
		String C_YEAR = currentYear()+"";
		int C_NEXT_MONTH = currentMonth() + 1;
		
		// A year other than the current one gives "yyyy年MM月", the current month gives "本月", and
		// any other month of this year gives "MM月"; the month is parsed as an int, so "03" matches
		// 3.
		if (!year.equals(C_YEAR)) {
			returnString = year+"年" + month +"月";
		} else if (year.equals(C_YEAR) 
				&& Integer.parseInt(month) != C_NEXT_MONTH) {
			returnString = month + "月";
		} else if (year.equals(C_YEAR) 
				&& Integer.parseInt(month) == C_NEXT_MONTH) {
			returnString = "本月";
		}
		
		return returnString;
	}
	
	/**
	 * MM-dd
	 */
	public static String monthDay(String formattedDate) {
		String[] dateComponents = formattedDate.split(" ")[0].split("-");
		String month = dateComponents[1];
		String day = dateComponents[2];
		
		return month + "-" + day;
	}
	
	/**
	 * yyyy-MM-
	 */
	public static String yearMonth(String formattedDate) {
		String[] dateComponents = formattedDate.split(" ")[0].split("-");
		String year = dateComponents[0];
		String month = dateComponents[1];
		
		return year + "-" + month + "-";
	}
	
	public static String hourMinute(String formattedDate) {
		String[] dateComponents = formattedDate.split(" ")[1].split(":");
		String hour = dateComponents[0];
		String minute = dateComponents[1];
		
		return hour + ":" + minute;
	}
	
}
