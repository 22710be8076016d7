/*
 * Uploads one image per task on a worker thread and builds the activity's leaveImage string. The
 * tasks share the pendingUploads counter, and whichever finishes last submits the leave request.
 * onPostExecute only logs the returned URL.
 */
package com.zalveto.lsdemo;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.service.ImageUploader;
import com.zalveto.lsdemo.util.ImageCacheUtils;

class AttachmentUploadTask extends AsyncTask<String, Void, String> {

	final ToolsApplyLeaveActivity activity;

	AttachmentUploadTask(ToolsApplyLeaveActivity activity) {
		this.activity = activity;
	}

	/**
	 * Joins URLs with commas like GoOutImageUploadTask: three uploads give "a,b,c". An empty URL
	 * adds nothing, but still counts down pendingUploads.
	 */
	protected String uploadAttachment(String... paths) {
		// Only paths[0] is used, so one task has to be started for each image.
		String imageUrl = ImageUploader.getInstance().uploadImage(
				AppConfig.sessionUserId, paths[0]);

		if (!TextUtils.isEmpty(imageUrl)) {
			// The local file is deleted only after its upload returned a URL.
			ImageCacheUtils.deleteFile(paths[0]);
			// A single image needs no counting: it is stored and submitted at once. If its upload
			// fails, nothing is submitted.
			if (activity.uploadPaths.size() == 1) {
				activity.leaveImage = imageUrl;
				activity.submitLeaveRequest();
			} else {
				// pendingUploads must start at the number of tasks launched, or the last task
				// never sees zero. URLs are appended in completion order, not list order.
				--activity.pendingUploads;
				if (activity.pendingUploads == 0) {
					activity.leaveImage += imageUrl;
					activity.submitLeaveRequest();
				} else {
					if (!TextUtils.isEmpty(activity.leaveImage)) {
						activity.leaveImage = activity.leaveImage + imageUrl
								+ ",";
					} else
						activity.leaveImage = imageUrl + ",";
				}
			}
		} else if (activity.uploadPaths.size() > 1) {
			// A failed upload still counts, so the last one to finish submits what was uploaded.
			--activity.pendingUploads;
			if (activity.pendingUploads == 0) {
				// When the last task failed, an earlier success has left a trailing comma, so
				// "a,b," becomes "a,b".
				if (!TextUtils.isEmpty(activity.leaveImage) && activity.leaveImage.endsWith(","))
					activity.leaveImage = activity.leaveImage.substring(0,
							activity.leaveImage.length() - 1);
				activity.submitLeaveRequest();
			}
		}

		return imageUrl;
	}

	@Override
	protected String doInBackground(String... paths) {
		return uploadAttachment(paths);
	}

	protected void logUploadedUrl(String imageUrl) {
		super.onPostExecute(imageUrl);
		Log.d("TAG", "Imageurl:" + imageUrl);
	}

	@Override
	protected void onPostExecute(String imageUrl) {
		// Runs on the main thread with the value doInBackground returned, which may be empty.
		logUploadedUrl(imageUrl);
	}

}
