/*
 * Clear action for the end time. It sets endTimeMillis to 0, the value the time checks treat as
 * unset. It then shows the end hint, hides and empties the end date and time views, and dismisses
 * the dialog.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.view.View;

class ToolsApplyOthersResetEndClickListener implements View.OnClickListener {
    final ToolsApplyOthersActivity activity;
    private final AlertDialog dialog;

    ToolsApplyOthersResetEndClickListener(ToolsApplyOthersActivity toolsApplyOthersActivity, AlertDialog alertDialog) {
        this.activity = toolsApplyOthersActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.endTimeMillis = 0;
        this.activity.endDateHint.setVisibility(View.VISIBLE);
        this.activity.endDatePanel.setVisibility(View.GONE);
        this.activity.endDateText.setText("");
        this.activity.endTimeText.setText("");
        this.dialog.dismiss();
    }
}
