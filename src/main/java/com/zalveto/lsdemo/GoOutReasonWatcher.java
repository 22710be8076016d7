/*
 * Keeps the activity's reason field equal to the full text after every edit; the other two
 * callbacks do nothing. Deleting all text leaves reason as an empty string.
 */
package com.zalveto.lsdemo;

import android.text.Editable;
import android.text.TextWatcher;

class GoOutReasonWatcher implements TextWatcher {
    final ToolsApplyGoOutActivity activity;

    GoOutReasonWatcher(ToolsApplyGoOutActivity toolsApplyGoOutActivity) {
        this.activity = toolsApplyGoOutActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.reason = s.toString();
    }
}
