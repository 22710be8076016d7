/*
 * Clears only the end time and leaves the start untouched. It sets endMillis to 0, which
 * GoOutStartConfirmListener reads as no end time, empties the end texts and hint, shows the
 * summary instead of the panel and closes the dialog.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.view.View;

class GoOutEndResetListener implements View.OnClickListener {
    final ToolsApplyGoOutActivity activity;
    private final AlertDialog alertDialog;

    GoOutEndResetListener(ToolsApplyGoOutActivity toolsApplyGoOutActivity, AlertDialog alertDialog) {
        this.activity = toolsApplyGoOutActivity;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.endMillis = 0;
        this.activity.endSummary.setVisibility(View.VISIBLE);
        this.activity.endPanel.setVisibility(View.GONE);
        this.activity.endDateView.setText("");
        this.activity.endTimeView.setText("");
        this.activity.hintView.setText("");
        this.alertDialog.dismiss();
    }
}
