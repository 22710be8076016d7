/*
 * Handles the buttons of the transfer password dialog. Confirm closes the dialog and calls
 * transferAmount, and cancel only closes it; any other view id is ignored.
 */
package com.zalveto.lsdemo;

import android.view.View;

import com.zalveto.lsdemo.view.OnDialogButtonClickListener;
import com.zalveto.lsdemo.view.PasswordInputView;

class TransferPasswordDialogListener implements OnDialogButtonClickListener {
    final TransferAmountAct activity;
    private final PasswordInputView passwordInput;
    private final String amount;
    TransferPasswordDialogListener(TransferAmountAct act, PasswordInputView password, String amount) {
        this.activity = act;
        this.passwordInput = password;
        this.amount = amount;
    }
    @Override
    public void onButtonClick(View v) {
        switch (v.getId()) {
        case R.id.dialog_confirm:
            activity.passwordDialog.dismiss();
            // The password is read when confirm is tapped, while the amount was fixed when the
            // listener was built.
            activity.transferAmount(passwordInput.getText().toString(), amount);
            break;
        case R.id.dialog_cancel:
            activity.passwordDialog.dismiss();
            break;
        }
    }
}
