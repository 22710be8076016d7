/*
 * Compresses the photo at imageManager's photo path on a background thread, records the result as
 * a new attachment, and signals the activity's handler with message 516.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.model.bean.PicBean;

import java.io.IOException;

class ImageUploadThread extends Thread {

	final ToolsApplyLeaveActivity activity;

	ImageUploadThread(ToolsApplyLeaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String uri = activity.imageManager.compressAndReplace(activity.imageManager.getPhotoPath(), true);

			PicBean bean = new PicBean();
			bean.ChangedUri = uri;
			bean.type = 1;
			// uploadPaths and picBeans grow together. An IOException adds nothing and sends no
			// message.
			activity.uploadPaths.add(uri);
			activity.picBeans.add(bean);
			activity.handler.sendEmptyMessage(516);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
