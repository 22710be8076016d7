/*
 * Clear action for the start time that also wipes the end time. Clearing both means a later start
 * pick is not compared against an old end. ToolsApplyOthersStartTimeClickListener runs that
 * comparison only when endTimeMillis is non-zero.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.view.View;

class ToolsApplyOthersResetStartClickListener implements View.OnClickListener {
    final ToolsApplyOthersActivity activity;
    private final AlertDialog dialog;

    ToolsApplyOthersResetStartClickListener(ToolsApplyOthersActivity toolsApplyOthersActivity, AlertDialog alertDialog) {
        this.activity = toolsApplyOthersActivity;
        this.dialog = alertDialog;
    }

    /**
     * Clears both start and end. 0 marks a time as unset; the hints show and the panels hide.
     */
    @Override
    public void onClick(View view) {
        this.activity.startTimeMillis = 0;
        this.activity.startDateHint.setVisibility(View.VISIBLE);
        this.activity.startDatePanel.setVisibility(View.GONE);
        this.activity.startDateText.setText("");
        this.activity.startTimeText.setText("");
        // Same reset as ToolsApplyOthersResetEndClickListener, done inline.
        this.activity.endTimeMillis = 0;
        this.activity.endDateHint.setVisibility(View.VISIBLE);
        this.activity.endDatePanel.setVisibility(View.GONE);
        this.activity.endDateText.setText("");
        this.activity.endTimeText.setText("");
        this.dialog.dismiss();
    }
}
