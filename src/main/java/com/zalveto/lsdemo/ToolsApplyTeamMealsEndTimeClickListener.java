/*
 * Confirm handler of the ToolsApplyTeamMealsActivity time dialog. It parses the activity's start*
 * picker fields into endMillis. A value that is 0, earlier than startMillis or equal to it hides
 * the end panel and shows endHint. Otherwise it shows the picked date and time and sets mealsTime.
 * The dialog is dismissed on every path.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

class ToolsApplyTeamMealsEndTimeClickListener implements View.OnClickListener {
    final ToolsApplyTeamMealsActivity activity;
    private final AlertDialog dialog;
    private final TextView dateText;
    private final TextView timeText;

    ToolsApplyTeamMealsEndTimeClickListener(ToolsApplyTeamMealsActivity toolsApplyTeamMealsActivity, AlertDialog alertDialog, TextView dateText, TextView timeText) {
        this.activity = toolsApplyTeamMealsActivity;
        this.dialog = alertDialog;
        this.dateText = dateText;
        this.timeText = timeText;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onClick(View view) {
        // Fields are joined without zero padding: hour 9 and minute 5 give "9:5", which the
        // lenient default parse reads as 09:05.
        String dateTime = new StringBuilder(String.valueOf(this.activity.startYear)).append("-").append(this.activity.startMonth).append("-").append(this.activity.startDay).append(" ").append(this.activity.startHour).append(":").append(this.activity.startMinute).toString();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // A parse error skips every check below. The catch prints it, and endMillis keeps its
            // old value.
            this.activity.endMillis = simpleDateFormat.parse(dateTime).getTime();
            // 0 counts as a failed conversion.
            if (this.activity.endMillis == 0) {
                Toast.makeText(this.activity, "\"结束时间\"转换失败，请重新进入", Toast.LENGTH_LONG).show();
                this.activity.endDatePanel.setVisibility(View.GONE);
                this.activity.endHint.setVisibility(View.VISIBLE);
                this.dialog.dismiss();
                return;
            }
            // The error branches hide only the end panel; startMillis and mealsTime keep their
            // values.
            if (this.activity.endMillis < this.activity.startMillis) {
                Toast.makeText(this.activity, "\"结束时间\"不能小于\"开始时间\"，请重新选择", Toast.LENGTH_LONG).show();
                this.activity.endDatePanel.setVisibility(View.GONE);
                this.activity.endHint.setVisibility(View.VISIBLE);
                this.dialog.dismiss();
                return;
            } else if (this.activity.startMillis == this.activity.endMillis) {
                Toast.makeText(this.activity, "\"开始时间\"不能与\"结束时间\"相同，请重新选择", Toast.LENGTH_LONG).show();
                this.activity.endDatePanel.setVisibility(View.GONE);
                this.activity.endHint.setVisibility(View.VISIBLE);
                this.dialog.dismiss();
                return;
            } else {
                this.activity.updateDateTimeText(this.dateText, this.activity.startYear, this.activity.startMonth, this.activity.startDay, this.timeText, this.activity.startHour, this.activity.startMinute);
                // mealsTime is formatted with seconds from startMillis, not from the endMillis
                // just parsed.
                this.activity.mealsTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(this.activity.startMillis));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.dialog.dismiss();
    }
}
