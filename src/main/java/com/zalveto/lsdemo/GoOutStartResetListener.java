/*
 * Resets both start and end, whereas GoOutEndResetListener clears only the end. Both millisecond
 * values go to 0, the date and time texts and the hint are emptied, both summaries replace their
 * panels and the dialog is dismissed. After this, a later start confirm skips the end comparison
 * because endMillis is 0.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.view.View;

class GoOutStartResetListener implements View.OnClickListener {
    final ToolsApplyGoOutActivity activity;
    private final AlertDialog alertDialog;

    GoOutStartResetListener(ToolsApplyGoOutActivity toolsApplyGoOutActivity, AlertDialog alertDialog) {
        this.activity = toolsApplyGoOutActivity;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.startMillis = 0;
        this.activity.startSummary.setVisibility(View.VISIBLE);
        this.activity.startPanel.setVisibility(View.GONE);
        this.activity.startDateView.setText("");
        this.activity.startTimeView.setText("");
        this.activity.endMillis = 0;
        this.activity.endSummary.setVisibility(View.VISIBLE);
        this.activity.endPanel.setVisibility(View.GONE);
        this.activity.endDateView.setText("");
        this.activity.endTimeView.setText("");
        this.activity.hintView.setText("");
        this.alertDialog.dismiss();
    }
}
