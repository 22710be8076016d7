/*
 * Key listener that closes its AlertDialog on the back key and reports that key as handled.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class ToolsApplyOthersStartKeyListener implements DialogInterface.OnKeyListener {
    final ToolsApplyOthersActivity activity;
    private final AlertDialog dialog;

    ToolsApplyOthersStartKeyListener(ToolsApplyOthersActivity toolsApplyOthersActivity, AlertDialog alertDialog) {
        this.activity = toolsApplyOthersActivity;
        this.dialog = alertDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // only the first press of the back key closes the dialog
        if (keyCode != 4 || keyEvent.getRepeatCount() != 0) {
            // Returning false lets the dialog process other keys and held-down repeats as usual.
            return false;
        }
        // Returning true after the dismiss keeps the event from reaching the dialog's own back
        // handling.
        this.dialog.dismiss();
        return true;
    }
}
