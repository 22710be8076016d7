/*
 * Mirrors an edit field of ToolsApplyWorkOverTimeActivity into activity.reason after every change.
 */
package com.zalveto.lsdemo;

import android.text.Editable;
import android.text.TextWatcher;

class ReasonTextWatcher2 implements TextWatcher {
    final ToolsApplyWorkOverTimeActivity activity;

    ReasonTextWatcher2(ToolsApplyWorkOverTimeActivity toolsapplyworkovertimeactivity) {
        activity = toolsapplyworkovertimeactivity;
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The text is stored untrimmed, unlike in ApprovalNoteTextWatcher, so surrounding spaces
        // reach the activity.
        activity.reason = editable.toString();
    }
}
