/*
 * Closes the AlertDialog given at construction when back is pressed with repeat count 0, and
 * returns true so the press goes no further; other keys return false. dialog1, the dialog raising
 * the event, goes unused.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class EndTimeBackKeyListener implements DialogInterface.OnKeyListener {
    final ToolsApplyCarActivity activity;
    private final AlertDialog dialog;

    EndTimeBackKeyListener(ToolsApplyCarActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog1, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
