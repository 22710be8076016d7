/*
 * Keeps activity.approvalId in step with an edit field of
 * ToolsApprovalRecordMyApprovalDetailActivity. Only afterTextChanged does any work.
 */
package com.zalveto.lsdemo;

import android.text.Editable;
import android.text.TextWatcher;

class ApprovalNoteTextWatcher implements TextWatcher {
    final ToolsApprovalRecordMyApprovalDetailActivity activity;

    ApprovalNoteTextWatcher(ToolsApprovalRecordMyApprovalDetailActivity toolsapprovalrecordmyapprovaldetailactivity) {
        activity = toolsapprovalrecordmyapprovaldetailactivity;
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The text is trimmed, so input of only spaces becomes "". ApproveClickListener's isEmpty
        // check then rejects it.
        activity.approvalId = editable.toString().trim();
    }
}
