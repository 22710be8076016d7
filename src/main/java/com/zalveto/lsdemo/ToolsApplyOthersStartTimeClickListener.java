/*
 * Confirm handler of the start-time dialog. It parses the picked fields to millis and, if an end
 * time is set, requires the start to be strictly earlier, resetting both displays when it is not.
 * On success it shows the start. If an end is present, it reruns the end confirm to rebuild the
 * startDate and endDate strings. The dialog is dismissed on every path.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;

class ToolsApplyOthersStartTimeClickListener implements View.OnClickListener {
    final ToolsApplyOthersActivity activity;
    private final AlertDialog dialog;
    private final TextView dateText;
    private final TextView timeText;

    ToolsApplyOthersStartTimeClickListener(ToolsApplyOthersActivity toolsApplyOthersActivity, AlertDialog alertDialog, TextView dateText, TextView timeText) {
        activity = toolsApplyOthersActivity;
        dialog = alertDialog;
        this.dateText = dateText;
        this.timeText = timeText;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onClick(View view) {
        // The values come from the end* fields, which ToolsApplyOthersStartDateListener fills from
        // the picker. They form the same unpadded yyyy-MM-dd HH:mm text as the end dialog uses.
        String dateStr = new StringBuilder(String.valueOf(activity.endYear)).append("-").append(activity.endMonth).append("-").append(activity.endDay).append(" ").
                append(activity.endHour).append(":").append(activity.endMinute).toString();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            activity.startTimeMillis = format.parse(dateStr).getTime();
            // Zero is the unset marker, so a parse that yields exactly 0 is reported as a failed
            // conversion.
            if (activity.startTimeMillis == 0) {
                Toast.makeText(activity, "\"开始时间\"转换失败，请重新进入", Toast.LENGTH_SHORT).show();
                activity.startDatePanel.setVisibility(View.GONE);
                activity.startDateHint.setVisibility(View.VISIBLE);
                dialog.dismiss();
                return;
            }
            // An endTimeMillis of 0 means no end is chosen yet. The start is then only displayed,
            // and the startDate and endDate strings keep their old values.
            if (activity.endTimeMillis != 0) {
                if (activity.startTimeMillis > activity.endTimeMillis) {
                    Toast.makeText(activity, "\"开始时间\"不能大于\"结束时间\"，请重新选择", Toast.LENGTH_LONG).show();
                    activity.startDatePanel.setVisibility(View.GONE);
                    activity.startDateHint.setVisibility(View.VISIBLE);
                    activity.endDatePanel.setVisibility(View.GONE);
                    activity.endDateHint.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                    return;
                } else if (activity.startTimeMillis == activity.endTimeMillis) {
                    Toast.makeText(activity, "\"开始时间\"不能与\"结束时间\"相同，请重新选择", Toast.LENGTH_LONG).show();
                    activity.startDatePanel.setVisibility(View.GONE);
                    activity.startDateHint.setVisibility(View.VISIBLE);
                    activity.endDatePanel.setVisibility(View.GONE);
                    activity.endDateHint.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                    return;
                } else {
                    // The nested call parses the start* fields again and runs its own checks
                    // against the new startTimeMillis. It dismisses the dialog itself, and the
                    // dismiss below runs once more.
                    activity.setDateTimeText(dateText, activity.endYear, activity.endMonth, activity.endDay, timeText, activity.endHour, activity.endMinute);
                    // The end is already chosen: confirming it again stores both dates for the
                    // new start.
                    new ToolsApplyOthersEndTimeClickListener(activity, dialog, activity.endDateText, activity.endTimeText).onClick(view);
                }
            } else {
                activity.setDateTimeText(dateText, activity.endYear, activity.endMonth, activity.endDay, timeText, activity.endHour, activity.endMinute);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
