/*
 * Opens the image pager of ToolsApprovalRecordMyApprovalDetailActivity at the tapped grid
 * position.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.widget.AdapterView;

class MyApprovalItemClickListener implements AdapterView.OnItemClickListener {
    final ToolsApprovalRecordMyApprovalDetailActivity activity;

    MyApprovalItemClickListener(ToolsApprovalRecordMyApprovalDetailActivity toolsapprovalrecordmyapprovaldetailactivity) {
        activity = toolsapprovalrecordmyapprovaldetailactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The position indexes activity.imageUrls, so the grid must list images in that same
        // order.
        activity.openImagePager(i, activity.imageUrls);
    }
}
