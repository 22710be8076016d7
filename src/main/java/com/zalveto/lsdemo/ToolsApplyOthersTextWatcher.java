/*
 * Text watcher that copies the edited text into the activity's reason field after each change, so
 * reason holds the full current content. The before-change and on-change hooks do nothing.
 */
package com.zalveto.lsdemo;

import android.text.Editable;
import android.text.TextWatcher;

class ToolsApplyOthersTextWatcher implements TextWatcher {
    final ToolsApplyOthersActivity activity;

    ToolsApplyOthersTextWatcher(ToolsApplyOthersActivity toolsApplyOthersActivity) {
        activity = toolsApplyOthersActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.reason = editable.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
