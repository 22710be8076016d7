/*
 * Decides what a tap in the attachment grid does, based on how many images uploadPaths already
 * holds.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

class AttachmentAddClickListener implements OnItemClickListener {

	final ToolsApplyLeaveActivity activity;

	AttachmentAddClickListener(ToolsApplyLeaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// With no images, any tap opens the picker. With images, only the slot just after the last
		// one opens it: with 3 images, position 3 opens it and positions 0 to 2 do nothing.
		if (activity.uploadPaths.size() == 0) {
			activity.showPickSourceSheet();
		} else if (arg2 == 5) {
			Toast.makeText(activity, "一次最多只能上传5张图片", Toast.LENGTH_SHORT).show();
		} else if (activity.uploadPaths.size() == arg2) {
			activity.showPickSourceSheet();
		}
	}
}
