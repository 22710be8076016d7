package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Closes the start-time dialog on the first press of the back key (key code 4) and consumes that
 * event. Other keys and auto-repeats of a held key return false and get default handling.
 */
class GoOutStartKeyListener implements DialogInterface.OnKeyListener {
    final ToolsApplyGoOutActivity activity;
    private final AlertDialog alertDialog;

    GoOutStartKeyListener(ToolsApplyGoOutActivity toolsApplyGoOutActivity, AlertDialog alertDialog) {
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
