/*
 * Decides what a tap on the attachment grid of ToolsApplyWorkOverTimeActivity does, based on the
 * tapped position and the number of entries in attachmentPaths.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
    final ToolsApplyWorkOverTimeActivity activity;

    ImageGridItemClickListener(ToolsApplyWorkOverTimeActivity toolsapplyworkovertimeactivity) {
        activity = toolsapplyworkovertimeactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // With no attachments, any cell opens the picker.
        if (activity.attachmentPaths.size() == 0) {
            activity.showImagePicker();
        } else if (i == 5) {
            Toast.makeText(activity, "\u4e00\u6b21\u6700\u591a\u53ea\u80fd\u4e0a\u4f205\u5f20\u56fe\u7247", Toast.LENGTH_SHORT).show();
        } else if (activity.attachmentPaths.size() == i) {
            activity.showImagePicker();
        }
    }
}
