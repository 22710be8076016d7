/*
 * Go-out version of the attachment upload. Each task uploads one image in the background and
 * appends its URL to goOutImage. The tasks share pendingUploadCount, so the task that finishes
 * last submits the apply. Unlike the leave task, it keeps the local file.
 */
package com.zalveto.lsdemo;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.service.ImageUploader;

class GoOutImageUploadTask extends AsyncTask<String, Void, String> {

	final ToolsApplyGoOutActivity activity;

	GoOutImageUploadTask(ToolsApplyGoOutActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs on the worker thread. An empty URL adds nothing to goOutImage, but pendingUploadCount
	 * is still decremented so the apply is submitted once every upload has finished.
	 */
	protected String uploadImage(String... paths) {
		// Only paths[0] is read, so one task is needed for each image.
		String imageUrl = ImageUploader.getInstance().uploadImage(
				AppConfig.sessionUserId, paths[0]);

		if (!TextUtils.isEmpty(imageUrl)) {
			// With one image there is nothing to count: the URL is stored and submitted at once,
			// and a failed upload submits nothing.
			if (activity.picPaths.size() == 1) {
				activity.goOutImage = imageUrl;
				activity.submitApply();
			} else {
				--activity.pendingUploadCount;
				if (activity.pendingUploadCount == 0) {
					// The last success gets no trailing comma: three successes finishing a, b, c
					// give "a,", then "a,b,", then "a,b,c".
					activity.goOutImage += imageUrl;
					activity.submitApply();
				} else {
					if (!TextUtils.isEmpty(activity.goOutImage)) {
						activity.goOutImage = activity.goOutImage + imageUrl + ",";
					} else
						activity.goOutImage = imageUrl + ",";
				}
			}
		} else if (activity.picPaths.size() > 1) {
			--activity.pendingUploadCount;
			if (activity.pendingUploadCount == 0) {
				// If the last task failed, the comma left by an earlier success is stripped before
				// submitting.
				if (!TextUtils.isEmpty(activity.goOutImage) && activity.goOutImage.endsWith(","))
					activity.goOutImage = activity.goOutImage.substring(0,
							activity.goOutImage.length() - 1);
				activity.submitApply();
			}
		}

		return imageUrl;
	}

	@Override
	protected String doInBackground(String... paths) {
		return uploadImage(paths);
	}

	protected void logImageUrl(String imageUrl) {
		// Runs on the main thread after doInBackground, with the possibly empty URL.
		super.onPostExecute(imageUrl);
		Log.d("TAG", "Imageurl:" + imageUrl);
	}

	@Override
	protected void onPostExecute(String imageUrl) {
		logImageUrl(imageUrl);
	}

}
