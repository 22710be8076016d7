/*
 * Keeps activity.reason in step with the reason box: after every edit the whole text is trimmed
 * and stored, so whitespace-only input becomes an empty string. TextWatcher requires the other two
 * callbacks.
 */
package com.zalveto.lsdemo;

import android.text.Editable;
import android.text.TextWatcher;

class ReasonTextWatcher implements TextWatcher {

    final ToolsApplyCarActivity activity;

    ReasonTextWatcher(ToolsApplyCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.reason = s.toString().trim();
    }
}
