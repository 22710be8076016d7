/*
 * Background task that uploads one local image with the session user id and builds the activity's
 * comma-separated leaveImage list. With a single picture, a successful upload submits directly.
 * With several, each task lowers the shared pendingUploads count, and the task that brings it to 0
 * calls submitLeaveRequest. onPostExecute only logs the returned url.
 */
package com.zalveto.lsdemo;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.service.ImageUploader;
import com.zalveto.lsdemo.util.ImageCacheUtils;

class ToolsApplyOthersUploadImageTask extends AsyncTask {
    final ToolsApplyOthersActivity activity;

    ToolsApplyOthersUploadImageTask(ToolsApplyOthersActivity toolsApplyOthersActivity) {
        this.activity = toolsApplyOthersActivity;
    }

    /**
     * Called from doInBackground with the local file path; only params[0] is read.
     */
    protected String uploadImage(String... params) {
        String uploadedUrl = ImageUploader.getInstance().uploadImage(AppConfig.sessionUserId, params[0]);
        // An empty URL means failure: the local file stays. With several pictures pendingUploads
        // is still decremented, so the last task calls submitLeaveRequest with the urls that did
        // upload; submitLeaveRequest runs on this worker thread.
        if (!TextUtils.isEmpty(uploadedUrl)) {
            ImageCacheUtils.deleteFile(params[0]);
            if (this.activity.uploadPaths.size() == 1) {
                this.activity.leaveImage = uploadedUrl;
                this.activity.submitLeaveRequest();
            } else {
                // collect the urls comma separated and submit once the last upload is done
                this.activity.pendingUploads = this.activity.pendingUploads - 1;
                if (this.activity.pendingUploads == 0) {
                    // The last url gets no trailing comma. Three uploads finishing in order a, b,
                    // c build "a,", then "a,b,", then "a,b,c".
                    this.activity.leaveImage = String.valueOf(this.activity.leaveImage) + uploadedUrl;
                    this.activity.submitLeaveRequest();
                } else if (!TextUtils.isEmpty(this.activity.leaveImage)) {
                    this.activity.leaveImage = String.valueOf(this.activity.leaveImage) + uploadedUrl + ",";
                } else {
                    this.activity.leaveImage = String.valueOf(uploadedUrl) + ",";
                }
            }
        } else if (this.activity.uploadPaths.size() > 1) {
            this.activity.pendingUploads = this.activity.pendingUploads - 1;
            if (this.activity.pendingUploads == 0) {
                // When the last upload fails, earlier successes leave a trailing comma, which is
                // cut here: "a,b," becomes "a,b".
                if (!TextUtils.isEmpty(this.activity.leaveImage)) {
                    String images = String.valueOf(this.activity.leaveImage);
                    if (images.endsWith(",")) {
                        this.activity.leaveImage = images.substring(0, images.length() - 1);
                    }
                }
                this.activity.submitLeaveRequest();
            }
        }
        return uploadedUrl;
    }

    protected void logImageUrl(String s) {
        super.onPostExecute(s);
        Log.d("TAG", "Imageurl:" + s);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The first task parameter is the local image path.
        return uploadImage((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the main thread after the upload, and only logs the url.
        logImageUrl((String) result);
    }
}
