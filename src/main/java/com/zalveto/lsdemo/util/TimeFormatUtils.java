/*
 * Turns a timestamp string into a short relative label. The time since the given moment is
 * measured against the current clock, and the size of that gap picks the format. The private
 * helpers convert milliseconds down to whole seconds, minutes and hours, each by truncating
 * division.
 */
package com.zalveto.lsdemo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatUtils {


    public static String formatRelativeTime(String sdate) {
        String dateStr = sdate;
        // A one-letter minute or second field still parses two digits, so "2024-01-05
        // 09:07:03"-style text is read correctly.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        try {
            Date date = format.parse(dateStr);
            long curTime = new Date().getTime();
            long dTime = curTime - date.getTime();
            // Gaps under two minutes, including any time in the future because the gap is then
            // negative, give an empty string.
            if (dTime < 120000L) {
                dateStr = "";
            } else if (dTime < 5400000L) {
                long minute = toMinutes(dTime);
                // From 2 to 90 minutes the label is a whole-minute count, so 30 minutes 59 seconds
                // gives "30分钟前".
                dateStr = (minute <= 0 ? 2 : minute) + "分钟前";
            } else if (dTime < 86400000L) {
                long hour = toHours(dTime);
                dateStr = (hour <= 0 ? 1 : hour) + "小时前";
            } else {
                // A gap of a day or more keeps only the date part before the first space. An
                // unparsable input is returned unchanged.
                dateStr = dateStr.split(" ")[0];
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }


    private static long toSeconds(final long millis) {
        return millis / 1000L;
    }

    private static long toMinutes(final long millis) {
        return toSeconds(millis) / 60L;
    }

    private static long toHours(final long millis) {
        return toMinutes(millis) / 60L;
    }

}
