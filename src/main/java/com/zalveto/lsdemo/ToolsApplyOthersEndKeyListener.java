/*
 * Key listener for an AlertDialog that dismisses the dialog on the back key and consumes that
 * event.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class ToolsApplyOthersEndKeyListener implements DialogInterface.OnKeyListener {
    final ToolsApplyOthersActivity activity;
    private final AlertDialog dialog;

    ToolsApplyOthersEndKeyListener(ToolsApplyOthersActivity toolsApplyOthersActivity, AlertDialog alertDialog) {
        this.activity = toolsApplyOthersActivity;
        this.dialog = alertDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // only the first press of the back key closes the dialog
        if (keyCode != 4 || keyEvent.getRepeatCount() != 0) {
            // Returning false leaves other keys and auto-repeated back events to the dialog's
            // default handling.
            return false;
        }
        // The dialog is dismissed before returning true, which marks the event as handled.
        this.dialog.dismiss();
        return true;
    }
}
