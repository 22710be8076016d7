/*
 * Photo grid click handler that decides when to open the picture chooser.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ToolsApplyOthersPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final ToolsApplyOthersActivity activity;

    ToolsApplyOthersPhotoItemClickListener(ToolsApplyOthersActivity toolsApplyOthersActivity) {
        activity = toolsApplyOthersActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With no pictures yet, any cell opens the chooser. Otherwise only the cell at index
        // uploadPaths.size(), just after the last picture, opens it: with 2 pictures that is
        // position 2. Position 5 is checked first and shows the limit toast.
        if (activity.uploadPaths.size() == 0) {
            activity.showPicChooser();
        } else if (position == 5) {
            Toast.makeText(activity, "一次最多只能上传5张图片", Toast.LENGTH_SHORT).show();
        } else if (activity.uploadPaths.size() == position) {
            activity.showPicChooser();
        }
    }
}
