/*
 * Confirms the start time of a car-use application by parsing the fields StartTimePickListener
 * stored into startMillis. With no end set, it only shows the time via setDateTimeText. Otherwise
 * it rejects a start at or after endMillis, then shows the time and reruns
 * EndTimeConfirmClickListener to refresh startDate and endDate. Rejections toast and hide both the
 * date panel and the time panel behind their hints.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

class StartTimeConfirmClickListener implements View.OnClickListener {
    final ToolsApplyCarActivity activity;
    private final AlertDialog dialog;
    private final TextView startTextView;
    private final TextView endTextView;

    StartTimeConfirmClickListener(ToolsApplyCarActivity activity, AlertDialog dialog, TextView startTextView, TextView endTextView) {
        this.activity = activity;
        this.dialog = dialog;
        this.startTextView = startTextView;
        this.endTextView = endTextView;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onClick(View v) {
        // endHour carries the picked minute; an hour 9 and minute 5 build the text 9:5, which
        // HH:mm still parses as 09:05.
        String defaultTime = activity.startYear + "-" + activity.startMonth + "-" + activity.startDay + " " + activity.startHour + ":" + activity.endHour;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date parseStartDate = format.parse(defaultTime);
            activity.startMillis = parseStartDate.getTime();
            // Zero counts as a failed conversion; this branch and the two below dismiss the dialog
            // themselves because return skips the dismiss at the end.
            if (activity.startMillis == 0) {
                Toast.makeText(activity, "\"开始时间\"转换失败，请重新进入", Toast.LENGTH_SHORT).show();
                activity.startDatePanel.setVisibility(View.GONE);
                activity.startDateHint.setVisibility(View.VISIBLE);
                dialog.dismiss();
                return;
            }
            // A zero endMillis means no end is set, so the ordering checks are skipped.
            if (activity.endMillis != 0) {
                if (activity.startMillis > activity.endMillis) {
                    Toast.makeText(activity, "\"开始时间\"不能大于\"结束时间\"，请重新选择", Toast.LENGTH_LONG).show();
                    activity.startDatePanel.setVisibility(View.GONE);
                    activity.startDateHint.setVisibility(View.VISIBLE);
                    activity.startTimePanel.setVisibility(View.GONE);
                    activity.startTimeHint.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                    return;
                }
                if (activity.startMillis == activity.endMillis) {
                    Toast.makeText(activity, "\"开始时间\"不能与\"结束时间\"相同，请重新选择", Toast.LENGTH_LONG).show();
                    activity.startDatePanel.setVisibility(View.GONE);
                    activity.startDateHint.setVisibility(View.VISIBLE);
                    activity.startTimePanel.setVisibility(View.GONE);
                    activity.startTimeHint.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                    return;
                }
                // The nested call below is given activity.startTimeView and activity.endTimeView,
                // not this listener's views, so the texts ResetEndTimeClickListener clears are
                // rewritten too.
                activity.setDateTimeText(startTextView, activity.startYear, activity.startMonth, activity.startDay, endTextView, activity.startHour, activity.endHour);
                // The end is already chosen: confirming it again stores both dates for the new
                // start.
                new EndTimeConfirmClickListener(activity, dialog, activity.startTimeView, activity.endTimeView).onClick(v);
            }
            else
                activity.setDateTimeText(startTextView, activity.startYear, activity.startMonth, activity.startDay, endTextView, activity.startHour, activity.endHour);
        } catch (Exception ex) {
            // A ParseException is only logged; the dialog still closes.
            ex.printStackTrace();
        }
        // When the end was refreshed above, that call has already dismissed this same dialog.
        dialog.dismiss();
    }
}
