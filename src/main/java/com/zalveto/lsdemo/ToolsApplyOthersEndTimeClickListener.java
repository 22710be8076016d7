/*
 * Confirm handler of the end-time dialog. It turns the picked fields into epoch millis and checks
 * them against the start time. It then either resets the end display or writes the chosen date
 * text and the startDate and endDate strings on the activity. Every path dismisses the dialog.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

class ToolsApplyOthersEndTimeClickListener implements View.OnClickListener {
    final ToolsApplyOthersActivity activity;
    private final AlertDialog dialog;
    private final TextView dateText;
    private final TextView timeText;

    ToolsApplyOthersEndTimeClickListener(ToolsApplyOthersActivity toolsApplyOthersActivity, AlertDialog alertDialog, TextView dateText, TextView timeText) {
        activity = toolsApplyOthersActivity;
        dialog = alertDialog;
        this.dateText = dateText;
        this.timeText = timeText;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onClick(View view) {
        // The values come from the activity's start* fields, which ToolsApplyOthersEndDateListener
        // fills. They are not zero-padded: a month of 3 and a minute of 7 give "-3-" and ":7",
        // which the default lenient parse still accepts.
        String dateStr = new StringBuilder(String.valueOf(activity.startYear)).append("-").append(activity.startMonth).append("-").append(activity.startDay).append(" ").
                append(activity.startHour).append(":").append(activity.startMinute).toString();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // Parsing uses the device's default time zone. An unreadable string throws, the catch
            // prints it, and endTimeMillis keeps its old value while the dialog is still
            // dismissed.
            activity.endTimeMillis = format.parse(dateStr).getTime();
            // 0 is the unset marker elsewhere, so a result of exactly 0 is treated as a failed
            // conversion.
            if (activity.endTimeMillis == 0) {
                Toast.makeText(activity, "\"结束时间\"转换失败，请重新进入", Toast.LENGTH_LONG).show();
                activity.endDatePanel.setVisibility(View.GONE);
                activity.endDateHint.setVisibility(View.VISIBLE);
                dialog.dismiss();
                return;
            }
            if (activity.endTimeMillis < activity.startTimeMillis) {
                Toast.makeText(activity, "\"结束时间\"不能小于\"开始时间\"，请重新选择", Toast.LENGTH_LONG).show();
                activity.endDatePanel.setVisibility(View.GONE);
                activity.endDateHint.setVisibility(View.VISIBLE);
                dialog.dismiss();
                return;
            }
            // An equal start and end is also refused, so only a strictly later end gets past this
            // point.
            if (activity.startTimeMillis == activity.endTimeMillis) {
                Toast.makeText(activity, "\"开始时间\"不能与\"结束时间\"相同，请重新选择", Toast.LENGTH_LONG).show();
                activity.endDatePanel.setVisibility(View.GONE);
                activity.endDateHint.setVisibility(View.VISIBLE);
                dialog.dismiss();
                return;
            }
            // Past the checks, the views show the picked values and both times are stored as
            // second-precision strings. The end string always ends in :00 because the parse
            // carried only minutes.
            activity.setDateTimeText(dateText, activity.startYear, activity.startMonth, activity.startDay, timeText, activity.startHour, activity.startMinute);
            SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            activity.startDate = fullFormat.format(new Date(activity.startTimeMillis));
            activity.endDate = fullFormat.format(new Date(activity.endTimeMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
