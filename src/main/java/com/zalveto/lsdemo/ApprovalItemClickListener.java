/*
 * Item click handler for the image grid of ToolsApprovalRecordFromMeDetailActivity. It sets a
 * touch listener on the tapped cell, then opens the preview at that position.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.widget.AdapterView;

import com.zalveto.lsdemo.util.TouchListeners;

class ApprovalItemClickListener implements AdapterView.OnItemClickListener {
    final ToolsApprovalRecordFromMeDetailActivity activity;

    ApprovalItemClickListener(ToolsApprovalRecordFromMeDetailActivity toolsapprovalrecordfrommedetailactivity) {
        activity = toolsapprovalrecordfrommedetailactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        view.setOnTouchListener(TouchListeners.firstTouchListener);
        // The clicked position is used as the index into activity.imageUrls, so the grid order
        // must match that list.
        activity.openImagePreview(i, activity.imageUrls);
    }
}
