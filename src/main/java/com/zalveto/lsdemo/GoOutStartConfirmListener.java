/*
 * Confirms the start date-time dialog. It builds a string from the activity's start fields (filled
 * by GoOutStartDatePickListener) and parses it into startMillis. If an end time is set, start is
 * checked against it; a failed check shows a toast and collapses both the start and end panels,
 * otherwise the start text is shown. Unlike the end confirm, it does not recompute the hint or the
 * startDate and endDate strings. The dialog closes on every path.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;

class GoOutStartConfirmListener implements View.OnClickListener {
    final ToolsApplyGoOutActivity activity;
    private final AlertDialog alertDialog;
    private final TextView timeText;
    private final TextView dateText;

    GoOutStartConfirmListener(ToolsApplyGoOutActivity toolsApplyGoOutActivity, AlertDialog alertDialog, TextView dateView, TextView timeView) {
        this.activity = toolsApplyGoOutActivity;
        this.alertDialog = alertDialog;
        this.dateText = dateView;
        this.timeText = timeView;
    }

    @Override
    @SuppressLint({"SimpleDateFormat"})
    public void onClick(View v) {
        // Fields are appended without zero padding, for example "...-3-7 9:5"; SimpleDateFormat
        // parse accepts these shorter numbers.
        String startTime = new StringBuilder(String.valueOf(this.activity.startYear)).append("-").append(this.activity.startMonth).append("-").append(this.activity.startDay).append(" ").append(this.activity.startHour).append(":").append(this.activity.startMinute).toString();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            this.activity.startMillis = format.parse(startTime).getTime();
            // A startMillis of 0 counts as a failed conversion, and only the start panel is
            // collapsed.
            if (this.activity.startMillis == 0) {
                Toast.makeText(this.activity, "\"\u5f00\u59cb\u65f6\u95f4\"\u8f6c\u6362\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u8fdb\u5165", Toast.LENGTH_SHORT).show();
                this.activity.startPanel.setVisibility(View.GONE);
                this.activity.startSummary.setVisibility(View.VISIBLE);
                this.activity.hintView.setText("");
                this.alertDialog.dismiss();
                return;
            }
            // An endMillis of 0 means no end time is set, the value the reset listeners store, so
            // no comparison is made.
            if (this.activity.endMillis > 0) {
                // A start after the end collapses both panels, but startMillis keeps the rejected
                // value and the date texts are not cleared.
                if (this.activity.startMillis > this.activity.endMillis) {
                    Toast.makeText(this.activity, "\"\u5f00\u59cb\u65f6\u95f4\"\u4e0d\u80fd\u5927\u4e8e\"\u7ed3\u675f\u65f6\u95f4\"\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9", Toast.LENGTH_LONG).show();
                    this.activity.startPanel.setVisibility(View.GONE);
                    this.activity.startSummary.setVisibility(View.VISIBLE);
                    this.activity.endPanel.setVisibility(View.GONE);
                    this.activity.endSummary.setVisibility(View.VISIBLE);
                    this.activity.hintView.setText("");
                    this.alertDialog.dismiss();
                    return;
                } else if (this.activity.startMillis == this.activity.endMillis) {
                    Toast.makeText(this.activity, "\"\u5f00\u59cb\u65f6\u95f4\"\u4e0d\u80fd\u4e0e\"\u7ed3\u675f\u65f6\u95f4\"\u76f8\u540c\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9", Toast.LENGTH_LONG).show();
                    this.activity.startPanel.setVisibility(View.GONE);
                    this.activity.startSummary.setVisibility(View.VISIBLE);
                    this.activity.endPanel.setVisibility(View.GONE);
                    this.activity.endSummary.setVisibility(View.VISIBLE);
                    this.activity.hintView.setText("");
                    this.alertDialog.dismiss();
                    return;
                } else {
                    // When an end time exists, the start text is shown only after a valid comparison
                    // against it.
                    this.activity.setDateTimeText(this.dateText, this.activity.startYear, this.activity.startMonth, this.activity.startDay, this.timeText, this.activity.startHour, this.activity.startMinute);
                }
            } else {
                // With no end time set, any successfully parsed start is shown directly.
                this.activity.setDateTimeText(this.dateText, this.activity.startYear, this.activity.startMonth, this.activity.startDay, this.timeText, this.activity.startHour, this.activity.startMinute);
            }
        } catch (Exception e) {
            // A parse exception leaves startMillis unchanged and skips every check.
            e.printStackTrace();
        }
        // Reached after the normal path and after a caught exception, so the dialog always closes
        // here.
        this.alertDialog.dismiss();
    }
}
