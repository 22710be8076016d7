/*
 * Confirms the end time of a car-use application. It turns the fields EndTimePickListener stored
 * into epoch milliseconds and checks them against startMillis. On success it shows the time
 * through setDateTimeText and stores both bounds as text in startDate and endDate. Each rejection
 * toasts, hides startTimePanel, shows startTimeHint and closes the dialog.
 * StartTimeConfirmClickListener also calls onClick after a new start is confirmed.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

class EndTimeConfirmClickListener implements android.view.View.OnClickListener {
    final ToolsApplyCarActivity activity;
    private final AlertDialog dialog;
    private final TextView startTextView;
    private final TextView endTextView;

    EndTimeConfirmClickListener(ToolsApplyCarActivity activity, AlertDialog dialog, TextView startTextView, TextView endTextView) {
        this.activity = activity;
        this.dialog = dialog;
        this.startTextView = startTextView;
        this.endTextView = endTextView;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onClick(View v) {
        // Fields are read in the order EndTimePickListener wrote them: endMinute is the year and
        // startMinute the minute. Unpadded text such as "2015-3-7 18:30" still parses.
        String defaultTime = activity.endMinute + "-" + activity.endYear + "-" + activity.endMonth + " " + activity.endDay
                + ":" + activity.startMinute;
        // Both this parse and the start parse use the default time zone, so the two millisecond
        // values compare consistently.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date parseEndDate = format.parse(defaultTime);
            activity.endMillis = parseEndDate.getTime();
            // A zero result counts as a failed conversion; like the two checks below, this branch
            // dismisses the dialog itself, because return skips the final dismiss.
            if (activity.endMillis == 0) {
                Toast.makeText(activity, "\"结束时间\"转换失败，请重新进入", Toast.LENGTH_LONG).show();
                activity.startTimePanel.setVisibility(View.GONE);
                activity.startTimeHint.setVisibility(View.VISIBLE);
                dialog.dismiss();
                return;
            }
            // After ResetTimeClickListener zeroes startMillis, any end after the epoch passes this
            // check and the next one.
            if (activity.endMillis < activity.startMillis) {
                Toast.makeText(activity, "\"结束时间\"不能小于\"开始时间\"，请重新选择", Toast.LENGTH_LONG).show();
                activity.startTimePanel.setVisibility(View.GONE);
                activity.startTimeHint.setVisibility(View.VISIBLE);
                dialog.dismiss();
                return;
            }
            if (activity.startMillis == activity.endMillis) {
                Toast.makeText(activity, "\"开始时间\"不能与\"结束时间\"相同，请重新选择", Toast.LENGTH_LONG).show();
                activity.startTimePanel.setVisibility(View.GONE);
                activity.startTimeHint.setVisibility(View.VISIBLE);
                dialog.dismiss();
                return;
            }
            activity.setDateTimeText(startTextView, activity.endMinute, activity.endYear, activity.endMonth, endTextView,
                    activity.endDay, activity.startMinute);
            // HH:mm:ss pads every field, so a picked month 3 and minute 5 appear as 03 and 05,
            // with seconds always 00.
            SimpleDateFormat availableFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            activity.startDate = availableFormat.format(new Date(activity.startMillis));
            activity.endDate = availableFormat.format(new Date(activity.endMillis));
        } catch (Exception ex) {
            // A ParseException from bad field text is only logged here, and the dialog still
            // closes below.
            ex.printStackTrace();
        }
        dialog.dismiss();
    }
}
