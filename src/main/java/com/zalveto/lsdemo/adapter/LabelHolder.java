/*
 * Holds the label view of one ApprovalPersonNameAdapter row, plus a reference to that adapter.
 */
package com.zalveto.lsdemo.adapter;

import android.widget.TextView;

public class LabelHolder {
    public TextView label;
    final ApprovalPersonNameAdapter owner;

    public LabelHolder(ApprovalPersonNameAdapter owner) {
        this.owner = owner;
    }
}
