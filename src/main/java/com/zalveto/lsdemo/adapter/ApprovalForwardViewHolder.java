/*
 * Holds the avatar, text, remark and divider views of one forward row so rebinding a recycled row
 * needs no lookups. It also stores the adapter that created it.
 */
package com.zalveto.lsdemo.adapter;

import android.view.View;
import android.widget.TextView;

import com.zalveto.lsdemo.view.CircleImageView;

public class ApprovalForwardViewHolder {
    public CircleImageView avatarView;
    public TextView nameView;
    public TextView statusView;
    public TextView dateView;
    public TextView remarkView;
    public View divider;

    final ApprovalForwardAdapter2 adapter;

    public ApprovalForwardViewHolder(ApprovalForwardAdapter2 adapter) {
        this.adapter = adapter;
    }
}
