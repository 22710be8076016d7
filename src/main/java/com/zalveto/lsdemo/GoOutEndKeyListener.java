/*
 * Closes the end-time dialog when the back key (key code 4) is first pressed. Returning true
 * consumes that event, while other keys and auto-repeats return false and get default handling.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class GoOutEndKeyListener implements DialogInterface.OnKeyListener {
    final ToolsApplyGoOutActivity activity;
    private final AlertDialog alertDialog;

    GoOutEndKeyListener(ToolsApplyGoOutActivity toolsApplyGoOutActivity, AlertDialog alertDialog) {
        this.activity = toolsApplyGoOutActivity;
        this.alertDialog = alertDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == 4 && event.getRepeatCount() == 0) {
            this.alertDialog.dismiss();
            return true;
        }
        return false;
    }
}
