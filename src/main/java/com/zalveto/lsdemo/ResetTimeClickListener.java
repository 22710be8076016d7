/*
 * Clears both the start and the end selection, then closes the dialog. The end is zeroed along
 * with the start, so the next start confirm skips the end comparison and the next end confirm
 * compares against a startMillis of 0.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.view.View;

class ResetTimeClickListener implements android.view.View.OnClickListener {
    final ToolsApplyCarActivity activity;
    private final AlertDialog dialog;

    ResetTimeClickListener(ToolsApplyCarActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.startMillis = 0;
        activity.startDateHint.setVisibility(View.VISIBLE);
        activity.startDatePanel.setVisibility(View.GONE);
        activity.startDateView.setText("");
        activity.endDateView.setText("");
        activity.endMillis = 0;
        activity.startTimeHint.setVisibility(View.VISIBLE);
        activity.startTimePanel.setVisibility(View.GONE);
        activity.startTimeView.setText("");
        activity.endTimeView.setText("");
        dialog.dismiss();
    }
}
