/*
 * Dialog key listener for ToolsApplyTeamMealsActivity that dismisses its AlertDialog on a first,
 * unrepeated back press.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class ToolsApplyTeamMealsKeyListener implements DialogInterface.OnKeyListener {
    final ToolsApplyTeamMealsActivity activity;
    private final AlertDialog dialog;

    ToolsApplyTeamMealsKeyListener(ToolsApplyTeamMealsActivity toolsApplyTeamMealsActivity, AlertDialog alertDialog) {
        this.activity = toolsApplyTeamMealsActivity;
        this.dialog = alertDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // only the first press of the back key closes the dialog
        if (keyCode != 4 || keyEvent.getRepeatCount() != 0) {
            // Other keys and repeats return false, so the dialog handles them itself.
            return false;
        }
        // Returning true after the dismiss marks the back press as consumed.
        this.dialog.dismiss();
        return true;
    }
}
