/*
 * Clears the chosen end time. endMillis goes back to 0, which StartTimeConfirmClickListener reads
 * as no end set. The panel gives way to its hint, both time texts are emptied, and the dialog
 * closes.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.view.View;

class ResetEndTimeClickListener implements android.view.View.OnClickListener {
    final ToolsApplyCarActivity activity;
    private final AlertDialog dialog;

    ResetEndTimeClickListener(ToolsApplyCarActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.endMillis = 0;
        activity.startTimeHint.setVisibility(View.VISIBLE);
        activity.startTimePanel.setVisibility(View.GONE);
        activity.startTimeView.setText("");
        activity.endTimeView.setText("");
        dialog.dismiss();
    }
}
