/*
 * Decides what a tap on the picture grid does. With no pictures, any cell opens the photo chooser.
 * Otherwise a tap at position 5 shows a toast and every other position opens the chooser.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class GoOutImageClickListener implements AdapterView.OnItemClickListener {
    final ToolsApplyGoOutActivity activity;

    GoOutImageClickListener(ToolsApplyGoOutActivity toolsApplyGoOutActivity) {
        this.activity = toolsApplyGoOutActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        if (this.activity.picPaths.size() == 0) {
            this.activity.showPhotoChoice();
        } else if (position == 5) {
            Toast.makeText(this.activity, "\u4e00\u6b21\u6700\u591a\u53ea\u80fd\u4e0a\u4f205\u5f20\u56fe\u7247", Toast.LENGTH_SHORT).show();
        } else {
            this.activity.showPhotoChoice();
        }
    }
}
