/*
 * Confirms the end date-time dialog. It builds a string from the activity's end fields (filled by
 * GoOutEndDatePickListener), parses it into endMillis and checks it against startMillis. A
 * rejected value shows a toast, collapses the end panel and clears the hint. An accepted one shows
 * the end text, stores formatted start and end strings on the activity and writes a duration hint.
 * The dialog is dismissed on every path.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalveto.lsdemo.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class GoOutEndConfirmListener implements View.OnClickListener {
    final ToolsApplyGoOutActivity activity;
    private final AlertDialog alertDialog;
    private final TextView timeText;
    private final TextView dateText;

    GoOutEndConfirmListener(ToolsApplyGoOutActivity toolsApplyGoOutActivity, AlertDialog alertDialog, TextView dateView, TextView timeView) {
        this.activity = toolsApplyGoOutActivity;
        this.alertDialog = alertDialog;
        this.dateText = dateView;
        this.timeText = timeView;
    }

    @Override
    @SuppressLint({"SimpleDateFormat"})
    public void onClick(View v) {
        // Fields are appended without zero padding, such as "...-3-7 9:5" for month 3, day 7,
        // 9:05. The pattern still parses these because SimpleDateFormat accepts fewer digits than
        // the pattern letters.
        String endTime = new StringBuilder(String.valueOf(this.activity.endYear)).append("-").append(this.activity.endMonth).append("-").append(this.activity.endDay).append(" ").append(this.activity.endHour).append(":").append(this.activity.endMinute).toString();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            this.activity.endMillis = format.parse(endTime).getTime();
            // An endMillis of 0 is treated as a failed conversion.
            if (this.activity.endMillis == 0) {
                Toast.makeText(this.activity, "\"\u7ed3\u675f\u65f6\u95f4\"\u8f6c\u6362\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u8fdb\u5165", Toast.LENGTH_LONG).show();
                this.activity.endPanel.setVisibility(View.GONE);
                this.activity.endSummary.setVisibility(View.VISIBLE);
                this.activity.hintView.setText("");
                this.alertDialog.dismiss();
                return;
            } else if (this.activity.endMillis < this.activity.startMillis) {
                Toast.makeText(this.activity, "\"\u7ed3\u675f\u65f6\u95f4\"\u4e0d\u80fd\u5c0f\u4e8e\"\u5f00\u59cb\u65f6\u95f4\"\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9", Toast.LENGTH_LONG).show();
                this.activity.endPanel.setVisibility(View.GONE);
                this.activity.endSummary.setVisibility(View.VISIBLE);
                this.activity.hintView.setText("");
                this.alertDialog.dismiss();
                return;
            } else if (this.activity.startMillis == this.activity.endMillis) {
                Toast.makeText(this.activity, "\"\u5f00\u59cb\u65f6\u95f4\"\u4e0d\u80fd\u4e0e\"\u7ed3\u675f\u65f6\u95f4\"\u76f8\u540c\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9", Toast.LENGTH_LONG).show();
                this.activity.endPanel.setVisibility(View.GONE);
                this.activity.endSummary.setVisibility(View.VISIBLE);
                this.activity.hintView.setText("");
                this.alertDialog.dismiss();
                return;
            } else {
                this.activity.setDateTimeText(this.dateText, this.activity.endYear, this.activity.endMonth, this.activity.endDay, this.timeText, this.activity.endHour, this.activity.endMinute);
                // The parsed times have minute precision, so the seconds in startDate and endDate
                // come out as 00.
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                this.activity.startDate = format1.format(new Date(this.activity.startMillis));
                this.activity.endDate = format1.format(new Date(this.activity.endMillis));
                // For a same-day gap of 9,000,000 ms (2.5 h), the offset date formats as 02 in the
                // hour slot and 30 in the minute slot.
                if (AppUtils.isSameDay(this.activity.startMillis, this.activity.endMillis)) {
                    // the 8-hour offset compensates the UTC+8 zone when formatting a duration as a date
                    this.activity.hintView.setText(new SimpleDateFormat("HH\u5c0f\u65f6mm\u5206\u949f").format(new Date((this.activity.endMillis - this.activity.startMillis) - 28800000)));
                } else if (this.activity.endMillis - this.activity.startMillis < 86400000) {
                    this.activity.hintView.setText(new StringBuilder(String.valueOf((this.activity.endMillis - this.activity.startMillis) / 3600000)).append("\u5c0f\u65f6").toString());
                } else {
                    // A gap of 24 h or more shows whole days, truncated, so 36 h shows 1.
                    this.activity.hintView.setText(new StringBuilder(String.valueOf((this.activity.endMillis - this.activity.startMillis) / 86400000)).append("\u5929").toString());
                }
            }
        } catch (Exception e) {
            // A parse exception skips validation and text updates, and endMillis keeps its
            // previous value.
            e.printStackTrace();
        }
        // This line is also reached after a caught exception, so the dialog closes either way.
        this.alertDialog.dismiss();
    }
}
